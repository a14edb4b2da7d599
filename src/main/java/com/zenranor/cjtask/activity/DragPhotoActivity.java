/*
 * Opens the ViewPager at the picture chosen by the caller, one ImgFragment per URL.
 */
package com.zenranor.cjtask.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.fragment.ImgFragment;

import java.util.ArrayList;

/**
 * Full-screen image viewer: pages through the "url" list starting at "pos"; a tap on a picture
 * closes it.
 */
public class DragPhotoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drag_photo);
        // A missing list is treated as empty, which gives a pager with no pages.
        ArrayList<String> urls = getIntent().getStringArrayListExtra("url");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        Fragment[] fragments = new Fragment[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            fragments[i] = ImgFragment.newInstance(urls.get(i));
        }
        ViewPager viewPager = findViewById(R.id.photo_viewpager);
        // The titles array holds only nulls, so the pages have no labels.
        viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, new String[urls.size()]));
        // Starts on the "pos" extra, or on the first page when it is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    @Override
    public void finish() {
        super.finish();
        // Closing runs no exit animation.
        overridePendingTransition(0, 0);
    }
}

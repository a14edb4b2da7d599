/*
 * Builds a tabbed screen of game categories whose tabs come from the server. loadData requests the
 * category list and, on a 200 result, fills the parallel mTabTitles and mFragmentArrays arrays
 * with one GameTabFragment per category id. setpage then puts a pager adapter over those arrays
 * and links the TabLayout to the ViewPager. The tab listener switches each tab's text between a
 * bold and a normal style as the selection changes.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.ClassfyCpaResult;

import java.util.List;

import rx.Observer;

public class GameFragment extends BaseFragment {

    @BindView(R.id.home_tablayout)
    TabLayout home_tablayout;
    @BindView(R.id.home_tab_viewpager)
    ViewPager home_tab_viewpager;
    /**
     * Both arrays stay null until a successful response arrives, and index i of each one describes
     * the same category.
     */
    private Fragment[] mFragmentArrays = null;
    /***
     * tab名字
     */
    private String[] mTabTitles = null;


    public static GameFragment newInstance() {
        GameFragment fragment = new GameFragment();

        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View convertView = inflater.inflate(R.layout.activity_game, null);
        return convertView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {


    }


    /**
     * Must run only after both arrays are filled, since it hands them to MyPagerAdapter; running
     * it earlier would pass null.
     */
    private void setpage() {
        //设置tab选中与未选中时的标题样式
        home_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentArrays, mTabTitles);
        home_tab_viewpager.setAdapter(myPagerAdapter);//给ViewPager设置适配器
        home_tablayout.setupWithViewPager(home_tab_viewpager);//将TabLayout和ViewPager关联起来。
    }




    /**
     * Gives the tab the activity_text custom view the first time it is styled. It then restyles
     * that view's tab_text label and copies the tab's own text into it, so the custom view still
     * shows the title.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean selected) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.activity_text);
        }
        TextView tabText = tab.getCustomView().findViewById(R.id.tab_text);
        if (selected) {
            tabText.setTextAppearance(getContext(), R.style.homeTabBoldStyle);
        } else {

            tabText.setTextAppearance(getContext(), R.style.homeTabNormalStyle);
        }
        tabText.setText(tab.getText());
    }

    @Override
    protected void loadData() {

        HttpData.getInstance().getCplClassfy(new Observer<ClassfyCpaResult>() {
            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "classfyBean. e) =" + e.toString());
            }

            @Override
            public void onNext(ClassfyCpaResult classfyResult) {
                // Any other code leaves the arrays null and setpage is never called, so no tabs
                // appear; an empty category list gives zero tabs.
                if (classfyResult.code == 200) {

                    List<ClassfyCpaResult.ClassfyBean> beans = classfyResult.data.getClassifies();
                    mTabTitles = new String[beans.size()];
                    mFragmentArrays = new Fragment[beans.size()];
                    for (int i = 0; i < beans.size(); i++) {
                        mTabTitles[i] = beans.get(i).title;

                        mFragmentArrays[i] = GameTabFragment.newInstance(beans.get(i).id);
                    }
                    setpage();

                }
            }
        });


    }
}

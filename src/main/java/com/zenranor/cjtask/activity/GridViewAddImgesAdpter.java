package com.zenranor.cjtask.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenranor.cjtask.R;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Grid of the pictures picked for one proof item, followed by an "add" cell. Each item maps
 * "path" to the picture File. The caller's list is kept as it is, so pictures it adds show after
 * notifyDataSetChanged().
 */
public class GridViewAddImgesAdpter extends BaseAdapter {
    private List<Map<String, Object>> datas;
    private Context context;

    public GridViewAddImgesAdpter(List<Map<String, Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * The pictures plus the "add" cell.
     */
    @Override
    public int getCount() {
        // The "add" cell shows even with a null list. With 3 pictures the grid has 4 cells.
        return (datas == null ? 0 : datas.size()) + 1;
    }

    /**
     * Null for the "add" cell.
     */
    @Override
    public Object getItem(int position) {
        // The last position is always the "add" cell.
        return position < getCount() - 1 ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are reused, so both branches below reset the scale type and image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_img, parent, false);
        }
        ImageView imageView = convertView.findViewById(R.id.add_img_iv);
        Object item = getItem(position);
        if (item == null) {
            // 最后一格为添加按钮
            Glide.with(context).clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // This cast expects "path" to hold a File.
            Glide.with(context).load((File) ((Map<?, ?>) item).get("path")).into(imageView);
        }
        return convertView;
    }
}

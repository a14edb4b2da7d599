/*
 * Shows a list of image paths as cells of an AdapterView grid, each loaded through ImageUtils into
 * a circular image. getView inflates a cell only when no recycled view is given, stores the holder
 * in the view tag, and reuses that holder on later calls. onBindViewHolder then loads the image
 * and wires a click. A click opens DragPhotoActivity with a copy of all paths, the tapped index,
 * and the cell's on-screen bounds and center, with the activity transition turned off.
 */
package com.zenranor.cjtask.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.DragPhotoActivity;
import com.zenranor.cjtask.util.ImageUtils;
import com.zenranor.cjtask.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DetailsBuZouImgAdapter extends BaseAdapter {
    private Context context;
    private List<String> taskBeanList = new ArrayList<>();


    public DetailsBuZouImgAdapter(Context context, List<String> task_list) {
        this.context = context;
        if (task_list != null) {
            this.taskBeanList = task_list;
        }
    }

    public List<String> getResults() {
        return taskBeanList;
    }

    /**
     * Despite its name this is not a RecyclerView callback here. getView calls it directly on
     * every display, so the click listener is replaced each time a cell is reused.
     */
    public void onBindViewHolder(PartViewHolder holder, final int position) {
        String path = taskBeanList.get(position);

            ImageUtils.load(context, holder.image_shili, path);

        holder.image_shili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the paths into an ArrayList because putStringArrayListExtra needs that
                // type, whatever List implementation the adapter was given.
                ArrayList<String> imageList = new ArrayList<>();
                for (String s : taskBeanList) {
                    imageList.add(s);
                }
                Intent intent = new Intent(context,
                        DragPhotoActivity.class);
                int[] location = new int[2];
                intent.putExtra("pos", position);
                intent.putStringArrayListExtra("url", imageList);

                // getLocationOnScreen fills location with the view's screen x and y. It is read at
                // click time, so the values match the current scroll.
                holder.image_shili.getLocationOnScreen(location);
                intent.putExtra("left", location[0]);
                intent.putExtra("top", location[1]);
                intent.putExtra("height", holder.image_shili.getHeight());
                intent.putExtra("width", holder.image_shili.getWidth());


                // Center point: for example, a 100-pixel-wide cell at x 40 gives POINTX 40 + 50 =
                // 90. Integer division drops the half pixel of odd widths.
                intent.putExtra("POINTX", location[0] + holder.image_shili.getMeasuredWidth() / 2);
                intent.putExtra("POINTY", location[1] + holder.image_shili.getMeasuredHeight() / 2);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(0, 0);

            }
        });
    }

    @Override
    public int getCount() {
        return taskBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        PartViewHolder holder;
        // A null view means there is nothing to recycle, so a new cell is inflated and a new
        // holder attached. Otherwise the tag set on creation gives back the holder without
        // repeating the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.task_detail_buzou_item, viewGroup, false);
            holder = new PartViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (PartViewHolder) view.getTag();
        }
        onBindViewHolder(holder, position);
        return view;
    }

    /**
     * Holds the looked-up image view. In this BaseAdapter it lives in the cell's tag rather than
     * in a RecyclerView pool.
     */
    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        CircleImageView image_shili;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            image_shili = itemView.findViewById(R.id.image_shili);
        }
    }

}

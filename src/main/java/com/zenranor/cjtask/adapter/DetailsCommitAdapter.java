/*
 * Builds the rows of a submission form, one per CommitBean, each showing either a text field or a
 * grid of images depending on the bean type. onBindViewHolder reports each bound row's kind and id
 * to the CommitInfoListener. It gives image rows a GridViewAddImgesAdpter over the matching entry
 * of datas and forwards grid taps as the row position. Typed text is written back into the bean's
 * desc as it changes, so the bean list holds the form's current answers. setDescOrPath writes the
 * same field from outside, after which refashData or refashImageData redraws.
 */
package com.zenranor.cjtask.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.GridViewAddImgesAdpter;
import com.zenranor.cjtask.entity.TaskCpaResult;
import com.zenranor.cjtask.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailsCommitAdapter extends RecyclerView.Adapter<DetailsCommitAdapter.PartViewHolder> {
    private Context context;
    private List<TaskCpaResult.CommitBean> taskBeanList = new ArrayList<>();
    List<GridViewAddImgesAdpter> imgesAdpters;
    /**
     * Image entries per row, indexed by adapter position: a type 2 row at position i uses
     * datas.get(i). So datas needs at least one entry more than the highest image row position.
     */
    List<List<Map<String, Object>>> datas;

    private CommitInfoListener imageGridClick;//点击文件上传按钮

    /**
     * Both lists are kept by reference, so edits the caller makes to datas show up after a
     * refresh.
     */
    public DetailsCommitAdapter(Context context, List<TaskCpaResult.CommitBean> task_list, List<List<Map<String, Object>>> datas) {
        this.context = context;
        if (task_list != null) {
            this.taskBeanList = task_list;
        }
        this.datas = datas;
    }

    public List<TaskCpaResult.CommitBean> getResults() {
        return taskBeanList;
    }

    public List<TaskCpaResult.CommitBean> getTaskBeanList() {
        return taskBeanList;
    }

    public void setTaskBeanList(List<TaskCpaResult.CommitBean> taskBeanList) {
        this.taskBeanList = taskBeanList;
    }

    /**
     * Redraws every row. This is needed after setDescOrPath or setTaskBeanList, which change only
     * the data and not the views.
     */
    public void refashData() {
        notifyDataSetChanged();
    }

    /**
     * When imgesAdpters is non-empty, index must be below its size; otherwise get throws.
     */
    public void refashImageData(int index) {
        // Rebinding all rows creates fresh image adapters for image rows. The notify on the stored
        // grid adapter at index then refreshes that one grid as well.
        notifyDataSetChanged();
        if (imgesAdpters != null && imgesAdpters.size() > 0) {
            GridViewAddImgesAdpter gridViewAddImgesAdpter = imgesAdpters.get(index);

            gridViewAddImgesAdpter.notifyDataSetChanged();


        }


    }

    /**
     * Overwrites the desc of the bean at position and throws IndexOutOfBoundsException when
     * position is outside the list. The field on screen changes only after a refresh.
     */
    public void setDescOrPath(int position, String descOrPath) {
        TaskCpaResult.CommitBean commitBean = taskBeanList.get(position);
        commitBean.setDesc(descOrPath);
    }

    public void setImageGridClick(CommitInfoListener imageGridClick) {
        this.imageGridClick = imageGridClick;
    }

    @Override
    public DetailsCommitAdapter.PartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.task_cpa_detail_four_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DetailsCommitAdapter.PartViewHolder holder, final int position) {
        TaskCpaResult.CommitBean commitBean = taskBeanList.get(position);
        holder.tijiao_item_index.setText(position + 1 + "");
        holder.tijiao_item_title.setText(commitBean.getTitle());
        // Type 1 shows the text block and type 2 the image grid. Any other type also shows the
        // text block but does not call the listener.
        if (commitBean.getType() == 1) {
            holder.tijiao_tv_ll.setVisibility(View.VISIBLE);
            holder.tijiao_iv_ll.setVisibility(View.GONE);
            if (imageGridClick != null) {
                // This runs on every bind, so the listener hears about a row each time it scrolls
                // back into view, not just once.
                imageGridClick.setTVExist(true, "", commitBean.getId());
            }


        } else if (commitBean.getType() == 2) {
            holder.tijiao_tv_ll.setVisibility(View.GONE);
            holder.tijiao_iv_ll.setVisibility(View.VISIBLE);
            if (imageGridClick != null) {
                imageGridClick.setImgExist(true, commitBean.getId());
            }
            //图片
            GridViewAddImgesAdpter gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas.get(position), context);
            holder.add_gridview.setAdapter(gridViewAddImgesAdpter);


            holder.add_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int cellPosition, long id) {

                        //图片
                        if (imageGridClick != null) {
                            // Passes the row position, not the tapped cellPosition, so the listener can
                            // tell which image group was tapped.
                            imageGridClick.onItemClick(position);
                        }

                }
            });


        } else {
            holder.tijiao_tv_ll.setVisibility(View.VISIBLE);
            holder.tijiao_iv_ll.setVisibility(View.GONE);

        }
        // A recycled holder drops the watcher of the row it showed before, and the field shows this
        // row's own text before the new watcher is added.
        holder.task_content_et.removeTextChangedListener(holder.watcher);
        holder.task_content_et.setText(commitBean.getDesc());
        // The watcher is kept in the holder so the next bind of this view can remove it before
        // reuse.
        holder.task_content_et.addTextChangedListener(holder.watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            // Runs only on edits made after binding, because the watcher is attached after
            // setText. The bean at the captured position receives the full current text, so its
            // desc matches what the field shows.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("test", "onTextChanged.s=" + s.toString());
                TaskCpaResult.CommitBean commitBean = taskBeanList.get(position);
                commitBean.setDesc(s.toString());
            }

            public void afterTextChanged(Editable s) {
                // nothing
            }
        });

    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class PartViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tijiao_item_title, tijiao_item_index;
        MyGridView add_gridview;
        LinearLayout tijiao_tv_ll, tijiao_iv_ll;
        AppCompatEditText task_content_et;
        /**
         * The watcher attached by the last bind, kept so the next bind can detach it; null until
         * the first bind.
         */
        TextWatcher watcher;

        public PartViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tijiao_item_title = itemView.findViewById(R.id.tijiao_item_title);
            add_gridview = itemView.findViewById(R.id.add_gridview);
            tijiao_item_index = itemView.findViewById(R.id.tijiao_item_index);
            tijiao_tv_ll = itemView.findViewById(R.id.tijiao_tv_ll);
            tijiao_iv_ll = itemView.findViewById(R.id.tijiao_iv_ll);
            task_content_et = itemView.findViewById(R.id.task_content_et);
        }
    }

    /**
     * Callbacks to the host screen: which field kinds exist, by bean id, and which image row was
     * tapped.
     */
    public interface CommitInfoListener {
        /**
         * In this adapter the exist flags are passed as true, and desc is passed as an empty
         * string.
         */
        void setTVExist(boolean exist, String desc, int id);

        void setImgExist(boolean exist, int id);

        void onItemClick(int position);

    }
}

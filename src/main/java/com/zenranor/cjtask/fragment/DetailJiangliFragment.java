/*
 * Shows a vertical list of twenty locally built DetailBean rows in the shared home_tab layout,
 * with no network call. initListener creates the backing list and adapter and attaches them to the
 * bound RecyclerView. loadData then fills that same list and tells the adapter to redraw, so
 * loadData depends on initListener having run first.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.DetailsAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.entity.DetailBean;

import java.util.ArrayList;
import java.util.List;

public class DetailJiangliFragment extends BaseFragment {




    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;

     DetailsAdapter tasksAdapter;
    List<DetailBean> taskBeans;


    public static DetailJiangliFragment newInstance() {
        DetailJiangliFragment fragment = new DetailJiangliFragment();
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View convertView = inflater.inflate(R.layout.home_tab, null);
        return convertView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        taskBeans = new ArrayList<>();
        home_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tasksAdapter = new DetailsAdapter(getContext(), taskBeans);
        home_recycler.setAdapter(tasksAdapter);


    }

    @Override
    protected void loadData() {

        // Row 0 gets level "20", price "0.8" and state 0, and the state alternates between 0 and 1
        // down the list.
        for(int i=0;i<20;i++){
            DetailBean detailBean=new DetailBean();
            detailBean.setLevel(""+(20+i));
            detailBean.setPrice(""+(0.8+i));
            detailBean.setState(i%2);
            taskBeans.add(detailBean);
        }
        Log.d("test", "loadData.taskBeans=" + taskBeans.size());

        // The list is appended to without being cleared, so a second loadData call adds another
        // twenty rows.
        tasksAdapter.notifyDataSetChanged();
    }
}

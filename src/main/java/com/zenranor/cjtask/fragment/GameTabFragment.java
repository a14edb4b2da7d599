/*
 * Lists the tasks of one game category, chosen by the id passed to newInstance, and supports
 * pull-to-refresh. The id travels in the fragment arguments, and onCreate copies it into the id
 * field. initListener builds the list, the adapter and the refresh listener. loadData fetches the
 * tasks for that category and, on a 200 result, replaces the list contents and redraws; it stops
 * the refresh spinner on both success and error.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.TasksCplAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class GameTabFragment extends BaseFragment {


    int id;

    @BindView(R.id.home_swiprefresh)
    SwipeRefreshLayout home_swiprefresh;
    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;
    TasksCplAdapter tasksAdapter;
    List<ClassfyCpaListResult.TasksCpaBean> taskBeans;


    public static GameTabFragment newInstance(int typeId) {
        GameTabFragment fragment = new GameTabFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only instances made by newInstance carry these arguments; a fragment built any other way
        // has none to read.
        id = getArguments().getInt("typeId");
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
        tasksAdapter = new TasksCplAdapter(getContext(), taskBeans);
        home_recycler.setAdapter(tasksAdapter);


        home_swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the same request. The list is cleared only once a good
                // response arrives, so the old rows stay on screen in the meantime.
                loadData();
            }
        });


    }

    private void swipeFinish() {
        home_swiprefresh.setRefreshing(false);
    }

    @Override
    protected void loadData() {

        HttpData.getInstance().getCplClassfyListById(new Observer<ClassfyCpaListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "getCplClassfyListById.classfyBean. e) =" + e.toString());
                swipeFinish();
            }

            @Override
            public void onNext(ClassfyCpaListResult classfyCpaListResult) {
                // A null result or a non-200 code leaves the current rows untouched, but the
                // spinner is still stopped below.
                if (classfyCpaListResult != null && classfyCpaListResult.code == 200) {
                    taskBeans.clear();
                    taskBeans.addAll(classfyCpaListResult.data.getTasks());
                    tasksAdapter.notifyDataSetChanged();
                }
                swipeFinish();
            }
        }, id + "");


    }
}

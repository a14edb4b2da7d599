/*
 * Shows the user's tasks for one type id as a paged list with swipe-to-refresh and load-more.
 * newInstance stores the id under "typeId" and onCreate reads it back. initListener creates the
 * row list and its adapter and wires both gestures, and loadData starts the first fetch. Every
 * fetch goes through getTaskData, which sends the id and cur_page to HttpData; on a 200 reply it
 * either replaces or extends taskBeans and then advances cur_page. getTaskData relies on taskBeans
 * and tasksAdapter, which only initListener creates.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.MyTasksAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.UserTaskResult;
import com.zenranor.cjtask.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class MyTaskFragment extends BaseFragment {
    @BindView(R.id.task_recycler)
    LoadMoreRecyclerView task_recycler;

    @BindView(R.id.task_swiprefresh)
    SwipeRefreshLayout task_swiprefresh;
    /**
     * Page number sent with the next request. loadData, refresh and a load-more on a short list
     * all reset it to 1, and onNext adds one after each non-empty page.
     */
    private int cur_page = 0;

    MyTasksAdapter tasksAdapter;

    /**
     * The adapter is built over this same list object, so rows are changed in place and then
     * announced with notifyDataSetChanged; assigning a new list would leave the adapter showing
     * the old one.
     */
    List<BaseBean> taskBeans;
    int id;

    public static MyTaskFragment newInstance(int id) {
        MyTaskFragment fragment = new MyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", id);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance; without them this
        // call has no bundle to read from.
        id = getArguments().getInt("typeId");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.my_task, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        taskBeans = new ArrayList<>();

        task_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tasksAdapter = new MyTasksAdapter(getContext(), taskBeans);
        task_recycler.setAdapter(tasksAdapter);
        task_swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cur_page = 1;
                Log.d("test", "onRefresh.curpage=" + cur_page);
                getTaskData(false);
            }
        });
        task_recycler.setLoadMoreListener(new LoadMoreRecyclerView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d("test", "onRefresh.getTaskData=" + cur_page);
                // A list of fewer than 15 rows is reloaded from page 1 instead of extended. For
                // example, with 10 rows cur_page becomes 1 and page 1 replaces the list; with 15
                // or more, page cur_page is appended. A lone NONE placeholder also counts as a row
                // here.
                if (taskBeans.size() < 15) {
                    cur_page = 1;
                    getTaskData(false);
                } else
                    getTaskData(true);
            }
        });
    }

    /**
     * Both the refresh spinner and the load-more state are ended here, because one fetch path
     * serves both gestures.
     */
    private void swipeFinish() {
        task_swiprefresh.setRefreshing(false);
        if (task_recycler != null)
            task_recycler.setLoadingFinish();
    }

    @Override
    protected void loadData() {
        cur_page = 1;
        getTaskData(false);
    }

    private void getTaskData(boolean isLoadMore) {
        // The type id is sent as a string, and cur_page is read when the call is made, so any
        // reset has to happen before this line.
        HttpData.getInstance().getUsersTasks(new Observer<UserTaskResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                swipeFinish();
            }

            @Override
            public void onNext(UserTaskResult userTaskResult) {
                // A null or non-200 reply leaves the list untouched but still ends the spinners
                // below.
                if (userTaskResult != null && userTaskResult.getCode() == 200) {
                    List<UserTaskResult.UserTaskBean> user_tasks = userTaskResult.getData().getUser_tasks();
                    // Refresh and first load clear the list so the reply replaces it; load-more
                    // keeps the existing rows and appends.
                    if (!isLoadMore)
                        taskBeans.clear();
                    // cur_page only moves on when rows arrive. For example, page 1 with 20 rows
                    // makes it 2, but an empty page 2 leaves it at 2, so the next load-more asks
                    // for page 2 again. The NONE placeholder is added only when nothing is left to
                    // show.
                    if (user_tasks != null && user_tasks.size() > 0) {
                        cur_page++;
                        for (UserTaskResult.UserTaskBean userTaskBean : user_tasks) {
                            taskBeans.add(new BaseBean(BaseBean.NORMAL, userTaskBean));
                        }
                    } else if (taskBeans.size() == 0) {
                        taskBeans.add(new BaseBean(BaseBean.NONE, null));
                    }
                    tasksAdapter.notifyDataSetChanged();
                }
                swipeFinish();
            }
        }, "" + id, cur_page);
    }

}

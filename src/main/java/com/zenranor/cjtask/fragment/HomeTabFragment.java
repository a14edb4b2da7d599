/*
 * Shows the tasks of one category: the id passed to newInstance is sent to
 * HttpData.getClassfyListById, and a successful response replaces the contents of taskBeans, which
 * TasksAdapter displays in a vertical RecyclerView. Pull to refresh calls loadData again, and
 * every response or error ends the refresh spinner. initListener must run before loadData, because
 * it creates taskBeans and tasksAdapter that onNext uses.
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
import com.zenranor.cjtask.adapter.TasksAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.ClassfyCpaListResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class HomeTabFragment extends BaseFragment {


    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;
    @BindView(R.id.home_swiprefresh)
    SwipeRefreshLayout home_swiprefresh;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<ClassfyCpaListResult.TasksCpaBean> taskBeans;
    TasksAdapter tasksAdapter;
    /**
     * Category id read in onCreate and sent with every list request.
     */
    int id;

    /**
     * Keeps the id in the arguments under "typeId", which Android restores when it re-creates the
     * fragment.
     */
    public static HomeTabFragment newInstance(int id) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by newInstance; arguments exist only when the fragment was built
        // through it or restored from it.
        id = getArguments().getInt("typeId");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.home_tab, null);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        taskBeans = new ArrayList<>();
        home_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        tasksAdapter = new TasksAdapter(getContext(), taskBeans);
        home_recycler.setAdapter(tasksAdapter);
        home_swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    private void swipeFinish() {
        home_swiprefresh.setRefreshing(false);
    }

    @Override
    protected void loadData() {

        // The category id is sent as a string, built by id + "".
        HttpData.getInstance().getClassfyListById(new Observer<ClassfyCpaListResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "getClassfyListById.classfyBean. e) =" + e.toString());
                swipeFinish();
            }

            @Override
            public void onNext(ClassfyCpaListResult classfyCpaListResult) {
                if (classfyCpaListResult != null) {
                    if (classfyCpaListResult.code == 200) {
                        // Clear, addAll and notify together replace the rows: a refresh that
                        // returns 4 tasks shows those 4 in place of the earlier list. A null or
                        // non-200 response keeps the old rows.
                        taskBeans.clear();
                        taskBeans.addAll(classfyCpaListResult.data.getTasks());
                        tasksAdapter.notifyDataSetChanged();
                    }
                }
                // Runs for every response, successful or not, just as onError does, so the spinner
                // never stays on after a reply.
                swipeFinish();
            }
        }, id + "");
    }


}

/*
 * Lists balance history records from getTiXianJiLuDetail in a vertical recycler. initListener
 * creates the row list and its adapter and maps swipe-to-refresh to loadData. Each reply or error
 * clears the list and rebuilds it, so the screen shows either the returned records or one NONE
 * placeholder row, never a mix of old and new. The fetch arguments are fixed, so every load asks
 * for the same thing.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.TiXianJiLuAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.TiXianJiLuDetailResult;
import com.zenranor.cjtask.entity.TiXianJiluBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Single-shot list of withdrawal records. Refresh reloads the whole list, with no paging.
 */
public class TiXianJiLuFragment extends BaseFragment {
    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;

    @BindView(R.id.home_swiprefresh)
    SwipeRefreshLayout home_swiprefresh;

    /**
     * The adapter reads taskBeans directly, so every change below is followed by
     * notifyDataSetChanged.
     */
    TiXianJiLuAdapter tasksAdapter;
    /**
     * Holds NORMAL rows that wrap a TiXianJiluBean, or a single NONE row when there is nothing to
     * show.
     */
    List<BaseBean> taskBeans;

    public static TiXianJiLuFragment newInstance() {
        return new TiXianJiLuFragment();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.home_tab, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {

        taskBeans = new ArrayList<>();

        home_recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        tasksAdapter = new TiXianJiLuAdapter(getContext(), taskBeans);
        home_recycler.setAdapter(tasksAdapter);
        home_swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses loadData, which replaces the whole list.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Both arguments are constant strings, so a refresh repeats exactly the first request.
        HttpData.getInstance().getTiXianJiLuDetail(new Observer<TiXianJiLuDetailResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error also replaces the list with the placeholder, rather than leaving stale
                // rows.
                taskBeans.clear();
                taskBeans.add(new BaseBean(BaseBean.NONE, null));
                tasksAdapter.notifyDataSetChanged();
                // The refresh spinner is stopped on both the error path and the success path.
                home_swiprefresh.setRefreshing(false);

            }

            @Override
            public void onNext(TiXianJiLuDetailResult tiXianJiLuDetailResult) {
                // Cleared first so that each branch below only has to add rows.
                taskBeans.clear();
                if (tiXianJiLuDetailResult != null) {
                    if (tiXianJiLuDetailResult.code == 200) {
                        // The placeholder row appears in three cases: a null reply, a code other
                        // than 200, or an empty history list. For example, code 200 with zero
                        // histories yields exactly one NONE row.
                        if (tiXianJiLuDetailResult.getData().getUserBalanceHistories().size() > 0) {
                            for (TiXianJiluBean tiXianJiluBean : tiXianJiLuDetailResult.getData().getUserBalanceHistories()) {
                                taskBeans.add(new BaseBean(BaseBean.NORMAL, tiXianJiluBean));
                            }
                        } else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                    } else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                } else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                tasksAdapter.notifyDataSetChanged();
                home_swiprefresh.setRefreshing(false);
            }
        }, "1", "100");
    }
}

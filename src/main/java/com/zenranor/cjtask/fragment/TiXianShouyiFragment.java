/*
 * Lists income balance entries from getTiXianDetail in a vertical recycler with swipe-to-refresh.
 * initListener creates the rows and the adapter and maps refresh to loadData. Each reply or error
 * clears the list and rebuilds it with either the returned entries as NORMAL rows or a single NONE
 * placeholder. The request always sends "income" with the same two fixed strings.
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
import com.zenranor.cjtask.adapter.TiXianAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.TiXianBean;
import com.zenranor.cjtask.entity.TiXianDetailResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class TiXianShouyiFragment extends BaseFragment {
    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;

    @BindView(R.id.home_swiprefresh)
    SwipeRefreshLayout home_swiprefresh;

    TiXianAdapter tasksAdapter;
    /**
     * Holds NORMAL rows wrapping a TiXianBean, or exactly one NONE row; the adapter reads this
     * list in place.
     */
    List<BaseBean> taskBeans;

    public static TiXianShouyiFragment newInstance() {
        return new TiXianShouyiFragment();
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
        tasksAdapter = new TiXianAdapter(getContext(), taskBeans);
        home_recycler.setAdapter(tasksAdapter);
        home_swiprefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh simply repeats the full load; earlier rows are discarded, not merged.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {

        // The first argument "income" and the two constant strings are the same on every call.
        HttpData.getInstance().getTiXianDetail(new Observer<TiXianDetailResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On error the list becomes a single placeholder, and the spinner below is
                // stopped.
                taskBeans.clear();
                taskBeans.add(new BaseBean(BaseBean.NONE, null));
                tasksAdapter.notifyDataSetChanged();
                home_swiprefresh.setRefreshing(false);

            }

            @Override
            public void onNext(TiXianDetailResult tiXianDetailResult) {
                // Cleared up front, so each branch below only appends.
                taskBeans.clear();
                if (tiXianDetailResult != null) {
                    if (tiXianDetailResult.code == 200) {
                        // Code 200 with a non-empty history list adds one NORMAL row per entry. A
                        // null reply, any other code, or an empty list leaves exactly one NONE
                        // row.
                        if (tiXianDetailResult.getData().getUserBalanceHistories().size() > 0) {
                            for (TiXianBean tiXianBean : tiXianDetailResult.getData().getUserBalanceHistories())
                                taskBeans.add(new BaseBean(BaseBean.NORMAL, tiXianBean));
                        }
                        else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                    } else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                } else taskBeans.add(new BaseBean(BaseBean.NONE, null));
                tasksAdapter.notifyDataSetChanged();
                home_swiprefresh.setRefreshing(false);
            }
        }, "income", "1", "100");
    }

}

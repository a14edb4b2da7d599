/*
 * Shows a pull-to-refresh list of Yw tasks for the logged-in user. initListener prepares the list,
 * the adapter and the refresh listener. Each loadData gathers the device id, the user id and a
 * media key, pushes the user id and any non-empty device id into YwSDK, and requests the task
 * list. A 200 result replaces the rows. The progress view appears only while the list is empty,
 * and both it and the refresh spinner are dismissed on success and on error.
 */
package com.zenranor.cjtask.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.component.dly.xzzq_ywsdk.YwSDK;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.adapter.TasksYwAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.YwTaskResult;
import com.zenranor.cjtask.util.CommonUtils;
import com.zenranor.cjtask.util.LoginUtils;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

public class HomeFirstTabFragment extends BaseFragment {
    int id;

    @BindView(R.id.home_swiprefresh)
    SwipeRefreshLayout home_swiprefresh;
    @BindView(R.id.home_recycler)
    RecyclerView home_recycler;
    TasksYwAdapter tasksAdapter;
    List<YwTaskResult.YwTaskBean> taskBeans;


    public static HomeFirstTabFragment newInstance(int typeId) {
        HomeFirstTabFragment fragment = new HomeFirstTabFragment();
        Bundle args = new Bundle();
        args.putInt("typeId", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        tasksAdapter = new TasksYwAdapter(getContext(), taskBeans);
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

        String oaid = ZjDeviceId.getDeviceId(getActivity());
        String userId = LoginUtils.getUserInfo(getActivity()).getId() + "";
        // The key is the getMD5 digest of the fixed app value, the user id and the fixed media
        // value joined in that order, so each user id gives a different key.
        String mediaKey = CommonUtils.getMD5("YOUR_YW_APP_SECRET" + userId + "YOUR_YW_MEDIA_ID");
        YwSDK.Companion.refreshMediaUserId(userId);
        // TextUtils.isEmpty covers both null and empty, so neither kind reaches refreshOaid,
        // though the same value is still passed to getYwList below.
        if (!TextUtils.isEmpty(oaid)) {
            YwSDK.Companion.refreshOaid(oaid);
        }
        // Only a load with no rows yet shows the progress view; once rows are present, the swipe
        // spinner alone signals loading.
        if (taskBeans.size() == 0) {
            showProgress();
        }
        HttpData.getInstance().getYwList(new Observer<YwTaskResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "getClassfyListById.classfyBean. e) =" + e.toString());
                swipeFinish();
                cancelProgress();
            }

            @Override
            public void onNext(YwTaskResult ywTaskResult) {
                // getData() goes straight into addAll, so a 200 result must carry a non-null list.
                if (ywTaskResult != null && ywTaskResult.code == 200) {
                    taskBeans.clear();
                    taskBeans.addAll(ywTaskResult.getData());
                    tasksAdapter.notifyDataSetChanged();
                }
                swipeFinish();
                cancelProgress();
            }
        }, oaid, "YOUR_YW_MEDIA_ID", userId, mediaKey);


    }
}

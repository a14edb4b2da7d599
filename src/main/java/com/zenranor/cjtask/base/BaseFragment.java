/*
 * Lets subclasses build a view, binds its @BindView fields, and unbinds them when the view is
 * destroyed. It also keeps one loading dialog that is dismissed with the view.
 */
package com.zenranor.cjtask.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments. onCreateView runs initView, binds the @BindView fields to
 * that view, then initData, initListener and loadData.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set for each created view and dropped in onDestroyView, so a view created again is bound
     * afresh.
     */
    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container);
        // Binding comes before initData, initListener and loadData, so all three can use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        initListener();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog left open is dismissed when the view goes away.
        cancelProgress();
        // 解绑后控件字段为 null
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void loadData();

    protected void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showProgress() {
        // Without an attached activity there is no dialog to show.
        if (getActivity() == null) {
            return;
        }
        // One dialog is made and reused; a call while it is showing does nothing, and a touch
        // outside does not cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Safe with no dialog shown.
     */
    protected void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

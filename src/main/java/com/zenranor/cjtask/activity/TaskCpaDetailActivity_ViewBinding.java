/*
 * Binds seventeen view fields of TaskCpaDetailActivity to views by id and releases them again. The
 * fields are text views, a circular head image, two RecyclerViews and two buttons. The
 * one-argument constructor looks under the window's decor view, so the activity's content view
 * must already be set; the two-argument form takes any root. unbind nulls the target reference
 * before clearing the fields, so it can run only once; a later call throws IllegalStateException.
 */
package com.zenranor.cjtask.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenranor.cjtask.R;
import com.zenranor.cjtask.widget.CircleImageView;

public class TaskCpaDetailActivity_ViewBinding implements Unbinder {
  private TaskCpaDetailActivity target;

  public TaskCpaDetailActivity_ViewBinding(TaskCpaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups only assign fields. No listeners are attached here, including none on btn_fangqi or
   * btn_lingqu.
   */
  public TaskCpaDetailActivity_ViewBinding(TaskCpaDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view is not of the stated class.
    // The quoted text names the field in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.task_type_tv = Utils.findRequiredViewAsType(source, R.id.task_type_tv, "field 'task_type_tv'", TextView.class);
    target.task_time_tv = Utils.findRequiredViewAsType(source, R.id.task_time_tv, "field 'task_time_tv'", TextView.class);
    target.task_time2_tv = Utils.findRequiredViewAsType(source, R.id.task_time2_tv, "field 'task_time2_tv'", TextView.class);
    target.task_fabu_tv = Utils.findRequiredViewAsType(source, R.id.task_fabu_tv, "field 'task_fabu_tv'", TextView.class);
    target.task_daoqi_tv = Utils.findRequiredViewAsType(source, R.id.task_daoqi_tv, "field 'task_daoqi_tv'", TextView.class);
    target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
    // task_hean_iv is typed CircleImageView, so the view with this id must be that class or a
    // subclass, or the binding fails.
    target.task_hean_iv = Utils.findRequiredViewAsType(source, R.id.task_hean_iv, "field 'task_hean_iv'", CircleImageView.class);
    target.task_head_title = Utils.findRequiredViewAsType(source, R.id.task_head_title, "field 'task_head_title'", TextView.class);
    target.task_head_desc = Utils.findRequiredViewAsType(source, R.id.task_head_desc, "field 'task_head_desc'", TextView.class);
    target.task_head_price = Utils.findRequiredViewAsType(source, R.id.task_head_price, "field 'task_head_price'", TextView.class);
    target.task_head_last = Utils.findRequiredViewAsType(source, R.id.task_head_last, "field 'task_head_last'", TextView.class);
    target.task_head_finish = Utils.findRequiredViewAsType(source, R.id.task_head_finish, "field 'task_head_finish'", TextView.class);
    target.commit_recycler = Utils.findRequiredViewAsType(source, R.id.commit_recycler, "field 'commit_recycler'", RecyclerView.class);
    target.btn_fangqi = Utils.findRequiredViewAsType(source, R.id.btn_fangqi, "field 'btn_fangqi'", Button.class);
    target.btn_lingqu = Utils.findRequiredViewAsType(source, R.id.btn_lingqu, "field 'btn_lingqu'", Button.class);
  }

  /**
   * Clearing every field drops the activity's hold on its views. Any use of these fields after
   * unbind raises NullPointerException.
   */
  @Override
  public void unbind() {
    TaskCpaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.task_type_tv = null;
    target.task_time_tv = null;
    target.task_time2_tv = null;
    target.task_fabu_tv = null;
    target.task_daoqi_tv = null;
    target.task_recycler = null;
    target.task_hean_iv = null;
    target.task_head_title = null;
    target.task_head_desc = null;
    target.task_head_price = null;
    target.task_head_last = null;
    target.task_head_finish = null;
    target.commit_recycler = null;
    target.btn_fangqi = null;
    target.btn_lingqu = null;
  }
}

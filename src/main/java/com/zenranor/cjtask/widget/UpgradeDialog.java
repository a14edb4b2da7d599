/*
 * Builds an upgrade prompt dialog. The nested Builder collects options through chained setters,
 * then create() inflates the layout, applies those options to its views and returns the dialog
 * without showing it. Button taps are forwarded to an optional DialogBtnClick callback, and
 * neither click listener dismisses the dialog itself. Setters only take effect if called before
 * create(), which reads each field once.
 */
package com.zenranor.cjtask.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranor.cjtask.R;

public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context) {
        super(context);
    }

    public UpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;
        /**
         * Defaults to true, so the cancel button stays hidden unless setForceUpdate(false) is
         * called.
         */
        private boolean isForceUpdate = true;
        private DialogBtnClick dialogBtnClick;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置是否是强制更新
         *
         * @param isForceUpdate 默认是强制更新
         */
        public Builder setForceUpdate(boolean isForceUpdate) {
            this.isForceUpdate = isForceUpdate;
            return this;
        }

        /**
         * 设置提示内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setDialogBtnClick(DialogBtnClick dialogBtnClick) {
            this.dialogBtnClick = dialogBtnClick;
            return this;
        }

        /**
         * 设置是否显示message
         */
        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

        /**
         * 设置是否可以按返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * 设置点击对话框外是否可以取消
         */
        public Builder setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
            return this;
        }

        /**
         * 创建升级对话框
         */
        public UpgradeDialog create() {
            // Inflated with a null parent, so it is attached to the dialog only later, through
            // setContentView.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
            UpgradeDialog dialog = new UpgradeDialog(context, R.style.MyDialogStyle);
            TextView descTv = view.findViewById(R.id.desc_tv);
            // The message stays null unless setMessage was called before create().
            if (isShowMessage) {
                descTv.setText(message);
            } else {
                descTv.setVisibility(View.GONE);
            }

            Button sureBtn = view.findViewById(R.id.dialog_btn_sure);
            Button cancelBtn = view.findViewById(R.id.dialog_btn_cancel);

            // A forced update leaves only the confirm button, so the user cannot decline from
            // inside the dialog.
            if (isForceUpdate) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                cancelBtn.setVisibility(View.VISIBLE);
            }

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check lets the dialog work without a callback, in which case taps
                    // do nothing.
                    if (dialogBtnClick != null) {
                        dialogBtnClick.btnCancel();
                    }
                }
            });

            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogBtnClick != null) {
                        dialogBtnClick.btnSure();
                    }
                }
            });

            dialog.setContentView(view);
            // Both flags default to false, so by default neither the back key nor a tap outside
            // closes the dialog.
            dialog.setCancelable(isCancelable);//返回键是否可以取消
            dialog.setCanceledOnTouchOutside(isCancelOutside);//点击对话框外是否消失
            return dialog;
        }
    }

    /**
     * Receives the two button taps, called from the click listeners on the main thread.
     */
    public interface DialogBtnClick {
        void btnCancel();

        void btnSure();
    }

}

/*
 * Builds the log-out confirmation dialog. Builder collects the message, whether it is shown,
 * whether the back key cancels, and the button callback; create() reads the first three once and
 * builds the dialog from them. The two click listeners read the Builder's callback field at tap
 * time, not when create() runs, so a callback set after create() still receives the taps.
 */
package com.zenranor.cjtask.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenranor.cjtask.R;

/**
 * Log-out confirmation from R.layout.dialog_exit; build it through Builder so the buttons reach
 * the DialogBtnClick callback.
 */
public class ExitDialog extends Dialog {

    /**
     * The theme is passed straight to Dialog; create() always uses R.style.MyDialogStyle.
     */
    public ExitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String message;
        /**
         * By default the message line is shown and the back key closes the dialog.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = true;
        private DialogBtnClick dialogBtnClick;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置提示内容
         */
        public Builder setMessage(String message) {
            this.message = message;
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

        public Builder setDialogBtnClick(DialogBtnClick dialogBtnClick) {
            this.dialogBtnClick = dialogBtnClick;
            return this;
        }

        /**
         * Neither button dismisses the dialog itself; the callback decides.
         */
        public ExitDialog create() {
            // The view is inflated without a parent. It is attached only by setContentView near
            // the end of create().
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_exit, null);
            ExitDialog dialog = new ExitDialog(context, R.style.MyDialogStyle);
            TextView descTv = view.findViewById(R.id.desc_tv);
            // If setMessage was never called, the line is shown with empty text. When hidden, GONE
            // also removes the space the line would take.
            if (isShowMessage) {
                descTv.setText(message);
            } else {
                descTv.setVisibility(View.GONE);
            }
            Button sureBtn = view.findViewById(R.id.dialog_btn_sure);
            Button cancelBtn = view.findViewById(R.id.dialog_btn_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read on each tap, so it can be set or replaced after create().
                    // With no callback, a tap does nothing at all.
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
            dialog.setCancelable(isCancelable);//返回键是否可以取消
            // Taps outside the dialog never close it, even when the back key may.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }

    /**
     * Receives the two button taps; skipped when no callback was set.
     */
    public interface DialogBtnClick {
        /**
         * Called for the confirm button; the dialog stays open unless the callback closes it.
         */
        void btnSure();

        void btnCancel();
    }
}

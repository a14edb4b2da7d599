package com.zenranor.cjtask.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenranor.cjtask.R;

/**
 * Download progress from R.layout.dialog_download. The Builder keeps the progress bar and the
 * message view of the dialog it created last, so the downloader can update them.
 */
public class DownLoadDialog extends Dialog {

    public DownLoadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        /**
         * Not cancelable by back unless setCancelable(true) is called before create().
         */
        private boolean isCancelable = false;
        private ProgressBar progressBar;
        private TextView messageTv;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置是否可以按返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            isCancelable = cancelable;
            return this;
        }

        /**
         * Null before create().
         */
        public ProgressBar getProgressBar() {
            return progressBar;
        }

        /**
         * Text under the bar, e.g. "35%"; call after create().
         */
        public Builder setMessage(String message) {
            // Before create() there is no view, and the message is dropped, not kept for later.
            if (messageTv != null) {
                messageTv.setText(message);
            }
            return this;
        }

        public DownLoadDialog create() {
            // Inflated with no parent; the dialog becomes its parent through setContentView.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
            DownLoadDialog dialog = new DownLoadDialog(context, R.style.MyDialogStyle);
            // Each create() replaces these references, so getProgressBar and setMessage act on the
            // newest dialog only.
            progressBar = view.findViewById(R.id.download_progress);
            messageTv = view.findViewById(R.id.download_tv);
            dialog.setContentView(view);
            dialog.setCancelable(isCancelable);
            // Outside taps never close it, even when back is allowed to.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}

package com.zenranor.cjtask.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its listener for more rows when the user scrolls down to the last row.
 * It asks once until setLoadingFinish() is called.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    private ILoadMoreListener loadMoreListener;
    /**
     * True from the onLoadMore call until setLoadingFinish(), so further scrolling past the end
     * asks no more.
     */
    private boolean isLoading;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreListener(ILoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * The requested rows arrived (or failed); the next scroll to the end asks again.
     */
    public void setLoadingFinish() {
        isLoading = false;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 只在向下滑动时判断，布局刷新 (dy 为 0) 不触发
        if (dy <= 0 || isLoading || loadMoreListener == null || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // With 20 rows, the request fires once row index 19 is visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 1) {
            // Set before the call, so a listener that calls setLoadingFinish() at once re-arms the
            // view.
            isLoading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public interface ILoadMoreListener {
        void onLoadMore();
    }
}

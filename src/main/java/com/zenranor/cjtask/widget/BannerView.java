/*
 * A FrameLayout that shows a looping, auto-advancing ViewPager of banners, each either a normal
 * image item or a native ad, with a row of indicator dots. setBannerImageBeanList rebuilds
 * everything: n items become n+2 pages, with a copy of the last item at index 0 and a copy of the
 * first at n+1. When the pager settles on a copy, the page-change listener jumps without animation
 * to the matching real page. A Handler runs task every mDelayTime ms to advance the page;
 * isAutoPlay, switched by touch and scroll state, pauses it, and attaching or detaching the view
 * starts or stops it. Clicks on normal items map the current page back to a list index before
 * reaching the listener.
 */
package com.zenranor.cjtask.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.statusbar.ScreenUtils;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdContainer;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdEventListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:广告栏控件
 */
public class BannerView extends FrameLayout implements View.OnClickListener {

    private Context mContext;
    private boolean isAutoPlay;
    /**
     * Length in ms of each animated page slide, applied through the replaced scroller; default
     * 600.
     */
    private int mScrollerDuration;
    /**
     * Pager index including the two copy pages, so it ranges from 0 to n+1.
     */
    private int mCurrentItem;
    private int mDelayTime;
    private Handler handler = new Handler();
    private ViewPager mViewPager;
    private LinearLayout mDotLinearLayout;
    /**
     * Pages in pager order: n+2 views after a non-empty list, none after an empty one.
     */
    private List<View> mViewList;
    private List<BaseBean> mBannerImageBeanList;
    private int mDotsSelectedIcon;
    private int mDotsUnSelectedIcon;
    private List<ImageView> mDotImageViewList;

    private OnLannerItemClickListener mLannerItemClickListener;

    public interface OnLannerItemClickListener {
        public void click(View v, BannersResult.BannerImageBean bannerImageBean);
    }

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.mViewList = new ArrayList<>();
        this.mDotImageViewList = new ArrayList<>();
        this.mBannerImageBeanList = new ArrayList<>();

        //获取自定义属性值
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Lanner);
        //设置viewpage 轮播时间的滑动速度
        this.mScrollerDuration = array.getInteger(R.styleable.Lanner_lanner_scrollerDuration, 600);
        this.mDelayTime = array.getInteger(R.styleable.Lanner_lanner_delayTime, 5000);
        this.mDotsSelectedIcon = array.getResourceId(R.styleable.Lanner_lanner_dotsSelectedIcon, R.mipmap.dot_focus);
        this.mDotsUnSelectedIcon = array.getResourceId(R.styleable.Lanner_lanner_dotsUnSelectedIcon, R.mipmap.dot_blur);
        array.recycle();
    }


    /**
     * 事件拦截，如果ViewPage 被滑动，就暂停自动滚动，
     * 再手指抬起来时，恢复自动滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always returns false so children still receive every touch; it only pauses auto-play on
        // down and resumes it on up.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isAutoPlay = false;
                break;
            case MotionEvent.ACTION_UP:
                isAutoPlay = true;
                break;
        }
        return false;
    }

    /**
     * Stores the caller's list by reference and rebuilds all pages and dots from it; the page and
     * click index math assume its size matches the pages built here.
     */
    public void setBannerImageBeanList(List<BaseBean> bannerImageBeanList) {
        this.mBannerImageBeanList = bannerImageBeanList;
        if (mViewList != null) {
            mViewList.clear();
        }
        initView();
    }

    /**
     * 反射设置viewpage的滚动时间
     */
    private void setViewPageDefaultScrollerDuation(int mScrollerDuration) {
        // Swaps ViewPager's private mScroller field for a CustomSpeedScroller so animated page
        // changes take mScrollerDuration; if reflection fails, the default scroller stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            CustomSpeedScroller scroller = new CustomSpeedScroller(mContext);
            scroller.setmDuration(mScrollerDuration);
            field.set(mViewPager, scroller);
        } catch (Exception ex) {

        }
    }

    private void initView() {
        //布局只添加一次，再次设置列表时沿用
        View view = mViewPager != null ? this : LayoutInflater.from(mContext).inflate(R.layout.view_lanner, this, true);
        mViewPager = view.findViewById(R.id.viewPager);

        //自定义viewpage翻页间隔
        setViewPageDefaultScrollerDuation(mScrollerDuration);

        mDotLinearLayout = view.findViewById(R.id.dotsLinearLayout);
        // Dots are rebuilt from scratch, one per item.
        mDotLinearLayout.removeAllViews();
        mDotImageViewList.clear();
        int imageSize = mBannerImageBeanList.size();

        //添加图片下面的小图标
        for (int i = 0; i < imageSize; i++) {
            ImageView dotImageView = new ImageView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            mDotLinearLayout.addView(dotImageView, layoutParams);
            mDotImageViewList.add(dotImageView);
        }
        // An empty list stops the task and clears the adapter, and returns before the page loop,
        // which would otherwise read index -1.
        if (imageSize == 0) {
            //没有图片时停止自动滚动，也不留旧的页
            handler.removeCallbacks(task);
            mViewPager.setAdapter(null);
            return;
        }

        //动态添加布局控件
        for (int i = 0; i <= imageSize+1; i++) {
            View imageViewLayout = LayoutInflater.from(mContext).inflate(R.layout.view_lanner_item, null);
            CircleImageView imageView = imageViewLayout.findViewById(R.id.titleImageView);
            TextView imageTextView = imageViewLayout.findViewById(R.id.titleTextView);
            ZjNativeAdContainer zjNativeAdContainer = imageViewLayout.findViewById(R.id.nativeAdContainer);

            if (i == 0) {
                //将最后一张图片添加到第一张展示位置
                setdata(mBannerImageBeanList.get(imageSize - 1), imageView, imageTextView, zjNativeAdContainer, imageViewLayout);
            } else if (i == imageSize+1) {
                //将第一张图片放到最后一张位置
                setdata(mBannerImageBeanList.get(0), imageView, imageTextView, zjNativeAdContainer, imageViewLayout);
            } else {
                //添加正常顺序图片
                setdata(mBannerImageBeanList.get(i - 1), imageView, imageTextView, zjNativeAdContainer, imageViewLayout);
            }
            mViewList.add(imageViewLayout);
        }
        // Starts on page 1, the first real item, with dot 0 selected; old listeners are cleared
        // first so repeated calls do not stack them.
        updateImageDots(0);
        mViewPager.setAdapter(new LannerPagerAdapter());
        mViewPager.setFocusable(true);
        mViewPager.setCurrentItem(1);
        mCurrentItem = 1;
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new LannerOnPageChangeListener());
        startPlay();
    }

    private void setdata(BaseBean baseBean, CircleImageView imageView, TextView imageTextView, ZjNativeAdContainer zjNativeAdContainer, View imageViewLayout) {
        // Ad items are bound to the SDK container and show its image URL; only normal items route
        // clicks to this view's onClick.
        if (baseBean.getBean_type() == BaseBean.AD) {
            bindAdEvent((ZjNativeAdData) baseBean.getObject(), zjNativeAdContainer, imageViewLayout, imageView);
            loadimg(((ZjNativeAdData) baseBean.getObject()).getImgUrl(), imageView);
        } else {
            imageViewLayout.setOnClickListener(this);
            loadimg(((BannersResult.BannerImageBean) baseBean.getObject()).getValue(), imageView);
        }
    }

    private void loadimg(String url, ImageView imageView) {
        Glide.with(mContext).asBitmap().load(url).fitCenter().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Sizes the image to screen width minus 30dp and height 2/5 of that, e.g. a 1080px
                // screen with 30dp = 90px gives 990×396.
                int width = ScreenUtils.getScreenWidth(mContext) - (int) ScreenUtils.dp2px(mContext, 30f);
                int height = 2 * width / 5;
                int h=ScreenUtils.getScreenWidth(mContext)* height / width;
                ViewGroup.LayoutParams pams= imageView.getLayoutParams();
                pams.height=height;
                pams.width= width;
                imageView.setImageBitmap(resource);
                imageView.setLayoutParams(pams);
            }
        });
    }

    private void bindAdEvent(ZjNativeAdData data, ZjNativeAdContainer container, View view, ImageView img) {
        // The image and the whole item layout are handed to bindAdToView together with the ad
        // container; the event callbacks do nothing.
        List<View> viewList = new ArrayList<>();
        viewList.add(img);
        viewList.add(view);
        data.setNativeAdEventListener(new ZjNativeAdEventListener() {
            @Override
            public void onZjAdError(ZjAdError adError) {

            }

            @Override
            public void onZjAdStatusChanged() {

            }

            @Override
            public void onZjAdShown() {

            }

            @Override
            public void onZjAdClicked() {
            }
        });
        data.bindAdToView(mContext, container, null, viewList);
    }

    private void startPlay() {
        isAutoPlay = true;
        // Removing before posting keeps at most one pending run of task.
        handler.removeCallbacks(task);
        handler.postDelayed(task, mDelayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重新显示时恢复自动滚动
        if (!mViewList.isEmpty()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending runs so task does not move the pager while it is off screen.
        handler.removeCallbacks(task);
    }


    /**
     * Every branch reposts the task, so once started it keeps running until removeCallbacks.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isAutoPlay) {
                // With n=3 the index goes 1→2→3→4, and 4 or 0 both map to 1; reaching 1 is a jump
                // without animation followed by an immediate repost, so the next step animates 1→2
                // with no extra wait.
                mCurrentItem = mCurrentItem % (mBannerImageBeanList.size() + 1) + 1;
                if (mCurrentItem == 1) {
                    mViewPager.setCurrentItem(mCurrentItem, false);
                    handler.post(task);
                } else {
                    mViewPager.setCurrentItem(mCurrentItem);
                    handler.postDelayed(task, mDelayTime);
                }
            } else {
                handler.postDelayed(task, mDelayTime);
            }
        }
    };

    /**
     * 设置选中的tip的背景
     */
    private void updateImageDots(int currentDotsPosition) {
        for (int i = 0; i < mDotImageViewList.size(); i++) {
            if (i == currentDotsPosition) {
                mDotImageViewList.get(i).setImageResource(mDotsSelectedIcon);
            } else {
                mDotImageViewList.get(i).setImageResource(mDotsUnSelectedIcon);
            }
        }
    }

    /**
     * Hands out the prebuilt views by position; destroyItem detaches a view but keeps it in
     * mViewList for reuse.
     */
    class LannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class LannerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps pages to dots: 1..n gives position-1, the copy at n+1 gives 0 and the copy at 0
            // gives n-1.
            int size = mBannerImageBeanList.size();
            if (position > 0 && position <= size) {
                updateImageDots(position - 1);
            } else if (position == size + 1) {
                updateImageDots(0);
            } else if (position == 0) {
                updateImageDots(size - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // On idle, a copy page is replaced by its real page without animation (0 → n,
                    // n+1 → 1), and mCurrentItem is synced so the task continues from what is
                    // shown.
                    if (mViewPager.getCurrentItem() == 0) {
                        mViewPager.setCurrentItem(mBannerImageBeanList.size(), false);
                    } else if (mViewPager.getCurrentItem() == mBannerImageBeanList.size() + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                    mCurrentItem = mViewPager.getCurrentItem();
                    isAutoPlay = true;
                    break;
                // Dragging pauses auto-play, and settling or becoming idle resumes it.
                case ViewPager.SCROLL_STATE_DRAGGING:
                    isAutoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    isAutoPlay = true;
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (mLannerItemClickListener != null) {
            //首尾的复制页对应最后一张和第一张
            BaseBean baseBean = mBannerImageBeanList.get((mViewPager.getCurrentItem() + mBannerImageBeanList.size() - 1) % mBannerImageBeanList.size());
            if (baseBean.getBean_type()==BaseBean.NORMAL) {
                mLannerItemClickListener.click(view, (BannersResult.BannerImageBean)baseBean.getObject());
            }
        }
    }

    public void setOnLannerItemClickListener(OnLannerItemClickListener mItemClickListener) {
        this.mLannerItemClickListener = mItemClickListener;
    }

}

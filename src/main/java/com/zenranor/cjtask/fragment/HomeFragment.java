/*
 * Builds the home screen: a tab strip of task categories backed by a ViewPager, a banner carousel
 * that mixes server banners with native ads, two scrolling broadcast marquees, a flipping
 * announcement line, and the user's today and total income figures. Loads are not started
 * directly: loadData and onResume post message codes to mHandler, whose handleMessage calls the
 * matching loader on the looper of the thread that created the fragment, in the order the codes
 * were posted. Each loader calls a HttpData method with an rx Observer and fills views in onNext
 * or hides them on failure. The banner path is chained: setBanner creates lannerBeans and fetches
 * server banners, then loadBannerAd appends ads and hands the list to bannerview once the ad step
 * loads, fails or throws.
 */
package com.zenranor.cjtask.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.android.material.tabs.TabLayout;
import com.zenranor.cjtask.R;
import com.zenranor.cjtask.activity.CommonWebActivity;
import com.zenranor.cjtask.activity.LoginActivity;
import com.zenranor.cjtask.activity.TiXianDetailActivity;
import com.zenranor.cjtask.adapter.MyPagerAdapter;
import com.zenranor.cjtask.base.BaseFragment;
import com.zenranor.cjtask.data.HttpData.HttpData;
import com.zenranor.cjtask.entity.AnnouncesResult;
import com.zenranor.cjtask.entity.BannersResult;
import com.zenranor.cjtask.entity.BaseBean;
import com.zenranor.cjtask.entity.BroadCastResult;
import com.zenranor.cjtask.entity.ClassfyCpaResult;
import com.zenranor.cjtask.entity.MyIncomesResult;
import com.zenranor.cjtask.event.PageEvent;
import com.zenranor.cjtask.statusbar.ScreenUtils;
import com.zenranor.cjtask.util.SPUtils;
import com.zenranor.cjtask.util.StringUtils;
import com.zenranor.cjtask.widget.BannerView;
import com.zenranor.cjtask.widget.CircleImageView;
import com.zenranor.cjtask.widget.MarqueeView;
import com.zenranor.cjtask.widget.MarqueeView2;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.natives.ZjNativeAdData;
import com.zj.zjsdk.ad.natives.ZjNativeAdList;
import com.zj.zjsdk.ad.natives.ZjNativeAdListListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;

public class HomeFragment extends BaseFragment {

    /**
     * Each BindView field is filled by HomeFragment_ViewBinding from the inflated layout and set
     * back to null by its unbind, so these fields are only usable between those two calls.
     */
    @BindView(R.id.home_tablayout)
    TabLayout home_tablayout;
    @BindView(R.id.home_tab_viewpager)
    ViewPager home_tab_viewpager;
    @BindView(R.id.btn_goto_tixian)
    Button btn_goto_tixian;
    @BindView(R.id.bannerview)
    BannerView bannerview;
    @BindView(R.id.home_leiji_tv)
    TextView home_leiji_tv;
    @BindView(R.id.home_today_tv)
    TextView home_today_tv;
    @BindView(R.id.shouyi_tv1)
    TextView shouyi_tv1;
    @BindView(R.id.shouyi_tv2)
    TextView shouyi_tv2;
    @BindView(R.id.marquee_view)
    MarqueeView marquee_view;
    @BindView(R.id.marquee_view2)
    MarqueeView2 marquee_view2;
    @BindView(R.id.marqueeView3)
    SimpleMarqueeView marqueeView3;
    /**
     * Root view returned by initView, kept so the fragment holds its inflated layout.
     */
    View view;
    /**
     * Both arrays stay null until getClassfy's success callback fills them with one entry per
     * category; setpage reads them, so it must only run after that fill.
     */
    private Fragment[] mFragmentArrays = null;
    private String[] mTabTitles = null;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means layout attributes on the layout's root element are
        // not applied from container.
        view = inflater.inflate(R.layout.activity_home2, null);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

        // String.format fills the placeholder in each income label with the name returned by
        // StringUtils.getMoneyName.
        shouyi_tv1.setText(String.format(getString(R.string.shouyi_tv1), StringUtils.getMoneyName(getActivity())));
        shouyi_tv2.setText(String.format(getString(R.string.shouyi_tv2), StringUtils.getMoneyName(getActivity())));
        btn_goto_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SPUtils.isLogin chooses the target: TiXianDetailActivity when it is true,
                // LoginActivity otherwise.
                if (SPUtils.isLogin) startActivity(new Intent(getActivity(), TiXianDetailActivity.class));
                else startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
    }

    /**
     * Fetches broadcast messages; a network error, a null response or any code other than 200
     * hides both marquee rows, otherwise the broadcast list goes to setBroads.
     */
    private void setMarqueeView() {
        HttpData.getInstance().getBroadCasts(new Observer<BroadCastResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                marquee_view.setVisibility(View.GONE);
                marquee_view2.setVisibility(View.GONE);
            }

            @Override
            public void onNext(BroadCastResult broadCastResult) {

                if (broadCastResult == null || broadCastResult.code != 200) {
                    marquee_view.setVisibility(View.GONE);
                    marquee_view2.setVisibility(View.GONE);
                } else {
                    List<BroadCastResult.BroadCastBean> broadcast = broadCastResult.getData().getBroadcasts();
                    setBroads(broadcast);
                }
            }


        });
    }

    /**
     * Splits the broadcasts by index parity into two rows: even indexes go to marquee_view, odd
     * ones to marquee_view2. With 5 items, indexes 0, 2 and 4 fill the first row and 1 and 3 the
     * second; with 1 item the second row is empty and hidden; an empty list hides both rows, and a
     * null list hides both before any split.
     */
    private void setBroads(List<BroadCastResult.BroadCastBean> beans) {
        if (beans == null) {
            Log.d("test", "setBroads==null");
            marquee_view.setVisibility(View.GONE);
            marquee_view2.setVisibility(View.GONE);
        } else {
            Log.d("test", "setBroads==null11");
            List<BroadCastResult.BroadCastBean> firstBeans = new ArrayList<>();
            List<BroadCastResult.BroadCastBean> secondBeans = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                if (i % 2 == 0) firstBeans.add(beans.get(i));
                else secondBeans.add(beans.get(i));
            }
            if (firstBeans.size() == 0) {
                Log.d("test", "setBroads==null22");
                marquee_view.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < firstBeans.size(); i++) {
                    // Every message gets its own inflated layout_marqueen item, because each
                    // queued view can only sit in the marquee once.
                    View view = View.inflate(getActivity(), R.layout.layout_marqueen, null);
                    CircleImageView avatarIV = view.findViewById(R.id.mar_avatar);
                    TextView text = view.findViewById(R.id.mar_text);
                    text.setText(firstBeans.get(i).getMsg());
                    // Glide shows ic_default_head when the image address is null (fallback) or
                    // when the load fails (error).
                    RequestOptions options = new RequestOptions()
                            .fallback(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head);
                    Glide.with(getActivity()).load(firstBeans.get(i).getImg()).apply(options).into(avatarIV);
                    marquee_view.addViewInQueue(view);
                }
                //滑动速度
                marquee_view.setScrollSpeed(10);
                //滑动方向
                marquee_view.setScrollDirection(2);
                //设置左右两个Item的间距
                marquee_view.setViewMargin(30);
                // Scrolling starts only after every item of the row has been queued, with speed,
                // direction and spacing already set.
                marquee_view.startScroll();
            }
            if (secondBeans.size() == 0) {
                Log.d("test", "setBroads==null33");
                marquee_view2.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < secondBeans.size(); i++) {
                    View view = View.inflate(getActivity(), R.layout.layout_marqueen, null);
                    CircleImageView avatarIV = view.findViewById(R.id.mar_avatar);
                    TextView text = view.findViewById(R.id.mar_text);
                    text.setText(secondBeans.get(i).getMsg());
                    RequestOptions options = new RequestOptions()
                            .fallback(R.mipmap.ic_default_head).error(R.mipmap.ic_default_head);
                    Glide.with(getActivity()).load(secondBeans.get(i).getImg()).apply(options).into(avatarIV);
                    marquee_view2.addViewInQueue(view);
                }
                //滑动速度
                marquee_view2.setScrollSpeed(10);
                //滑动方向
                marquee_view2.setScrollDirection(2);
                //设置左右两个Item的间距
                marquee_view2.setViewMargin(30);
                marquee_view2.startScroll();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover bindings already cleared by unbind, so stopping the marquees
        // cannot dereference a null view.
        if (marquee_view != null) marquee_view.stopScroll();
        if (marquee_view2 != null) marquee_view2.stopScroll();
    }

    public List<String> createData() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data.add("http://images11.app.happyjuzi.com/usericonurl/2d2c7c0d-beff-43ee-9c18-709096c662db.jpg!up1.webp");
        }
        return data;
    }

    /**
     * Lazily gives the tab the activity_text custom view on first use, then applies the bold or
     * normal style to its tab_text and copies the tab's title into it, since the custom view does
     * not take the title by itself.
     */
    public void changeTabTextView(TabLayout.Tab tab, boolean isBold) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.activity_text);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tab_text);

        if (isBold) {
            textView.setTextAppearance(getContext(), R.style.homeTabBoldStyle);
        } else {
            textView.setTextAppearance(getContext(), R.style.homeTabNormalStyle);
        }
        textView.setText(tab.getText());
    }

    /**
     * Wires the category tabs to the pager: a selected tab is restyled bold and the tab it
     * replaced back to normal, and reselecting changes nothing. The adapter is built from
     * mFragmentArrays and mTabTitles, so both must already be filled.
     */
    private void setpage() {

        home_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabTextView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getChildFragmentManager is used because the page fragments are nested inside this
        // fragment.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getChildFragmentManager(), mFragmentArrays, mTabTitles);
        home_tab_viewpager.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles and keeps the
        // selected tab in step with swipes.
        home_tablayout.setupWithViewPager(home_tab_viewpager);

    }

    /**
     * Message codes for mHandler; the values only need to differ from one another.
     */
    private final int LOAD_BANNER = 0x001;
    private final int LOAD_TAB = 0x002;
    private final int LOAD_MARQUER = 0x003;
    private final int LOAD_SHOUYI = 0x004;
    private final int LOAD_GONGGAO = 0x005;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_BANNER:
                    Log.d("test", "200 OK" + "LOAD_BANNER");
                    setBanner();
                    break;
                case LOAD_TAB:
                    Log.d("test", "200 OK" + "LOAD_TAB");
                    getClassfy();
                    break;
                case LOAD_MARQUER:
                    Log.d("test", "200 OK" + "LOAD_MARQUER");
                    setMarqueeView();
                    break;
                case LOAD_SHOUYI:
                    Log.d("test", "200 OK" + "LOAD_SHOUYI");
                    getMyshouyi();
                    break;
                case LOAD_GONGGAO:
                    setGongGao();
                    break;
            }
        }
    };

    @Override
    protected void loadData() {
        // Codes are handled in the order posted, but each loader's network response arrives
        // asynchronously, so views can fill in any order. Income is not posted here but from
        // onResume.
        mHandler.sendEmptyMessage(LOAD_TAB);
        mHandler.sendEmptyMessage(LOAD_BANNER);
        mHandler.sendEmptyMessage(LOAD_MARQUER);
        mHandler.sendEmptyMessage(LOAD_GONGGAO);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume so the income figures refresh when the user comes back; when
        // logged out the figures keep whatever text they had.
        if (SPUtils.isLogin) mHandler.sendEmptyMessage(LOAD_SHOUYI);
    }

    /**
     * 获取用户收益
     */
    public void getMyshouyi() {
        // Fetches the user's income; a code of 200 passes the data to setShouyiData, while other
        // codes and errors leave the shown figures unchanged.
        HttpData.getInstance().getIncomes(new Observer<MyIncomesResult>() {

            @Override
            public void onNext(MyIncomesResult data) {
                if (data != null && data.getCode() == 200) {
                    setShouyiData(data.getData());
                }
            }

            @Override
            public void onCompleted() {


            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 设置收益数据
     */
    private void setShouyiData(MyIncomesResult.MyIncomesBean bean) {
        // A null bean leaves both figures as they were; otherwise each value is converted with
        // StringUtils.getString before display.
        if (bean == null) return;
        home_today_tv.setText(StringUtils.getString(bean.getDay_income()));
        home_leiji_tv.setText(StringUtils.getString(bean.getTotal_income()));

    }

    /**
     * 设置公告
     */
    private void setGongGao() {
        // Fetches announcements and, on code 200, collects each announcement's msg in server order
        // into the list that SimpleMF turns into flipping lines; errors and other codes leave
        // marqueeView3 untouched.
        HttpData.getInstance().getAnnounces(new Observer<AnnouncesResult>() {

            @Override
            public void onNext(AnnouncesResult data) {
                if (data != null && data.code == 200) {
                    List<String> messages = new ArrayList<>();
                    List<AnnouncesResult.AnnouncesBean> announces = data.getData().getAnnounces();
                    for (AnnouncesResult.AnnouncesBean bean : announces) {
                        messages.add(bean.getMsg());
                    }

                    // The factory must be given its data and attached before startFlipping, which
                    // needs items to flip through.
                    SimpleMF marqueeFactory = new SimpleMF(getActivity());
                    marqueeFactory.setData(messages);
                    marqueeView3.setMarqueeFactory(marqueeFactory);
                    marqueeView3.startFlipping();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Builds one tab per category from the server list and then calls setpage. The first tab is
     * always HomeFirstTabFragment created with 1, whatever its category id; the others are
     * HomeTabFragment with their own id. For categories A (id 3), B (id 7) and C (id 9), the
     * titles are A, B, C and the pages are HomeFirstTabFragment(1), HomeTabFragment(7) and
     * HomeTabFragment(9).
     */
    private void getClassfy() {

        HttpData.getInstance().getClassfy(new Observer<ClassfyCpaResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.d("test", "classfyBean. e) =" + e.toString());
            }

            @Override
            public void onNext(ClassfyCpaResult classfyResult) {
                // classfyResult is dereferenced without a null check, unlike the other responses.
                if (classfyResult.code == 200) {
                    List<ClassfyCpaResult.ClassfyBean> classfies = classfyResult.data.getClassifies();
                    mTabTitles = new String[classfies.size()];
                    mFragmentArrays = new Fragment[classfies.size()];
                    for (int i = 0; i < classfies.size(); i++) {
                        mTabTitles[i] = classfies.get(i).title;
                        if (i == 0)
                            mFragmentArrays[i] = HomeFirstTabFragment.newInstance(1);
                        else
                            mFragmentArrays[i] = HomeTabFragment.newInstance(classfies.get(i).id);
                    }
                    setpage();
                }
            }
        });
    }

    /**
     * Starts a fresh lannerBeans list on each call, so banners from an earlier load are not
     * carried over, installs the click handling, then fetches the server banners.
     */
    private void setBanner() {
        lannerBeans = new ArrayList<>();
        bannerview.setOnLannerItemClickListener(new BannerView.OnLannerItemClickListener() {
            @Override
            public void click(View v, BannersResult.BannerImageBean lb) {
                // Banner type decides the click: "link" opens CommonWebActivity with an empty
                // title and the banner's target as url, "internal" posts PageEvent(2) on the
                // default EventBus, and "download" or any other type does nothing.
                if (lb.getType().equals("link")) {
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", lb.getTo());
                    startActivity(intent);
                } else if (lb.getType().equals("internal")) {
                    Log.d("test", "internal");
                    EventBus.getDefault().post(new PageEvent(2));
                } else if (lb.getType().equals("download")) {
                }

            }
        });

        HttpData.getInstance().getBanners(new rx.Observer<BannersResult>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On a network error the carousel is left to the ads alone.
                loadBannerAd();
            }

            @Override
            public void onNext(BannersResult data) {
                // Only the images of the first banner group are used, each wrapped as a NORMAL
                // BaseBean. A null, non-200 or empty response adds nothing, but loadBannerAd still
                // runs so ads can fill the carousel.
                if (data != null) {
                    if (data.getCode() == 200) {
                        if (data.getData() != null && data.getData().getBanners() != null && data.getData().getBanners().size() > 0) {
                            List<BannersResult.BannerImageBean> beans = data.getData().getBanners().get(0).getImages();
                            for (BannersResult.BannerImageBean imageBean : beans) {
                                lannerBeans.add(new BaseBean(BaseBean.NORMAL, imageBean));
                            }
                        }
                    }
                }
                loadBannerAd();
            }
        });
    }

    private void loadBannerAd() {

        // Sizes the banner to the screen width minus 30dp and a height of two fifths of that
        // width. On a 1080px screen at density 3, 30dp is 90px, giving width 990 and height 990 *
        // 2 / 5 = 396.
        int screenWidth = ScreenUtils.getScreenWidth(getActivity()) - (int) ScreenUtils.dp2px(getActivity(), 30);
        int height = screenWidth * 2 / 5;
        ViewGroup.LayoutParams lp = bannerview.getLayoutParams();
        lp.height = height;
        lp.width = screenWidth;
        bannerview.setLayoutParams(lp);
        try {
            ZjNativeAdList adList = new ZjNativeAdList(getActivity(),
                    "YOUR_BANNER_AD_ID", new ZjNativeAdListListener() {
                @Override
                public void onZjNativeAdLoaded(List<ZjNativeAdData> zjNativeAdList) {
                    // Null entries are skipped; each ad is wrapped as an AD BaseBean and appended
                    // after the server banners.
                    for (ZjNativeAdData adData : zjNativeAdList) {
                        if (adData == null) continue;
                        Log.d("test", "onZjNativeAdLoaded=" + adData.getImgUrl());
                        lannerBeans.add(new BaseBean(BaseBean.AD, adData));
                    }
                    try {
                        // Shuffling mixes ads and server banners in random order; anything it
                        // throws is ignored so the list is still shown.
                        Collections.shuffle(lannerBeans);
                    } catch (Throwable t) {
                    }
                    bannerview.setBannerImageBeanList(lannerBeans);
                }

                @Override
                public void onZjAdError(ZjAdError error) {
                    // When the ads fail, the carousel shows whatever server banners were
                    // collected, which may be none.
                    bannerview.setBannerImageBeanList(lannerBeans);
                }
            });
            adList.loadAd(3);
        } catch (Throwable t) {
            // If creating or starting the ad list throws, the same fallback shows the server
            // banners alone.
            bannerview.setBannerImageBeanList(lannerBeans);
        }
    }

    private static class ViewHolder {
        TextView tvBarrageName;
        CircleImageView imgBarrageHead;

        ViewHolder(View itemView) {
            tvBarrageName = itemView.findViewById(R.id.mar_text);
            imgBarrageHead = itemView.findViewById(R.id.mar_avatar);
        }
    }

    /**
     * Carousel items shared between setBanner's observer and the ad callbacks; null until
     * setBanner first runs.
     */
    private List<BaseBean> lannerBeans;
}

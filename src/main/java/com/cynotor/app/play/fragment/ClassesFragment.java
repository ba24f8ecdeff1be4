/*
 * Shows a course home screen as one vertical list of recommended courses, topped by a header view
 * that holds a banner carousel, a new-course list, a two-column boss grid and a two-column
 * interview grid. loadData builds the main adapter first and then the header, whose three nested
 * adapters exist before any response can reach them. Four requests share one onSuccess/onFailure
 * pair and are told apart by id: 0 reloads page one, 1 fetches the next page, 2 loads header data
 * and 3 loads interviews. nowPage and maxPage are shared by onRefresh, onLoadmore and onSuccess to
 * drive paging, and header links and item taps each open a matching activity.
 */
package com.cynotor.app.play.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.SearchActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.decotration.DividerDecoration;
import com.cynotor.app.decotration.GridDecoration;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.model.Banner;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.activity.AllCourseClassificationListActivity;
import com.cynotor.app.play.activity.BossCourseListActivity;
import com.cynotor.app.play.activity.BossCourseWebViewActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.ElevateCourseListActivity;
import com.cynotor.app.play.activity.InterviewsDetailActivity;
import com.cynotor.app.play.activity.InterviewsListActivity;
import com.cynotor.app.play.activity.ManageCourseListActivity;
import com.cynotor.app.play.activity.NewCourseListActivity;
import com.cynotor.app.play.activity.StaffCourseListActivity;
import com.cynotor.app.play.adapter.BossAdapter;
import com.cynotor.app.play.adapter.MasterAdapter;
import com.cynotor.app.play.adapter.NewLessonAdapter;
import com.cynotor.app.play.adapter.RecommendCourseAdapter;
import com.cynotor.app.play.model.CourseHeadBean;
import com.cynotor.app.play.model.CourseHeadInfo;
import com.cynotor.app.play.model.CourseMogulsModel;
import com.cynotor.app.play.model.CourseNewListModel;
import com.cynotor.app.play.model.InterviewListBean;
import com.cynotor.app.play.model.RecommendCourseBean;
import com.cynotor.app.play.model.RecommendCourseModel;
import com.cynotor.app.utils.BannerGlide;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.banner.BannerView;
import com.cynotor.app.view.banner.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：课程版块
 */
@Deprecated
public class ClassesFragment extends BaseFragment implements OnBannerListener, OnRefreshListener, OnLoadmoreListener, HttpReqCallBack, View.OnClickListener {

    /**
     * Outer pull-to-refresh container; its refresh and load-more gestures call back into this
     * fragment once initAdapter registers it as the listener.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Banners from the last header response; onBannerClick indexes it with the carousel position,
     * so its order must match the image list handed to mBannerView.
     */
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * Initial, empty backing list for mAdapter; later responses replace or extend the adapter's
     * data through setNewData and addData.
     */
    private ArrayList<RecommendCourseModel> mList = new ArrayList<>();
    private RecommendCourseAdapter mAdapter;
    private MasterAdapter mMasterAdapter;
    /**
     * Interview section of the header, shown or hidden by each interview response.
     */
    private LinearLayout mlyInterviews;

    /**
     * maxPage is the page count from the last usable list response and nowPage the next page to
     * request; both start at 1 so page one is fetched before any count is known.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    /**
     * Header inflated once and added above the recommended rows; the banner, the three nested
     * lists and the section links are all looked up inside it.
     */
    private View mHeadView;
    private BannerView mBannerView;
    private NewLessonAdapter mLessonAdapter;
    private BossAdapter mBossAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_classes;
    }

    public static ClassesFragment newInstance() {
        return new ClassesFragment();
    }


    /**
     * initAdapter must run first, because initHeadView calls addHeaderView on mAdapter and fires
     * requests whose results go into adapters created just before them.
     */
    @Override
    public void loadData() {
        initAdapter();
        initHeadView();
    }

    /**
     * Request id 3 asks for page 1 with a page size of 2; onSuccess routes the result to the
     * interview grid.
     */
    private void getInterviewsList() {
        OkHttpUtils
                .post()
                .url("https://api.learnhub.example/api/v1/interviews-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "2")
                .id(3)
                .build()
                .execute(new MyCallBack(mActivity, this, new InterviewListBean()));
    }

    /**
     * The refresh and load-more listeners are attached before autoRefresh, so the automatic
     * refresh reaches onRefresh, which loads page one together with the header data.
     */
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row divider drawn in rgb(238, 238, 238) with a thickness argument of 1.
        DividerDecoration itemDecoration = new DividerDecoration(mActivity, Color.rgb(238, 238, 238), 1.0F);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new RecommendCourseAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendCourseModel item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    CoursePlayActivity.start(mActivity, item.getId());
                }
            }
        });
    }

    private void initHeadView() {
        // Inflated against the list's parent for layout params but not attached (false);
        // addHeaderView attaches it below.
        mHeadView = mActivity.getLayoutInflater().inflate(R.layout.head_classes_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        mBannerView = mHeadView.findViewById(R.id.bannerView);
        mBannerView.setOnBannerListener(this);
        mlyInterviews = mHeadView.findViewById(R.id.ly_interview);
        initNewLesson();
        initBoss();
        initMaster();
        initViewClick();
        mAdapter.addHeaderView(mHeadView);
        // These two requests also run again on every refresh.
        requestHeadData();
        getInterviewsList();
    }

    /**
     * Bound by ClassesFragment_ViewBinding through a debouncing click listener.
     */
    @OnClick({R.id.ll_search})
    void onViewClick() {
        toActivity(mActivity, SearchActivity.class);
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only event code 3 is handled: it re-applies the immersive status bar with dark text,
        // where 0.2f is the darkening ImmersionBar applies on devices that cannot show dark status
        // text.
        switch (event.getCode()) {
            case 3:
                ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).init();
                break;
        }
    }

    /**
     * Sends all seven header links to onClick, which tells them apart by view id.
     */
    private void initViewClick() {
        TextView tvStaff = mHeadView.findViewById(R.id.tv_course_staff);
        TextView tvElevate = mHeadView.findViewById(R.id.tv_course_elevate);
        TextView tvManage = mHeadView.findViewById(R.id.tv_course_manage);
        TextView tvAll = mHeadView.findViewById(R.id.tv_course_all);
        TextView tvShowMore = mHeadView.findViewById(R.id.tv_show_more);
        TextView tvShowBossMore = mHeadView.findViewById(R.id.tv_show_boss_more);
        TextView tvShowInterviewsMore = mHeadView.findViewById(R.id.tv_show_interviews_more);

        tvAll.setOnClickListener(this);
        tvStaff.setOnClickListener(this);
        tvElevate.setOnClickListener(this);
        tvManage.setOnClickListener(this);
        tvShowMore.setOnClickListener(this);
        tvShowBossMore.setOnClickListener(this);
        tvShowInterviewsMore.setOnClickListener(this);
    }

    /**
     * 初始化老板库 Adapter
     */
    private void initBoss() {
        mBossAdapter = new BossAdapter(null);
        RecyclerView rv = mHeadView.findViewById(R.id.rv_boss);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Offset of 6 in white between the two columns: an even position (left column) sets the
        // third side flag and an odd one (right column) the first, so position 3 yields {true,
        // false, false, false}.
        rv.addItemDecoration(new GridDecoration(mActivity, 6, getResources().getColor(R.color.white)) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                boolean[] sidesOffsets = new boolean[]{false, false, false, false};
                switch (itemPosition % 2) {
                    case 0:
                        sidesOffsets[2] = true;
                        break;
                    case 1:
                        sidesOffsets[0] = true;
                        break;
                }
                return sidesOffsets;
            }
        });
        rv.setAdapter(mBossAdapter);
        // Not focusable, so the nested grid does not take focus inside the header.
        rv.setFocusable(false);
        mBossAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseMogulsModel item = mBossAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    BossCourseWebViewActivity.start(mActivity, item.getUrl());
                }
            }
        });
    }


    /**
     * 初始化访谈列表 Adapter
     */
    private void initMaster() {
        mMasterAdapter = new MasterAdapter(null);
        RecyclerView rv = mHeadView.findViewById(R.id.rv_master);
        rv.setLayoutManager(new GridLayoutManager(mActivity, 2));
        // Same two-column offset rule as the boss grid: even positions set the third flag, odd
        // positions the first.
        rv.addItemDecoration(new GridDecoration(mActivity, 6, getResources().getColor(R.color.white)) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                boolean[] sidesOffsets = new boolean[]{false, false, false, false};
                switch (itemPosition % 2) {
                    case 0:
                        sidesOffsets[2] = true;
                        break;
                    case 1:
                        sidesOffsets[0] = true;
                        break;
                }
                return sidesOffsets;
            }
        });
        rv.setAdapter(mMasterAdapter);
        rv.setFocusable(false);
        mMasterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InterviewListBean.DataBeanX.DataBean item = mMasterAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    InterviewsDetailActivity.start(mActivity, item.getInter_id());
                }
            }
        });
    }

    /**
     * 初始化新课列表 Adapter
     */
    private void initNewLesson() {
        mLessonAdapter = new NewLessonAdapter(null);
        RecyclerView rv = mHeadView.findViewById(R.id.rv_new_lesson);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        // Vertical divider with a thickness argument of 2 in the text_gray color.
        rv.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        rv.setAdapter(mLessonAdapter);
        rv.setFocusable(false);
        mLessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseNewListModel item = mLessonAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    CoursePlayActivity.start(mActivity, item.getCourse_lists_id());
                }
            }
        });
    }


    /**
     * 获取首页数据
     */
    private void requestHeadData() {
        // Request id 2; onSuccess fills the banner, new-course and boss sections from this one
        // response.
        OkHttpUtils
                .get()
                .url("https://api.learnhub.example/api/v1/home-course-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .id(2)
                .build()
                .execute(new MyCallBack(mActivity, this, new CourseHeadBean()));
    }


    @Override
    public void onBannerClick(int position) {
        // Taps act only when a banner list exists and the tapped banner has a non-null
        // getAcitivity value; category 1 opens the player with the banner's course id, category 2
        // opens a web page at getAcitivity with type 4, and any other category does nothing.
        if (CheckUtils.isNotEmpty(mBanners)) {
            Banner banner = mBanners.get(position);
            if (CheckUtils.isNotEmpty(banner) && CheckUtils.isNotNull(banner.getAcitivity())) {
                switch (banner.getCategory()) {
                    case 1:
                        CoursePlayActivity.start(mActivity, banner.getCourse_id());
                        break;
                    case 2:
                        Intent it = new Intent();
                        it.setClass(mActivity, WebViewActivity.class);
                        it.putExtra("url", banner.getAcitivity());
                        it.putExtra("type", 4);
                        startActivity(it);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        // Only the two list requests stop an indicator; a failed header or interview request (ids
        // 2 and 3) leaves those sections as they were.
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * Paging example with maxPage 3: a refresh leaves nowPage at 2, loading pages 2 and 3 raises
     * it to 4, and the next pull stops at the check below with the no-more toast and sends no
     * request.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //判断是否加载更多
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Request id 1 asks for nowPage with 10 rows; nowPage only advances in onSuccess, so a
        // failed load asks for the same page again next time.
        OkHttpUtils
                .get()
                .url("https://api.learnhub.example/api/v1/home-heat-courses")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new RecommendCourseBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts paging and reloads the header and interviews along with page one, so a pull
        // redraws the whole screen.
        nowPage = 1;
        OkHttpUtils
                .get()
                .url("https://api.learnhub.example/api/v1/home-heat-courses")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new RecommendCourseBean()));
        requestHeadData();
        getInterviewsList();
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // A missing body or data object leaves the header sections untouched.
        if (id == 2) {
            CourseHeadBean headBean = (CourseHeadBean) baseBean;
            if (CheckUtils.isEmpty(headBean) || CheckUtils.isEmpty(headBean.getData())) {
                return;
            }
            CourseHeadInfo data = headBean.getData();
            // mBanners is replaced before the carousel is filled, so click positions index this
            // response's banners.
            mBanners = data.getVideoPlatform();
            setBannerData(mBanners);//轮播图
            setNewCourseData(data.getNewCoursesLists());//最新课程
            setMogulsData(data.getMoguls());//大佬库
        } else if (id == 3) {
            InterviewListBean listBeans = (InterviewListBean) baseBean;
            // Hidden when the body, its data or its row list is missing or empty, or when maxPage
            // is the string "0"; otherwise the section is shown and the returned rows become the
            // grid's data.
            if (CheckUtils.isEmpty(listBeans) || CheckUtils.isEmpty(listBeans.getData()) || "0".equals(listBeans.getData().getMaxPage()) || CheckUtils.isEmpty(listBeans.getData().getData()) || listBeans.getData().getData().size() <= 0) {
                mlyInterviews.setVisibility(View.GONE);
            } else {
                mlyInterviews.setVisibility(View.VISIBLE);
                List<InterviewListBean.DataBeanX.DataBean> list = new ArrayList<>();
                if (listBeans.getData().getData().size() > 2) {
                    for (int i = 0; i < 1; i++) {
                        list.add(listBeans.getData().getData().get(i));
                    }
                } else {
                    list.addAll(listBeans.getData().getData());
                }
                mMasterAdapter.setNewData(listBeans.getData().getData());
            }
        } else {
            // Both indicators are finished before any check, so neither keeps spinning on an empty
            // or "0"-page response.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            RecommendCourseBean bean = (RecommendCourseBean) baseBean;
            //失败
            if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData()) || "0".equals(bean.getData().getMaxPage()) || CheckUtils.isEmpty(bean.getData().getData())) {
                return;
            }
            List<RecommendCourseModel> list = bean.getData().getData();
            // maxPage arrives as a string; a non-numeric value makes Integer.parseInt throw
            // NumberFormatException here.
            maxPage = Integer.parseInt(bean.getData().getMaxPage());
            // nowPage advances only after usable data, so it always holds the next page to fetch.
            nowPage++;
            // Id 0 (refresh) replaces the rows; any other id reaching this branch (load more)
            // appends them.
            switch (id) {
                case 0:
                    mAdapter.setNewData(list);
                    break;
                default:
                    mAdapter.addData(list);
                    break;
            }
        }
    }

    /**
     * 加载banner数据
     */
    private void setBannerData(List<Banner> banners) {
        // Null or empty input returns early and keeps the carousel as it was.
        if (CheckUtils.isEmpty(banners)) {
            return;
        }
        // Image URLs are collected in banner order, so carousel position n maps back to
        // mBanners.get(n).
        List<String> images = new ArrayList<>();
        //遍历集合把图片放入集合
        for (Banner item : banners) {
            images.add(item.getImg());
        }
        //设置图片加载器
        mBannerView.setImageLoader(new BannerGlide());
        //设置图片集合
        mBannerView.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        mBannerView.start();
    }

    /**
     * 加载最新课程数据
     */
    private void setNewCourseData(List<CourseNewListModel> newCoursesLists) {
        // Null or empty input keeps the previous new-course rows.
        if (CheckUtils.isEmpty(newCoursesLists)) {
            return;
        }
        // The result of CheckUtils.getListTheFormerTwoData, not the full list, becomes the
        // new-course rows.
        List<CourseNewListModel> list = CheckUtils.getListTheFormerTwoData(newCoursesLists);
        mLessonAdapter.setNewData(list);
    }

    /**
     * 加载老板库数据
     */
    private void setMogulsData(List<CourseMogulsModel> moguls) {
        if (CheckUtils.isEmpty(moguls)) {
            return;
        }
        // The boss grid shows the helper's result in the same way as the new-course list.
        List<CourseMogulsModel> mogulsList = CheckUtils.getListTheFormerTwoData(moguls);
        mBossAdapter.setNewData(mogulsList);
    }


    @Override
    public void onClick(View view) {
        // Each id opens its own list screen; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_show_more://最新课程的更多按钮
                NewCourseListActivity.start(mActivity);
                break;
            case R.id.tv_course_all://全部进阶
                AllCourseClassificationListActivity.start(mActivity);
                break;
            case R.id.tv_course_staff://员工进阶
                StaffCourseListActivity.start(mActivity);
                break;
            case R.id.tv_course_elevate://老板进阶
                ElevateCourseListActivity.start(mActivity);
                break;
            case R.id.tv_course_manage://管理进阶
                ManageCourseListActivity.start(mActivity);
                break;
            case R.id.tv_show_boss_more://老板库更多
                BossCourseListActivity.start(mActivity);
                break;
            case R.id.tv_show_interviews_more://访谈更多
                InterviewsListActivity.start(mActivity);
                break;
        }
    }
}

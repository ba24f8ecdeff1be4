/*
 * Drives a scrolling course home screen: a pull-to-refresh list of recommended courses, topped by
 * a header with a banner carousel, new-course rows, featured images and category shortcuts. A
 * refresh resets paging and sends two GET requests through OkHttpUtils, tagged 0 for the first
 * list page and 2 for the header data. Load-more sends tag 1 for the next page. Every response
 * returns to onSuccess or onFailure, which use the tag to replace the list, append to it, or
 * rebuild the header. Paging state advances only in setViewData, banner swipes post
 * background-image events through EventBusUtil, and list scrolling restyles the search bar and
 * status bar through a Handler.
 */
package com.cynotor.app.play.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.SearchActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.cynotor.app.eventbus.UpdateBannerBgEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.Banner;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.activity.BossCourseListActivity;
import com.cynotor.app.play.activity.CourseClassificationListActivity;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.InterviewsListActivity;
import com.cynotor.app.play.activity.NewAllCourseClassificationListActivity;
import com.cynotor.app.play.activity.NewCourseListActivity;
import com.cynotor.app.play.activity.NewestPreferredCourseListActivity;
import com.cynotor.app.play.activity.PartyBuildingWebviewActivity;
import com.cynotor.app.play.adapter.RecommendCourseAdapter;
import com.cynotor.app.play.model.CourseHeadBean;
import com.cynotor.app.play.model.CourseHeadInfo;
import com.cynotor.app.play.model.CourseNewListModel;
import com.cynotor.app.play.model.GoodCourseModel;
import com.cynotor.app.play.model.RecommendCourseBean;
import com.cynotor.app.play.model.RecommendCourseModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for refresh, load-more, header clicks, HTTP callbacks and banner page
 * changes, and as the banner's item filler and click delegate, so all of these callbacks share the
 * fields below.
 */
public class CourseChildFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, View.OnClickListener, HttpReqCallBack,
        ViewPager.OnPageChangeListener, BGABanner.Delegate<LinearLayout, Banner>, BGABanner.Adapter<LinearLayout, Banner> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_search_root)
    RelativeLayout rlSearchRoot;

    private RecommendCourseAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last page number reported by the server; load-more stops once nowPage exceeds it. It starts
     * at 1, so a load-more sent before any response still makes a request because 1 is not greater
     * than 1.
     */
    private int maxPage = 1;
    /**
     * Next page to request. Refresh resets it to 1, and it is incremented only after a page with
     * items is parsed, so a failed or empty response leaves the same page to be requested again.
     */
    private int nowPage = 1;
    /**
     * Banner page last reported by onPageSelected; setBackground reads it once a swipe passes the
     * offset threshold.
     */
    private int index = 0;
    /**
     * Arms the background change. onPageScrolled clears it when it sends, and page selection or
     * refresh sets it again, so each swipe between selections sends at most one event.
     */
    private boolean status = true;
    /**
     * Banners used for click handling and background lookups by position; a header response
     * replaces this list only when its banner list is non-empty.
     */
    private List<Banner> mBanners = new ArrayList<>();
    /**
     * New-course entries currently shown in the header rows; row clicks index into it with row
     * numbers 0 to 2.
     */
    private List<CourseNewListModel> mCourseList = new ArrayList<>();
    /**
     * Featured-course entries shown as header images; the third image navigates only when this
     * list holds at least three entries.
     */
    private List<GoodCourseModel> mGoodCourseList = new ArrayList<>();

    private BGABanner mBanner;
    private LinearLayout llSelection, llNewCourse, llItemTwo, llItemThree;
    private TextView tvCourseName, tvTeachName, tvNameOne, tvClassHourOne, tvNumberOne, tvTitleTwo, tvNameTwo,
            tvClassHourTwo, tvNumberTwo, tvCourseNum, tvStudyNum,tvTitleOne;
    private ImageView mIvInterview, mIvBossesSaid, mIvOperations;
    private RoundImageView ivCoverOne, ivCoverTwo, ivCoverThree;

    public static CourseChildFragment newInstance() {
        return new CourseChildFragment();
    }


    // Switches the search bar and status bar style depending on how far the list has scrolled
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every scroll message, whatever its what value. Past 100 px the bar turns
            // white with gray icons and dark status-bar text; at 100 or less it is transparent
            // with white icons and light status-bar text. The body touches views and resources,
            // and any exception is swallowed, leaving the bar as it was.
            try {
                int scrollYDistance = getScrollYDistance();
                // Example: a first visible item at position 0 whose top is at -150 gives 150, so
                // the white style applies.
                if (scrollYDistance > 100) {
                    CynoTorUtils.setTextLeftDrawable(mActivity, tvSearch, R.mipmap.ic_search_gray);
                    tvSearch.setTextColor(getResources().getColor(R.color.text_hint));
                    tvSearch.setBackground(getResources().getDrawable(R.drawable.shape_white_course_search));
                    GlideLoader.loadResImageFit(mActivity, R.mipmap.ic_history_gray, ivHistory);
                    rlSearchRoot.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
                    ImmersionBar.with(mActivity)
                            .keyboardEnable(false)
                            .statusBarDarkFont(true, 0.2f).init();
                } else {
                    CynoTorUtils.setTextLeftDrawable(mActivity, tvSearch, R.drawable.icon_white_search);
                    tvSearch.setTextColor(getResources().getColor(R.color.white));
                    tvSearch.setBackground(getResources().getDrawable(R.drawable.shape_course_search));
                    GlideLoader.loadResImageFit(mActivity, R.mipmap.ic_history, ivHistory);
                    rlSearchRoot.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
                    ImmersionBar.with(mActivity)
                            .keyboardEnable(false)
                            .statusBarDarkFont(false)
                            .init();
                }
            } catch (Exception e) {
            }
            // Returning true marks the message as handled.
            return true;
        }
    });

    /**
     * Builds the author line. When both parts are non-empty, name and position are joined by " |
     * ", so name A and position B give "A | B". Otherwise it returns whichever part is present, or
     * an empty string.
     */
    private String getName(CourseNewListModel model) {
        if (CheckUtils.isNotEmpty(model.getAuthor_name()) && CheckUtils.isNotEmpty(model.getAuthor_position())) {
            return model.getAuthor_name() + " | " + model.getAuthor_position();
        } else if (CheckUtils.isNotEmpty(model.getAuthor_name())) {
            return model.getAuthor_name();
        } else if (CheckUtils.isNotEmpty(model.getAuthor_position())) {
            return model.getAuthor_position();
        }
        return "";
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_course_child;
    }

    @Override
    public void loadData() {
        initAdapter();
        initHeadView();
    }

    private void initAdapter() {
        // These registrations send pull-down to onRefresh and pull-up to onLoadmore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mActivity));
        // Starts with no items; the first page arrives through setNewData in setViewData.
        mAdapter = new RecommendCourseAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the refresh path, which sends both the list request and the header request.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setPrimaryColorsId(R.color.transparent, R.color.theme_color);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the playback screen with this item's getId, skipping an empty item. The
                // header rows use getCourse_lists_id instead.
                RecommendCourseModel recommendCourseModel = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(recommendCourseModel)) {
                    CoursePlayActivity.start(mActivity, recommendCourseModel.getId());
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Each scroll event posts one message. The handler recomputes the absolute
                    // distance instead of using dy, so the style follows the list's position
                    // rather than the direction of the last scroll.
                    mHandler.sendEmptyMessage(1);
                } catch (Exception e) {

                }
            }
        });
    }

    private void initHeadView() {
        // Inflated against the list's parent to get layout params without attaching it, because
        // the adapter adds it as a header row.
        View headView = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_course,
                (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
        initHeadViewData(headView);
    }

    private void initHeadViewData(View headView) {
        // All header controls share this fragment's onClick, which switches on the view id.
        headView.findViewById(R.id.tv_course_all).setOnClickListener(this);
        headView.findViewById(R.id.tv_course_staff).setOnClickListener(this);
        headView.findViewById(R.id.tv_course_elevate).setOnClickListener(this);
        headView.findViewById(R.id.tv_course_manage).setOnClickListener(this);

        headView.findViewById(R.id.tv_show_more).setOnClickListener(this);

        mIvInterview = (ImageView) headView.findViewById(R.id.iv_interview);
        mIvInterview.setOnClickListener(this);
        mIvBossesSaid = (ImageView) headView.findViewById(R.id.iv_bosses_said);
        mIvBossesSaid.setOnClickListener(this);
        mIvOperations = (ImageView) headView.findViewById(R.id.iv_operations);
        mIvOperations.setOnClickListener(this);

        llSelection = (LinearLayout) headView.findViewById(R.id.ll_selection);
        llNewCourse = (LinearLayout) headView.findViewById(R.id.ll_new_course);

        headView.findViewById(R.id.ll_item_one).setOnClickListener(this);
        llItemTwo = (LinearLayout) headView.findViewById(R.id.ll_item_two);
        llItemTwo.setOnClickListener(this);
        llItemThree = (LinearLayout) headView.findViewById(R.id.ll_item_three);
        llItemThree.setOnClickListener(this);

        ivCoverOne = (RoundImageView) headView.findViewById(R.id.iv_cover_one);
        tvTitleOne = (TextView) headView.findViewById(R.id.tv_title_one);
        tvNameOne = (TextView) headView.findViewById(R.id.tv_name_one);
        tvClassHourOne = (TextView) headView.findViewById(R.id.tv_class_hour_one);
        tvNumberOne = (TextView) headView.findViewById(R.id.tv_number_one);

        ivCoverTwo = (RoundImageView) headView.findViewById(R.id.iv_cover_two);
        tvTitleTwo = (TextView) headView.findViewById(R.id.tv_title_two);
        tvNameTwo = (TextView) headView.findViewById(R.id.tv_name_two);
        tvClassHourTwo = (TextView) headView.findViewById(R.id.tv_class_hour_two);
        tvNumberTwo = (TextView) headView.findViewById(R.id.tv_number_two);

        ivCoverThree = (RoundImageView) headView.findViewById(R.id.iv_cover_three);
        tvCourseName = (TextView) headView.findViewById(R.id.tv_course_name);
        tvTeachName = (TextView) headView.findViewById(R.id.tv_teach_name);
        tvCourseNum = (TextView) headView.findViewById(R.id.tv_course_num);
        tvStudyNum = (TextView) headView.findViewById(R.id.tv_study_num);

        // The fragment becomes the banner's page-change listener and click delegate here; the
        // banner's item adapter is set later, in showBannerData.
        mBanner = (BGABanner) headView.findViewById(R.id.banner);
        mBanner.setOnPageChangeListener(this);
        mBanner.setDelegate(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Paging resets before the request so page 1 is fetched and setViewData replaces the list
        // rather than appending to it.
        nowPage = 1;
        requestData(0);
        requestHeadData();
        // Resets swipe tracking to the first banner page, matching the setBackground(0) call made
        // when banners are shown again.
        index = 0;
        status = true;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: with maxPage 3 and three pages loaded, nowPage is 4, so this branch stops the
        // spinner and shows the no-more toast without sending a request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        requestData(1);
    }

    /**
     * The id is a tag handed back to onSuccess and onFailure: 0 replaces the list and 1 appends to
     * it. The page number is read from nowPage when the call is made, and the page size is fixed
     * at 10.
     */
    private void requestData(int id) {
        OkHttpUtils.get().url("https://api.coursehub.example/api/v1/home-heat-courses")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(id).build().execute(new MyCallBack(mActivity, this, new RecommendCourseBean()));
    }

    /**
     * Tagged 2 so onSuccess sends the result to the header. This request carries no page parameter
     * and does not touch paging state.
     */
    private void requestHeadData() {
        OkHttpUtils.get().url("https://api.coursehub.example/api/v1/home-course-lists")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token).id(2).build().execute(new MyCallBack(mActivity, this, new CourseHeadBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Tags 0 and 1 first stop their spinner, each inside its own try so an exception there
        // does not skip setViewData, and then pass the bean on for parsing.
        switch (id) {
            case 0:
                try {
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {

                }
                setViewData(id, bean);
                break;
            case 1:
                try {
                    mRefreshLayout.finishLoadmore();
                } catch (Exception e) {

                }
                setViewData(id, bean);
                break;
            case 2:
                try {
                    // The cast and all header updates share one try, so an exception in one
                    // section skips every section after it.
                    CourseHeadBean courseHeadBean = (CourseHeadBean) bean;
                    if (CheckUtils.isEmpty(courseHeadBean) || CheckUtils.isEmpty(courseHeadBean.getData())) {
                        return;
                    }
                    CourseHeadInfo data = courseHeadBean.getData();
                    // When the new banner list is empty, mBanners keeps the previous list, and
                    // showBannerData returns early, so the banner keeps showing the old items.
                    if (CheckUtils.isNotEmpty(data.getVideoPlatform())) {
                        mBanners = data.getVideoPlatform();
                    }
                    showBannerData(data.getVideoPlatform());
                    setNewCourseData(data.getNewCoursesLists());
                    setGoodCourseData(data.getGood_course());
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Only the spinners are stopped. Tag 2 has no branch, so a failed header request leaves
        // the header as it was, and paging state is untouched either way.
        switch (id) {
            case 0:
                try {
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {

                }
                break;
            case 1:
                try {
                    mRefreshLayout.finishLoadmore();
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * Returns before paging state changes when the bean is missing, its data wrapper is missing,
     * its max page is "0", or its item list is empty.
     */
    private void setViewData(int id, BaseBean json) {
        RecommendCourseBean recommendCourseBean = (RecommendCourseBean) json;
        if (CheckUtils.isEmpty(recommendCourseBean)
                || CheckUtils.isEmpty(recommendCourseBean.getData())
                || "0".equals(recommendCourseBean.getData().getMaxPage())
                || CheckUtils.isEmpty(recommendCourseBean.getData().getData())) {
            return;
        }
        List<RecommendCourseModel> recommendCourseModelList = recommendCourseBean.getData().getData();
        // Example: after a refresh nowPage is 1. A response with max page "2" sets maxPage to 2
        // and nowPage to 2. The next load-more fetches page 2 and leaves nowPage at 3, which
        // exceeds maxPage and ends loading.
        maxPage = Integer.parseInt(recommendCourseBean.getData().getMaxPage());
        nowPage++;
        // setNewData replaces the items for a refresh; addData appends them for load-more.
        switch (id) {
            case 0:
                mAdapter.setNewData(recommendCourseModelList);
                break;
            case 1:
                mAdapter.addData(recommendCourseModelList);
                break;
        }
    }

    private void showBannerData(List<Banner> data) {
        if (CheckUtils.isEmpty(data)) {
            return;
        }
        // Auto-play runs only when there is more than one banner, so a single banner stays still.
        mBanner.setAutoPlayAble(data.size() > 1);
        // The fragment fills each page through fillBannerItem, with item_course_banner as the
        // layout for every item.
        mBanner.setAdapter(this);
        mBanner.setData(R.layout.item_course_banner, data, null);
        // Posts the first banner's background immediately, before any swipe.
        setBackground(0);
    }

    private void setNewCourseData(List<CourseNewListModel> data) {
        // An empty list hides the whole new-course block.
        if (CheckUtils.isEmpty(data)) {
            llNewCourse.setVisibility(View.GONE);
            return;
        }
        mCourseList = CheckUtils.getListTheFormerThreeData(data);
        if (CheckUtils.isNotEmpty(mCourseList)) {
            llNewCourse.setVisibility(View.VISIBLE);
            // Each size shows that many rows and hides the rest, and this code never hides the
            // first row. A size outside 1 to 3 changes no rows.
            switch (mCourseList.size()) {
                case 1:
                    showNewCourseFirstItem(mCourseList.get(0));
                    llItemTwo.setVisibility(View.GONE);
                    llItemThree.setVisibility(View.GONE);
                    break;
                case 2:
                    showNewCourseFirstItem(mCourseList.get(0));
                    showNewCourseSecondItem(mCourseList.get(1));
                    llItemTwo.setVisibility(View.VISIBLE);
                    llItemThree.setVisibility(View.GONE);
                    break;
                case 3:
                    showNewCourseFirstItem(mCourseList.get(0));
                    showNewCourseSecondItem(mCourseList.get(1));
                    showNewCourseThirdlyItem(mCourseList.get(2));
                    llItemTwo.setVisibility(View.VISIBLE);
                    llItemThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    private void setGoodCourseData(List<GoodCourseModel> data) {
        // An empty list hides the featured block. Otherwise images go, in order, to the interview,
        // bosses-said and operations views.
        if (CheckUtils.isEmpty(data)) {
            llSelection.setVisibility(View.GONE);
            return;
        }
        mGoodCourseList = CheckUtils.getListTheFormerThreeData(data);
        if (CheckUtils.isNotEmpty(mGoodCourseList)) {
            llSelection.setVisibility(View.VISIBLE);
            // Mirrors the new-course switch: the first image is never hidden here, and later
            // images show only when there is data for them.
            switch (mGoodCourseList.size()) {
                case 1:
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(0).getImg_url(), mIvInterview);
                    mIvBossesSaid.setVisibility(View.GONE);
                    mIvOperations.setVisibility(View.GONE);
                    break;
                case 2:
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(0).getImg_url(), mIvInterview);
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(1).getImg_url(), mIvBossesSaid);
                    mIvBossesSaid.setVisibility(View.VISIBLE);
                    mIvOperations.setVisibility(View.GONE);
                    break;
                case 3:
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(0).getImg_url(), mIvInterview);
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(1).getImg_url(), mIvBossesSaid);
                    GlideLoader.loadUrlImage(mActivity, mGoodCourseList.get(2).getImg_url(), mIvOperations);
                    mIvBossesSaid.setVisibility(View.VISIBLE);
                    mIvOperations.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Fills row one. The class-hour and study counts are joined as they are with fixed text
     * suffixes, and any exception is swallowed, which can leave the row partly filled.
     */
    private void showNewCourseFirstItem(CourseNewListModel courseList) {
        try {
            GlideLoader.loadUrlFixImage(mActivity, courseList.getCover(), ivCoverOne);
            CynoTorUtils.showText(tvTitleOne, courseList.getCourse_lists_title());
            CynoTorUtils.showText(tvNameOne, getName(courseList));
            CynoTorUtils.showText(tvClassHourOne, courseList.getCourse_num() + "课时");
            CynoTorUtils.showText(tvNumberOne, courseList.getStudy_num() + "人学习过");
        } catch (Exception e) {

        }
    }

    /**
     * Same as row one, using the second row's views.
     */
    private void showNewCourseSecondItem(CourseNewListModel courseList) {
        try {
            GlideLoader.loadUrlFixImage(mActivity, courseList.getCover(), ivCoverTwo);
            CynoTorUtils.showText(tvTitleTwo, courseList.getCourse_lists_title());
            CynoTorUtils.showText(tvNameTwo, getName(courseList));
            CynoTorUtils.showText(tvClassHourTwo, courseList.getCourse_num() + "课时");
            CynoTorUtils.showText(tvNumberTwo, courseList.getStudy_num() + "人学习过");
        } catch (Exception e) {

        }
    }

    /**
     * Same fields for the third row, whose views use different id names from the first two rows.
     */
    private void showNewCourseThirdlyItem(CourseNewListModel courseList) {
        try {
            GlideLoader.loadUrlFixImage(mActivity, courseList.getCover(), ivCoverThree);
            CynoTorUtils.showText(tvCourseName, courseList.getCourse_lists_title());
            CynoTorUtils.showText(tvTeachName, getName(courseList));
            CynoTorUtils.showText(tvCourseNum, courseList.getCourse_num() + "课时");
            CynoTorUtils.showText(tvStudyNum, courseList.getStudy_num() + "人学习过");
        } catch (Exception e) {

        }
    }

    /**
     * Bound through ButterKnife to the search bar outside the header; both the search text and the
     * history icon open the search screen.
     */
    @OnClick({R.id.tv_search, R.id.iv_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                toActivity(mActivity, SearchActivity.class);
                break;
            case R.id.iv_history:
                toActivity(mActivity, SearchActivity.class);
                break;
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, LinearLayout itemView, @Nullable Banner model, int position) {
        ImageView ivBanner = (ImageView) itemView.findViewById(R.id.iv_banner);
        GlideLoader.loadUrlImage(mActivity, model.getImg(), ivBanner);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, LinearLayout itemView, @Nullable Banner model, int position) {
        // Looks the banner up in mBanners by position instead of using model. Category 1 opens
        // course playback by course id; category 2 opens a web view with getAcitivity and mode 4
        // when that value is not null; other categories do nothing.
        if (CheckUtils.isNotEmpty(mBanners)) {
            Banner clickedBanner = mBanners.get(position);
            if (CheckUtils.isNotEmpty(clickedBanner)) {
                switch (clickedBanner.getCategory()) {
                    case 1:
                        CoursePlayActivity.start(mActivity, clickedBanner.getCourse_id());
                        break;
                    case 2:
                        if (CheckUtils.isNotNull(clickedBanner.getAcitivity())) {
                            WebViewActivity.start(mActivity, clickedBanner.getAcitivity(), 4);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset > 0.4 && status) {
            status = false;
            setBackground(index);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Records the new page and rearms the background update for the next swipe.
        index = position;
        status = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends event code 5 carrying the banner's background image, so a subscriber on the event bus
     * can update its backdrop.
     */
    private void setBackground(int position) {
        Banner banner = mBanners.get(position);
        if (CheckUtils.isNotEmpty(banner)) {
            EventBusUtil.sendEvent(new Event<>(5, new UpdateBannerBgEvent(banner.getBg_img())));
        }
    }

    /**
     * Estimates the scroll offset as the first visible position times that view's height, minus
     * the view's top. Example: position 2, height 300 and top -50 give 2*300+50 = 650. Returns 0
     * when no view is laid out for that position.
     */
    public int getScrollYDistance() {
        int position = linearLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = linearLayoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Opens playback for the header row at the given position using getCourse_lists_id. Clicks are
     * ignored when the list is empty or the position is past its end.
     */
    private void startPlayActivityByPosition(int position) {
        if (CheckUtils.isEmpty(mCourseList) || position >= mCourseList.size()) {
            return;
        }
        CourseNewListModel newListModel = mCourseList.get(position);
        if (CheckUtils.isNotEmpty(newListModel)) {
            CoursePlayActivity.start(mActivity, newListModel.getCourse_lists_id());
        }
    }

    @Override
    public void onClick(View v) {
        // Sends header clicks by id. The rows pass their index to startPlayActivityByPosition,
        // while the three featured images open fixed screens whatever image data was loaded into
        // them.
        switch (v.getId()) {
            case R.id.ll_item_one:
                startPlayActivityByPosition(0);
                break;
            case R.id.ll_item_two:
                startPlayActivityByPosition(1);
                break;
            case R.id.ll_item_three:
                startPlayActivityByPosition(2);
                break;
            case R.id.iv_interview:
                PartyBuildingWebviewActivity.start(mActivity);
                break;
            case R.id.iv_bosses_said:
                InterviewsListActivity.start(mActivity);
                break;
            case R.id.iv_operations:
                // The third featured image navigates only when at least three featured entries
                // were loaded.
                if (CheckUtils.isEmpty(mGoodCourseList) || mGoodCourseList.size() < 3) {
                    return;
                }
                BossCourseListActivity.start(mActivity);
                break;
            case R.id.tv_show_more:
                NewCourseListActivity.start(mActivity);
                break;
            case R.id.tv_course_all:
                NewAllCourseClassificationListActivity.start(mActivity);
                break;
            case R.id.tv_course_staff:
                // Both category shortcuts pass a fixed category id and a title string to the
                // classification list screen.
                CourseClassificationListActivity.start(mActivity, "22", "职场新秀");
                break;
            case R.id.tv_course_elevate:
                NewestPreferredCourseListActivity.start(mActivity);
                break;
            case R.id.tv_course_manage:
                CourseClassificationListActivity.start(mActivity, "24", "总裁智慧");
                break;
        }
    }
}

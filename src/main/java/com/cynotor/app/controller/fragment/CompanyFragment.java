/*
 * Builds a company home page: a header with a logo banner, a rotating notice bar, a horizontal
 * news strip and four shortcut entries, above a paged list of company course videos. onRefresh
 * first draws any cached response from ConstantTools, then requests page 1. When that request
 * succeeds, every section is redrawn and the raw response is saved as the new cache. A LOADMORE
 * reply only appends courses. The shared nowPage counter sets which page load-more asks for, and
 * listNoticeBean holds the notices that the flipper's click handlers open.
 */
package com.cynotor.app.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyCourseAdapter;
import com.cynotor.app.adapter.NewsRecyclerViewAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.CompanyCourseVideoListActivity;
import com.cynotor.app.controller.activity.CompanyNewsActivity;
import com.cynotor.app.controller.activity.CompanyNewsDetailsActivity;
import com.cynotor.app.controller.activity.StaffPresenceActivity;
import com.cynotor.app.controller.activity.VideoListActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.CompanyNewsBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.HomeCompanyBean;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.cynotor.app.utils.BannerGlide;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.view.banner.BannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CompanyFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener,
        HttpReqCallBack, OnLoadmoreListener {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.img_operate)
    ImageView imgOperate;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;

    private LinearLayout llShowNewNotice;
    private ViewFlipper mViewFlipper;
    private BannerView mBannerView;
    /**
     * Course list adapter; the header view is added to it, so it must exist before initHeadView
     * runs.
     */
    private CompanyCourseAdapter mAdapter;
    private NewsRecyclerViewAdapter numRecyclerviewFragmentAdapter;
    private RecyclerView rlvNews;

    /**
     * The same list the news adapter shows; its click handler reads each url from here by
     * position.
     */
    private ArrayList<CompanyNewsBean> companyNewsBean;
    private NoticesBean notices;


    /**
     * Used both as request ids for MyCallBack and as modes for showVideoCompany: REFRESH replaces
     * the course list and LOADMORE appends to it.
     */
    private static final int REFRESH = 0;
    private static final int LOADMORE = 1;

    /**
     * onRefresh sets this to 1 and every successful reply adds one, so after a refresh, load-more
     * asks for page 2.
     */
    private int nowPage = 1;


    /**
     * Replaced from each cached or fetched response; setViews reads it, and each notice click
     * looks up its entry here by index.
     */
    private List<NoticesBean> listNoticeBean = new ArrayList(); //公告实体类

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * 实例化创建对象
     *
     * @return
     */
    public static CompanyFragment newInstance() {
        return new CompanyFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_company;
    }

    @Override
    public void loadData() {
        // initAdapter must come before initHeadView because the header is added to mAdapter, and
        // the listeners are set before autoRefresh so that the refresh reaches onRefresh.
        initTitle();
        initAdapter();
        initHeadView();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();
    }

    private void initHeadView() {
        // Inflated against the recycler's parent to get layout params but left unattached, since
        // the adapter adds it as its header.
        View headView = mActivity.getLayoutInflater().inflate(R.layout.company_head_view, (ViewGroup) recyclerview.getParent(), false);
        mAdapter.addHeaderView(headView);


        LinearLayout llNews = (LinearLayout) headView.findViewById(R.id.ll_new_notices);
        mViewFlipper = (ViewFlipper) headView.findViewById(R.id.tv_notices);

        TextView tvVideoCompany = (TextView) headView.findViewById(R.id.tv_company_video);
        TextView tvPhotoCompany = (TextView) headView.findViewById(R.id.tv_company_photo);
        TextView tvNewsCompany = (TextView) headView.findViewById(R.id.tv_company_news);
        TextView tvCourseCompany = (TextView) headView.findViewById(R.id.tv_company_course);
        LinearLayout llShowMoreNews = (LinearLayout) headView.findViewById(R.id.ll_news_more);
        llShowNewNotice = (LinearLayout) headView.findViewById(R.id.ll_show_new_notice);
        rlvNews = (RecyclerView) headView.findViewById(R.id.rlv_news);
        mBannerView = (BannerView) headView.findViewById(R.id.banner);

        tvVideoCompany.setOnClickListener(this);
        tvPhotoCompany.setOnClickListener(this);
        tvNewsCompany.setOnClickListener(this);
        tvCourseCompany.setOnClickListener(this);
        llShowMoreNews.setOnClickListener(this);
        llNews.setOnClickListener(this);
        initNewsAdapter();
    }


    private void initTitle() {
        txtBack.setVisibility(View.GONE);
        txtTabTitle.setText("企业");
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerview.addItemDecoration(new RecycleViewDivider(mActivity,
                LinearLayoutManager.VERTICAL, 2, R.color.text_gray));

        // Starts with no data; rows arrive through showVideoCompany.
        mAdapter = new CompanyCourseAdapter(null);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean courseItem = mAdapter.getItem(position);

                // A missing item does nothing, and an item with an empty url and a null id also
                // opens nothing.
                if (CheckUtils.isNotEmpty(courseItem)) {
                    if (CheckUtils.isEmpty(courseItem.getUrl())) {
                        // 没有视频地址时按课程id打开播放页面
                        if (courseItem.getId() != null) {
                            CoursePlayActivity.start(mActivity, courseItem.getId());
                        }
                    } else {
                        // 有视频地址时直接打开视频播放页面
                        NewPlayVideoActivity.start(mActivity, courseItem);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The more-news link and the news shortcut both open CompanyNewsActivity.
        switch (v.getId()) {
            case R.id.tv_company_video: //企业视频
                VideoListActivity.start(mActivity);
                break;
            case R.id.tv_company_photo:  //员工风采
                StaffPresenceActivity.start(mActivity);
                break;
            case R.id.tv_company_news:  //企业新闻
                CompanyNewsActivity.start(mActivity);
                break;
            case R.id.tv_company_course:  //企业课程
                CompanyCourseVideoListActivity.start(mActivity);
                break;
            case R.id.ll_news_more:
                CompanyNewsActivity.start(mActivity);
                break;

            default:
                break;
        }
    }

    /**
     * 刷新：先显示缓存数据，再请求第一页
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The cached JSON is read under the same key string that onSuccess uses with putAcaChe.
        String acaChe = ConstantTools.getAcaChe(mActivity, "http://api.service.example/api/v1/home-company");

        List<CourseItemBean> course = new ArrayList<>();
        // When a cache exists, the logo, notices and courses are drawn from it at once. News is
        // not read from the cache, so the news strip keeps what it already showed.
        if (acaChe != null && !acaChe.isEmpty()) {
            HomeCompanyBean homeBean = JsonUtils.stringToObject(acaChe, HomeCompanyBean.class);
            List<String> logo = homeBean.getData().getLogo();
            listNoticeBean = homeBean.getData().getNotices();
            List<CompanyCourseItemBean> video_company = homeBean.getData().getVideo_company();

            // A null video list counts as empty, and entries whose getLists is null are dropped.
            for (CompanyCourseItemBean listItem : video_company != null ? video_company : new ArrayList<CompanyCourseItemBean>()) {
                CourseItemBean lists = listItem.getLists();

                if (lists != null) {
                    course.add(lists);
                }
            }
            showLogo(logo);
            showNotices(listNoticeBean);
            showVideoCompany(REFRESH, course);
        }
        // Page counting restarts with the network request, whatever the cache held.
        nowPage = 1;
        OkHttpUtils.get().url("https://api.service.example/api/v1/home-company")
                .addHeader("source", "appsource")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(REFRESH).build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for nowPage with no page limit; the reply decides whether anything is appended.
        OkHttpUtils.get().url("https://api.service.example/api/v1/home-company")
                .addHeader("source", "appsource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(LOADMORE).build()
                .execute(new MyCallBack(mActivity, this, new HomeCompanyBean()));
    }


    @Override
    public void onSuccess(int id, String response, BaseBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();


        // Incremented on every successful reply before the id is checked, including a load-more
        // reply that is dropped below. A refresh leaves it at 2, and the next load-more requests
        // page 2 and leaves it at 3.
        nowPage += 1;
        switch (id) {
            case REFRESH:
                HomeCompanyBean companyBean = (HomeCompanyBean) bean;
                List<String> logo = companyBean.getData().getLogo();
                listNoticeBean = companyBean.getData().getNotices();
                List<CompanyNewsBean> companyNews = companyBean.getData().getCompanyNews();
                List<CompanyCourseItemBean> video_company = companyBean.getData().getVideo_company();

                List<CourseItemBean> course = new ArrayList<>();

                for (CompanyCourseItemBean listItem : video_company != null ? video_company : new ArrayList<CompanyCourseItemBean>()) {
                    CourseItemBean lists = listItem.getLists();

                    if (lists != null) {

                        course.add(lists);
                    }
                }
//                整理好数据后，开始进行动态更新界面
                showLogo(logo);
                showNotices(listNoticeBean);
                showCompanyNews(companyNews);
                showVideoCompany(id, course);
                // Only the page-1 response is cached, so the next onRefresh draws from it first.
                ConstantTools.putAcaChe(mActivity, response, "http://api.service.example/api/v1/home-company");
                break;

            case LOADMORE:
                HomeCompanyBean loadBean = (HomeCompanyBean) bean;
                // A load-more reply with no bean, data or course list leaves the list unchanged.
                if (CheckUtils.isEmpty(loadBean) || CheckUtils.isEmpty(loadBean.getData()) ||
                        CheckUtils.isEmpty(loadBean.getData().getVideo_company()))
                    return;
                List<CourseItemBean> video_company2 = new ArrayList<>();
                List<CompanyCourseItemBean> video_company1 = loadBean.getData().getVideo_company();
                for (CompanyCourseItemBean listItem : video_company1) {
                    CourseItemBean lists = listItem.getLists();

                    if (lists != null) {

                        video_company2.add(lists);
                    }
                }
                showVideoCompany(id, video_company2);
                break;

            default:
                break;
        }
    }

    private void showVideoCompany(int id, List<CourseItemBean> video_company2) {
        switch (id) {
            case REFRESH:
                mAdapter.setNewData(video_company2);
                break;

            case LOADMORE:
                mAdapter.addData(video_company2);
                break;

            default:
                break;
        }
    }

    private void showCompanyNews(List<CompanyNewsBean> companyNews) {

        // A null news list keeps the previous items. Otherwise the field and the adapter both move
        // to the new list, so click lookups stay in step with what is shown.
        if (companyNews == null) {
            return;
        }

        companyNewsBean = (ArrayList<CompanyNewsBean>) companyNews;
        numRecyclerviewFragmentAdapter.setNewData(companyNewsBean);

    }

    private void showNotices(List<NoticesBean> notices) {

        // setViews draws from the field listNoticeBean, not from this parameter; both callers
        // assign the field first, so the two are the same list.
        if (notices != null && notices.size() > 0) {
            llShowNewNotice.setVisibility(View.VISIBLE);
            setViews();
        } else {
            llShowNewNotice.setVisibility(View.GONE);
        }


    }

    private void showLogo(List<String> logo) {
        // The loader and images are set again on each call, so within one refresh the banner is
        // redrawn from the cache and then from the network reply.
        mBannerView.setImageLoader(new BannerGlide());

        mBannerView.setImages(logo);
        mBannerView.start();

    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Only the spinners stop; whatever was drawn, possibly from the cache, stays on screen.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * 修改标题
     */
    public void showTitle(String title) {
        txtTabTitle.setText(title);
    }

    // 把公告逐条加入滚动公告栏
    private void setViews() {
        if (listNoticeBean.size() > 0) {
            // Old notice views are removed first, so the cache pass and the network pass of one
            // refresh do not stack duplicate entries.
            mViewFlipper.removeAllViews();
            final int size = listNoticeBean.size();
            for (int i = 0; i < size; i++) {
                View view = View.inflate(mActivity, R.layout.title_view, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_title1);
                textView.setText(listNoticeBean.get(i).getContent());

                // Captures the index so that each click opens its own notice from listNoticeBean.
                final int position = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, CompanyNewsDetailsActivity.class);
                        intent.putExtra("noticesDetail", (Serializable) listNoticeBean.get(position));
                        startActivity(intent);
                    }
                });

                mViewFlipper.addView(view);
            }

            // A single notice stays still. Two or more rotate with the slide animations every 3000
            // ms, so three notices complete one cycle every 9 seconds.
            if (size > 1) {
                mViewFlipper.setInAnimation(mActivity, R.anim.news_in);
                mViewFlipper.setOutAnimation(mActivity, R.anim.news_out);
                mViewFlipper.setAutoStart(true);
                mViewFlipper.setFlipInterval(3000);
                mViewFlipper.startFlipping();
            }
        }
    }

    private void initNewsAdapter() {
        companyNewsBean = new ArrayList<>();
        // The news strip scrolls horizontally inside the header.
        rlvNews.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));

        numRecyclerviewFragmentAdapter = new NewsRecyclerViewAdapter(R.layout.item_news, companyNewsBean);
        numRecyclerviewFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the news url in WebViewActivity with type 2, taking the url from
                // companyNewsBean at the clicked position.
                if (CheckUtils.isNotEmpty(numRecyclerviewFragmentAdapter.getItem(position))) {
                    Intent intent = new Intent();
                    intent.putExtra("url", companyNewsBean.get(position).getUrl());
                    intent.putExtra("type", 2);
                    intent.setClass(mActivity, WebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlvNews.setAdapter(numRecyclerviewFragmentAdapter);

    }
}

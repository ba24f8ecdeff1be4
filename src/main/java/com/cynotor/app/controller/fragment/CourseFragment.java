/*
 * Builds the course home screen: a header with a banner and a grid of course categories, followed
 * by titled sections of course items in a pull-to-refresh list. Each refresh first shows the
 * cached home response if there is one, then requests it again over the network with this fragment
 * as the HttpReqCallBack; onSuccess and onFailure both end the refresh. A successful reply is
 * shown through showSuccess and cached for the next refresh. The banner and grid are found inside
 * the inflated header, so loadData must finish before a refresh or a banner click is handled.
 */
package com.cynotor.app.controller.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ClassifyAdapter;
import com.cynotor.app.adapter.FragmentCourseAdapter;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.AllCourseClassifyActivity;
import com.cynotor.app.controller.activity.CourseListActivity;
import com.cynotor.app.controller.activity.SearchActivity;
import com.cynotor.app.controller.activity.WebViewActivity;
import com.cynotor.app.model.Banner;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ClassifyBean;
import com.cynotor.app.model.CourseFragmentBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.QikeCourseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.BannerGlide;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.view.SelectPopWindow;
import com.cynotor.app.view.banner.BannerView;
import com.cynotor.app.view.banner.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程Fragment
 */
@Deprecated
public class CourseFragment extends BaseFragment implements SelectPopWindow.OnPayItemClickListener1, OnRefreshListener, OnBannerListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    private FragmentCourseAdapter fragmentCourseAdapter;
    private BaseQuickAdapter homeAdapter;
    /**
     * The banner data behind the images on screen; onBannerClick indexes it by position, so it is
     * replaced only together with the images.
     */
    private List<Banner> video_platform;
    private BannerView mBannerView;

    //分类······
    List<ClassifyBean> courseTitleIcons = new ArrayList<>();
    /**
     * Sections of the main list, each a title with its course items.
     */
    private ArrayList<CourseFragmentBean> courseFragmentBeen;

    /**
     * The category grid lives inside the list header, so it is looked up in loadData instead of
     * being bound.
     */
    RecyclerView rlvCourse;


    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        courseFragmentBeen = new ArrayList<>();
        fragmentCourseAdapter = new FragmentCourseAdapter(R.layout.item_live_head, courseFragmentBeen);
        recyclerview.setAdapter(fragmentCourseAdapter);
    }

    public static CourseFragment newInstance() {
        CourseFragment fragment = new CourseFragment();
        return fragment;
    }

    private void rViewPager() {
        //分类头像设置数据
        for (int i = 0; i < 7; i++) {//设置分类条目由代码控制
            String id = String.valueOf(i + 1);
            int icon = ConstantValue.icon[i];
            String title = ConstantValue.TITLE[i];
            ClassifyBean classifyBean = new ClassifyBean(id, icon, title);
            courseTitleIcons.add(classifyBean);
        }
        //先加一个全部分类的
        ClassifyBean classifyBean = new ClassifyBean("0", R.drawable.icon_classify_all, "全部分类");
        // The all-categories entry goes last, at index 7; with four columns the eight entries fill
        // two rows.
        courseTitleIcons.add(classifyBean);
        rlvCourse.setLayoutManager(new GridLayoutManager(mActivity, 4));
        homeAdapter = new ClassifyAdapter(courseTitleIcons);
        homeAdapter.openLoadAnimation();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position opens the full category screen; any other position passes that
                // category's name and id to the course list.
                if (position == (courseTitleIcons.size() - 1)) {
                    startActivity(new Intent(mActivity, AllCourseClassifyActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("classifyname", courseTitleIcons.get(position).getName());
                    intent.putExtra("classify_id", courseTitleIcons.get(position).getId());
                    intent.setClass(mActivity, CourseListActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlvCourse.setAdapter(homeAdapter);
    }

    private void showBanner(List<Banner> list) {
        video_platform = list;
        mBannerView.setImageLoader(new BannerGlide());
        List<String> images = new ArrayList<>();
        // Image n in the banner matches entry n of video_platform, which is what click handling
        // depends on.
        for (Banner banner : list) {
            images.add(banner.getImg());
        }
        mBannerView.setImages(images);
        mBannerView.start();
    }

    private void showSuccess(QikeCourseBean data) {
        List<CourseItemBean> heat = data.getData().getHeat();
        data.getData().getReferral();
        // This local variable shadows the field; showBanner is what stores the list in the field.
        List<Banner> video_platform = data.getData().getVideo_platform();

        // The banner is replaced only when the response carries banner entries; otherwise the
        // previous banner stays.
        if (video_platform != null && !video_platform.isEmpty()) {
            showBanner(video_platform);
        }
        // Reuses the section list, which is also the adapter's data since initAdapter, clearing it
        // before refilling.
        if (null == courseFragmentBeen) {
            courseFragmentBeen = new ArrayList<>();
        } else {
            courseFragmentBeen.clear();

        }
        ArrayList<CourseItemBean> liveBeenList = new ArrayList<>();
        liveBeenList.clear();
        // The live section is two fixed items built here rather than taken from the response; the
        // hot-course section uses the response's heat list.
        CourseItemBean courseItemBean1 = new CourseItemBean();
        courseItemBean1.setTitle("总裁之路之人才管理");
        courseItemBean1.setCover("coursebnner1");
        CourseItemBean courseItemBean2 = new CourseItemBean();
        courseItemBean2.setTitle("总裁班之转型");
        courseItemBean2.setCover("coursebnner3");
        liveBeenList.add(courseItemBean1);
        liveBeenList.add(courseItemBean2);
        courseFragmentBeen.add(new CourseFragmentBean("LIVE直播", liveBeenList));
        courseFragmentBeen.add(new CourseFragmentBean("热门课程", heat));
        fragmentCourseAdapter.setNewData(courseFragmentBeen);
    }

    @Override
    public void dismissListener() {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_course;
    }

    @Override
    public void loadData() {
        //刷新列表
        refreshLayout.setEnableLoadmore(false);
        initAdapter();
        // Inflated with the list's parent for layout parameters but not attached, because
        // addHeaderView attaches it.
        View view = getActivity().getLayoutInflater().inflate(R.layout.course_head_view, (ViewGroup) recyclerview.getParent(), false);
        fragmentCourseAdapter.addHeaderView(view);
        mBannerView = (BannerView) view.findViewById(R.id.bannerView);
        mBannerView.setOnBannerListener(this);
        rlvCourse = (RecyclerView) view.findViewById(R.id.rlv_course);
        rViewPager();
        refreshLayout.setOnRefreshListener(this);
        // autoRefresh triggers onRefresh, which loads the first data.
        refreshLayout.autoRefresh();
    }


    /**
     * 页面跳转结果返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBannerClick(int position) {
        // Category 1 plays the course by its id, and 2 opens the activity URL in WebViewActivity
        // with type 4; other categories do nothing. Both paths need a non-null getAcitivity value,
        // so a course banner without one is ignored as well.
        if (video_platform != null && !video_platform.isEmpty()) {
            Banner banner = video_platform.get(position);
            if (CheckUtils.isNotEmpty(banner) && CheckUtils.isNotNull(banner.getAcitivity())) {
                switch (banner.getCategory()) {
                    //category 	1:课程 2:活动
                    case 1:
                        CoursePlayActivity.start(mActivity, video_platform.get(position).getCourse_id());
                        break;
                    case 2:
                        Intent intent = new Intent();
                        intent.setClass(mActivity, WebViewActivity.class);
                        intent.putExtra("url", video_platform.get(position).getAcitivity());
                        intent.putExtra("type", 4);
                        startActivity(intent);
                        break;
                    case 3:
                        break;
                }
            }

        }

    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean reqBean) {
        // Stops the refresh animation; whatever was shown from the cache stays on screen.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onItemClick(int type, int position) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //获取本地缓存
        QikeCourseBean qikeCourseBean;
        // Cached JSON is shown at once so the screen is not empty while the request runs; the
        // network reply then replaces it.
        String cache = ConstantTools.getAcaChe(mActivity, "http://api.learning.example/api/v1/home");
        if (cache != null && !cache.isEmpty()) {
            qikeCourseBean = JsonUtils.stringToObject(cache, QikeCourseBean.class);
            showSuccess(qikeCourseBean);
        }

        OkHttpUtils.get()
                .url("https://api.learning.example/api/v1/home")
                .addHeader("source", "example")
                .build()
                .execute(new MyCallBack(mActivity, this, new QikeCourseBean()));
    }

    @Override
    public void onSuccess(int id, String response, BaseBean reqBean) {
        // The refresh ends before rendering, and the raw response is then cached under the same
        // key that onRefresh reads.
        refreshLayout.finishRefresh();
        QikeCourseBean qikeCourseBean = (QikeCourseBean) reqBean;
        showSuccess(qikeCourseBean);
        //缓存数据到本地
        ConstantTools.putAcaChe(mActivity, response, "http://api.learning.example/api/v1/home");
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        toActivity(mActivity, SearchActivity.class);
    }
}

/*
 * Shows a lecturer's detail page: a header with the lecturer's profile and a horizontal list of
 * their courses, above a paged list of consultations that supports pull-to-refresh and load-more.
 * The lecturer id comes from the launching intent and is sent with four GET requests, each tagged
 * with an id from 0 to 3. One callback object receives every response, and onSuccess and onFailure
 * switch on that id to pick the handler. The header views are created in initHeadView and filled
 * later by setTeacherDetails and the course adapter. nowPage is shared state between the refresh
 * and load-more paths.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.teacheronline.adapter.ConsultationAdapter;
import com.cynotor.app.teacheronline.adapter.TeacherCouseListAdapter;
import com.cynotor.app.teacheronline.bean.ConsultationInfo;
import com.cynotor.app.teacheronline.bean.LearningTypeInfo;
import com.cynotor.app.teacheronline.bean.TeacherCouseListInfo;
import com.cynotor.app.teacheronline.bean.TeacherDetailInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 讲师-详情
 */
public class TeacherDetailsActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Next consultation page to request. Refresh resets it to 1, and each response that carries
     * data moves it on by one.
     */
    private int nowPage = 1;
    private ConsultationAdapter mAdapter;
    private LinearLayout mLyRedu;
    private ImageView imgBg;
    private TextView mTvName;
    private LinearLayout mLyOne;
    private TextView mTvOne;
    private LinearLayout mLyTwo;
    private TextView mTvTwo;
    private LinearLayout mLyThree;
    private TextView mTvThree;
    private TextView mTvPosition;
    /**
     * Sent as a parameter with every request. Replaced in onCreate by the intent extra, which may
     * be null if the extra is absent.
     */
    private String lecturer_id = "";
    private RecyclerView recyclerView_one;
    private TeacherCouseListAdapter teacherCouseListAdapter;
    private LinearLayout mlyRecommend;
    private MyLoadProgressDialog mDialog;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_consultation)
    TextView tv_consultation;//咨询

    @Override
    public int layoutId() {
        return R.layout.teacher_details;
    }

    /**
     * @param text lecturer_id
     */
    public static void start(Context context, String text) {
        Intent intent = new Intent(context, TeacherDetailsActivity.class);
        intent.putExtra("lecturer_id", text);
        // This flag lets the caller pass a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Shows the refresh header and fires onRefresh, which loads the first consultation page.
        mRefreshLayout.autoRefresh();

        //接收传递过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            lecturer_id = intent.getStringExtra("lecturer_id");
        }
        // Only an exact empty string closes the page here; a null id from a missing extra does not
        // match.
        if ("".equals(lecturer_id)) {
            finish();
        }
        // initAdapter must run first, because initHeadView adds its header to mAdapter and would
        // fail on a null adapter.
        initAdapter();
        initHeadView();

        requestData();
        getTeacherData();

        mDialog = new MyLoadProgressDialog(this);
    }

    /**
     * 初始化
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through showVideoCompany.
        mAdapter = new ConsultationAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initHeadView() {
        // The RecyclerView's parent is passed only so the header gets correct layout params; with
        // attachToRoot false, the view is attached as an adapter header instead.
        View mview = getLayoutInflater().inflate(R.layout.head_teacher_details, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(mview);
        imgBg = (ImageView) mview.findViewById(R.id.img_bg);
        mTvName = (TextView) mview.findViewById(R.id.tv_name);
        mLyOne = (LinearLayout) mview.findViewById(R.id.ly_one);
        mLyTwo = (LinearLayout) mview.findViewById(R.id.ly_two);
        mLyThree = (LinearLayout) mview.findViewById(R.id.ly_three);
        mTvOne = (TextView) mview.findViewById(R.id.tv_one);
        mTvTwo = (TextView) mview.findViewById(R.id.tv_two);
        mTvThree = (TextView) mview.findViewById(R.id.tv_three);
        mTvPosition = (TextView) mview.findViewById(R.id.tv_position);
        recyclerView_one = (RecyclerView) mview.findViewById(R.id.recyclerView_one);
        mlyRecommend = (LinearLayout) mview.findViewById(R.id.ly_recommend);
        mLyRedu = (LinearLayout) mview.findViewById(R.id.ly_redu);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Courses scroll sideways inside the header, above the vertical consultation list.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_one.setLayoutManager(linearLayoutManager);
        teacherCouseListAdapter = new TeacherCouseListAdapter(null);
        teacherCouseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherCouseListInfo.DataBeanX.DataBean dataBean = teacherCouseListAdapter.getItem(position);
                // Only a non-empty item opens the player, with that course's id.
                if (CheckUtils.isNotEmpty(dataBean)) {
                    CoursePlayActivity.start(mContext, dataBean.getId());
                }
            }
        });
        recyclerView_one.setAdapter(teacherCouseListAdapter);
    }

    @OnClick({
            R.id.tv_consultation
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_consultation:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts from the first page, whatever was loaded before.
        nowPage = 1;
        // Id 0 sends the response to the refresh branch of onSuccess and onFailure.
        OkHttpUtils.get().url("https://api.course-platform.example/api/v1/lecturer-counsel-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecturer_id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0).build()
                .execute(new MyCallBack(mContext, this, new ConsultationInfo()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // nowPage is not changed here. It already points at the next page because the previous
        // success advanced it. Id 1 selects the append branch.
        OkHttpUtils.get().url("https://api.course-platform.example/api/v1/lecturer-counsel-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecturer_id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1).build()
                .execute(new MyCallBack(mContext, this, new ConsultationInfo()));
    }

    private void requestData() {
        // A page size of 10000 with no page parameter asks for all of the lecturer's courses in
        // one response, shown under id 2.
        OkHttpUtils.get().url("https://api.course-platform.example/api/v1/lecturer-course-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecturer_id)
                .addParams("pageSize", "10000")
                .id(2).build()
                .execute(new MyCallBack(mContext, this, new TeacherCouseListInfo()));
    }

    private void getTeacherData() {
        // Id 3 routes the lecturer profile to setTeacherDetails.
        OkHttpUtils.get().url("https://api.course-platform.example/api/v1/lecturer-info")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecturer_id)
                .id(3).build()
                .execute(new MyCallBack(mContext, this, new TeacherDetailInfo()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Ids with no case here are ignored. A return inside a case leaves the whole method, since
        // nothing follows the switch.
        switch (id) {
            case 0: {//刷新
                // Any exception from stopping the refresh animation is swallowed so the list can
                // still be updated.
                try {
                    mRefreshLayout.finishRefresh();
                } catch (Exception e) {

                }
                ConsultationInfo info = (ConsultationInfo) baseBean;
                if (CheckUtils.isNotEmpty(info) && CheckUtils.isNotEmpty(info.getData())) {
                    // Example: refresh loads page 1 and nowPage becomes 2; a load-more then asks
                    // for page 2 and leaves it at 3. If the data is empty, nowPage stays at 1 and
                    // the list keeps its old rows.
                    nowPage++;
                    //列表视图
                    showVideoCompany(id, info.getData().getData());
                }
            }
            break;
            case 1: { //加载
                try {
                    mRefreshLayout.finishLoadmore();
                } catch (Exception e) {

                }
                ConsultationInfo info = (ConsultationInfo) baseBean;
                // On empty data the method returns before nowPage is advanced, so the next
                // load-more asks for the same page again.
                if (CheckUtils.isEmpty(info) || CheckUtils.isEmpty(info.getData())) {
                    return;
                }
                //列表视图
                showVideoCompany(id, info.getData().getData());
                nowPage++;
            }
            break;
            case 2: {//讲师课程列表
                try {
                    TeacherCouseListInfo info = (TeacherCouseListInfo) baseBean;
                    if (!CheckUtils.isEmpty(info)) {
                        // With no data, the course row keeps whatever it showed before.
                        if (CheckUtils.isEmpty(info.getData())) {
                            return;
                        }
                        // Replaces the whole course list rather than appending to it.
                        teacherCouseListAdapter.setNewData(info.getData().getData());
                    }
                } catch (Exception e) {

                }
            }
            break;
            case 3: {
                try {
                    TeacherDetailInfo info = (TeacherDetailInfo) baseBean;
                    if (!CheckUtils.isEmpty(info)) {
                        if (CheckUtils.isEmpty(info.getData())) {
                            return;
                        }
                        setTeacherDetails(info.getData());
                    }
                } catch (Exception e) {

                }
            }
            break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        // Shows the server message for any request. Only ids 0 and 1 have a spinner to stop;
        // failures for ids 2 and 3 show just the toast.
        UIUtils.showToast(info);
        if (id == 0) {
            mRefreshLayout.finishRefresh();
        } else if (id == 1) {
            mRefreshLayout.finishLoadmore();
        }
    }

    private void setTeacherDetails(TeacherDetailInfo.DataBean bean) {
        // All steps share one catch, and a throwing step skips everything after it. An empty cover
        // list skips the image load, so the name, position and type fields are still set.
        try {
            // Clears earlier entries so a repeated call does not duplicate them. Each support_json
            // item then becomes one AddDengjiView.
            mlyRecommend.removeAllViews();
            for (int i = 0; i < bean.getSupport_json().size(); i++) {
                AddDengjiView mAddView = new AddDengjiView(mContext);
                mAddView.setData(bean.getSupport_json().get(i));
                mlyRecommend.addView(mAddView);
            }
            if (bean.getCover() != null && !bean.getCover().isEmpty()) {
                GlideLoader.loadUrlFixImage(mContext,
                        bean.getCover().get(0),
                        imgBg);
            }
            mTvName.setText(bean.getName());
            mTvPosition.setText(bean.getPosition());
            // At most three type slots are filled, in list order. For example, four types show the
            // first three and drop the fourth. An empty list leaves every slot at its layout
            // default.
            if (bean.getLecturer_types().size() == 1) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(bean.getLecturer_types().get(0).getName());
            } else if (bean.getLecturer_types().size() == 2) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(bean.getLecturer_types().get(0).getName());
                mLyTwo.setVisibility(View.VISIBLE);
                mTvTwo.setText(bean.getLecturer_types().get(1).getName());
            } else if (bean.getLecturer_types().size() >= 3) {
                mLyOne.setVisibility(View.VISIBLE);
                mTvOne.setText(bean.getLecturer_types().get(0).getName());
                mLyTwo.setVisibility(View.VISIBLE);
                mTvTwo.setText(bean.getLecturer_types().get(1).getName());
                mLyThree.setVisibility(View.VISIBLE);
                mTvThree.setText(bean.getLecturer_types().get(2).getName());
            }
        } catch (Exception e) {

        }
    }

    private void showVideoCompany(int id, List<ConsultationInfo.DataBeanX.DataBean> list) {
        // Hidden once any consultation page has arrived, on both refresh and load-more.
        mLyRedu.setVisibility(View.GONE);
        // Id 0 replaces the list and id 1 appends to it; any other id changes nothing.
        if (id == 0) {
            mAdapter.setNewData(list);
        } else if (id == 1) {
            mAdapter.addData(list);
        }
    }


    private void requestData(String lecturer_id) {
        if (this.mDialog != null) {
            this.mDialog.show();
        }
        OkHttpUtils.post().url("https://api.course-platform.example/api/v1/lecturer-sku-lists")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecturer_id)
                .id(2).build()
                .execute(new MyCallBack(mContext, this, new LearningTypeInfo()));
    }
}

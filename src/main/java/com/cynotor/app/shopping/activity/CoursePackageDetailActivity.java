/*
 * Shows one course package: a header with cover, introduction and target audience, a paged list of
 * the package's courses, and a bottom button whose label and action depend on the user's role and
 * purchase state. Every request reports back through onSuccess/onFailure tagged with an id: 2
 * loads the package detail, 3 buys the package, 0 reloads the course list from page 1 and 1
 * appends the next page. The detail response is kept in courseDetailModel and drives both
 * setHeadData and submitOperation, so the button's label and its click action come from the same
 * fields. The pack id arrives as the "id" intent extra set by start.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.adapter.CoursePackageAdapter;
import com.cynotor.app.shopping.model.CourseDetailBean;
import com.cynotor.app.shopping.model.CourseDetailModel;
import com.cynotor.app.shopping.model.CoursePackageBean;
import com.cynotor.app.shopping.model.CoursePackageModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.CustomClickListener;
import com.cynotor.app.view.MyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CoursePackageDetailActivity extends BaseTitleActivity implements HttpReqCallBack,
        OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    /**
     * Course list adapter that also carries the header added in initHead, so it must exist before
     * initHead runs.
     */
    private CoursePackageAdapter mAdapter;
    private Context mContext;
    private ImageView ivCover;
    private TextView tvIntro, tvSuitable;
    /**
     * Package id from the intent; sent as pack_id in every request and passed on to the
     * administrator selection screen.
     */
    private String id = "";
    /**
     * Paging state: nowPage is the next page to request and maxPage the last page the server
     * reported. With maxPage 3, a refresh loads page 1 and nowPage becomes 2. Two load-mores then
     * fetch pages 2 and 3, after which nowPage is 4 > 3 and further requests stop.
     */
    private int maxPage = 1, nowPage = 1;
    /**
     * Last package detail that arrived with data; set only by the id 2 response and read by
     * submitOperation when the button is tapped.
     */
    private CourseDetailModel courseDetailModel;

    @Override
    public int layoutId() {
        return R.layout.activity_course_package_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // Runs after initData, so an activity that finished because of a missing id still
        // registers here; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-fetches the package detail on the main thread whenever a RefreshDateEvent is posted,
     * which re-runs setHeadData and updates the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRefresh(RefreshDateEvent msg) {
        requestDetail();
    }

    private void initData() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        // Without a pack id no request can be built, so the screen shows an error toast and closes
        // before any view setup.
        if (id == null || id.isEmpty()) {
            UIUtils.showToast("数据异常");
            finish();
            return;
        }
        txtTabTitle.setText("课程商城");
        // initAdapter must come before initHead because the header is attached to the adapter.
        initAdapter();
        initHead();
        requestDetail();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // autoRefresh triggers onRefresh, which loads page 1 of the course list alongside the
        // detail request sent just above.
        mRefreshLayout.autoRefresh();
        // Taps that the listener routes to onFastClick only show a toast, so submitOperation is
        // not called for them.
        tvBuy.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                submitOperation();
            }

            @Override
            protected void onFastClick() {
                UIUtils.showToast("您点击的太过频繁");
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new CoursePackageAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the player for the tapped course's list id; a null item is ignored.
                CoursePackageModel temp = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(temp)) {
                    CoursePlayActivity.start(mContext, temp.getCourse_lists_id());
                }
            }
        });
    }

    private void initHead() {
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // are resolved while the adapter decides where it is placed.
        View headView = getLayoutInflater().inflate(R.layout.head_course_package_detail,
                (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(headView);
        ivCover = headView.findViewById(R.id.iv_cover);
        tvIntro = headView.findViewById(R.id.tv_intro);
        tvSuitable = headView.findViewById(R.id.tv_suitable);
    }

    /**
     * 请求详情
     */
    private void requestDetail() {
        // Request id 2; the id == 2 branch of onSuccess caches the model and fills the header.
        OkHttpUtils
                .post()
                .url("https://api.shop-demo.example/api/v1/shop-packs-info")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("pack_id", id)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseDetailBean()));
    }

    /**
     * 设置头部数据
     */
    private void setHeadData(CourseDetailModel model) {
        CynoTorUtils.showText(tvIntro, model.getPack_introduce());
        CynoTorUtils.showText(tvSuitable, model.getCrowd_introduce());
        //图片
        try {
            // Scales the cover to full screen width while keeping the server's aspect ratio:
            // height = screenWidth / (width / height). For a 750x500 image on a 1080-pixel-wide
            // screen the ratio is 1.5, so the view becomes 1080x720. Non-numeric sizes make
            // Integer.valueOf throw; the catch then leaves the view's size unchanged and the image
            // is still loaded below.
            if (model.getImage_size_height() != null && model.getImage_size_width() != null) {
                int width = Integer.valueOf(model.getImage_size_width());
                int height = Integer.valueOf(model.getImage_size_height());
                int pictureWidth = UIUtils.getScreenWidth(mContext);
                float pictureHeight = pictureWidth / ((float) width / height);
                ViewGroup.LayoutParams ll = ivCover.getLayoutParams();
                ll.height = (int) pictureHeight;
                ll.width = pictureWidth;
                ivCover.setLayoutParams(ll);
            }
        } catch (Exception ex) {

        }
        GlideLoader.loadCustomImage(mContext, model.getImage_url(), R.drawable.img_loading_2, ivCover);
        /*
         * 显示购买按钮逻辑
         * 管理员（is_admin 为 1）：is_buy_course 为 1 时显示“购买套餐”，否则隐藏
         * 非管理员：is_buy_course 为 0 时，已分配（is_allot_user 为 1）则隐藏，否则显示“申请分配”；
         * 其他情况显示“申请购买”
         */
        if ("1".equals(model.getIs_admin())) {
            if ("1".equals(model.getIs_buy_course())) {
                tvBuy.setText("购买套餐");
                tvBuy.setVisibility(View.VISIBLE);
            } else {
                tvBuy.setVisibility(View.GONE);
            }
        } else {
            if ("0".equals(model.getIs_buy_course())) {
                if ("1".equals(model.getIs_allot_user())) {
                    tvBuy.setVisibility(View.GONE);
                } else {
                    tvBuy.setText("申请分配");
                    tvBuy.setVisibility(View.VISIBLE);
                }
            } else {
                tvBuy.setText("申请购买");
                tvBuy.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 提交操作
     */
    private void submitOperation() {
        // Follows the same branches as the button logic in setHeadData. An admin with
        // is_buy_course "1" gets the buy prompt. A non-admin who has not been allotted the pack
        // gets the allotment request, and any other non-admin with a visible button gets the
        // permission request. The cases where the button is hidden do nothing.
        if ("1".equals(courseDetailModel.getIs_admin())) {
            if ("1".equals(courseDetailModel.getIs_buy_course())) {
                //提示购买
                showBuyDialog();
            }
        } else {
            if ("0".equals(courseDetailModel.getIs_buy_course())) {
                if (!"1".equals(courseDetailModel.getIs_allot_user()))//是否被分配
                    showAskForDialog();
            } else {
                showPermissionDialog();
            }
        }
    }

    /**
     * 显示申请对话框
     */
    private void showAskForDialog() {
        // Asks whether to remind an administrator; confirming opens the administrator selection
        // screen for this pack.
        MyDialog dialog =
                new MyDialog(mContext, "课程暂未分配，是否提醒管理员分配", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoursePackageAdministratorSelectActivity.start(mContext, id);
                dialog.dismiss();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示申请权限对话框
     */
    private void showPermissionDialog() {
        // Same flow as showAskForDialog with a different message; confirming also opens the
        // administrator selection screen with the pack id.
        MyDialog dialog =
                new MyDialog(mContext, "暂无学习权限，是否提醒管理员购买", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoursePackageAdministratorSelectActivity.start(mContext, id);
                dialog.dismiss();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示购买对话框
     */
    private void showBuyDialog() {
        MyDialog dialog =
                new MyDialog(mContext, "暂无学习权限，是否购买课程", true, true, "*购买后将自动扣除企业剩余课程数量");
        dialog.positive.setText("购买");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the purchase request starts. The result arrives in
                // onSuccess with id 3, or in onFailure with result 3.
                dialog.dismiss();
                buyCoursePackage();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 购买套餐
     */
    private void buyCoursePackage() {
        // Request id 3. The response is parsed as a plain ResponseBean, and onSuccess reads the
        // message from the raw JSON instead.
        OkHttpUtils
                .post()
                .url("https://api.shop-demo.example/api/v1/shop-packs-buy")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("pack_id", id)
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * 显示成功对话框
     */
    private void showSuccessDialog(String msg) {
        ClockDialog dialog = new ClockDialog(mContext, 13, msg);
        dialog.show();
    }

    /**
     * 显示失败对话框
     */
    private void showFailureDialog(String msg) {
        ClockDialog dialog = new ClockDialog(mContext, 14, msg);
        dialog.show();
    }

    @Override
    public void onSuccess(int id, String res, BaseBean bean) {
        // Dispatches on the id given to .id() when the request was built.
        if (id == 2) {
            CourseDetailBean body = (CourseDetailBean) bean;
            // An empty body or missing data leaves the previous header and courseDetailModel in
            // place.
            if (CheckUtils.isEmpty(body) || CheckUtils.isEmpty(body.getData()))
                return;
            courseDetailModel = body.getData();
            setHeadData(body.getData());
        } else if (id == 3) {
            // Reads the server's "info" message, then reloads the detail so the button reflects
            // the new purchase state.
            String msg = JSON.parseObject(res).getString("info");
            requestDetail();
            showSuccessDialog(msg);
        } else {
            // Ids 0 and 1 both land here. Both indicators are stopped first so that neither
            // spinner keeps running on an empty or short response.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            CoursePackageBean body = (CoursePackageBean) bean;
            // A missing body, missing data, maxPage "0" or an empty item list counts as no data. A
            // refresh clears the list and shows notDataView, and a load-more only shows a no-more
            // toast. Paging state stays unchanged in both cases.
            if (CheckUtils.isEmpty(body) || CheckUtils.isEmpty(body.getData())
                    || "0".equals(body.getData().getMaxPage())
                    || CheckUtils.isEmpty(body.getData().getData())) {
                switch (id) {
                    case 0:
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                        break;
                    default:
                        UIUtils.showToast(R.string.nomore);
                        break;
                }
                return;
            }
            // Only a non-empty page advances nowPage and updates maxPage; a refresh replaces the
            // list and a load-more appends to it.
            maxPage = Integer.parseInt(body.getData().getMaxPage());
            nowPage++;
            switch (id) {
                case 0:
                    mAdapter.setNewData(body.getData().getData());
                    break;
                default:
                    mAdapter.addData(body.getData().getData());
                    break;
            }

        }
    }

    @Override
    public void onFailure(int result, String code, String message, BaseBean bean) {
        // result is the request id; a failed detail request (2) has no branch here.
        switch (result) {
            case 0:
                // A failed refresh shows errorView in place of the list, while a failed load-more
                // only stops its indicator and keeps the loaded items.
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            case 3:
                // A purchase failure shows the failure dialog only when the server code is 1001;
                // other codes produce no feedback here.
                if (Integer.parseInt(code) == 1001) {
                    showFailureDialog(message);
                }
                break;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, CoursePackageDetailActivity.class);
        starter.putExtra("id", id);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging so the list starts again from page 1; request id 0 makes onSuccess replace
        // the adapter data.
        nowPage = 1;
        OkHttpUtils
                .post()
                .url("https://api.shop-demo.example/api/v1/shop-packs-courses")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("pack_id", id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CoursePackageBean()));
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once nowPage passes maxPage the last page has been loaded and no request is sent. The
        // indicator is stopped here because no callback will stop it.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Requests page nowPage with id 1, so onSuccess appends rather than replaces.
        OkHttpUtils
                .post()
                .url("https://api.shop-demo.example/api/v1/shop-packs-courses")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("pack_id", id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new CoursePackageBean()));
    }
}

/*
 * Lists teachers page by page, lets the user pick one, then shows a bottom popup of that teacher's
 * learning modes and turns the choice into a paid question order sent to the WeChat pay SDK. Every
 * request goes through MyCallBack and comes back to onSuccess or onFailure with an id: 0 refresh,
 * 1 load more, 2 learning modes, 3 create question, 4 payment parameters. Buying follows a fixed
 * chain: buy button, requestData (2), show, ask button, problemCreate (3), requestOrderData (4),
 * then a PayReq. Pay-close and pay-failure EventBus events finish the screen and open the result
 * screen with the stored order number, but only while BaseApplication.mFlage is 0, as onCreate
 * sets it.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.ClosePayOrderView;
import com.cynotor.app.eventbus.OrderPayFailure;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.teacheronline.adapter.PopupAdapter;
import com.cynotor.app.teacheronline.adapter.SelectTeacherAdapter;
import com.cynotor.app.teacheronline.bean.LearningTypeInfo;
import com.cynotor.app.teacheronline.bean.OrderDetailsInfo;
import com.cynotor.app.teacheronline.bean.OrderInfo;
import com.cynotor.app.teacheronline.bean.TeacherInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectTeacherActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    private Context mContext;
    /**
     * nowPage is the next page to request and grows after each non-empty page; load more stops
     * once it passes maxPage, so with maxPage 3 pages 1, 2 and 3 load and nowPage 4 ends it.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    private SelectTeacherAdapter mAdapter;
    /**
     * typeId, tyContent, title and problem_id come from the launching intent and are sent
     * unchanged with the list and create requests.
     */
    private String typeId = "";
    private String tyContent = "";
    /**
     * Learning mode id: taken from the intent, replaced by a tap in the popup, and cleared when
     * the popup's list does not contain it; the ask button refuses an empty value.
     */
    private String sku_id = "";
    /**
     * Teacher id from the intent; a refresh that finds it in page one marks that row and selects
     * it.
     */
    private String lecturer_id = "";
    private String title = "";
    private String problem_id = "";
    private PopupWindow learningPopupWindow = null;
    /**
     * Filled when the question order is created, so the pay events can hand it to the result
     * screen.
     */
    private String order_sn = "";
    /**
     * Selected teacher; it stays null until a row is tapped, a follow button is pressed or a
     * refresh matches lecturer_id, and the buy button needs it set.
     */
    private TeacherInfo.DataBeanX.DataBean teacherben = null;
    LearningTypeInfo.DataBean newlearningTypeInfo = null;
    /**
     * Sent as type_ids through ArrayList.toString, so a typeId of "5" goes out as "[5]" and no
     * type goes out as "[]".
     */
    private ArrayList<String> mLableList = new ArrayList<>();
    private MyLoadProgressDialog mDialog;
    private IWXAPI api;
    /**
     * 跳转Activity
     *
     * @param context context
     */
    public static void start(Context context, String type_id, String skuId, String lecturer, String content, String mtitle, String problemid) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application.
        Intent intent = new Intent(context, SelectTeacherActivity.class);
        intent.putExtra("type_id", type_id);
        intent.putExtra("sku_id", skuId);
        intent.putExtra("lecturer_id", lecturer);
        intent.putExtra("content", content);
        intent.putExtra("title", mtitle);
        intent.putExtra("problem_id", problemid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData touches mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this);
        // Registration is needed for the two @Subscribe handlers and is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Setting the shared flag to 0 is what lets getCloseOrder and getOrderPayFailure act for
        // this screen.
        BaseApplication.mFlage = 0;
        Intent intent = getIntent();
        if (intent != null) {
            typeId = intent.getStringExtra("type_id");
            tyContent = intent.getStringExtra("content");
            sku_id = intent.getStringExtra("sku_id");
            lecturer_id = intent.getStringExtra("lecturer_id");
            title = intent.getStringExtra("title");
            problem_id = intent.getStringExtra("problem_id");
            // Only a non-empty type id goes into the list, so a missing type sends an empty list.
            if (typeId != null && !"".equals(typeId)) {
                mLableList.add(typeId);
            }
        }
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mDialog = new MyLoadProgressDialog(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("选择老师");
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // The adapter starts with no data; rows arrive through setNewData and addData in
        // onSuccess.
        mAdapter = new SelectTeacherAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load: the refresh layout calls onRefresh, which sends request 0.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap both selects the teacher for buying and opens the teacher's details
                // screen.
                teacherben = mAdapter.getItem(position);
                TeacherDetailsActivity.start(mContext, teacherben.getId());
            }
        });
        mAdapter.setOnFollowListener(new SelectTeacherAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(int position, TeacherInfo.DataBeanX.DataBean ben) {
                // Follow selects the teacher without leaving the list; setMposition marks the row
                // and the full redraw clears the old mark.
                teacherben = mAdapter.getItem(position);
                mAdapter.setMposition(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // errorView is shown as the empty view after a failed refresh, and its button simply
        // reruns the refresh.
        TextView fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void problemCreate() {
        if (mDialog != null) {
            mDialog.show();
        }
        // Request 3 turns the selected teacher, type list, text and learning mode into a question
        // order; callers must make sure teacherben is set, and the dialog shown above is dismissed
        // by onSuccess or onFailure case 3.
        PostFormBuilder post = OkHttpUtils
                .post()
                .url("https://api.lecture.example/api/v1/problem-create")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", teacherben.getId())
                .addParams("type_ids", mLableList.toString())
                .addParams("title", title)
                .addParams("content", tyContent)
                .addParams("lecturer_sku_id", sku_id)
                .addParams("problem_id", problem_id)
                .id(3);
        post.build().execute(new MyCallBack(mContext, this, new OrderDetailsInfo()));
    }

    /**
     * 获取老师的学习方式列表
     *
     * @param lecId 老师id
     */
    private void requestData(String lecId) {
        if (mDialog != null) {
            mDialog.show();
        }
        // Request 2 fetches the teacher's learning modes; on success onSuccess opens the popup
        // with them.
        OkHttpUtils
                .post()
                .url("https://api.lecture.example/api/v1/lecturer-sku-lists")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", lecId)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new LearningTypeInfo()));
    }

    /**
     * 获取订单的支付参数
     *
     * @param orderCode 订单号
     */
    private void requestOrderData(String orderCode) {
        // Request 4 asks the server for the signed payment parameters of the order just created;
        // onSuccess copies them into a PayReq.
        OkHttpUtils
                .post()
                .url("https://api.lecture.example/api/v1/problem-order-pay")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("order_sn", orderCode)
                .id(4)
                .build()
                .execute(new MyCallBack(mContext, this, new OrderInfo()));
    }

    /**
     * 支付页面关闭，跳转到支付结果页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCloseOrder(ClosePayOrderView c) {
        // Status "0" is passed to the result screen when the pay view closes.
        if (BaseApplication.mFlage == 0) {
            finish();
            OrderPayStateActivity.start(mContext,order_sn,"0");
        }
    }

    /**
     * 支付失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderPayFailure(OrderPayFailure c) {
        // Same as getCloseOrder but with status "1" for a failed payment.
        if (BaseApplication.mFlage == 0) {
            finish();
            OrderPayStateActivity.start(mContext,order_sn,"1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Buying starts with loading the learning modes, so a teacher must be chosen
                // first.
                if (teacherben == null) {
                    UIUtils.showToast("请选择老师");
                } else {
                    requestData(teacherben.getId());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String code, String info, BaseBean baseBean) {
        // Ids match the requests: a failed refresh swaps in errorView with its retry button, load
        // more just stops its spinner, and the order steps dismiss the dialog, the create and pay
        // steps also showing the server's message.
        switch (requestId) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            case 2:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;
            case 3:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                UIUtils.showToast(info);
                break;
            case 4:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                UIUtils.showToast(info);
                break;

        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // All pages already loaded: stop the spinner and tell the user there is nothing more.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Same query as onRefresh but for the current nowPage and with id 1, so onSuccess appends
        // instead of replacing.
        GetBuilder get = OkHttpUtils
                .get()
                .url("https://api.lecture.example/api/v1/lecturers")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("type_id", typeId)
                .addParams("lecturer_id", lecturer_id)
                .id(1);
        get.build().execute(new MyCallBack(mContext, this, new TeacherInfo()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // loadingView covers the list while waiting; nowPage goes back to 1 so paging restarts.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        GetBuilder get = OkHttpUtils
                .get()
                .url("https://api.lecture.example/api/v1/lecturers")
                .addHeader("source", "partnerapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("type_id", typeId)
                .addParams("lecturer_id", lecturer_id)
                .id(0);
        get.build().execute(new MyCallBack(mContext, this, new TeacherInfo()));
    }

    @Override
    public void onSuccess(int requestId, String original, BaseBean baseBean) {
        switch (requestId) {
            case 0:
            case 1:
                // Both stop calls run because refresh and load more share this branch and only one
                // of them is active.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                TeacherInfo bean = (TeacherInfo) baseBean;
                try {
                    // A missing body, missing data, maxPage "0" or an empty list all count as no
                    // data: a refresh clears the list and shows notDataView, load more only shows
                    // a toast.
                    if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData()) || "0".equals(bean.getData().getMaxPage()) || CheckUtils.isEmpty(bean.getData().getData())) {
                        switch (requestId) {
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

                    // A maxPage that is not a number throws here, and the empty catch below leaves
                    // the list and nowPage as they were.
                    maxPage = Integer.parseInt(bean.getData().getMaxPage());
                    // After page 1 arrives nowPage becomes 2, which is what the next onLoadmore
                    // requests.
                    nowPage++;
                    switch (requestId) {
                        case 0:
                            // Preselects the teacher passed in the intent so buying works without
                            // a tap; if several rows match, the last one wins.
                            if (!"".equals(lecturer_id)) {
                                for (int i = 0; i < bean.getData().getData().size(); i++) {
                                    if (lecturer_id.equals(bean.getData().getData().get(i).getId())) {
                                        mAdapter.setMposition(i);
                                        teacherben = bean.getData().getData().get(i);
                                    }
                                }
                            }
                            mAdapter.setNewData(bean.getData().getData());
                            break;
                        default:
                            // Load more appends the new page after the rows already shown.
                            mAdapter.addData(bean.getData().getData());
                            break;
                    }
                } catch (Exception e) {

                }
                break;
            case 2:
                LearningTypeInfo learningTypeInfo = (LearningTypeInfo) baseBean;
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // An empty learning-mode answer only dismisses the dialog and opens no popup.
                if (CheckUtils.isEmpty(learningTypeInfo) || CheckUtils.isEmpty(learningTypeInfo.getData())) {
                    return;
                }
                show(learningTypeInfo);
                break;
            case 3:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // The learning-mode popup is closed once the create request answers, before the
                // payment step.
                if (learningPopupWindow != null) {
                    learningPopupWindow.dismiss();
                }
                OrderDetailsInfo mOrderDetails = (OrderDetailsInfo) baseBean;
                if (CheckUtils.isEmpty(mOrderDetails) || CheckUtils.isEmpty(mOrderDetails.getData())) {
                    return;
                }
                // Stored before the pay request so the pay events can name the order even if the
                // payment fails.
                order_sn = mOrderDetails.getData().getOrder_info().getOrder_sn();
                requestOrderData(mOrderDetails.getData().getOrder_info().getOrder_sn());
                break;
            case 4:
                OrderInfo order = (OrderInfo) baseBean;
                if (CheckUtils.isEmpty(order) || CheckUtils.isEmpty(order.getData())) {
                    return;
                }
                // Each field comes from the server's response except packageValue, which the SDK's
                // app payment expects as the fixed text "Sign=WXPay".
                PayReq request = new PayReq();
                request.appId = order.getData().getAppid();
                request.partnerId = order.getData().getPartnerid();
                request.prepayId = order.getData().getPrepayid();
                request.packageValue = "Sign=WXPay";
                request.nonceStr = order.getData().getNoncestr();
                request.timeStamp = order.getData().getTimestamp();
                request.sign = order.getData().getSign();
                api.sendReq(request);
                break;
        }
    }

    public void show(LearningTypeInfo learningTypeInfo) {
        // The window is dimmed to half opacity while the popup is up.
        ScreenUtils.backgroundAlpha(0.5f, this);
        // The popup, its adapter and its click handlers are built again on each call unless it is
        // already showing, so they always hold the current mode list.
        if (learningPopupWindow == null || !learningPopupWindow.isShowing()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.popupdialog, null);
            learningPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置背景图片
            learningPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            // With the empty BitmapDrawable background set above, touches outside the popup
            // dismiss it, and being focusable lets it take the back key.
            learningPopupWindow.setOutsideTouchable(true);
            learningPopupWindow.setTouchable(true);
            learningPopupWindow.setFocusable(true);
            learningPopupWindow.update();
            view.setFocusableInTouchMode(true);
            learningPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(this));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_recyclerview);//学习方式列表
            TextView tvQuestions = (TextView) view.findViewById(R.id.tv_questions);//去提问的按钮
            ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon only dismisses; the learning mode picked so far stays in
                    // sku_id.
                    learningPopupWindow.dismiss();
                }
            });
            //学习方式
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // The adapter holds the list from this response, so a rebuilt popup always shows the
            // latest modes.
            final PopupAdapter popupAdapter = new PopupAdapter(learningTypeInfo.getData());
            // A mode passed in through the intent is marked if this teacher offers it; otherwise
            // sku_id is cleared, so with "7" not in the list the user must pick a mode.
            if (!"".equals(sku_id)) {
                boolean skuFound = false;
                for (int i = 0; i < learningTypeInfo.getData().size(); i++) {
                    if (sku_id.equals(learningTypeInfo.getData().get(i).getId())) {
                        skuFound = true;
                        sku_id = learningTypeInfo.getData().get(i).getId();
                        popupAdapter.setMposition(i);
                    }
                }
                if (!skuFound) {
                    sku_id = "";
                }
            }
            recyclerView.setAdapter(popupAdapter);
            popupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A tap marks the row, redraws the list to move the mark, and makes that
                    // mode's id the one sent with the order.
                    newlearningTypeInfo = popupAdapter.getItem(position);
                    if (CheckUtils.isNotEmpty(newlearningTypeInfo)) {
                        popupAdapter.setMposition(position);
                        popupAdapter.notifyDataSetChanged();
                        sku_id = newlearningTypeInfo.getId();
                    }
                }
            });
            tvQuestions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks guard problemCreate, which reads teacherben and sku_id.
                    if (teacherben == null) {
                        UIUtils.showToast("请选择老师");
                        return;
                    }
                    if ("".equals(sku_id)) {
                        UIUtils.showToast("请选择学习方式");
                        return;
                    }
                    problemCreate();
                }
            });

        }
        //最后调用showAtLocation()方法用于设置popupwindow显示的位置。
        learningPopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content),
                Gravity.BOTTOM, 0, 0);
        //单独设置键盘弹出的样式
        learningPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

}

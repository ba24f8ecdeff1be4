/*
 * Lets the user pick one administrator for a course and submit that choice. The course id arrives
 * as the intent extra "courseId" from start. onCreate binds the views and then loads the
 * administrator list; both network calls report back to this activity's onSuccess and onFailure,
 * which tell them apart by request id (0 for the list, 1 for the assignment). The list is sorted
 * by first letter so the side bar can jump to a letter group. The row tapped last sets adminId,
 * which the confirm button posts with courseId; on success the activity moves on to the course
 * message list and closes itself.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.usermanagement.adapter.AdminListAdapter;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CustomClickListener;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CourseAdministratorSelectActivity extends BaseTitleActivity implements HttpReqCallBack {
    private Context mContext;


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    HintSideBar mHintSideBar;

    private MyLoadProgressDialog mDialog;

    /**
     * courseId comes from the launching intent; adminId is the user id of the row tapped last and
     * is what the confirm button submits.
     */
    private String courseId = "";
    private String adminId = "";
    private LinearLayoutManager mLayoutManager;
    private AdminListAdapter mAdapter;
    private ArrayList<AdminListModel.DataBean> mList = new ArrayList<>();

    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AdminListAdapter(R.layout.item_select_administrator, mList);

        mRecyclerView.setAdapter(mAdapter);

        // Single selection: every row's flag is cleared first, so at most the tapped row ends up
        // checked.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (AdminListModel.DataBean mCheck : mList) {
                    mCheck.setIscheck(false);
                }

                AdminListModel.DataBean item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    item.setIscheck(true);
                    adminId = item.getUser_id();
                }
                // A full refresh redraws the row that lost its check as well as the new one.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // mContext must be set first because the dialog, the layout manager and both requests use
        // it.
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        courseId = getIntent().getStringExtra("courseId");
        initTitle();
        // The adapter has to exist before requestData, because onSuccess writes the result into
        // mAdapter.
        initAdapter();
        initHintSideBar();
        requestData();
    }

    private void initHintSideBar() {
        mHintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // getFirstPositionByChar returns -1 when no row starts with the letter; the list
                // then stays where it is instead of scrolling.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                // An offset of 0 puts the first row of that letter at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText("选择管理员");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                // Stops the submit while no administrator has been picked, and shows a toast
                // instead.
                if (CheckUtils.isNull(adminId)) {
                    UIUtils.showToast("请选择管理员");
                    return;
                }

                submitData();
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    private void requestData() {
        if (null != mDialog) {
            mDialog.show();
        }

        // Request id 0 is what sends the result to the list branch of onSuccess.
        OkHttpUtils.get()
                .url("https://api.shop.example/api/v1/auth-admin-users")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0).build()
                .execute(new MyCallBack(mContext, this, new AdminListModel()));
    }

    private void sortList() {
        //按首字母进行排序
        Collections.sort(mList, new Comparator<AdminListModel.DataBean>() {
            @Override
            public int compare(AdminListModel.DataBean o1, AdminListModel.DataBean o2) {
                // String.valueOf turns both first letters into strings so they can be compared
                // with String.compareTo.
                return String.valueOf(o1.getFirstLetter()).compareTo(String.valueOf(o2.getFirstLetter()));
            }
        });

    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CourseAdministratorSelectActivity.class);
        intent.putExtra("courseId", id);
        // FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int layoutId() {
        return R.layout.activity_course_administrator_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData uses the bound RecyclerView and side
        // bar.
        ButterKnife.bind(this);
        initData();
    }


    @Override
    public void onFailure(int requestCode, String code, String msg, BaseBean response) {
        // Used for both request ids: the dialog is closed and the server message is shown, and no
        // other state changes.
        if (null != mDialog) {
            mDialog.dismiss();
        }

        UIUtils.showToast(msg);
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean response) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        switch (requestCode) {
            case 0:
                AdminListModel adminListModel = (AdminListModel) response;

                // A missing body or an empty list shows notDataView instead of rows.
                if (CheckUtils.isEmpty(adminListModel) || CheckUtils.isEmpty(adminListModel.getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                }
                mList = adminListModel.getData();

                // The list is sorted before it goes to the adapter, so the letter positions the
                // side bar looks up match the order shown.
                sortList();
                mAdapter.setNewData(mList);
                break;
            // Request 1 is the assignment post; when it succeeds, the course message list opens
            // and this screen closes.
            case 1:
                CourseMessageListActivity.start(mContext);
                finish();
                break;
        }
    }

    private void submitData() {
        if (null != mDialog) {
            mDialog.show();
        }
        // Sent with request id 1 so that onSuccess treats the response as a finished assignment.
        OkHttpUtils.post()
                .url("https://api.shop.example/api/v1/msg-course-allot")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("admin_user_id", adminId)
                .id(1).build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }
}

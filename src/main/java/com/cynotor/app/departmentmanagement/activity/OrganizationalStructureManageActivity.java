/*
 * Lets the user browse the department tree level by level and add, rename or delete departments. A
 * horizontal breadcrumb list holds the path from the root entry down to the department being
 * viewed, and the breadcrumb actions, retry and refresh read its last entry as the current
 * department. Tapping a department in the lower list pushes it and fetches its children; tapping a
 * breadcrumb trims the path back to that entry. Replies arrive in onSuccess or onFailure and are
 * told apart by request id. An EventBus subscription reloads the current level when the add or
 * edit screens report a change.
 */
package com.cynotor.app.departmentmanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cynotor.app.departmentmanagement.adapter.OrganizationalStructureManageAdapter;
import com.cynotor.app.departmentmanagement.model.DeleteDepartmentSuccess;
import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;
import com.cynotor.app.eventbus.RefOrganizationalStructureManageActivity;
import com.cynotor.app.mine.adapter.TestArchitectureHeadAdapter;
import com.cynotor.app.mine.model.TestEntity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.usermanagement.activity.StaffListActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组织架构管理
 */
public class OrganizationalStructureManageActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    @BindView(R.id.tv_add_department)
    TextView tvAddDepartment;
    @BindView(R.id.ll_other_operation)
    LinearLayout llOtherOperation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context context;
    /**
     * Root id requested first; it matches the id of the entry initRecycler seeds into list.
     */
    private String parentId = "0";

    private OrganizationalStructureManageAdapter mAdapter;
    /**
     * Breadcrumb path for the head list. Callers here read its last element as the current
     * department.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    private TestArchitectureHeadAdapter hAdapter;
    /**
     * Child departments for the lower list. Each listing reply replaces the adapter's data through
     * setNewData.
     */
    private ArrayList<OrganizationalStructureModel.DataBean> mList = new ArrayList<>();
    private MyLoadProgressDialog myLoadProgressDialog;

    /**
     * Latest parsed listing reply. The delete button reads its data and does nothing while it is
     * still null.
     */
    private OrganizationalStructureModel model;


    @Override
    public int layoutId() {
        return R.layout.activity_organizational_structure_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so refresh events reach this instance
        // only while it exists.
        EventBus.getDefault().register(this);
        myLoadProgressDialog = new MyLoadProgressDialog(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("组织架构管理");

        // Retry on the error view reloads the children of the last breadcrumb entry.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData(list.get(list.size() - 1).getId());
            }
        });

        // initRecycler runs first because it seeds list with the root entry. The listing reply
        // uses mAdapter, which initAdapter builds right after the request is sent.
        initRecycler();
        requestData(parentId);
        initAdapter();
    }

    @OnClick({R.id.tv_update, R.id.tv_delete, R.id.tv_add_department, R.id.txt_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update:
                // Opens the edit screen with the current department's name and id. The new name
                // comes back through the refresh event.
                UpdateDepartmentActivity.start(context, list.get(list.size() - 1).getName(), list.get(list.size() - 1).getId());
                break;
            case R.id.tv_delete:
                if (model == null) {
                    break;
                }
                // Delete is offered only when the last listing showed no child departments. Staff
                // still assigned are reported by the server through onFailure.
                if (model.getData() == null || model.getData().size() <= 0) {
                    deleteDepartmentDialog(list.get(list.size() - 1).getId());
                } else {
                    UIUtils.showToast("请先清空该部门数据");
                }
                break;
            case R.id.tv_add_department:
                Intent intent = new Intent();
                intent.setClass(this, AddDepartmentActivity.class);
                // The new department is created under the current level.
                intent.putExtra("pid", list.get(list.size() - 1).getId());
                startActivity(intent);
                break;
            case R.id.txt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefOrganizationalStructureManageActivity(RefOrganizationalStructureManageActivity refBean) {

        // Reloads the current level so a newly added department appears.
        requestData(list.get(list.size() - 1).getId());

        String newName = refBean.name;
        // A non-empty name comes from the edit screen and renames the current breadcrumb entry;
        // the add screen sends an empty one. A null name would throw at this check.
        if (!newName.isEmpty()) {
            list.get(list.size() - 1).setName(newName);
            hAdapter.setNewData(list);
            hAdapter.notifyDataSetChanged();
            hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
        }
    }

    /**
     * 当前部门是否能删除
     */
    private void deleteDepartmentDialog(final String orgId) {
        // Only the positive button sends the delete request, and it closes the dialog afterwards.
        final MyDialog myDialog = new MyDialog(OrganizationalStructureManageActivity.this, "确定删除该部门吗？", true, true);
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDepartment(orgId);
                myDialog.dismiss();
            }
        });
    }

    /**
     * 删除部门
     */
    private void deleteDepartment(String orgId) {
        // Tagged with id 1 so onSuccess can tell its reply from a listing reply. It is parsed as
        // DeleteDepartmentSuccess so onFailure can read the exist field.
        OkHttpUtils.post()
                .id(1)
                .url("https://api.app.example/api/v1/org-delete")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("id", orgId)
                .build()
                .execute(new MyCallBack(context, this, new DeleteDepartmentSuccess()));
    }

    private void initRecycler() {
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the root entry hides the operation bar that a department tap shows.
                if (position == 0) {
                    if (llOtherOperation.isShown()) {
                        llOtherOperation.setVisibility(View.GONE);
                    }
                }

                TestEntity entity = hAdapter.getItem(position);
                requestData(entity.getId());
                // Removes every entry after the tapped one, and i-- offsets the shift after each
                // removal. With 4 entries and position 1, index 2 is removed twice, leaving
                // entries 0 and 1.
                for (int i = 0; i < list.size(); i++) {
                    if (i > position) {
                        list.remove(i);
                        i--;
                    }
                }

                hAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new OrganizationalStructureManageAdapter(R.layout.item_department, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entering any department shows the update, delete and add bar.
                if (llOtherOperation.isShown() == false) {
                    llOtherOperation.setVisibility(View.VISIBLE);
                }
                OrganizationalStructureModel.DataBean dataBean = mAdapter.getItem(position);
                if (!CheckUtils.isEmpty(dataBean)) {
                    // Pushes the tapped department so it becomes the current level, then loads its
                    // children.
                    list.add(new TestEntity(dataBean.getOrg_id(), dataBean.getName()));
                    hAdapter.notifyDataSetChanged();
                    hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                    requestData(dataBean.getOrg_id());
                }

            }
        });
    }

    /**
     * Fetches the children of the given parent id. It is not tagged with id 1, so its reply lands
     * in the default branch of onSuccess.
     */
    private void requestData(String orgIds) {
        // Whichever callback answers dismisses this dialog.
        myLoadProgressDialog.show();

        OkHttpUtils.get()
                .url("https://api.app.example/api/v1/org-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("org_pid", orgIds)
                .build()
                .execute(new MyCallBack(context, this, new OrganizationalStructureModel()));
    }

    @Override
    public void onFailure(int reqHCode, String rCode, String error, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }

        // Only code 1001 is acted on, and its body is read as DeleteDepartmentSuccess. An exist
        // value of user opens the dialog leading to the staff list; any other value shows the
        // error and the error view.
        if ("1001".equals(rCode)) {
            DeleteDepartmentSuccess bean = (DeleteDepartmentSuccess) baseBean;
            String exist = bean.getData().getExist();
            if ("user".equals(exist)) {
                jumpDialog();
            } else {
                UIUtils.showToast(error);
                mAdapter.setEmptyView(errorView);
            }
        }

    }

    @Override
    public void onSuccess(int reqHCode, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }

        switch (reqHCode) {
            case 1:
                // A successful delete pops the deleted department from the breadcrumb and reloads
                // its parent, which is now the last entry.
                list.remove(list.size() - 1);
                hAdapter.setNewData(list);
                hAdapter.notifyDataSetChanged();
                requestData(list.get(list.size() - 1).getId());
                break;
            default:
                model = (OrganizationalStructureModel) baseBean;
                // A missing or empty list clears the lower list and shows the no-data view.
                if (!CheckUtils.isEmpty(model) && !CheckUtils.isEmpty(model.getData())) {
                    mAdapter.setNewData(model.getData());
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                }
                break;
        }
    }

    private void jumpDialog() {
        final MyDialog myDialog = new MyDialog(OrganizationalStructureManageActivity.this, "请先清空员工数据", true, true);
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                // Opens the staff list for the current department, then this screen finishes.
                intent.putExtra("org_id", list.get(list.size() - 1).getId());
                intent.setClass(context, StaffListActivity.class);
                startActivity(intent);
                myDialog.dismiss();
                finish();
            }
        });
    }

}

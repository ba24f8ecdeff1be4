/*
 * Shows a list of selected staff passed in through the launching intent and lets the user remove
 * entries one at a time. Each removal updates the list and shows the empty view once nothing is
 * left. It also posts a DeleteStaffEvent on the default EventBus carrying the removed entry, so
 * subscribers elsewhere can undo that selection. Tapping the notice text closes the screen.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.eventbus.DeleteStaffEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.usermanagement.adapter.SelectorInfoAdapter;
import com.cynotor.app.utils.CheckUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectorInfoActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    private SelectorInfoAdapter mAdapter;
    private ArrayList<StaffInfo> mData;

    /**
     * Sets up a vertical linear list; a click on any child view inside a row is treated as a
     * request to delete that row's entry.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectorInfoAdapter(R.layout.item_enterprise_organizational_info, mData);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StaffInfo staffInfo = mAdapter.getItem(position);
                // An entry that CheckUtils reports as empty is skipped: nothing is removed and no
                // event is posted.
                if (!CheckUtils.isEmpty(staffInfo)) {
                    mData.remove(position);
                    // Removing the last entry switches to the empty view instead of refreshing an
                    // empty list.
                    if (CheckUtils.isEmpty(mData)) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    //返回删除回调
                    EventBus.getDefault().post(new DeleteStaffEvent(staffInfo));
                }
            }
        });
    }

    /**
     * initAdapter runs before the list is read from the intent, so the adapter starts without data
     * and receives the list through setNewData below.
     */
    private void initData() {
        mContext = this;
        txtTabTitle.setText("已选择员工");
        initAdapter();
        mData = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("data");
        if (CheckUtils.isEmpty(mData)) {
            mAdapter.setEmptyView(notDataView);
        } else {
            mAdapter.setNewData(mData);
        }
    }

    /**
     * The list travels as a Serializable extra under "data", which is the key initData reads back;
     * NEW_TASK lets a non-activity context start this screen.
     */
    public static void start(Context context, ArrayList<StaffInfo> data) {
        Intent intent = new Intent(context, SelectorInfoActivity.class);
        intent.putExtra("data", data);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_selector_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Only the notice id is handled, and it closes the screen.
     */
    @OnClick({R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                finish();
                break;
        }
    }
}

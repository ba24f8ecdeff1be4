/*
 * Lets the user switch functions on or off in a list, keeping switched-on entries ahead of the
 * rest, and returns the edited list when Back is pressed. The list comes from a JSON cache under
 * WORK_FNCTION, or else is built from the ConstantValue defaults (switched on) followed by the
 * other functions (switched off). addNum counts the switched-on entries and marks the boundary
 * between the two groups. Every tap moves the entry to that boundary and updates the count.
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.AddWorkFunctionAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.model.TitleIcon;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已废弃
 * 添加常用功能
 */
@Deprecated
public class AddWorkFunctionActivity extends BaseTitleActivity {

    /**
     * Starting boundary used when the default list is built. A cached list replaces it with a
     * counted value.
     */
    private int addNum = 3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private List<TitleIcon> titleIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txtTabTitle.setText(R.string.add_workfunction);
        initAdapter();
    }


    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
         String acaChe = ConstantTools.getAcaChe(this, "WORK_FNCTION");
        titleIcons = JsonUtils.stringToList(acaChe, TitleIcon.class);
        // Default build: each default array must be at least as long as defaultFunction, and each
        // function array at least as long as function.
        if (titleIcons == null || titleIcons.isEmpty()) {
            titleIcons = new ArrayList<>();
            for (int i = 0; i < ConstantValue.defaultFunction.length; i++) {
                TitleIcon titleIcon = new TitleIcon(ConstantValue.defaultFunction[i], ConstantValue.defaultFunction_icon[i], true, true, ConstantValue.defaultFunctionDetail[i]);
                titleIcons.add(titleIcon);
            }
            for (int i = 0; i < ConstantValue.function.length; i++) {
                TitleIcon titleIcon = new TitleIcon(ConstantValue.function[i], ConstantValue.function_icon[i], false, false, ConstantValue.functionDetail[i]);
                titleIcons.add(titleIcon);
            }
        } else {
            // Counts the flagged entries. This matches the boundary only if the cached list kept
            // flagged entries first.
            int num = 0;
            for (int i = 0; i < titleIcons.size(); i++) {
                if (titleIcons.get(i).isAdd()) {
                    num++;
                }
            }
            addNum = num;
        }

        final AddWorkFunctionAdapter addWorkFunctionAdapter = new AddWorkFunctionAdapter(titleIcons);
        recyclerview.setAdapter(addWorkFunctionAdapter);
        addWorkFunctionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag is flipped first, so the branch below tests the new state.
                titleIcons.get(position).setAdd(!titleIcons.get(position).isAdd());
                if (!titleIcons.get(position).isAdd()) {
                    // Switched off. For example, with addNum 3 and list [A,B,C,D], tapping B at 1
                    // inserts at 3 to give [A,B,C,B,D]; removing index 1 gives [A,C,B,D]. B lands
                    // at addNum-1 = 2, and addNum becomes 2.
                    changeInitData(titleIcons.get(position).isAdd(), position, addNum, titleIcons.get(position));
                    adapter.notifyItemMoved(position, addNum - 1);
                    adapter.notifyItemChanged(addNum - 1);
                    addNum--;
                } else {
                    // Switched on. For example, with addNum 2 and list [A,C,B,D], tapping D at 3
                    // removes it to give [A,C,B]; inserting at 2 gives [A,C,D,B]. D sits at the
                    // old addNum, and the count becomes 3.
                    changeInitData(titleIcons.get(position).isAdd(), position, addNum, titleIcons.get(position));
                    adapter.notifyItemMoved(position, addNum);
                    adapter.notifyItemChanged(addNum);
                    addNum++;
                }
            }
        });
    }

    /**
     * Order matters here. For an entry moving later, it inserts then removes, so position stays
     * valid. For an entry moving earlier, it removes then inserts, and nextPosition is unaffected
     * because it is not past position.
     */
    private void changeInitData(boolean isAdd, int position, int nextPosition, TitleIcon titleIcon) {
        if (!isAdd) {
            titleIcons.add(nextPosition, titleIcon);
            titleIcons.remove(position);

        } else {
            titleIcons.remove(position);
            titleIcons.add(nextPosition, titleIcon);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.common_recycleview;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the edited list to the caller as the titleIcons extra with RESULT_OK. It
        // finishes here instead of using the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("titleIcons", (Serializable) titleIcons);
            setResult(RESULT_OK,intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

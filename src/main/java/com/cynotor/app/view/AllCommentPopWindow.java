/*
 * Full-screen popup listing comments in a RecyclerView. The first call to show inflates the
 * layout, builds the PopupWindow and wires the close button and list through loadData. Later calls
 * only show the window again. dismiss works only after show has created the window.
 */
package com.cynotor.app.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllCommentPopWindow {
    private Activity activity;
    private PopupWindow headPopupWindow = null;
    private View showPupView = null;
    private OnPayItemClickListener itemClickListener;

    public AllCommentPopWindow(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        // headPopupWindow stays null until the first show, so calling this earlier throws a
        // NullPointerException.
        headPopupWindow.dismiss();
    }

    /**
     * Runs once, from the first show, on the inflated popup layout. The close icon hides the
     * window without discarding it, so the next show reuses it.
     */
    public void loadData(View root_parent) {
        RecyclerView recyclerView = root_parent.findViewById(R.id.recyclerView);
        ImageView iv_close = root_parent.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headPopupWindow.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is built over a new, empty local list, so the list starts with no rows.
        final List<String> selectList = new ArrayList<>();
        CommentAdapter popNumRecyclerViewAdapter = new CommentAdapter(selectList);
        recyclerView.setAdapter(popNumRecyclerViewAdapter);
        popNumRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    public void show(View anchor) {
        // The window and its contents are built only once; every later show reuses them.
        if (headPopupWindow == null) {
            showPupView = LayoutInflater.from(activity).inflate(R.layout.pop_allcomment, null);
            headPopupWindow = new PopupWindow(showPupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(false);
            headPopupWindow.setAnimationStyle(R.style.UnOpenDialogAnimation);
            headPopupWindow.setTouchable(true);
            // A popup that is not focusable does not take key events, so the Back key still goes
            // to the activity underneath.
            headPopupWindow.setFocusable(false);
            headPopupWindow.update();
            showPupView.setFocusableInTouchMode(true);
            headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            loadData(showPupView);
        }
        // On API 24 and up the popup is placed against the decor view at x 0 and y = anchor top +
        // anchor height, directly below the anchor. An anchor at y 200 that is 120 tall puts the
        // popup at y 320. Older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            headPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            headPopupWindow.showAsDropDown(anchor);
        }
    }

    public interface OnPayItemClickListener {
        public void onItemClick(int pos);
    }
}

/*
 * Full-screen popup that shows a list of InfoBean items as a five-column grid. Tapping an item
 * reports its position to the listener and closes the popup. The first call to show inflates the
 * layout, creates the window and binds the list through loadData. Later calls reuse that window.
 */
package com.cynotor.app.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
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
import com.cynotor.app.adapter.PopNumRecyclerViewAdapter;
import com.cynotor.app.model.InfoBean;

import java.util.List;

public class AllVideoPopWindow {
    private Activity activity;
    private PopupWindow headPopupWindow = null;
    /**
     * May be null; the item click checks before using it.
     */
    private OnPayItemClickListener listener;

    public AllVideoPopWindow(Activity activity, OnPayItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Throws a NullPointerException if show has never run, because the window is created there.
     */
    public void dismiss() {
        headPopupWindow.dismiss();
    }

    /**
     * Called only from the first show, so the adapter stays bound to the list passed on that first
     * call.
     */
    public void loadData(View root_parent, List<InfoBean> infoBeanList) {
        RecyclerView recyclerView = root_parent.findViewById(R.id.recyclerView);
        ImageView iv_close = root_parent.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headPopupWindow.dismiss();
            }
        });
        // Five items per row: 12 items fill rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        PopNumRecyclerViewAdapter popNumRecyclerViewAdapter = new PopNumRecyclerViewAdapter(R.layout.item_pop_numvideo, infoBeanList);
        recyclerView.setAdapter(popNumRecyclerViewAdapter);
        popNumRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The listener gets the adapter position before the window closes. The popup
                // closes even when no listener is set.
                if (listener != null) {
                    listener.onItemClick(position);
                }
                headPopupWindow.dismiss();
            }
        });
    }

    public void show(View anchor, List<InfoBean> infoBeanList) {
        // Only the first call builds the window. The infoBeanList passed to later calls is
        // ignored, so changes reach the grid only if that first list object itself is changed.
        if (headPopupWindow == null) {
            final View showPupView = LayoutInflater.from(activity).inflate(R.layout.popwindow_numvideo, null);
            headPopupWindow = new PopupWindow(showPupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(false);
            headPopupWindow.setAnimationStyle(R.style.UnOpenDialogAnimation);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(false);
            headPopupWindow.update();
            showPupView.setFocusableInTouchMode(true);
            headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            loadData(showPupView, infoBeanList);
        }
        // Same placement as the comment popup: on API 24 and up the top edge sits at the anchor's
        // window y plus its height, at x 0; older versions use showAsDropDown.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            headPopupWindow.showAtLocation(activity.getWindow().getDecorView(),
                    Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
        } else {
            headPopupWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Receives the grid position of the tapped item, counted from 0.
     */
    public interface OnPayItemClickListener {
        void onItemClick(int pos);
    }

}

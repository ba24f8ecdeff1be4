/*
 * Shows a full-screen popup holding a RecyclerView list of CourseSelectPopBean items. The
 * constructor inflates the popup once. show stores the list and a type code, loadData picks the
 * layout manager for that type and hands the list to the adapter, and the popup is then placed
 * below the anchor view. Tapping an item passes the stored type and the item position to
 * OnPayItemClickListener1 and closes the popup. Any dismissal calls the listener's dismissListener
 * when a listener is set, and tapping the ll_pop container also dismisses.
 */
package com.cynotor.app.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.SelectPopAdapter;
import com.cynotor.app.model.CourseSelectPopBean;
import com.cynotor.app.utils.JudgeSystem;

import java.util.List;

public class SelectPopWindow {
    private PopupWindow headPopupWindow = null;
    private Activity activity;
    private RecyclerView mRecyclerView;
    private SelectPopAdapter mAdapter;
    private OnPayItemClickListener1 itemClickListener;
    private List<CourseSelectPopBean> info;
    /**
     * Type code from the last show call; it chooses the layout manager and is passed back with
     * item clicks.
     */
    private int type;
    private View viewIsxiaomi;

    public class PopupDismissListener implements PopupWindow.OnDismissListener {

        /** Creates a new instance of PopupDismissListener */
        public PopupDismissListener() {
        }
        @Override
        public void onDismiss() {
            if (itemClickListener!=null){
                itemClickListener.dismissListener();
            }
        }
    }

    // 定义的弹出窗口关闭接口
    public interface OnPayItemClickListener1 {
        public void dismissListener();
        public void onItemClick(int type,int position);
    }

    public SelectPopWindow(Activity activity,OnPayItemClickListener1 itemClickListener) {
        this.activity=activity;
        this.itemClickListener=itemClickListener;
        initView();

    }

    private void initView() {
        // Guard so the popup view is built only once.
        if (headPopupWindow == null) {
            View popView = LayoutInflater.from(activity).inflate(R.layout.pop_recycleview, null);
            headPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable lets the popup close on outside touches and the back key on
            // older platform versions.
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setAnimationStyle(R.style.pop_in_anim_style); //设置加载动画
            headPopupWindow.setTouchable(true); //设置popupwindow可点击
            headPopupWindow.setFocusable(true);//设置popupwindow是否获取焦点
            headPopupWindow.update();
            popView.setFocusableInTouchMode(true);
            headPopupWindow.setOnDismissListener(new PopupDismissListener());
            mRecyclerView=(RecyclerView)popView.findViewById(R.id.recyclerView);
            viewIsxiaomi=popView.findViewById(R.id.view_isxiaomi);
            LinearLayout linearLayout=(LinearLayout)popView.findViewById(R.id.ll_pop);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headPopupWindow.dismiss();
                }
            });

            // info is still null here; the list reaches the adapter through setNewData in
            // loadData.
            mAdapter=new SelectPopAdapter(info);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // Without a listener, a tap neither reports the click nor dismisses the popup.
                   if (itemClickListener!=null){
                       itemClickListener.onItemClick(type,position);
                       headPopupWindow.dismiss();
                   }
                }
            });
            mRecyclerView.setAdapter(mAdapter);

        }

    }
    public void loadData(){
        // Type 0 lays items out in two columns, and types 1 and 2 as a single vertical list. Any
        // other value keeps the layout manager from the previous call.
        switch (type){
            case 0:
                mRecyclerView.setLayoutManager(new GridLayoutManager(activity,2));
                break;
            case 1:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                break;
            case 2:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
                break;
        }
        mAdapter.setNewData(info);
    }

    public void show(List<CourseSelectPopBean>info,View view,int type) {
        this.info=info;
        this.type=type;
        loadData();
        //版本24及以上，按 view 在窗口中的位置手动显示在其下方
        if (Build.VERSION.SDK_INT>=24){
            // view_isxiaomi is made visible above API 24 when JudgeSystem reports "sys_miui";
            // nothing here hides it again on later shows.
            if (Build.VERSION.SDK_INT > 24&& JudgeSystem.getSystem().equals("sys_miui")){
                viewIsxiaomi.setVisibility(View.VISIBLE);
            }
            int []location=new int[2];
            // The anchor's window position sets the popup's top edge at the anchor's bottom, at x
            // 0 of the decor view; e.g. an anchor at y 200 that is 48 px tall puts the popup at y
            // 248.
            view.getLocationInWindow(location);
            headPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY,0, location[1]+view.getHeight());
        }else {
            // Before API 24 the platform's own drop-down placement under the anchor is used.
            headPopupWindow.showAsDropDown(view);
        }
    }


}

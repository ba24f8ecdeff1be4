/*
 * Builds a RecyclerView adapter base that puts an optional header row before the content rows and
 * shows a single empty-state row when there is no content. Subclasses supply the content count,
 * content view types, content holders and content binding, all in content coordinates. This class
 * adds one to positions when headerView is set and subtracts it again before calling them. Header
 * and empty rows are wrapped by onHeaderAndFootViewHolder and are never bound.
 */
package com.cynotor.app.controller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cynotor.app.R;

/**
 * 类名介绍：头/尾和正文
 */
public
abstract class BaseHeaderAndFootViewRecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    //头部对象
    public View headerView;
    /**
     * Reserved view types: subclass content types must differ from 0 and -3, or onCreateViewHolder
     * routes them to the header or empty holder.
     */
    public final int VIEW_TYPE_HEALER = 0;//头布局
    public final int VIEW_TYPE_CONTENT = -1;//正文
    public final int VIEW_TYPE_EMPTY = -3;//空 有时 头可为空
    public Context context;
    public int top;
    public RelativeLayout emptyView;

    public BaseHeaderAndFootViewRecyclerAdapter(Context context) {
        this.context = context;
        // Inflated once per adapter with no parent, so every empty holder wraps this same view
        // instance.
        emptyView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.nodata_noimage_adapter, null);
    }


    @Override
    public int getItemViewType(int position) {
        int type;//代表正文
        // Header offset: with a header set, list position 3 maps to content index 2.
        int start = headerView == null ? 0 : 1;
        //第一个是头布局
        if (headerView != null && position == 0) {
            type = VIEW_TYPE_HEALER;
        } else if (position == (getItemCount() - 1)) {
            if (getContentCount() == 0) {
                return VIEW_TYPE_EMPTY;
            }
            type = getContentViewType(position - start);
        } else {
            type = getContentViewType(position - start);//正文的真实位置应该减去 头 的长度
        }
        return type;
    }
    /**
     * 正文的需要那种类型  返回值使用负数
     *
     * @param position
     * @return
     */
    public abstract int getContentViewType(int position);

    @Override
    public int getItemCount() {
        // One header row plus either the content rows or a single empty row: a header and 0 items
        // give 2 rows, and a header and 5 items give 6.
        int start = headerView == null ? 0 : 1;
        if (getContentCount() == 0) {
            return 1 + start;
        }
        return getContentCount() + start;
    }
    /**
     * 正文的总数
     * @return
     */
    public abstract int getContentCount();
    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        T holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEALER:
                holder = onHeaderAndFootViewHolder(headerView, VIEW_TYPE_HEALER);
                break;
            case VIEW_TYPE_EMPTY:
                holder = onHeaderAndFootViewHolder(emptyView, VIEW_TYPE_EMPTY);
                break;
            default:
                holder = onCreateContentViewHolder(parent, viewType);
                break;
        }
        return holder;
    }
    /**
     * 正文的 holder
     * @param parent
     * @param viewType
     * @return
     */
    public abstract T onCreateContentViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(T holder, int position) {
        int type = holder.getItemViewType();//获得类型 判断是否是头部或空布局 如果是就返回
        switch (type) {
            case VIEW_TYPE_HEALER:
                return;
            case VIEW_TYPE_EMPTY:
                return;
            default:
                onBindContentViewHolder(holder, position - (headerView != null ? 1 : 0));
                break;

        }
    }

    /**
     * 绑定正文内容 position 为正文中的位置
     * @param holder
     * @param position
     */
    public abstract void onBindContentViewHolder(T holder, int position);

    /**
     * 头尾Holder的实例化
     * @param view
     * @param viewType
     * @return
     */
    public abstract T onHeaderAndFootViewHolder(View view, int viewType);

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }
}

/*
 * Backs a GridView for picking images. Each path in the list becomes a thumbnail cell with a
 * delete button, followed by one add cell while the count is below the limit. Taps are forwarded
 * to LCallBack by cell position: preview for the thumbnail and answer for its delete button. The
 * caller owns the list and calls notifyDataSetChanged(List) after changing it, which swaps in the
 * list and redraws.
 */
package com.cynotor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cynotor.app.R;
import com.cynotor.app.glide.GlideLoader;

import java.util.List;

public class GridViewAddImagesAdapter extends BaseAdapter {


    /**
     * This is the cell limit that getCount compares against. A change through setMaxImages takes
     * effect the next time the grid asks for its count, such as after notifyDataSetChanged.
     */
    private int maxImages = 4;
    private List<String> datas;
    private LayoutInflater inflater; //视图
    private Context context;

    /**
     * This must be non-null before any thumbnail or delete button is tapped, because the click
     * handlers call it directly.
     */
    LCallBack lCallBack; //回调接口对象

    //实例化回调接口对象
    public GridViewAddImagesAdapter(List<String> datas, Context context, LCallBack lCallBack) {
        this.datas = datas;
        this.context = context;
        this.lCallBack = lCallBack;
        inflater = LayoutInflater.from(context);
    }


    //指定gridView长度
    @Override
    public int getCount() {
        // The count includes the add cell and is compared with maxImages. With 4 as the limit, 2
        // images give 3 cells. 3 images give cellCount=4, so 3 cells are returned with no add
        // cell, and the add cell already disappears at maxImages-1 images.
        int cellCount;
        if (datas == null) {
            cellCount = 1;
        } else {
            cellCount = datas.size() + 1; //添加图片按钮也要占用一个格子
        }
        if (cellCount >= maxImages) {
            return datas.size(); //达到上限时不显示加号
        } else {
            return cellCount;
        }
    }

    /**
     * The grid is driven by position alone, so no item object or stable id is provided.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder; //新建一个viewholder (viewholder可以快速重用视图)
        if (convertView == null) { //首次加载
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else { //重现加载
            holder = (ViewHolder) convertView.getTag();
        }

        // A position inside the list is a thumbnail; the one position past its end is the add
        // cell. Each branch sets the visibility of the views it uses, because convertView may come
        // from a cell of the other kind.
        if (datas != null && position < datas.size()) { //给 加号之外其他图片赋值
            holder.ivPlaceholder.setVisibility(View.GONE); //加号不显示
            GlideLoader.loadUrlImage(context, datas.get(position),holder.ivimage); //设置图片
            holder.ivimage.setVisibility(View.VISIBLE); //显示图片
            // The listeners are set again on every bind and capture this cell's position, so each
            // callback receives the current index into datas.
            holder.ivimage.setOnClickListener(new View.OnClickListener() { //给每张图片加监听
                @Override
                public void onClick(View v) {
                    //点击回调 打开图片预览
                    lCallBack.preview(position);
                }
            });
            holder.btdel.setVisibility(View.VISIBLE);
            holder.btdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击回调 删除图片
                    lCallBack.answer(position);
                }
            });
        } else { //给  加号赋值
            GlideLoader.loadResImage(context, R.mipmap.image_add, holder.ivPlaceholder);
            holder.ivPlaceholder.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.ivPlaceholder.setVisibility(View.VISIBLE); //显示 加号
            holder.ivimage.setVisibility(View.GONE); //图片不显示
            holder.btdel.setVisibility(View.GONE); //删除按钮不显示
        }
        return convertView;
    }


    /**
     * Caches the three child views so a reused convertView skips findViewById. It is stored as the
     * view's tag in getView.
     */
    public class ViewHolder {
        final ImageView ivPlaceholder;
        final ImageView ivimage;
        final ImageView btdel;

        public ViewHolder(View root) {
            ivPlaceholder = (ImageView) root.findViewById(R.id.iv_placeholder);
            ivimage = (ImageView) root.findViewById(R.id.iv_image);
            btdel = (ImageView) root.findViewById(R.id.bt_del);
            this.root = root;
        }

        public final View root;
    }


    //回调接口
    public interface LCallBack {
        void answer(int position); //删除图片回调

        void preview(int position); //打开图片预览回调
    }

    //刷新数据列表
    public void notifyDataSetChanged(List<String> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
}

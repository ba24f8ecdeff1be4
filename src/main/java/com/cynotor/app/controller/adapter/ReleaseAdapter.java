/*
 * Shows the chosen staff as avatar tiles followed by one extra tile at the end that acts as an add
 * button. Each bind works out from the position whether the holder is the add tile or a staff
 * tile, then resets the visibility and click listeners for that role, because any holder can be
 * reused for either. Taps go to an OnItemClickListener as an add request or as a delete request
 * carrying the staff position.
 */
package com.cynotor.app.controller.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.controller.model.SelectorNewStaffModel;
import com.cynotor.app.glide.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选员工头像列表，最后一项为添加按钮
 */
public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.ViewHolder> {
    /**
     * Starts empty, so before setData the list shows only the add tile.
     */
    List<SelectorNewStaffModel> paths = new ArrayList<>();
    Activity context;
    private boolean showAdding;

    public ReleaseAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One row per staff member plus the add tile: 3 staff give 4 rows, with the add tile at
        // position 3.
        return paths.size() + 1;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = context.getLayoutInflater().inflate(R.layout.item_new_staff_avatar, null);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView btnDelete;
        TextView tvName;
        RelativeLayout rlView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            btnDelete = (ImageView) itemView.findViewById(R.id.btn_delete);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            rlView = (RelativeLayout) itemView.findViewById(R.id.rl_view);
        }

        void setData(final int position) {
            // The position equal to the list size is the add tile; with an empty list that is
            // position 0.
            if (position == paths.size()) {
                rlView.setVisibility(View.GONE);
                tvName.setVisibility(View.INVISIBLE);
                if (paths.size() != 0) {
                    if (paths.size() == position) {
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }

                // This check sets the add image's final visibility: showAdding true hides it and
                // false shows it.
                if (showAdding) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
                imageView.setImageResource(R.drawable.bt_dynamic_del);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onAddClickListener();
                        }
                    }
                });
                // Clears any delete-button listener left on a reused holder.
                btnDelete.setOnClickListener(null);
            } else {
                // The delete overlay shows only for staff whose isdelete() is true, and tapping it
                // reports this row's position.
                if (paths.get(position).isdelete()) {
                    rlView.setVisibility(View.VISIBLE);
                } else {
                    rlView.setVisibility(View.GONE);
                }

                imageView.setVisibility(View.VISIBLE);
                GlideLoader.loadAvatarImage(context, paths.get(position).getAvatar(), imageView);
                // Drops the add-tile click that a reused holder may still carry, so tapping an
                // avatar does nothing.
                imageView.setOnClickListener(null);
                rlView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onDeleteClickListener(position);
                        }
                    }
                });
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(paths.get(position).getName());
            }
        }
    }

    /**
     * A null list is ignored entirely, leaving both the old list and the old showAdding value in
     * place. A non-null list is kept by reference, so later changes to it show only after another
     * refresh.
     */
    public void setData(List<SelectorNewStaffModel> paths, boolean showAdding) {
        if (paths == null) {
            return;
        }
        this.showAdding = showAdding;
        this.paths = paths;
        notifyDataSetChanged();
    }


    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks must be implemented. onDeleteClickListener receives the staff index, which
     * equals the list position because the add tile comes last.
     */
    public static abstract class OnItemClickListener {
        public abstract void onAddClickListener();

        public abstract void onDeleteClickListener(int position);
    }
}

/*
 * Shows a bottom-anchored dialog for picking a gift from a four-column grid and sending it, with
 * the send button locked for 30 seconds after each press. onCreateDialog builds the window, fills
 * the gift list, then wires the views, in that order; a single-choice item click and the button
 * press are each forwarded to an optional listener. The countdown timer is created on the first
 * press, restarted on later ones, and cancelled when the view is destroyed.
 */
package com.cynotor.app.live.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.live.adapter.GiftDialogAdapter;
import com.cynotor.app.live.entity.GiftModel;
import com.cynotor.app.utils.ConstantValue;

import java.util.ArrayList;

public class FragmentGiftDialog extends DialogFragment {
    private RecyclerView mRecyclerView;
    private TextView mTextView;
    private ArrayList<GiftModel> mList = new ArrayList<>();
    private GiftDialogAdapter mAdapter;
    private CountDownTimer timer;
    private Dialog dialog;

    public OnButtonClickListener onButtonClickListener;
    public OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;

    @SuppressLint("Recycle")
    private void initData() {
        // Clearing first keeps repeated dialog creation from appending duplicates; each
        // ConstantValue array must hold at least two entries, since indexes 0 and 1 are read.
        mList.clear();
        for (int i = 0; i < 2; i++) {
            GiftModel model = new GiftModel();
            model.giftName = ConstantValue.DEFAULT_GIFT_NAME[i];
            model.giftRes = ConstantValue.DEFAULT_GIFT_RESOURCE[i];
            model.giftCode = ConstantValue.DEFAULT_GIFT_CODE[i];
            model.giftShowName = ConstantValue.DEFAULT_GIFT_SHOW_NAME[i];
            model.giftIconRes = ConstantValue.DEFAULT_GIFT_ICON_RESOURCE[i];
            mList.add(model);
        }
    }

    private void initDialogStyle(View view) {
        // The dialog is stored in the field so onCreateDialog can return the same instance that
        // holds the inflated view.
        dialog = new Dialog(getActivity(), R.style.CustomGiftDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    private void initRecycler() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAdapter = new GiftDialogAdapter(R.layout.item_gift, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every item is unchecked before the clicked one is marked, so
                // exactly one stays checked after a click.
                for (int i = 0; i < mList.size(); i++) mList.get(i).isChecked = false;
                mList.get(position).isChecked = true;
                mAdapter.notifyDataSetChanged();
                if (onRecyclerViewItemClickListener != null)
                    onRecyclerViewItemClickListener.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    private void initView(View view) {
        // Only instances with arguments get their views wired; newInstance always sets an empty
        // Bundle, so a dialog made directly with the constructor would show unbound views.
        if (getArguments() == null) return;

        mRecyclerView = view.findViewById(R.id.rv_gift);
        mTextView = view.findViewById(R.id.tv_gift_transmit);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) onButtonClickListener.onButtonClick();
                // The listener runs first, then the button enters its locked countdown.
                setButtonStyle();
            }
        });
        initRecycler();
    }

    public static FragmentGiftDialog newInstance() {
        FragmentGiftDialog dialog = new FragmentGiftDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    private void setButtonStyle() {
        if (timer != null) {
            // An existing timer is restarted from the full 30 seconds rather than replaced, so
            // only one countdown drives the button.
            timer.start();
        } else {
            timer = new CountDownTimer(30 * 1000, 1000) {
                @SuppressLint("SetTextI18n")
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mTextView.isEnabled()) mTextView.setEnabled(false);
                    // Integer division floors the remaining time, e.g. 29400 ms shows 29.
                    mTextView.setText(millisUntilFinished / 1000 + "秒");
                }

                @Override
                public void onFinish() {
                    // Re-enables the button once the 30 seconds have elapsed and restores its
                    // label.
                    if (!mTextView.isEnabled()) mTextView.setEnabled(true);
                    mTextView.setText("发送");
                }
            }.start();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.gift_dialog_layout, null, false);
        initDialogStyle(view);
        // initData must run before initView, because initRecycler hands mList to the adapter.
        initData();
        initView(view);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops pending ticks from updating mTextView after its view is destroyed.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(GiftModel giftModel);
    }

    /**
     * Returns this so both listener setters can be chained after newInstance.
     */
    public FragmentGiftDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    public FragmentGiftDialog setOnRecyclerViewClickListener(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
        return this;
    }
}

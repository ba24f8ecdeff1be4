/*
 * Shows the result of an order payment. A caller launches it through start with an order number
 * and a type code. onCreate reads both extras and picks the success or failure image and text. The
 * single button closes this screen and opens the order's details with the same order number.
 */
package com.cynotor.app.teacheronline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;

public class OrderPayStateActivity extends BaseActivity {

    @BindView(R.id.img_state)
    ImageView mImgState;
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    @BindView(R.id.tv_state)
    TextView mTvState;

    /**
     * Passed on unchanged to the details screen; getStringExtra replaces this empty default with
     * null when the launching intent has no such extra.
     */
    private String order_sn = "";
    private String type = "";

    @Override
    public int layoutId() {
        return R.layout.layout_order_pay_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            order_sn = intent.getStringExtra("order_sn");
            type = intent.getStringExtra("type");
        }
        // Calling equals on the constant means a null type cannot throw and falls into the failure
        // branch; only "0" counts as success, so type "1" or a missing extra shows the failure
        // image and text.
        if ("0".equals(type)) {
            mImgState.setBackground(getResources().getDrawable(R.drawable.order_yes));
            mTvState.setText("支付成功");
        } else {
            mImgState.setBackground(getResources().getDrawable(R.drawable.order_no));
            mTvState.setText("支付失败");
        }

    }

    public static void start(Context context,String order_sn, String type) {
        Intent intent = new Intent(context, OrderPayStateActivity.class);
        intent.putExtra("order_sn", order_sn);
        intent.putExtra("type", type);
        // NEW_TASK lets start be called with a non-Activity context without startActivity
        // throwing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                // Finishing first means Back from the details screen does not return to this
                // result screen.
                finish();
                MyOrderDetailsActivity.start(mContext,order_sn);
                break;
        }
    }
}

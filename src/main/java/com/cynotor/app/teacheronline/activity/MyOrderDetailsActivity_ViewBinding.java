/*
 * Connects the order details activity to its layout. The constructor looks up each view by id in
 * the given root and stores it in the matching field of the activity, and unbind clears those
 * fields again. The pay/contact button is the one view that also gets a click listener, which
 * forwards to onViewClicked through ButterKnife's debouncing listener so that rapid repeat taps
 * are dropped. unbind must follow the constructor and run only once.
 */
package com.cynotor.app.teacheronline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  private MyOrderDetailsActivity target;

  private View tvBtnTypeView;

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mPaymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'mPaymentMoney'", TextView.class);
    target.mLyTwo = Utils.findRequiredViewAsType(source, R.id.ly_two, "field 'mLyTwo'", LinearLayout.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvConsultationType = Utils.findRequiredViewAsType(source, R.id.tv_consultation_type, "field 'mTvConsultationType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvWithPreferentialAmount = Utils.findRequiredViewAsType(source, R.id.tv_with_preferential_amount, "field 'mTvWithPreferentialAmount'", TextView.class);
    target.mLyOne = Utils.findRequiredViewAsType(source, R.id.ly_one, "field 'mLyOne'", LinearLayout.class);
    target.mImgTeacherHead = Utils.findRequiredViewAsType(source, R.id.img_teacher_head, "field 'mImgTeacherHead'", ImageView.class);
    // The quoted text names both the field and the click method, because a missing button breaks
    // both bindings at once.
    view = Utils.findRequiredView(source, R.id.tv_btn_type, "field 'mTvBtnType' and method 'onViewClicked'");
    target.mTvBtnType = Utils.castView(view, R.id.tv_btn_type, "field 'mTvBtnType'", TextView.class);
    // Kept here as well as in the field, so unbind can still remove the listener after the
    // activity's field has been nulled.
    tvBtnTypeView = view;
    // The anonymous listener captures target and so holds the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvDistrictMoney = Utils.findRequiredViewAsType(source, R.id.tv_district_money, "field 'mTvDistrictMoney'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvXiaoji = Utils.findRequiredViewAsType(source, R.id.tv_xiaoji, "field 'mTvXiaoji'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mLyThree = Utils.findRequiredViewAsType(source, R.id.ly_three, "field 'mLyThree'", LinearLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'mTvTeacherDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderNum = null;
    target.mViewLine = null;
    target.mTvThree = null;
    target.mPaymentMoney = null;
    target.mLyTwo = null;
    target.mTvTeacherName = null;
    target.mTvConsultationType = null;
    target.mTvTime = null;
    target.mTvWithPreferentialAmount = null;
    target.mLyOne = null;
    target.mImgTeacherHead = null;
    target.mTvBtnType = null;
    target.mTvPayType = null;
    target.mTvDistrictMoney = null;
    target.mTvMoney = null;
    target.mTvXiaoji = null;
    target.mTvTwo = null;
    target.mLyThree = null;
    target.mTvOne = null;
    target.mTvTeacherDesc = null;

    // Clearing the listener drops the listener's reference to the activity, which the field
    // nulling alone would not do.
    tvBtnTypeView.setOnClickListener(null);
    tvBtnTypeView = null;
  }
}

/*
 * Shows a bottom popup for rating with stars, where the chosen rating decides which tag labels are
 * listed and what background they get. Tapping btn_add calls show(), which builds the popup on its
 * first call, seeds the tags for rating 2 and shows the popup at the bottom of the content view.
 * Each later rating change clears the shared list and the tag layout, refills list for the new
 * rating and passes it to addTags, which turns each string into a tappable TextView. The popup,
 * the tag layout and the rating view are kept in fields, so every later show() reuses the same
 * popup.
 */
package com.cynotor.app.controller.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.utils.ScreenUtils;
import com.cynotor.app.view.AutoNewLineLayout;
import com.cynotor.app.view.StarRatingView;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseTitleActivity {

    /**
     * Created on the first show() and reused afterwards; null until then.
     */
    private PopupWindow headPopupWindow = null;
    /**
     * Tag strings for the current rating; written by show() and the rate listener and read by
     * addTags, which renders one TextView per entry.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Both views are set only when the popup content is first inflated, and addTags relies on
     * autoNewLineLayout being non-null by then.
     */
    AutoNewLineLayout autoNewLineLayout;
    StarRatingView ratingBar;
    @BindView(R.id.btn_add)
    Button btn_add;

    @Override
    public int layoutId() {
        return R.layout.activity_score;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills btn_add through the generated ScoreActivity_ViewBinding; this has to run before
        // initUi, which dereferences btn_add.
        ButterKnife.bind(this);
        initUi();

    }


    private void initUi() {
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void show() {

        // Each call appends five strings; on the first call these are the tags that addTags(2)
        // renders below.
        for (int i = 0; i < 5; i++) {
            list.add("嘻嘻哈哈" + i);
        }
        // Passes 0.5 to ScreenUtils.backgroundAlpha on every call, before the popup is shown; the
        // ScreenUtils.PoponDismissListener attached at first build receives this activity.
        ScreenUtils.backgroundAlpha(0.5f, ScoreActivity.this);
        if (headPopupWindow == null) {
            View contentView = LayoutInflater.from(ScoreActivity.this).inflate(R.layout.show_score, null);
            headPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable together with outside-touchable lets a tap outside the popup
            // dismiss it, and focusable lets the popup take key events such as Back.
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            contentView.setFocusableInTouchMode(true);
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(this));
            autoNewLineLayout = (AutoNewLineLayout) contentView.findViewById(R.id.anl_tags);
            ratingBar = contentView.findViewById(R.id.ratingBarId1);
            // Starts the stars at 2 and renders the matching tag set, so the popup opens with
            // rating 2's background.
            ratingBar.setRate(2);
            addTags(2);
            ratingBar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
                @Override
                public void onRateChange(int progress) {
                    Log.i(TAG, progress + "aaaaaa");
                    // Old tags are cleared from both the list and the layout first; otherwise
                    // addTags would append to the previous set.
                    list.clear();
                    autoNewLineLayout.removeAllViews();
                    // Ratings pair up: 1–2 give five tags, 3–4 four, 5–6 three, 7–8 two and 9–10
                    // one. For example, progress 7 adds two strings ending in 0 and 1, and
                    // addTags(7) then gives both the radius_score_four background.
                    switch (progress) {
                        case 1:
                            for (int i = 0; i < 5; i++) {
                                list.add("嘻嘻哈哈广东省高撒打发斯蒂芬1" + i);
                            }

                            break;
                        case 2:
                            for (int i = 0; i < 5; i++) {
                                list.add("嘻嘻哈哈广东省高撒打发斯蒂芬1" + i);
                            }

                            break;
                        case 3:
                            for (int i = 0; i < 4; i++) {
                                list.add("嘻嘻哈哈2" + i);
                            }

                            break;
                        case 4:
                            for (int i = 0; i < 4; i++) {
                                list.add("嘻嘻哈哈2" + i);
                            }
                            break;
                        case 5:
                            for (int i = 0; i < 3; i++) {
                                list.add("嘻嘻哈哈3" + i);
                            }
                            break;
                        case 6:
                            for (int i = 0; i < 3; i++) {
                                list.add("嘻嘻哈哈3" + i);
                            }
                            break;
                        case 7:
                            for (int i = 0; i < 2; i++) {
                                list.add("嘻嘻哈哈4" + i);
                            }
                            break;
                        case 8:
                            for (int i = 0; i < 2; i++) {
                                list.add("嘻嘻哈哈4" + i);
                            }
                            break;
                        case 9:
                            for (int i = 0; i < 1; i++) {
                                list.add("嘻嘻哈哈5" + i);
                            }
                            break;
                        case 10:
                            for (int i = 0; i < 1; i++) {
                                list.add("嘻嘻哈哈5" + i);
                            }
                            break;
                        // A rating of 0 resets the stars to 2; list stays empty on this path, so
                        // the addTags(0) call below adds no views.
                        case 0:
                            ratingBar.setRate(2);
                            break;
                        default:
                            break;
                    }
                    addTags(progress);
                }
            });
        }


        // Anchored at the bottom of the activity's content view with no offset; with a
        // MATCH_PARENT width the popup spans the full width.
        headPopupWindow.showAtLocation((View) getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM,
                0, 0);
        headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    /**
     * Builds one white-text TextView per entry in list and adds it to autoNewLineLayout. The
     * rating only picks the background, in the same pairs the rate listener uses, and values
     * outside 1–10 keep the default background.
     */
    private void addTags(int rating) {
        for (int j = 0; j < list.size(); j++) {
            final TextView textView = new TextView(this);
            textView.setTextColor(Color.WHITE);
            textView.setText(list.get(j));
            switch (rating) {
                case 1:
                    textView.setBackgroundResource(R.drawable.radius_score_one);
                    break;
                case 2:
                    textView.setBackgroundResource(R.drawable.radius_score_one);
                    break;
                case 3:
                    textView.setBackgroundResource(R.drawable.radius_score_two);
                    break;
                case 4:
                    textView.setBackgroundResource(R.drawable.radius_score_two);
                    break;
                case 5:
                    textView.setBackgroundResource(R.drawable.radius_score_three);
                    break;
                case 6:
                    textView.setBackgroundResource(R.drawable.radius_score_three);
                    break;
                case 7:
                    textView.setBackgroundResource(R.drawable.radius_score_four);
                    break;
                case 8:
                    textView.setBackgroundResource(R.drawable.radius_score_four);
                    break;
                case 9:
                    textView.setBackgroundResource(R.drawable.radius_score_five);
                    break;
                case 10:
                    textView.setBackgroundResource(R.drawable.radius_score_five);
                    break;
                default:
                    break;
            }

            // Captured once as a final copy so the click listener can show this tag's text in a
            // toast.
            final String text = textView.getText().toString();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ScoreActivity.this, text, Toast.LENGTH_LONG).show();
                }
            });
            autoNewLineLayout.addView(textView);
        }
    }


}

/*
 * Builds a one-off status popup from a single layout: the constructor inflates the view, wraps it
 * in a new Dialog and wires the dismiss taps, then a type code picks the icon, title text and
 * which text rows show. Callers construct it and then call show(). They may call setForceControl
 * to stop back-key and outside-touch cancellation. Each instance owns its own Dialog and views, so
 * settings made for one popup never carry into the next.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.callback.NoDoubleClickListener;

//打卡成功Dialog弹窗
public class ClockDialog {

    /**
     * Created in initView during construction and used by show, dismiss, isShow and
     * setForceControl, so it is not null once the constructor returns.
     */
    private Dialog mDialog;
    /**
     * Public root container of the inflated layout; tapping it dismisses the popup.
     */
    public LinearLayout linearClockDialog;
    /**
     * Public close icon whose listener dismisses the popup; cases 4, 5 and 7 hide it and show
     * ivDialogClose in its place.
     */
    public ImageView dialogClose;

    /**
     * Passes an empty string, so types that print the string show only their fixed prefix: types 1
     * and 2 show the time label with nothing after it, and types 13 to 18 show an empty row.
     */
    public ClockDialog(Context context, int type) {
        this(context, type, "");
    }

    public ClockDialog(Context context, int type, String string) {
        initView(context, type, string);
    }

    @SuppressLint("SetTextI18n")
    private void initView(Context context, int type, String string) {
        // Inflated with a null parent, so the inflater does not apply the XML root's layout_
        // attributes; setContentView then places the view in the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.clock_dialog_layout, null);
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        // Touching outside cancels the popup until setForceControl makes the dialog
        // non-cancelable.
        mDialog.setCanceledOnTouchOutside(true);

        linearClockDialog = view.findViewById(R.id.linear_clock_dialog);
        TextView tvClockTitle = view.findViewById(R.id.tv_clock_title);
        dialogClose = view.findViewById(R.id.dialog_close);
        ImageView ivClock = view.findViewById(R.id.iv_clock);
        ImageView ivDialogClose = view.findViewById(R.id.iv_dialog_close);

        TextView tvClockHiddle = view.findViewById(R.id.tv_clock_hiddle);
        TextView tvClockHad = view.findViewById(R.id.tv_clock_had);
        TextView tvClockTime = view.findViewById(R.id.tv_clock_time);

        // Both tap handlers call dismiss rather than cancel, so they still close the popup after
        // setForceControl.
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClockDialog.this.dismiss();
            }
        });
        linearClockDialog.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                ClockDialog.this.dismiss();
            }
        });

        // Each case sets some visibilities and texts, but several leave views at their layout
        // defaults: case 3 never touches tvClockHad, and cases 3, 4, 5 and 7 never set
        // tvClockTime's text.
        switch (type) {
            // Cases 1 and 2 differ only in icon and title. Both append the caller's string to the
            // time label, so a string of "08:59" appears right after the label's colon and space.
            case 1:
                tvClockHiddle.setVisibility(View.VISIBLE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.go_work_clock);
                tvClockTitle.setText("上班打卡成功!");
                tvClockTime.setText("打卡时间: " + string);
                break;
            case 2:
                tvClockHiddle.setVisibility(View.VISIBLE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.off_work_clock);
                tvClockTitle.setText("下班打卡成功!");
                tvClockTime.setText("打卡时间: " + string);
                break;
            // Already-clocked-off notice: unlike cases 1 and 2, it leaves the time row's text and
            // tvClockHad's visibility as the layout defines them.
            case 3:
                ivClock.setImageResource(R.drawable.had_clock);
                tvClockTitle.setText("您已下班打卡!");
                tvClockHiddle.setVisibility(View.VISIBLE);
                tvClockTime.setVisibility(View.VISIBLE);
                break;
            // Cases 4, 5 and 7 swap the visible close icon, hiding dialogClose and showing
            // ivDialogClose.
            case 4:
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("任务发布成功!");
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                dialogClose.setVisibility(View.GONE);
                ivDialogClose.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                break;
            // Besides case 11, this is the only case that replaces tvClockHiddle's text; all the
            // others keep the layout's text in that row.
            case 5:
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("任务完成!");
                tvClockHiddle.setVisibility(View.VISIBLE);
                dialogClose.setVisibility(View.GONE);
                ivDialogClose.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHiddle.setText("恭喜你完成任务!");
                break;
            // Time text is cleared, so the row stays visible but empty.
            case 6:
                tvClockHiddle.setVisibility(View.VISIBLE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("打卡成功!");
                tvClockTime.setText("");
                break;
            case 7:
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("您已成功添加管理员");
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                dialogClose.setVisibility(View.GONE);
                ivDialogClose.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                break;

            // Same title as case 7, but the original close icon stays visible and the time row is
            // emptied.
            case 8:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("您已成功添加管理员");
                tvClockTime.setText("");
                break;

            case 9:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("您已成功取消管理员权限");
                tvClockTime.setText("");
                break;

            case 10:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.icon_enterprises);
                tvClockTitle.setText("试用企业申请成功!");
                tvClockTime.setText("");
                break;

            // The only case that hides the title row; the lock icon and the tvClockHiddle message
            // carry the whole notice.
            case 11:
                tvClockHiddle.setVisibility(View.VISIBLE);
                tvClockHiddle.setText("您尚未获得该课程学习权限");
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.icon_suo);
                tvClockTitle.setVisibility(View.GONE);
                tvClockTime.setText("");
                break;

            case 12:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("测评任务发布成功");
                tvClockTime.setText("");
                break;

            // Cases 13, 15 and 17 show the caller's string as it is, with no label in front; 14,
            // 16 and 18 are their failure counterparts with the failure icon.
            case 13:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("购买成功");
                tvClockTime.setText(string);
                break;

            case 14:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_failure);
                tvClockTitle.setText("购买失败");
                // Only the three failure cases recolour this row black; the others keep the layout
                // colour. Because every ClockDialog inflates a fresh view, the colour cannot leak
                // into a later popup.
                tvClockTime.setTextColor(context.getResources().getColor(R.color.black));
                tvClockTime.setText(string);
                break;

            case 15:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("分配成功");
                tvClockTime.setText(string);
                break;

            case 16:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_failure);
                tvClockTitle.setText("分配失败");
                tvClockTime.setTextColor(context.getResources().getColor(R.color.black));
                tvClockTime.setText(string);
                break;

            case 17:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_success);
                tvClockTitle.setText("认证成功");
                tvClockTime.setText(string);
                break;

            case 18:
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.VISIBLE);
                tvClockHad.setVisibility(View.GONE);
                ivClock.setImageResource(R.drawable.popup_post_failure);
                tvClockTitle.setText("认证失败");
                tvClockTime.setTextColor(context.getResources().getColor(R.color.black));
                tvClockTime.setText(string);
                break;

            // Any other code, including 0, negatives or values above 18, shows the placeholder
            // image and hides the title's companion rows in favour of the tvClockHad message.
            default:
                ivClock.setImageResource(R.drawable.wait_open);
                tvClockTitle.setText("敬请期待!");
                tvClockHiddle.setVisibility(View.GONE);
                tvClockTime.setVisibility(View.GONE);
                tvClockHad.setVisibility(View.VISIBLE);
                tvClockHad.setText("程序员小哥哥正在拼命开发新功能~");
                break;
        }
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    /**
     * setCancelable(false) stops the back key and outside touches from cancelling the dialog. The
     * key listener also consumes KEYCODE_BACK by returning true, while every other key returns
     * false and is handled normally. The dismiss taps still work.
     */
    public void setForceControl() {
        mDialog.setCancelable(false);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Nothing appears until this is called; the constructor has already set all content for the
     * chosen type.
     */
    public void show() {
        mDialog.show();
    }
}

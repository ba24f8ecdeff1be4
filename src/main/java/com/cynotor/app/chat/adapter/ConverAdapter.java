package com.cynotor.app.chat.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotor.app.R;
import com.cynotor.app.chat.model.Conversation;
import com.cynotor.app.controller.model.ImInfoBean;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.teacheronline.bean.ImTeacherInfo;
import com.cynotor.app.utils.AnalysisOrganize;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.JsonUtils;

import java.util.List;

/**
 * Conversation list; each row looks up its peer's name and avatar in cached staff and teacher
 * lists.
 */
public class ConverAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

    private List<GroupDataBean> groups;

    public ConverAdapter(int layoutResId, @Nullable List<Conversation> data) {
        super(layoutResId, data);
    }

    /**
     * 获取助教或学管的信息
     *
     * @param talk_id
     * @return
     */
    private ImInfoBean.DataBean getImInfo(String talk_id) {
        // Reads the cached response stored under this URL; with no cache, or no entry whose id
        // matches talk_id, returns null.
        String data = ConstantTools.getAcaChe(mContext, "http://api.learnhub.example/api/v1/company-user-lists");
        if (!CheckUtils.isEmpty(data)) {
            ImInfoBean imInfoBean = JsonUtils.stringToObject(data, ImInfoBean.class);
            for (int i = 0; i < imInfoBean.getData().size(); i++) {
                if (talk_id.equals(imInfoBean.getData().get(i).getId())) {
                    return imInfoBean.getData().get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取老师信息
     *
     * @param talk_id
     * @return
     */
    private ImTeacherInfo.DataBean getImTeacherInfo(String talk_id) {
        // Same lookup as getImInfo, against the cached teacher list.
        String data = ConstantTools.getAcaChe(mContext, "http://api.cynotor.com/api/v1/lecturer-lists");
        if (!CheckUtils.isEmpty(data)) {
            ImTeacherInfo imInfoBean = JsonUtils.stringToObject(data, ImTeacherInfo.class);
            for (int i = 0; i < imInfoBean.getData().size(); i++) {
                if (talk_id.equals(imInfoBean.getData().get(i).getId())) {
                    return imInfoBean.getData().get(i);
                }
            }
        }
        return null;
    }

    /**
     * 取对应id的老师
     *
     * @param user_id
     * @return
     */
    private StaffBean getUser(String user_id) {
        // Null until setDatas has been called.
        if (groups == null)
            return null;
        return AnalysisOrganize.getStaff(groups, user_id);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        ImInfoBean.DataBean imInfo = getImInfo(item.getIdentify());
        ImTeacherInfo.DataBean imTeacherInfo = getImTeacherInfo(item.getIdentify());
        // When both lists match, the staff entry wins; when neither does, the name is cleared and
        // the avatar is loaded from an empty URL.
        if (imInfo == null && imTeacherInfo == null) {
            helper.setText(R.id.name, "");
            GlideLoader.loadIMAvatar(mContext, "", (ImageView) helper.getView(R.id.avatar));
        } else if (imInfo == null) {// 老师
            if (!CheckUtils.isEmpty(imTeacherInfo.getName())) {
                helper.setText(R.id.name, imTeacherInfo.getName());
            }
            GlideLoader.loadIMAvatar(mContext, imTeacherInfo.getCove_one(),
                    (ImageView) helper.getView(R.id.avatar));
        } else {// 助教或者学管
            if (!CheckUtils.isEmpty(imInfo.getNickname())) {
                helper.setText(R.id.name, imInfo.getNickname());
            }
            GlideLoader.loadIMAvatar(mContext, imInfo.getAvatar(),
                    (ImageView) helper.getView(R.id.avatar));
        }

        // 消息内容
        if (!CheckUtils.isEmpty(item.getLastMessageSummary())) {
            helper.setText(R.id.last_message, item.getLastMessageSummary());
        }

        // 消息时间
        if (!CheckUtils.isEmpty(Long.valueOf(item.getLastMessageTime()))) {
            helper.setText(R.id.message_time, DateUtils.getChatTimeStr(item.getLastMessageTime()));
        }

        // 未读数量
        TextView unReadNum = (TextView) helper.getView(R.id.unread_num);
        long unReadVal = item.getUnreadNum();
        // Zero or negative counts hide the badge but keep its space.
        if (unReadVal <= 0) {
            unReadNum.setVisibility(View.INVISIBLE);
        } else {
            unReadNum.setVisibility(View.VISIBLE);
            String unread = String.valueOf(unReadVal);
            // 1 to 9 use a round badge, 10 to 99 an oval one, and above 99 the oval shows the
            // time_more string.
            if (unReadVal < 10) {//圆形背景
                unReadNum.setBackground(mContext.getResources().getDrawable(R.drawable.point1));
            } else {//椭圆形背景
                unReadNum.setBackground(mContext.getResources().getDrawable(R.drawable.point2));
                if (unReadVal > 99) {
                    unread = mContext.getResources().getString(R.string.time_more);//展示为99+
                }
            }
            unReadNum.setText(unread);
        }

        // Delete clicks go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_delete);
    }

    /**
     * Stores the groups that getUser searches.
     */
    public void setDatas(List<GroupDataBean> groups){
        this.groups = groups;
    }
}

/*
 * Shows the chat settings screen for one conversation. The peer id and the conversation type
 * arrive as intent extras in onCreate. Tapping the search row opens the chat-record search screen.
 * Tapping the delete row asks the IM SDK to clear the conversation's local messages, with a toast
 * for the outcome, and then to delete the conversation along with its local messages. If no type
 * was passed, both delete calls fall back to a one-to-one (C2C) conversation.
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.utils.UIUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

/**
 * 聊天设置
 */
public class ChatSettingsActivity extends BaseTitleActivity {

    @BindView(R.id.rl_char_setting_seek_chat_info)
    RelativeLayout rlCharSettingSeekChatInfo;
    @BindView(R.id.rl_char_setting_delete_chat_info)
    RelativeLayout rlCharSettingDeleteChatInfo;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    /**
     * Peer or group id read from the "identifyid" extra. getStringExtra returns null when the
     * caller omitted it, and the value is handed unchanged to both delete calls.
     */
    private String identifyId;
    /**
     * Conversation type from the "type" extra. It is null when absent, and the delete branch then
     * substitutes C2C.
     */
    private TIMConversationType type;

    @Override
    public int layoutId() {
        return R.layout.activity_chat__settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        identifyId = getIntent().getStringExtra("identifyid");
        type = (TIMConversationType) getIntent().getSerializableExtra("type");
        // loadData writes to txtTabTitle, which is only set once ButterKnife.bind above has run,
        // so these two calls must keep this order.
        loadData( );
    }

    private void loadData(){
        txtTabTitle.setText("聊天设置");
    }


    @OnClick({R.id.rl_char_setting_seek_chat_info, R.id.rl_char_setting_delete_chat_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_char_setting_seek_chat_info:
                // Starts the search screen with no extras, so it receives neither identifyId nor
                // type.
                startActivity(new Intent(this,SearchChatRecordActivity.class));
                break;
            case R.id.rl_char_setting_delete_chat_info:
                //删除本地消息
                TIMConversation conversation = TIMManager.getInstance().
                        getConversation(type != null ? type : TIMConversationType.C2C,identifyId);
                TIMConversationExt timConversationExt = new TIMConversationExt(conversation);
                // The callback is asynchronous, and its toast reports only this local-message
                // deletion, not the conversation removal issued just below.
                timConversationExt.deleteLocalMessage(new TIMCallBack() {
                                                          @Override
                                                          public void onError(int i, String s) {
                                                             UIUtils.showToast("清除失败");
                                                          }

                                                          @Override
                                                          public void onSuccess() {
                                                             UIUtils.showToast("清除成功");
                                                          }
                                                      }

                );

                //删除会话及本地消息
                TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type != null ? type : TIMConversationType.C2C
                                                                                   ,identifyId);
                break;
        }
    }
}

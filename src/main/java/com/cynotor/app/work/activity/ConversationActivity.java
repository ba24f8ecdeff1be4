/*
 * Hosts the message screen: it sets the title and, on first creation only, adds the conversation
 * list fragment to its container.
 */
package com.cynotor.app.work.activity;

import android.os.Bundle;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.controller.fragment.ConversationFragment;

/**
 * 消息：聊天会话列表
 */
public class ConversationActivity extends BaseTitleActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTabTitle.setText("消息");
        // After recreation the fragment manager restores the fragment already added, so adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, ConversationFragment.newInstance())
                    .commit();
        }
    }
}

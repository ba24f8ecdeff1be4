/*
 * Shows the activity_search_chat_record layout named by layoutId() and calls ButterKnife.bind, but
 * declares no bound views and adds no behaviour of its own.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;

public class SearchChatRecordActivity extends BaseActivity {


    @Override
    public int layoutId() {
        return R.layout.activity_search_chat_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}

/*
 * Opens the inherited collection search screen and, right after its setup, posts one request for
 * the first ten favourites with an empty title. This fills the list before anything is typed. The
 * reply is handled by this activity's inherited callbacks, since it passes itself as the listener.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.mine.model.CollectionCourseBean;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 我的收藏: the favourites screen of CollectionSearchListActivity, opening on the whole list.
 */
public class MyCollectionListActivity extends CollectionSearchListActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCollectionListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows start() to be called from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/collection-lists")
                .addHeader("source", "cloudclient")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("title", "")
                .build().execute(new MyCallBack(this, this, new CollectionCourseBean()));
    }
}

/*
 * Shows a teacher page in a WebView, loading the URL taken from the teacher field of the course
 * info. newInstance stores that value under "teacherUrl" only when course info is given. onCreate
 * reads it back, leaving it null when there are no arguments, and loadData loads it only when it
 * is non-empty.
 */
package com.cynotor.app.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.utils.WebViewSettings;

public class TeacherInfoFragment extends BaseFragment{

    @BindView(R.id.tv_teacher_info)
    WebView tvTeacherInfo;


    private String teacherUrl;

    public static TeacherInfoFragment newInstance(CourseVideoInfo courseVideoInfo) {
        TeacherInfoFragment teacherInfoFragment = new TeacherInfoFragment();
        // Null course info leaves the fragment without arguments, which onCreate handles.
        if (courseVideoInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("teacherUrl", courseVideoInfo.getTeacher());
            teacherInfoFragment.setArguments(bundle);
        }
        return teacherInfoFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_teacherinfo;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void loadData() {
        // A null or empty URL leaves the WebView blank.
        if (teacherUrl != null && !teacherUrl.equals("")) {
            WebViewSettings.initWebSettings(tvTeacherInfo);
            tvTeacherInfo.getSettings().setJavaScriptEnabled(true);
            tvTeacherInfo.loadUrl(teacherUrl);
            // Loading each clicked link in the same view and returning true keeps navigation
            // inside this WebView.
            tvTeacherInfo.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when newInstance received null course info, and then no page is
        // loaded.
        teacherUrl = getArguments() != null ? getArguments().getString("teacherUrl") : null;
    }
}

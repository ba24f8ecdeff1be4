package com.cynotor.app.teacheronline.fragment;

import android.os.Bundle;

/**
 * 企业问题 tab: the module's question list (problems), with the same paging, collecting and asking
 * as the 名师答疑 tab.
 */
public class EnterpriseProblemFragment extends TeacherAnsweringQuestionFragment {

    public static EnterpriseProblemFragment newInstance(int type) {
        EnterpriseProblemFragment f = new EnterpriseProblemFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }
}

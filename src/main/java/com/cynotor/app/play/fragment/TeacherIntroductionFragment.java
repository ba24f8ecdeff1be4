/*
 * Shows an interview's author name and introduction in two bound text views. newInstance stores
 * the InterviewsDetailInfo in the argument Bundle under a string key. onCreate reads it back from
 * that same key into mInfo, and loadData then copies the two author fields into the views, so the
 * key string must match in both places.
 */
package com.cynotor.app.play.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.play.model.InterviewsDetailInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;

public class TeacherIntroductionFragment extends BaseFragment {
    @BindView(R.id.tv_author_intro)
    TextView tvAuthorIntro;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    private InterviewsDetailInfo mInfo;

    public static TeacherIntroductionFragment newInstance(InterviewsDetailInfo mInfo) {
        Bundle args = new Bundle();
        TeacherIntroductionFragment fragment = new TeacherIntroductionFragment();
        args.putSerializable("InterviewsDetailInfo", mInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_teacher_introduction;
    }

    @Override
    public void loadData() {
        // Stops before any getter is called when CheckUtils reports no info, for example when no
        // argument was passed.
        if (CheckUtils.isEmpty(mInfo)) return;
        CynoTorUtils.showText(tvAuthorName, mInfo.getAuthor_name());
        CynoTorUtils.showText(tvAuthorIntro, mInfo.getAuthor_intro());
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfo = (InterviewsDetailInfo) (getArguments() != null ? getArguments().getSerializable("InterviewsDetailInfo") : null);
    }
}

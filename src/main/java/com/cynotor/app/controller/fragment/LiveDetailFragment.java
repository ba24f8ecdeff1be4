/*
 * Shows one of two fixed course descriptions, chosen by an integer position given when the
 * fragment is created. newInstance stores the position in the arguments bundle, onCreate reads it
 * back into a field, and loadData fills the detail and title views from that field. The annotated
 * view fields are filled by LiveDetailFragment_ViewBinding.
 */
package com.cynotor.app.controller.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseFragment;

@Deprecated
public class LiveDetailFragment extends BaseFragment {
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;

    private int position;


    /**
     * Keeps the position in the arguments under the "position" key, so it is still there when the
     * fragment is rebuilt from its arguments.
     */
    public static LiveDetailFragment newInstance(int position) {
        LiveDetailFragment liveDetailFragment = new LiveDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("position",position);
        liveDetailFragment.setArguments(bundle);
        liveDetailFragment.setArguments(bundle);
        return liveDetailFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_live_detail;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadData() {
        // Position 0 selects the first course. Every other value, including negative ones and
        // values above 1, selects the second course. Each title repeats the course name from the
        // second line of its detail text.
        if (position == 0) {
            tvCourseDetail.setText("一、 课程名称\n" +
                    "《互联网安全发展》\n" +
                    "二、 适用对象\n" +
                    "新型互联网企业\n" +
                    "三、 解决问题\n" +
                    "如何在互联网环境下保护隐私\n" +
                    "四、 内容提要\n" +
                    "（1）互联网现状\n" +
                    "（2）网络战争与隐私的重要性\n" +
                    "（3）如何保护隐私及如何维护自身利益\n" +
                    "（4）互联网未来前景与未来发展方向");
            tvCourseTitle.setText("《互联网安全发展》");
        } else {
            tvCourseDetail.setText("一、 课程名称\n" +
                    "《初创企业战略方向》\n" +
                    "二、 适用对象\n" +
                    "初创互联网企业\n" +
                    "三、 解决问题\n" +
                    "初创企业的未来发展方向调整\n" +
                    "移动互联网经济时代，如何玩转互联网营销？本课程为企业品牌营销提供了更多专业规范可借鉴性的理论参考，最直接最有效的为企业品牌营销树立规范，主导企业的品牌形象成功塑造。\n" +
                    "四、 内容提要\n" +
                    "（1）企业的使命感与价值观\n" +
                    "（2）企业的战略思想\n" +
                    "（3）互联网的现状模式\n" +
                    "（4）企业KPI管理\n");
            tvCourseTitle.setText("《初创企业战略方向》");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key yields 0, which shows the first course. The arguments bundle must exist,
        // as newInstance ensures.
        position=getArguments().getInt("position",0);
    }
}

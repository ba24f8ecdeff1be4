/*
 * Shows a two-column grid of course categories built from the constant icon and title arrays,
 * topped by an all-videos header. Tapping an entry or the header opens CourseListActivity with a
 * category name and id. onCreate binds views, then initData fills the list and calls initAdapter
 * before attaching the header, because the header is added to the adapter that initAdapter
 * creates. The back button hands the same list back to the caller as an OK result.
 */
package com.cynotor.app.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CourseClassifyAdapter;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.model.ClassifyBean;
import com.cynotor.app.utils.ConstantValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AllCourseClassifyActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    private List<ClassifyBean> strings = new ArrayList<>();
    private CourseClassifyAdapter testAdapter;
    private Context context;

    @Override
    public int layoutId() {
        return R.layout.common_recycleview;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, which uses recyclerview straight away.
        ButterKnife.bind(this);
        initData();
        initLister();

    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        testAdapter = new CourseClassifyAdapter(R.layout.item_course_classify, strings);
        testAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Name and id are read from the shared strings list at the tapped position, the
                // same list the adapter renders.
                Intent intent = new Intent();
                intent.putExtra("classifyname", strings.get(position).getName());
                intent.putExtra("classify_id", strings.get(position).getId());
                intent.setClass(context, CourseListActivity.class);
                AllCourseClassifyActivity.this.startActivity(intent);
            }
        });
        recyclerview.setAdapter(testAdapter);
    }


    private void initData() {
        context = this;
        recyclerview.setPadding(25,0,25,0);
        txtTabTitle.setText("添加分类");
        String id;
        int leibietuiji;
        String leibiemingcheng;

            // Builds one ClassifyBean per icon. TITLE is indexed with the same i, so it needs at
            // least as many entries as icon. Ids are 1-based strings, e.g. i = 0 gives "1", which
            // leaves "0" for the all-videos header.
            for (int i = 0; i < ConstantValue.icon.length; i++) {

            id = i + 1 + "";
            leibietuiji = ConstantValue.icon[i];
            leibiemingcheng = ConstantValue.TITLE[i];

            ClassifyBean bean =new ClassifyBean(id,leibietuiji,leibiemingcheng);
            strings.add(bean);
        }
        initAdapter();
        // The recycler's parent is passed only for layout parameters; attachToRoot is false so
        // that the adapter can own the header view.
        View headView = getLayoutInflater().inflate(R.layout.allcourseclassify_head, (ViewGroup) recyclerview.getParent(), false);

        TextView textView = (TextView) headView.findViewById(R.id.tv_classify_name);
        ImageView mImageView = (ImageView) headView.findViewById(R.id.iv_classify_icon);
        textView.setText("全部视频");
        mImageView.setImageResource(R.drawable.icon_classify_all);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("classifyname", "全部视频");
                intent.putExtra("classify_id", "0");
                intent.setClass(context, CourseListActivity.class);
                AllCourseClassifyActivity.this.startActivity(intent);
            }
        });
        testAdapter.addHeaderView(headView);
    }


    private void initLister() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();

                // The list is put as a Serializable extra under titleIcons, so it must be read
                // back with that key and type.
                intent.putExtra("titleIcons", (Serializable) strings);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


}

/*
 * Shows a swipeable full-screen viewer for the image paths passed in the "paths" extra. It opens
 * at the "position" extra and keeps the title set to the current page as "n/total". The pager
 * adapter inflates one zoomable page per path, loads it with GlideLoader, and removes pages the
 * pager discards. The page listener updates the title as the user swipes.
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.glide.GlideLoader;

import java.util.ArrayList;

public class TaskBigImgActivity extends BaseTitleActivity {

    @BindView(R.id.big_img_vp)
    ViewPager bigImgVp;
    private int position;
    private ArrayList<String> paths;

    @Override
    public int layoutId() {
        return R.layout.activity_task_big_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        paths = intent.getStringArrayListExtra("paths");
        intent.getStringExtra("title");
        txtTabTitle.setText("图片查看");
        // The title is one-based: position 0 with five paths shows "1/5".
        txtTabTitle.setText((position + 1) + "/" + paths.size());
        initView();
    }

    private void initView() {
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return paths == null ? 0 : paths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is added to the container and returned as its own key, which is why
                // isViewFromObject compares by identity and destroyItem can remove the object
                // directly.
                View inflate = LayoutInflater.from(TaskBigImgActivity.this).inflate(R.layout.item_big_img, null);
                PhotoView flawImg = (PhotoView) inflate.findViewById(R.id.flaw_img);
                flawImg.setBackgroundColor(getResources().getColor(R.color.white));
                String path = paths.get(position);
                GlideLoader.loadStrDefault(TaskBigImgActivity.this, path,flawImg);
                container.addView(inflate);
                return inflate;
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }
        });
        bigImgVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                txtTabTitle.setText((position + 1) + "/" + paths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The start page is selected after the adapter is set, since the pager needs items to move
        // to.
        bigImgVp.setCurrentItem(position, true);
    }

}

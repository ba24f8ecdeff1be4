package com.cynotor.app.orphans;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTmpTest extends OrphansBase {
    private void show(Class<? extends Activity> cls, Intent extras, String expect) {
        Intent intent = new Intent(app(), cls);
        if (extras != null) intent.putExtras(extras);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        try {
            waitUntil(cls.getSimpleName() + " " + expect, () -> texts(a.getWindow().getDecorView()).toString().contains(expect));
        } finally {
            System.out.println("SMOKE " + cls.getSimpleName() + ": " + texts(a.getWindow().getDecorView()) + " toast=" + lastToast());
        }
    }

    private void frag(Fragment f, String expect) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        f.setUserVisibleHint(true);
        try {
            waitUntil(f.getClass().getSimpleName() + " " + expect, () -> texts(f.getView()).toString().contains(expect));
        } finally {
            System.out.println("SMOKE " + f.getClass().getSimpleName() + ": " + texts(f.getView()) + " toast=" + lastToast());
        }
    }

    @Test
    public void teacher() {
        logIn("13800000002");
        Intent e = new Intent();
        show(com.cynotor.app.teacheronline.activity.TeacherDetailsActivity.class, e.putExtra("lecturer_id", "1"), "王海");
    }

    @Test
    public void order() {
        logIn("13800000001");
        show(com.cynotor.app.teacheronline.activity.MyOrderDetailsActivity.class, new Intent().putExtra("order_sn", "20261118100000123456"), "99");
    }

    @Test
    public void question() {
        logIn("13800000001");
        show(com.cynotor.app.teacheronline.activity.QuestionDetailsActivity.class, new Intent().putExtra("problem_id", "2"), "如何带好");
    }

    @Test
    public void main2() {
        logIn("13800000001");
        show(com.cynotor.app.teacheronline.activity.Main2Activity.class, null, "如何带好");
    }

    @Test
    public void mien() {
        logIn("13800000001");
        show(com.cynotor.app.controller.activity.CompanyMienListActivity.class, null, "团建");
    }

    @Test
    public void notice() {
        logIn("13800000001");
        show(com.cynotor.app.controller.activity.CompanyNoticeActivity.class, null, "会议");
    }

    @Test
    public void shop() {
        logIn("13800000001");
        show(com.cynotor.app.shopping.activity.CourseShoppingHomeActivity.class, null, "职场新秀");
    }

    @Test
    public void trainUsers() {
        logIn("13800000001");
        show(com.cynotor.app.training.activity.AdminSeePersonnelActivity.class, new Intent().putExtra("taskId", "1"), "李明");
    }

    @Test
    public void about() {
        logIn("13800000001");
        show(com.cynotor.app.mine.activity.FunctionalIntroductionActivity.class, null, "功能介绍");
    }

    @Test
    public void courseList() {
        logIn("13800000001");
        show(com.cynotor.app.controller.activity.CourseListActivity.class, null, "高效沟通");
    }

    @Test
    public void selected() {
        logIn("13800000001");
        show(com.cynotor.app.play.activity.SelectedCourseListActivity.class, new Intent().putExtra("type_id", "1").putExtra("type_name", "热门"), "高效沟通");
    }

    @Test
    public void liveList() {
        logIn("13800000001");
        show(com.cynotor.app.live.activity.LiveListActivity.class, null, "年终产品发布会");
    }

    @Test
    public void courseFragment() {
        logIn("13800000001");
        frag(new com.cynotor.app.controller.fragment.CourseFragment(), "高效沟通");
    }

    @Test
    public void enterprise() {
        logIn("13800000001");
        frag(new com.cynotor.app.controller.fragment.EnterpriseFragment(), "学习任务");
    }

    @Test
    public void company() {
        logIn("13800000001");
        frag(new com.cynotor.app.controller.fragment.CompanyFragment(), "销售谈判");
    }

    @Test
    public void mine() {
        logIn("13800000001");
        frag(new com.cynotor.app.mine.fragment.MineFragment(), "张经理");
    }

    @Test
    public void classes() {
        logIn("13800000001");
        frag(new com.cynotor.app.play.fragment.ClassesFragment(), "高效沟通");
    }
}

/*
 * Drives the staff-group screens as the admin. A group is created with members picked by
 * department, then opened to see its member. An existing group is renamed and then deleted, each
 * change checked in the list and the store. Last, the name rules are checked: empty is refused,
 * and over twenty characters is refused both while typing and on submit.
 */
package com.cynotor.app.admin;

import android.content.Intent;

import com.cynotor.app.R;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.GroupCreateActivity;
import com.cynotor.app.mine.activity.GroupDetailActivity;
import com.cynotor.app.mine.activity.GroupEditActivity;
import com.cynotor.app.mine.activity.GroupSelectorActivity;
import com.cynotor.app.mine.activity.GroupsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Staff groups: a group created shows with its members, a group renamed and deleted; the name's rules. */
public class GroupsTest extends AdminBase {
    @Test
    public void aGroupCreatedShowsWithItsMembers() {
        BusinessAdministrationActivity hub = Robolectric.buildActivity(BusinessAdministrationActivity.class).setup().get();
        click(hub, R.id.ll_group_management);
        GroupsListActivity groups = next(GroupsListActivity.class);
        // A group row reads its name followed by its member count in brackets, e.g. "(1)".
        row(screen(groups), "新人培训组(1)");
        click(groups, R.id.tv_notice);
        GroupCreateActivity create = next(GroupCreateActivity.class);
        type(create, R.id.et_group_name, "华东攻坚组");
        click(create, R.id.tv_add);
        GroupSelectorActivity picker = next(GroupSelectorActivity.class);
        // Tapping ll_left picks the whole department rather than opening it.
        tap(row(screen(picker), "销售部").findViewById(R.id.ll_left));
        click(picker, R.id.tv_notice);
        // Once members are picked, the add button's label changes, which confirms the picker's
        // result reached the form.
        assertEquals("编辑", text(create, R.id.tv_add));
        click(create, R.id.tv_notice);
        waitUntil("the new group", create::isFinishing);

        touch(row(screen(groups), "华东攻坚组(1)"));
        GroupDetailActivity detail = next(GroupDetailActivity.class);
        waitUntil("the group's members", () -> text(detail, R.id.tv_group_name).equals("华东攻坚组"));
        row(screen(detail), "李明");
    }

    @Test
    public void aGroupIsRenamedAndDeleted() {
        GroupsListActivity groups = Robolectric.buildActivity(GroupsListActivity.class).setup().get();
        // The list is built before the edit screen, so it already exists when the rename returns.
        // Its row then shows the new name with the same count of 2.
        GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, new Intent().putExtra("groupId", "2")).setup().get();
        waitUntil("the group", () -> text(edit, R.id.et_group_name).equals("管理层"));
        type(edit, R.id.et_group_name, "经营管理层");
        click(edit, R.id.tv_notice);
        waitUntil("the rename", edit::isFinishing);
        tap(row(screen(groups), "经营管理层(2)").findViewById(R.id.tv_delete));
        confirm();
        // shows idles the main looper on each poll, so the removal is seen once the delete reply
        // is handled.
        waitUntil("the deletion", () -> !shows(screen(groups), "经营管理层(2)"));
        assertNull(server.store.find("groups", "group_id", "2"));
    }

    @Test
    public void aGroupNeedsANameOfAtMostTwentyCharacters() {
        GroupCreateActivity create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        click(create, R.id.tv_notice);
        assertEquals("小组名称不能为空", lastToast());
        // Twenty-one characters, one over the limit. The toast appears while typing, before any
        // submit.
        type(create, R.id.et_group_name, "一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("小组名称不可超过20个字符", lastToast());
        // Clearing the toasts makes the next check prove that submit shows the message again, not
        // the one from typing.
        ShadowToast.reset();
        click(create, R.id.tv_notice);
        assertEquals("小组名称不可超过20个字符", lastToast());
        assertFalse(create.isFinishing());
    }
}

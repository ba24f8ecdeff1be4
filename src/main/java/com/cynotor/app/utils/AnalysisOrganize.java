/*
 * Turns a tree of GroupDataBean departments into expandable list entries and reads selections back
 * out of them. analysisData attaches each group's staff, and then its child groups, as sub-items,
 * recursing down the tree and changing the beans in place. getPersonList collects clickable staff
 * from department entries and person entries into one list with no repeats, using StaffBean
 * equality. getStaff searches the whole tree for a staff id.
 */
package com.cynotor.app.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.adapter.ChoiceExpandableItemAdapter;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.StaffBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AnalysisOrganize {

    public static ArrayList<MultiItemEntity> analysisData(List<GroupDataBean> dataBeans) {
        ArrayList<MultiItemEntity> mDatas = new ArrayList<>();
        for (GroupDataBean bean : dataBeans) {
            mDatas.add(getAnalysisData(bean));
        }
        return mDatas;
    }

    /**
     * A group's staff are added before its child groups, so when the group is expanded its own
     * people come ahead of its sub-departments; each person also takes the group's level.
     */
    private static GroupDataBean getAnalysisData(GroupDataBean dataBean) {
        for (StaffBean bean : dataBean.getStaff()) {
            bean.setLevel(dataBean.getLevel());
            dataBean.addSubItem(bean);
        }
        for (GroupDataBean child : dataBean.getChild()) {
            dataBean.addSubItem(getAnalysisData(child));
        }
        return dataBean;
    }

    /**
     * Later copies of a person are dropped, and a single person entry moves that person to the
     * end. For example, a department giving [A, B] followed by a person entry for A gives [B, A].
     */
    public static ArrayList<StaffBean> getPersonList(List<MultiItemEntity> entityList) {
        ArrayList<StaffBean> staffBeans = new ArrayList<>();
        // 0: 部门, 1: 员工；收集所有已选员工并去重
        for (MultiItemEntity entity : entityList) {
            if (entity.getItemType() == ChoiceExpandableItemAdapter.TYPE_LEVEL_0) {
                ArrayList<StaffBean> personList = getGroupPersonList((GroupDataBean) entity);
                // People already collected are dropped from the group's list, so each person
                // appears once.
                personList.removeAll(staffBeans);
                staffBeans.addAll(personList);
            } else if (entity.getItemType() == ChoiceExpandableItemAdapter.TYPE_PERSON) {
                StaffBean bean = (StaffBean) entity;
                // Only clickable staff are collected; any other person entry is skipped.
                if (bean.isClickable()) {
                    // Removing and then adding keeps a single copy of the person and places it
                    // last.
                    staffBeans.remove(bean);
                    staffBeans.add(bean);
                }
            }
        }
        return staffBeans;
    }

    /**
     * Collects the group's clickable staff first, then recursively adds each child group's staff,
     * leaving out anyone already in the list.
     */
    private static ArrayList<StaffBean> getGroupPersonList(GroupDataBean dataBean) {
        ArrayList<StaffBean> personList = new ArrayList<>();
        for (StaffBean bean : dataBean.getStaff()) {
            if (bean.isClickable()) {
                personList.remove(bean);
                personList.add(bean);
            }
        }
        for (GroupDataBean child : dataBean.getChild()) {
            ArrayList<StaffBean> childPersonList = getGroupPersonList(child);
            childPersonList.removeAll(personList);
            personList.addAll(childPersonList);
        }
        return personList;
    }

    /**
     * Starts from a new empty StaffBean, so the caller gets a blank bean rather than null when no
     * id matches; every match overwrites found, so the last match in tree order wins.
     */
    public static StaffBean getStaff(List<GroupDataBean> dataBeanList, String staffId) {
        StaffBean found = new StaffBean();
        for (GroupDataBean dataBean : dataBeanList) {
            found = findStaff(dataBean, found, staffId);
        }
        return found;
    }

    private static StaffBean findStaff(GroupDataBean dataBean, StaffBean found, String staffId) {
        for (StaffBean bean : dataBean.getStaff()) {
            if (bean.getId().equals(staffId)) {
                found = bean;
            }
        }
        for (GroupDataBean child : dataBean.getChild()) {
            found = findStaff(child, found, staffId);
        }
        return found;
    }


}

package com.cynotor.app.utils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.StaffBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AnalysisOrganize {

    /**
     * Mutates the given groups and returns the same instances. Each call appends their staff and
     * child groups as sub-items again.
     */
    public static ArrayList<MultiItemEntity> analysisData(List<GroupDataBean> dataBeans) {
        ArrayList<MultiItemEntity> mDatas = new ArrayList<>();
        for (GroupDataBean bean : dataBeans) {
            mDatas.add(getAnalysisData(bean));
        }
        return mDatas;
    }

    private static GroupDataBean getAnalysisData(GroupDataBean dataBean) {
        for (StaffBean bean : dataBean.getStaff()) {
            // Staff inherit their group's level.
            bean.setLevel(dataBean.getLevel());
            dataBean.addSubItem(bean);
        }
        for (GroupDataBean dataBean2 : dataBean.getChild()) {
            dataBean.addSubItem(getAnalysisData(dataBean2));
        }
        return dataBean;
    }

    /**
     * A group contributes every clickable staff member below it, at any depth. Dedup uses
     * StaffBean equality and keeps the position first seen.
     */
    public static ArrayList<StaffBean> getPersonList(List<MultiItemEntity> entityList) {
        ArrayList<StaffBean> staffBeans = new ArrayList<>();
        // 0: 部门, 1: 员工；收集所有已选员工并去重
        for (MultiItemEntity entity : entityList) {
            if (entity.getItemType() == 0) {
                ArrayList<StaffBean> personList = getPersonList2((GroupDataBean) entity);
                personList.removeAll(staffBeans);
                staffBeans.addAll(personList);
            } else if (entity.getItemType() == 1) {
                StaffBean bean = (StaffBean) entity;
                if (bean.isClickable()) {
                    // A directly listed staff member already present is moved to the end.
                    staffBeans.remove(bean);
                    staffBeans.add(bean);
                }
            }
        }
        return staffBeans;
    }

    private static ArrayList<StaffBean> getPersonList2(GroupDataBean dataBean) {
        ArrayList<StaffBean> personList = new ArrayList<>();
        for (StaffBean bean : dataBean.getStaff()) {
            if (bean.isClickable()) {
                personList.remove(bean);
                personList.add(bean);
            }
        }
        for (GroupDataBean dataBean2 : dataBean.getChild()) {
            ArrayList<StaffBean> personList2 = getPersonList2(dataBean2);
            personList2.removeAll(personList);
            personList.addAll(personList2);
        }
        return personList;
    }

    /**
     * Searches the whole tree and keeps the last match. With no match it returns a new empty
     * StaffBean, never null.
     */
    public static StaffBean getStaff(List<GroupDataBean> dataBeanList, String staffId) {
        StaffBean dataBean2 = new StaffBean();
        for (GroupDataBean dataBean : dataBeanList) {
            dataBean2 = getStaff1(dataBean, dataBean2, staffId);
        }
        return dataBean2;
    }

    private static StaffBean getStaff1(GroupDataBean dataBean, StaffBean dataBean2, String staffId) {
        for (StaffBean bean : dataBean.getStaff()) {
            if (bean.getId().equals(staffId)) {
                dataBean2 = bean;
            }
        }
        for (GroupDataBean dataBean1 : dataBean.getChild()) {
            dataBean2 = getStaff1(dataBean1, dataBean2, staffId);
        }
        return dataBean2;
    }


}

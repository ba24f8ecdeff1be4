/*
 * Carries one OrganizationalStructureModel.DataBean given at construction; getDataBean returns
 * that same object, and nothing stops it from being null.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;

public class getSelectDepartData {
    private OrganizationalStructureModel.DataBean dataBean;

    public getSelectDepartData(OrganizationalStructureModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public OrganizationalStructureModel.DataBean getDataBean() {
        return dataBean;
    }
}

/*
 * Staff entry built from id, avatar and name, always passing false as the parent's fourth
 * argument.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.controller.model.SelectorNewStaffModel;

public class SelectorStaffModel extends SelectorNewStaffModel {

    public SelectorStaffModel(String id, String avatar, String name) {
        super(id, avatar, name, false);
    }
}

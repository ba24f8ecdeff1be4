/*
 * Carries one StaffInfo, set once in the constructor and returned unchanged by getStaff.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.mine.model.StaffInfo;

public class DeleteStaffEvent {
    private StaffInfo staff;

    public DeleteStaffEvent(StaffInfo staff) {
        this.staff = staff;
    }

    public StaffInfo getStaff() {
        return staff;
    }
}

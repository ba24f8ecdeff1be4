/*
 * Wraps a list of strings passed in at construction; getStaffList returns that same list instance.
 */
package com.cynotor.app.eventbus;

import java.util.ArrayList;

public class ClockSelectPersonnel {
    private ArrayList<String> staffList;

    public ClockSelectPersonnel(ArrayList<String> staffList) {
        this.staffList = staffList;
    }

    public ArrayList<String> getStaffList() {
        return staffList;
    }
}

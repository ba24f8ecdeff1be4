/*
 * Carries one int status set at construction; no status values are defined here.
 */
package com.cynotor.app.eventbus;

public class UpdateCourseListEvent {
    private int status;

    public UpdateCourseListEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}

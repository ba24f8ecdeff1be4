/*
 * Holds the data section of the message-inform reply: one course-allocation summary and one task
 * summary. When either is null, the fragment adds a bare placeholder row for it.
 */
package com.cynotor.app.shopping.model;

public class MessageInformInfo {
    private MessageInformModel course_allot;
    private MessageInformModel task;

    public MessageInformModel getCourse_allot() {
        return course_allot;
    }

    public MessageInformModel getTask() {
        return task;
    }

    public void setCourse_allot(MessageInformModel course_allot) {
        this.course_allot = course_allot;
    }

    public void setTask(MessageInformModel task) {
        this.task = task;
    }
}

/*
 * Adds a data payload to ResponseBean joining a course, a task, and two lists of people split into
 * those not done and those done. DataBean only stores and returns references. Unset parts
 * therefore read as null, and the lists handed out are the stored ones, not copies.
 */
package com.cynotor.app.model;

import java.util.List;

public class ParticularsBean extends ResponseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CourseItemBean course;
        private TaskBean task;
        /**
         * The two lists are typed differently, StaffBean for undone and DoneBean for done, so code
         * handling both must treat them as separate element types.
         */
        private List<StaffBean> undone;
        private List<DoneBean> done;

        public CourseItemBean getCourse() {
            return course;
        }

        public List<DoneBean> getDone() {
            return done;
        }

        public TaskBean getTask() {
            return task;
        }

        public List<StaffBean> getUndone() {
            return undone;
        }

        public void setCourse(CourseItemBean course) {
            this.course = course;
        }

        public void setDone(List<DoneBean> done) {
            this.done = done;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public void setUndone(List<StaffBean> undone) {
            this.undone = undone;
        }

    }
}

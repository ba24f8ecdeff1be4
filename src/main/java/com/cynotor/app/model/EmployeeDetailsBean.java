/*
 * Wraps one employee's detail response, where DataBean holds the course as a CourseItemBean, the
 * task as a TaskBean and a list of TaskResultBean entries. Values pass through unchanged; the
 * course's own getters apply their fallbacks when read.
 */
package com.cynotor.app.model;

import java.util.List;

public class EmployeeDetailsBean extends ResponseBean {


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
         * Returned by reference, and null rather than an empty list when never set.
         */
        private List<TaskResultBean> task_result;

        public CourseItemBean getCourse() {
            return course;
        }

        public void setCourse(CourseItemBean course) {
            this.course = course;
        }

        public TaskBean getTask() {
            return task;
        }

        public void setTask(TaskBean task) {
            this.task = task;
        }

        public List<TaskResultBean> getTask_result() {
            return task_result;
        }

        public void setTask_result(List<TaskResultBean> task_result) {
            this.task_result = task_result;
        }
    }

}

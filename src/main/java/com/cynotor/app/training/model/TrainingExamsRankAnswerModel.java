/*
 * Holds two lists of ranked exam entries, split into exams_up and exams_down, with plain getters
 * and setters; either list is null until set.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;
import java.util.List;

public class TrainingExamsRankAnswerModel implements Serializable {

    private List<ExamsUpModel> exams_up;
    private List<ExamsDownModel> exams_down;

    public List<ExamsDownModel> getExams_down() {
        return exams_down;
    }

    public List<ExamsUpModel> getExams_up() {
        return exams_up;
    }

    public void setExams_down(List<ExamsDownModel> exams_down) {
        this.exams_down = exams_down;
    }

    public void setExams_up(List<ExamsUpModel> exams_up) {
        this.exams_up = exams_up;
    }
}

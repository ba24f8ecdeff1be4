/*
 * Groups one train record and one task record with lists of resources, exercises and exams for a
 * training task. Exams reuse the same ExamsModel as TrainingDetailInfo, while resources and
 * exercises use the Training types. The class is not Serializable, and each part stays null until
 * it is set.
 */
package com.cynotor.app.training.model;

import java.util.List;

/**
 * @Desc 公司详情
 */

public class TrainingAdministratorDetailInfo {

    private TrainingTrainModel train;
    private TrainingTaskModel task;
    private List<TrainingResourcesModel> resources;
    private List<TrainingExercisesModel> exercises;
    private List<ExamsModel> exams;

    public List<ExamsModel> getExams() {
        return exams;
    }

    public List<TrainingExercisesModel> getExercises() {
        return exercises;
    }

    public List<TrainingResourcesModel> getResources() {
        return resources;
    }

    public TrainingTaskModel getTask() {
        return task;
    }

    public TrainingTrainModel getTrain() {
        return train;
    }

    public void setExams(List<ExamsModel> exams) {
        this.exams = exams;
    }

    public void setExercises(List<TrainingExercisesModel> exercises) {
        this.exercises = exercises;
    }

    public void setResources(List<TrainingResourcesModel> resources) {
        this.resources = resources;
    }

    public void setTask(TrainingTaskModel task) {
        this.task = task;
    }

    public void setTrain(TrainingTrainModel train) {
        this.train = train;
    }
}

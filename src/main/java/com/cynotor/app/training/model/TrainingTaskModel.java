/*
 * Holds a single description string with a getter and a setter, and nothing else.
 */
package com.cynotor.app.training.model;

public class TrainingTaskModel {

    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

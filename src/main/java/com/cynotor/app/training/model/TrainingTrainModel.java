/*
 * Declares an empty class with no fields or methods.
 */
package com.cynotor.app.training.model;

public class TrainingTrainModel {

}

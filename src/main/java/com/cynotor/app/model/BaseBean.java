/*
 * Empty root class that ResponseBean extends; it adds no fields or behavior.
 */
package com.cynotor.app.model;

public class BaseBean {
}

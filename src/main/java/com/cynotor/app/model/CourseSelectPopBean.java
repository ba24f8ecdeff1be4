/*
 * Name and id pair fixed at construction, with no setters; the constructor takes name before id.
 */
package com.cynotor.app.model;

public class CourseSelectPopBean {

    private String name;
    private String id;

    public CourseSelectPopBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}

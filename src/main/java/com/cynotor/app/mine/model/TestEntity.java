/*
 * Id and name pair: the id is fixed by the constructor and has no setter, while the name can be
 * changed later.
 */
package com.cynotor.app.mine.model;

public class TestEntity {

    private String id;
    private String name;

    public TestEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

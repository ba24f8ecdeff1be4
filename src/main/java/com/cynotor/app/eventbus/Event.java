/*
 * Pairs an int code with a payload of any type T, both set only at construction;
 * EventBusUtil.sendEvent posts these.
 */
package com.cynotor.app.eventbus;

public class Event<T> {
    private int code;
    private T data;

    public Event(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}

/*
 * Base of the response wrappers, holding code and info as Strings; subclasses add their own data
 * field and accessors.
 */
package com.cynotor.app.model;

public class ResponseBean extends BaseBean {

    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

/*
 * Serializable value holder for seven String fields, each with a plain getter and setter. No
 * setter checks, trims or copies its input, so null or empty values are stored and returned
 * exactly as given.
 */
package com.cynotor.app.enterprisetrial.model;

import java.io.Serializable;

public  class EnterpriseTrialBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable after the class is recompiled
     * or edited. Changing it makes previously serialized data fail to deserialize with
     * InvalidClassException.
     */
    private  static  final  long  serialVersionUID=-3309343902916184581L;



    /**
     * Every field is a String, including the phone and scale values, so this class enforces no
     * format or range on them.
     */
    private  String firmName;
    private  String administratorName;
    private  String administratorPhone;
    private  String position;
    private  String scale;
    private  String industry;
    private  String email;

    public String getAdministratorName() {
        return administratorName;
    }

    public String getAdministratorPhone() {
        return administratorPhone;
    }

    public String getEmail() {
        return email;
    }

    public String getFirmName() {
        return firmName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getPosition() {
        return position;
    }

    public String getScale() {
        return scale;
    }

    public void setAdministratorName(String administratorName) {
        this.administratorName = administratorName;
    }

    public void setAdministratorPhone(String administratorPhone) {
        this.administratorPhone = administratorPhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}

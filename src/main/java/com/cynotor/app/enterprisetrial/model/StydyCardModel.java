/*
 * Serializable value holder for six String fields, each with a getter and setter named after its
 * snake_case field. Nothing is validated or converted when a value is set or read.
 */
package com.cynotor.app.enterprisetrial.model;

import java.io.Serializable;

public  class StydyCardModel implements Serializable {
    /**
     * Keep this constant unchanged so that instances serialized earlier still deserialize into
     * this class.
     */
    private  static  final  long  serialVersionUID=-8432785658245301106L;


    /**
     * Numeric-looking values such as price and day_num are kept as Strings too, so any caller that
     * needs a number must parse it itself.
     */
    private  String content;
    private  String card_pass;
    private  String title;
    private  String study_card_id;
    private  String price;
    private  String  day_num;

    public String getCard_pass() {
        return card_pass;
    }

    public String getContent() {
        return content;
    }

    public String getDay_num() {
        return day_num;
    }

    public String getPrice() {
        return price;
    }

    public String getStudy_card_id() {
        return study_card_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCard_pass(String card_pass) {
        this.card_pass = card_pass;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDay_num(String day_num) {
        this.day_num = day_num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStudy_card_id(String study_card_id) {
        this.study_card_id = study_card_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

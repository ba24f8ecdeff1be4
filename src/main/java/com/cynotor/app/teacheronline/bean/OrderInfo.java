package com.cynotor.app.teacheronline.bean;

import com.cynotor.app.pay.model.PayBean;

/**
 * The WeChat pay parameters of a consultation order: the same reply as a course order's PayBean.
 */
public class OrderInfo extends PayBean {
}

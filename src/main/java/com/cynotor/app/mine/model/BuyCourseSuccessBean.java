/*
 * Purchase reply that adds nothing to the fields of ResponseBean.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

public class BuyCourseSuccessBean extends ResponseBean {
}

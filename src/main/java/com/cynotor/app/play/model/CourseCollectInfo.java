/*
 * Adds nothing to ResponseBean; it only gives that response its own type.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class CourseCollectInfo extends ResponseBean {
}

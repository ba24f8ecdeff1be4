package com.cynotor.app.utils;

/**
 * The permission blocks a user's permission data holds, one per managed feature.
 */
public enum CheckPermissionType {
    MEMBER, CLOCK, ADMIN, TASK, NOTICE, LIVE, STAFF_STYLE, COMPANY_NEWS
}

/*
 * Holds one public long count, memberNum, which stays zero until assigned.
 */
package com.cynotor.app.eventbus;

public class OnLineMemberNum {
    public long memberNum;
}

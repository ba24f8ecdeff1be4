/*
 * Carries a CourseVideoInfo with the ids of its list and collection. Which list id is set depends
 * on the constructor used, and the other stays null.
 */
package com.cynotor.app.eventbus;

import com.cynotor.app.model.CourseVideoInfo;

public class UpdateFragmentDataEvent {

    private CourseVideoInfo mVideoInfo;

    private String defaultId;

    private String orderListsId;

    private String collectionId;

    /**
     * @param videoInfo 修改的视频
     * @param defaultId 修改的视频所在列表
     * @param collectionId 列表所在合集
     */
    public UpdateFragmentDataEvent(CourseVideoInfo videoInfo, String defaultId,String collectionId) {
        mVideoInfo = videoInfo;
        this.defaultId = defaultId;
        this.collectionId = collectionId;
    }
    /**
     * 与上一个构造方法以参数顺序区分，设置 orderListsId 而非 defaultId
     */
    public UpdateFragmentDataEvent(String collectionId,CourseVideoInfo videoInfo,String orderListsId) {
        // The overloads differ only in parameter order, so a call passing null literals for both
        // of the first two arguments matches both and does not compile; casting one argument picks
        // the intended constructor.
        mVideoInfo = videoInfo;
        this.orderListsId = orderListsId;
        this.collectionId = collectionId;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getDefaultId() {
        return defaultId;
    }

    public String getOrderListsId() {
        return orderListsId;
    }

    public CourseVideoInfo getVideoInfo() {
        return mVideoInfo;
    }
}

/*
 * Tells whether the current user holds read, write or status rights for an app module, using a
 * user info object cached in a static field. Each method first loads that cache from the context
 * if it is null. If the user info and its permission block are present, the method picks the
 * module's manager entry by type and returns true only when the chosen flag is the string "1".
 * Missing info, any other flag value or an unhandled type gives false. checkStatusPermission has
 * no STAFF_STYLE or COMPANY_NEWS case, so those types always get false there.
 */
package com.cynotor.app.utils;

import android.content.Context;

import com.cynotor.app.model.ResUserInfo;

/**
 * 传参：权限类型 + 页面上下文
 * 返回：是否有本页面的 读写权限
 */
public class CheckPermission {


    /**
     * 检查读权限
     */
    public static boolean checkReadPermission(CheckPermissionType type, Context context) {

        // The user info is loaded once into the shared static field; later checks of any kind
        // reuse it, and the context is used only for this load.
        if (ResUserInfo.UserInfo.userInfo == null) {
            ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(context);
        }

        // With no user info or no permission block, the switch is skipped and the result is false.
        if (!CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo)
                && !CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo.getPermission())) {
            // Every case follows the same path, permission, then manager, then the module's entry,
            // and only the module getter changes between cases.
            switch (type) {
                case MEMBER://会员
                    // The literal comes first, so a null flag gives false instead of throwing.
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_member().getRead())) {
                        return true;
                    }
                    // After break, control reaches the final return false.
                    break;
                case CLOCK://签到
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_clock().getRead())) {
                        return true;
                    }
                    break;
                case ADMIN://用户管理
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_admin().getRead())) {
                        return true;
                    }
                    break;
                case TASK://任务
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_task().getRead())) {
                        return true;
                    }
                    break;
                case NOTICE://公告
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_notice().getRead())) {
                        return true;
                    }
                    break;
                case LIVE://直播
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_live().getRead())) {
                        return true;
                    }
                    break;
                case STAFF_STYLE://员工风采
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_staff_style().getRead())) {
                        return true;
                    }
                    break;
                // The last case has no break, but the result is the same because it falls to the
                // end of the switch.
                case COMPANY_NEWS://公司动态
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_company_news().getRead())) {
                        return true;
                    }
            }
        }
        // Also reached for any type that has no case in the switch.
        return false;
    }


    /**
     * 检查写权限
     */
    public static boolean checkWritePermission(CheckPermissionType type, Context context) {

        if (ResUserInfo.UserInfo.userInfo == null) {
            // This is the same lazy load as in checkReadPermission and fills the same shared
            // field.
            ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(context);
        }

        if (!CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo)
                && !CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo.getPermission())) {
            // The module mapping matches checkReadPermission but reads the write flag. For
            // example, with app_task read "1" and write "0", checkReadPermission(TASK) is true and
            // checkWritePermission(TASK) is false.
            switch (type) {
                case MEMBER://会员
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_member().getWrite())) {
                        return true;
                    }
                    break;
                case CLOCK://签到
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_clock().getWrite())) {
                        return true;
                    }
                    break;
                case ADMIN://用户管理
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_admin().getWrite())) {
                        return true;
                    }
                    break;
                case TASK://任务
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_task().getWrite())) {
                        return true;
                    }
                    break;
                case NOTICE://公告
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_notice().getWrite())) {
                        return true;
                    }
                    break;
                case LIVE://直播
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_live().getWrite())) {
                        return true;
                    }
                    break;
                case STAFF_STYLE://员工风采
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_staff_style().getWrite())) {
                        return true;
                    }
                    break;
                case COMPANY_NEWS://公司动态
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_company_news().getWrite())) {
                        return true;
                    }
            }
        }
        return false;
    }

    /**
     * 检查状态的权限
     */
    public static boolean checkStatusPermission(CheckPermissionType type, Context context) {

        if (ResUserInfo.UserInfo.userInfo == null) {
            // This is the same lazy load of the shared user info as in the other two checks.
            ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(context);
        }

        if (!CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo)
                && !CheckUtils.isEmpty(ResUserInfo.UserInfo.userInfo.getPermission())) {
            // Only six modules are handled here; STAFF_STYLE and COMPANY_NEWS match no case and
            // get false.
            switch (type) {
                case MEMBER://会员
                    // This reads the module's status flag and, as in the other checks, accepts
                    // only "1".
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_member().getStatus())) {
                        return true;
                    }
                    break;
                case CLOCK://签到
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_clock().getStatus())) {
                        return true;
                    }
                    break;
                case ADMIN://用户管理
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_admin().getStatus())) {
                        return true;
                    }
                    break;
                case TASK://任务
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_task().getStatus())) {
                        return true;
                    }
                    break;
                case NOTICE://公告
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_notice().getStatus())) {
                        return true;
                    }
                    break;
                case LIVE://直播
                    if ("1".equals(ResUserInfo.UserInfo.userInfo.getPermission().getManager().getApp_live().getStatus())) {
                        return true;
                    }
                    break;
            }
        }
        // Reached for empty info, for any flag other than "1", and for the two types that have no
        // case here.
        return false;
    }
}

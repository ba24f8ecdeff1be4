/*
 * Models the permission block that ResUserInfo.UserInfo holds in its permission field as a
 * three-level tree. This wrapper holds one ManagerBean, and ManagerBean holds eight module
 * entries, each with the same four strings: mode, read, status and write. No method here computes
 * anything: values arrive through the setters or through whatever fills the object, and they are
 * read back unchanged. Every reference starts as null and no getter supplies a default, so a
 * reader must check the wrapper, the manager and the module entry before reading a flag. Because
 * putAcaChe turns UserInfo into a JSON string, changing names or types here may change what that
 * cache holds.
 */
package com.cynotor.app.model;

/**
 * 应用管理权限
 */
public class PermissionManagerBean {

    /**
     * The only child of the wrapper. It stays null until setManager is called or the object is
     * filled, so a chain like getManager().getApp_task() throws NullPointerException when the
     * permission block carried no manager.
     */
    private ManagerBean manager;

    /**
     * Returns the stored reference, not a copy, so edits made through it are seen by this object
     * and by the UserInfo that holds it.
     */
    public ManagerBean getManager() {
        return manager;
    }

    /**
     * Replaces the whole manager at once; passing null drops every module entry together.
     */
    public void setManager(ManagerBean manager) {
        this.manager = manager;
    }

    /**
     * Each module has its own class even though all eight have the same shape. Code therefore
     * cannot handle them through one type, and adding a module means adding a class, a field, a
     * getter and a setter here.
     */
    public static class ManagerBean {

        /**
         * Each module entry is set and read on its own; any of the eight may be null while the
         * others are present.
         */
        private AppAdminBean app_admin;
        private AppClockBean app_clock;
        private AppCompanyNewsBean app_company_news;
        private AppLiveBean app_live;
        private AppMemberBean app_member;
        private AppNoticeBean app_notice;
        private AppStaffStyleBean app_staff_style;
        private AppTaskBean app_task;

        public AppAdminBean getApp_admin() {
            return app_admin;
        }

        public AppClockBean getApp_clock() {
            return app_clock;
        }

        public AppCompanyNewsBean getApp_company_news() {
            return app_company_news;
        }

        public AppLiveBean getApp_live() {
            return app_live;
        }

        public AppMemberBean getApp_member() {
            return app_member;
        }

        public AppNoticeBean getApp_notice() {
            return app_notice;
        }

        public AppStaffStyleBean getApp_staff_style() {
            return app_staff_style;
        }

        public AppTaskBean getApp_task() {
            return app_task;
        }

        /**
         * Setters store the given reference as is, with no check. Passing null clears that module,
         * which readers must then treat as absent.
         */
        public void setApp_admin(AppAdminBean app_admin) {
            this.app_admin = app_admin;
        }

        public void setApp_clock(AppClockBean app_clock) {
            this.app_clock = app_clock;
        }

        public void setApp_company_news(AppCompanyNewsBean app_company_news) {
            this.app_company_news = app_company_news;
        }

        public void setApp_live(AppLiveBean app_live) {
            this.app_live = app_live;
        }

        public void setApp_member(AppMemberBean app_member) {
            this.app_member = app_member;
        }

        public void setApp_notice(AppNoticeBean app_notice) {
            this.app_notice = app_notice;
        }

        public void setApp_staff_style(AppStaffStyleBean app_staff_style) {
            this.app_staff_style = app_staff_style;
        }

        public void setApp_task(AppTaskBean app_task) {
            this.app_task = app_task;
        }

        /**
         * Entry held in app_admin. The four values are raw strings that nothing here parses, trims
         * or validates, so the reading code decides how a value is compared and what a null means.
         */
        public static class AppAdminBean {

            /**
             * The four fields are independent: setting read says nothing about write, mode or
             * status, and no setter touches another field.
             */
            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_clock, with the same four fields as AppAdminBean. Because it is a
         * separate type, one cannot be assigned to the other even when their contents match.
         */
        public static class AppClockBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_company_news; its getters return null for any of the four values that
         * was never set.
         */
        public static class AppCompanyNewsBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_live. Like the other entries it copies nothing, so a setter stores the
         * caller's String reference directly.
         */
        public static class AppLiveBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_member. Its four values are kept apart from the other modules, so
         * granting read here has no effect on any other entry.
         */
        public static class AppMemberBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_notice, laid out exactly like AppAdminBean. A change to the field set
         * of one entry does not carry over to the others and must be repeated by hand.
         */
        public static class AppNoticeBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_staff_style. An empty string and null are stored as given and stay
         * distinct, since no getter normalizes them.
         */
        public static class AppStaffStyleBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }

        /**
         * Entry held in app_task, the last of the eight. As with the rest, reading a flag needs
         * null checks on the wrapper, the manager and this entry, then on the string itself.
         */
        public static class AppTaskBean {

            private String mode;
            private String read;
            private String status;
            private String write;

            public String getMode() {
                return mode;
            }

            public String getRead() {
                return read;
            }

            public String getStatus() {
                return status;
            }

            public String getWrite() {
                return write;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }

            public void setRead(String read) {
                this.read = read;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setWrite(String write) {
                this.write = write;
            }
        }
    }
}

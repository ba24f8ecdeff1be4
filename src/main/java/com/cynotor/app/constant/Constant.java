/*
 * Central holder of app-wide constants: string keys, small integer type codes and the clock status
 * strings. All are static final Strings or primitives with constant initializers, so the compiler
 * copies their values into each class that uses them. After changing a value, every user must be
 * recompiled.
 */
package com.cynotor.app.constant;

public class Constant {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String APP_TYPE = "android";

    public static final String GROUP_ID = "groupId";

    public static final String COURSE_ID = "courseId";
    public static final String COURSE_ITEM_BEAN = "courseItemBean";
    public static final String COURSE_VIDEO_ID = "courseVideoId";
    public static final String COURSE_VIDEO_INFO = "courseVideoInfo";
    public static final String EVENT_TYPE_VIEW = "view";
    public static final String EVENT_TYPE_PLAY = "play";

    public static final String MODEL_TYPE_COURSE = "course";
    public static final String MODEL_TYPE_VIDEO = "video";
    public static final String EVAL_URL = "evalUrl";
    public static final String EVAL_TASK_ID = "evalTaskId";
    public static final String TASK_TYPE = "taskType";
    public static final String TASK_TYPE_EVALUATION = "taskTypeEvaluation";
    public static final String TASK_TYPE_LEARNING = "taskTypeLearning";
    public static final String TASK_TYPE_LIVE = "taskTypeLive";
    public static final String TASK_TYPE_WORKING = "taskTypeWorking";
    public static final String EVAL_ID = "evalId";
    public static final String INTER_ID = "interId";
    /**
     * Key text is "banks_id", not a form of the constant's name, so code reading the same key must
     * use this constant or that exact string.
     */
    public static final String EXERCISE_ID = "banks_id";

    public static final String ANSWER_ID = "answer_id";

    /**
     * Holds "task_id", distinct from TASK_ID ("taskId"); the two keys do not find each other's
     * values.
     */
    public static final String EXERCISE_TASK_ID = "task_id";

    public static final String ID = "id";

    public static final String ORDER_LIST_ID = "order_lists_id";
    public static final String ORDER_SN = "order_sn";
    public static final String VERSION = "VersionModel";
    public static final String VERSIONCODE = "versioncode";

    public static final String USER_ID = "userId";
    public static final String PACK_ID = "packId";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String ORDER_ID = "orderId";
    public static final String COURSE_ORDER_ID = "courseOrderId";

    public static final String GROUP_DATA = "groupData";
    public static final String GROUP_LIST_DATA = "groupListData";
    /**
     * Codes 0 to 2 are distinct within this group only; TYPE_STAFF shares its value 1 with
     * TYPE_ACCEPT, TYPE_TASK_RECEIVER and TYPE_TASK, so a code must be compared within its own
     * group.
     */
    public static final int TYPE_DEPARTMENT = 0;
    public static final int TYPE_STAFF = 1;
    public static final int TYPE_DATA = 2;

    public static final String TASK_TITLE = "taskTitle";
    public static final String TASK_GROUP_IDS = "taskGroupIds";
    public static final String TASK_STAFF_INFO_LIST = "taskStaffInfoList";

    public static final int TYPE_REQUEST = 0;
    public static final int TYPE_ACCEPT = 1;
    public static final String CAMPAIGN_MODEL = "campaignModel";
    public static final String TASK_ID = "taskId";
    /**
     * Task codes run 0 to 3 across TYPE_TASK_SEND, TYPE_TASK_RECEIVER, TYPE_TASK_HANDLE and
     * TYPE_TASK_MESSAGE.
     */
    public static final int TYPE_TASK_SEND = 0;
    public static final int TYPE_TASK_RECEIVER = 1;

    public static final int TYPE_TASK_HANDLE = 2;
    public static final int TYPE_TASK_MESSAGE = 3;
    public static final int TYPE_TASK = 1;
    public static final int TYPE_COURSE_ALLOT = 0;

    public static final String TITLE_USERNAME = "title_name";

    public static final String MAX_SELECTOR_NUM = "maxSelectorNum";

    public static final String INTERVIEWS_DETAIL_INFO = "InterviewsDetailInfo";
    public static final String RESOURCES_MODEL = "resourcesModel";
    public static final String TYPE_ID = "type_id";

    public static final String COLLECTION_ID = "collectionId";

    public static final String DRAG_LEFT = "dragLeft";
    /**
     * Value uses "dragTOP" casing; string keys match case-sensitively, so "dragTop" would not find
     * it.
     */
    public static final String DRAG_TOP = "dragTOP";
    public static final String DEF_VIDEO_ID = "defVideoId";
    public static final String DEF_TASK_TAG = "defTaskTag";
    public static final String FLAGE = "0";
    //打卡状态  work_up上班，work_down下班，work_un无需考勤
    public static final String CLOCK_STATUS_WORK_UP = "work_up"; //上班
    /**
     * Together with CLOCK_STATUS_WORK_UP above, these values match the clock_flag strings
     * documented on ClockSettingBean.DataBean.
     */
    public static final String CLOCK_STATUS_WORK_DOWN = "work_down"; //下班
    public static final String CLOCK_STATUS_WORK_UN = "work_un"; //无需考勤


    /**
     * A compile-time false constant: code inside if (IS_DEBUG) blocks can be left out by the
     * compiler, so flipping it takes a full rebuild to have effect.
     */
    public static final boolean IS_DEBUG = false;

}

/*
 * Fixed values for the app: cache and intent keys, the page size, and groups of parallel arrays
 * that pair display names with drawable or mipmap resource ids for course categories, work
 * functions, gifts and labels. Arrays in a group have equal lengths, so one index reads one entry
 * across them. Three nested interfaces hold int codes for task, web-page and course types.
 */
package com.cynotor.app.utils;

import com.cynotor.app.R;

public class ConstantValue {

    public static final String SDK_APP_ID="YOUR_SDK_APP_ID";
    public static final String PATH = "qike";
    //首次运行
    public static final String IS_FIRST_START = "IS_FIRST_START";

    public static final String IMAGE_PATH = "image";
    // 搜索历史缓存
    public static final String SEARCH_HISTORY = "searchhistory";
    public static final String ACTIVITY_FRAGMENT_REPLACE = "ActivityFragmentReplace";

    //课程搜索
    public static final String COURSE_SEARCH_HISTORY = "courseSearchHistory";
    //收藏
    public static final String COLLECTION_SEARCH_HISTORY = "collectionSearchHistory";
    //企业搜索
    public static final String ENTERPRISE_SEARCH_HISTORY = "enterprisesearchhistory";

    public static final String videolist_type = "VideoListType";

    //    分页数据，每页的数据量
    public static final String pageSize = "10";
    public static final String WORK_FNCTION = "WORK_FNCTION";

    /**
     * 21 category names, matched by index with the 21 ids in icon, so both must change together.
     * final fixes only the array reference; any caller can still reassign its elements.
     */
    public static final String[] TITLE = new String[]{
            "管理能力",
            "战略决策",
            "职场发展",
            "市场营销",
            "人际沟通",
            "财务法律",
            "技术开发",
            "团队管理",
            "管理基本功",
            "职业发展",
            "项目管理",
            "人力资源",
            "投融资",
            "质量管理",
            "行政文秘",
            "销售客服",
            "职场必备",
            "产品交互",
            "个人素养",
            "生产管理",
            "互联网转型"};

    public static final int[] icon = {R.drawable.icon_classify_1, R.drawable.icon_classify_2, R.drawable.icon_classify_3,
            R.drawable.icon_classify_4, R.drawable.icon_classify_5, R.drawable.icon_classify_6, R.drawable.icon_classify_7,
            R.drawable.icon_classify_8, R.drawable.icon_classify_9, R.drawable.icon_classify_10, R.drawable.icon_classify_11,
            R.drawable.icon_classify_12, R.drawable.icon_classify_13, R.drawable.icon_classify_14, R.drawable.icon_classify_15,
            R.drawable.icon_classify_16, R.drawable.icon_classify_17, R.drawable.icon_classify_18, R.drawable.icon_classify_19,
            R.drawable.icon_classify_20, R.drawable.icon_classify_21};

    /**
     * The all-categories entry is kept outside TITLE and icon, so indexes into those arrays never
     * point at it.
     */
    public static final String ALL_TITLE = "全部分类";
    public static final int ALL_ICON = R.drawable.icon_classify_all;

    public static final String ADD_FUNCTION="添加功能";

    /**
     * Boxed Integer, matching the Integer arrays of function icons below.
     */
    public static final Integer ADD_FUNCTION_ICON = R.drawable.work_btn_add;

    /**
     * function, functionDetail and function_icon each have four entries and line up by index:
     * function[2] goes with functionDetail[2] and function_icon[2].
     */
    public static final String[] function = new String[]{
            "企业邮箱",
            "在线直播",
            "视频会议",
            "电话会议",
    };

    public static final String[] functionDetail = new String[]{
            "用于企业内部接收以及发布工作任务",
            "企业CEO可用于企业内部在线直播",
            "企业多人之间视频会议",
            "多人电话会议"

    };


    public static final Integer[] function_icon = new Integer[]{
            R.drawable.work_btn_sign,
            R.drawable.work_btn_notice,
            R.drawable.work_btn_video,
            R.drawable.work_btn_notice
    };

    /**
     * defaultFunction, defaultFunctionDetail and defaultFunction_icon each have six entries,
     * paired by index.
     */
    public static final String[] defaultFunction = new String[]{
            "工作打卡",
            "企业公告",
            "企业任务",
            "企业直播",
            "企业测评",
            "人才诊断"
    };

    public static final String[] defaultFunctionDetail = new String[]{
            "应用打卡机制来强化职工的纪律观念",
            "用于企业内部接收以及发布公告",
            "用于企业内部接收以及发布工作任务",
            "1",
            "2",
            "3",

    };


    public static final Integer[] defaultFunction_icon = new Integer[]{
            R.drawable.work_btn_sign,
            R.drawable.work_btn_notice,
            R.drawable.work_btn_release,
            R.drawable.work_btn_live,
            R.drawable.work_btn_evaluation,
            R.drawable.work_btn_advice
    };

    /**
     * The six gift arrays each hold four entries, paired by index: entry 1 has gift_flower, code
     * "A2!9@#$2~A2", gift_bouquet_show, name 玫瑰礼盒 and ic_gift_bouquet. Entries 0 and 2 share their
     * resources and names, as do entries 1 and 3, but every code differs.
     */
    public static final Integer[] DEFAULT_GIFT_GIF = {R.drawable.gift_car, R.drawable.gift_flower, R.drawable.gift_car, R.drawable.gift_flower};
    public static final String[] DEFAULT_GIFT_CODE = {"A1!9@#$1~A1", "A2!9@#$2~A2", "A3!9@#$3~A3", "A4!9@#$4~A4"};
    public static final Integer[] DEFAULT_GIFT_RESOURCE = {R.drawable.gift_car_show, R.drawable.gift_bouquet_show, R.drawable.gift_car_show, R.drawable.gift_bouquet_show};
    public static final String[] DEFAULT_GIFT_NAME = {"豪华超跑", "玫瑰礼盒", "豪华超跑", "玫瑰礼盒"};
    public static final String[] DEFAULT_GIFT_SHOW_NAME = {"一辆豪华超跑 。", "一束玫瑰礼盒 。", "一辆豪华超跑 。", "一束玫瑰礼盒 。"};
    public static final Integer[] DEFAULT_GIFT_ICON_RESOURCE = {R.drawable.ic_gift_car, R.drawable.ic_gift_bouquet, R.drawable.ic_gift_car, R.drawable.ic_gift_bouquet};

    /**
     * Nine function names, matched by index with the nine ids in DEFAULT_FUNCTION_ICON.
     */
    public static final String[] DEFAULT_FUNCTION = new String[]{
            "工作打卡",
            "企业公告",
            "企业任务",
            "在线直播",
            "企业新闻",
            "员工风采",
            "企业通讯",
            "企业诊断",
            "人才测评",
    };
    public static final Integer[] DEFAULT_FUNCTION_ICON = new Integer[]{
            R.drawable.work_btn_sign,
            R.drawable.work_btn_notice,
            R.drawable.work_btn_release,
            R.drawable.work_btn_live,
            R.drawable.work_btn_journalism,
            R.drawable.work_btn_mien,
            R.drawable.work_btn_communication,
            R.drawable.work_btn_diagnose,
            R.drawable.work_btn_appraisal
    };

    /**
     * Eight label names, matched by index with the eight mipmap ids in DEFAULT_LABEL_ICON.
     */
    public static final String[] DEFAULT_LABEL_TEXT = new String[]{
            "工作打卡",
            "人才测评",
            "培训中心",
            "考试中心",
            "企业通讯",
            "企业诊断",
            "企业管理",
            "企业任务"

    };

    public static final Integer[] DEFAULT_LABEL_ICON = new Integer[]{
            R.mipmap.work_btn_sign,
            R.mipmap.work_btn_appraisal,
            R.mipmap.work_btn_training,
            R.mipmap.work_btn_examination,
            R.mipmap.work_btn_message,
            R.mipmap.work_btn_diagnose,
            R.mipmap.work_btn_administration,
            R.mipmap.work_btn_task,

    };
    public static final String[] COURSE_TAB = new String[]{"已发布", "已接收"};
    public static final String DEFAULT_TAG = "QIKE";

    /**
     * Fields in an interface are implicitly public static final, so these are int constants read
     * as TaskType.course and so on.
     */
    public static interface TaskType {
        int course = 1;
        int company_video = 2;
        int work = 3;
    }

    public static interface WebType {
        int staff = 1;//员工风采
        int news = 2;//企业新闻
        int exam = 3;//企业诊断
        int activity = 4;//企业活动
        int XGPush = 5;//信鸽跳转
    }

    /**
     * hotCourse is 1 and recommendCourse is 2, declared in reverse numeric order.
     */
    public static interface CourseType {
        int recommendCourse = 2;
        int hotCourse = 1;
    }


}

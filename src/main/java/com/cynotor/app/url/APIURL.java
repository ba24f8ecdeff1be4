/*
 * Collects the server addresses used by the app as string constants, each built by appending a
 * path to one of two private roots: an API root for endpoints and a page root for HTML pages. The
 * class holds no state and has no methods. Each value is a concatenation of compile-time
 * constants, so the compiler folds it into one literal and copies that literal into every class
 * that reads it. Editing a root or a path therefore only takes effect in callers that are
 * recompiled.
 */
package com.cynotor.app.url;

/**
 * Has only static final fields, so members are read as APIURL.NAME and no instance is needed.
 */
public class APIURL {

    /**
     * Ends in a slash, so each endpoint appends a bare path with no leading slash; a path that
     * started with a slash would give a doubled slash in the result. The root already includes the
     * path prefix shared by every endpoint, so changing that prefix means editing only this string
     * and recompiling the callers.
     */
    private static final String BASEURL = "https://api.app.example/api/v1/";
    /**
     * Root for the HTML pages. It also ends in a slash, and its paths may carry subdirectories, as
     * the exam, mien and eyes pages further down do. Both roots are private, so code outside this
     * class reaches them only through the concatenated constants.
     */
    private static final String BASE_HTML_URL = "https://h5.app.example/";

    /**
     * The API root followed by sendVerifyCode. VERIFY_CODE further down appends verifyCode
     * instead, so the two constants reach separate server paths.
     */
    public static final String PUBLIC_CODE = BASEURL + "sendVerifyCode";
    /**
     * 注册
     */
    public static final String LOGIN = BASEURL + "login";

    /**
     * The path is the bare word me. ME_CONFIG further down uses me-config, which is a different
     * endpoint.
     */
    public static final String ME = BASEURL + "me";


    /**
     * 是否有工作台
     */
    public static final String HOME_WORK = BASEURL + "home-work";

    public static final String HOME_COURSE_LISTS = BASEURL + "home-course-lists";

    /**
     * Unlike HOME_WORK and HOME_HEAT_COURSES, this path has no home- prefix even though the
     * constant name does, so the request goes to moguls-lists.
     */
    public static final String HOME_MOGULS_LISTS = BASEURL + "moguls-lists";

    public static final String HOME_HEAT_COURSES = BASEURL + "home-heat-courses";

    /**
     * The path is course-lists, so it differs from HOME_COURSE_LISTS, whose path is
     * home-course-lists, only by that prefix. Check both strings before renaming either one.
     */
    public static final String HOME_NEW_COURSE_LISTS = BASEURL + "course-lists";

    /**
     * msg-task-lists is separate from the other msg- paths near the end of the class, such as
     * MSG_INFORM_LISTS and the allot lists; each of them is its own endpoint.
     */
    public static final String MSG_TASK_LISTS = BASEURL + "msg-task-lists";

    /**
     * 获取列表
     */
    public static final String COURSE = BASEURL + "course-search";
    /**
     * 课程模块课程包
     */
    public static final String COURSE_LISTS_CATEGORY = BASEURL + "course-lists-category";
    /**
     * 课程详情
     */
    public static final String COURSE_INFO = BASEURL + "course-info";

    /**
     * 企业课程列表
     */
    public static final String COMPANY_COURSE_LIST = BASEURL + "company-courselist";

    /**
     * The path is the single word qike with no hyphen, unlike most paths here, and it is appended
     * exactly as written.
     */
    public static final String QIKE_VIDEO = BASEURL + "qike";

    /**
     * 短视频评论
     */
    public static final String COMMENT_LISTS = BASEURL + "comment-lists";

    /**
     * 短视频添加评论
     */
    public static final String COMMENT_CREATE = BASEURL + "comment-create";
    /**
     * 系统消息详情，添加评论
     */
    public static final String COMMENT_CREATE_NOTICE = BASEURL + "comment-create-notice";

    /**
     * 短视频删除评论
     */
    public static final String COMMENT_DELETE = BASEURL + "comment-delete";

    /**
     * 短视频观看检测
     */
    public static final String FACE_AUTH_TOKEN = BASEURL + "face-auth-token";


    /**
     * 短视频直播推荐
     */
    public static final String COURSE_RECOMMEND_LIST = BASEURL + "course-recommendlist";

    public static final String START_LISTS = BASEURL + "start-lists";

    /**
     * 短视频收藏列表
     */
    public static final String COLLECTION_LISTS = BASEURL + "collection-lists";

    /**
     * 短视频收藏
     */
    public static final String COLLECTION_ADD = BASEURL + "collection-add";

    /**
     * 短视频取消收藏
     */
    public static final String COLLECTION_DEL = BASEURL + "collection-del";

    /**
     * Reaches evaluation-task-users. The other evaluation-task- constants (releases, admin info,
     * create, push) come further down and each has its own path.
     */
    public static final String EVALUATION_TASK_USERS = BASEURL + "evaluation-task-users";

    public static final String NEWS_LIST = BASEURL + "news-list";

    /**
     * user-info and the user-edit path held by UPDATE_USER_INFO are separate endpoints on the same
     * root.
     */
    public static final String USER_INFO = BASEURL + "user-info";

    /**
     * 证件照上传
     */
    public static final String FACE_AUTH_MATERIALS = BASEURL + "face-auth-materials";

    /**
     * The path usersig has no hyphen, unlike the hyphenated user- paths around it, so it has to
     * stay in this exact form.
     */
    public static final String USER_SIG = BASEURL + "usersig";

    /**
     * 企业
     */
    public static final String COMPANY_INFO = BASEURL + "company-info";

    public static final String COMPANY_CUSTOME = BASEURL + "company-custome";

    /**
     * 企业行业分类
     */
    public static final String GET_INDUSTRY = BASEURL + "company-industry";

    /**
     * 企业规模分类
     */
    public static final String GET_SCALE = BASEURL + "company-scale";

    /**
     * 企业单位申请
     */
    public static final String CREATE_COMPANY = BASEURL + "company-apply-reg";

    /**
     * 会员申请
     */
    public static final String COMPANY_APPLY_CARD = BASEURL + "company-apply-card";

    /**
     * 获取版本号
     */
    public static final String GET_VERSION = BASEURL + "app-vertion";

    /**
     * 提交评测日程表
     */
    public static final String EVALUATION_LAUNCH = BASEURL + "evaluation-launch";

    /**
     * 评测说明
     */
    public static final String ENTERPRISE_TESTING_URL = BASE_HTML_URL + "Enterprise-testing.html";

    /**
     * 培训结果说明
     */
    @Deprecated
    public static final String ENTERPRISE_RESULTS_URL = BASE_HTML_URL + "Enterprise-results.html";

    /**
     * 使用手册
     */
    public static final String MANUAL_URL = BASE_HTML_URL + "manual.html";

    /**
     * 培训结果说明
     */
    public static final String EVALUATION_RESULTS_URL = BASE_HTML_URL + "evaluation-results.html";

    /**
     * 注册
     */
    public static final String VERIFY_CODE = BASEURL + "verifyCode";

    /**
     * 获取用户提交记录
     */
    public static final String GET_RECORD = BASEURL + "clocks-lists";

    /**
     * 获取用户的专属二维码
     */
    public static final String GET_CLOCK_INFO = BASEURL + "clocks-info";

    /**
     * Built on the API root, like the other clocks- constants next to it, rather than on the page
     * root.
     */
    public static final String UPLOAD_IMG = BASEURL + "upload-images";

    /**
     * Uses the plural clocks- prefix, shared with GET_RECORD and GET_CLOCK_INFO. GET_CLOCK_SETTING
     * below and CLOCK_USER_INFO use the singular clock-, and the two spellings are distinct paths.
     */
    public static final String CREATE_LOCATION = BASEURL + "clocks-create";

    public static final String GET_CLOCK_SETTING = BASEURL + "clock-setting";

    @Deprecated
    public static final String ME_CONFIG = BASEURL + "me-config";

    /**
     * 创建直播
     */
    public static final String CREATE_LIVE = BASEURL + "live-create";

    /**
     * 人气直播申请记录
     */
    public static final String LIVE_LIST = BASEURL + "live-lists";

    /**
     * 人气直播申请记录查看
     */
    public static final String LIVE_INFO = BASEURL + "live-info";

    /**
     * 申请时选择的时间
     */
    public static final String GET_LIVE_TIME = BASEURL + "live-company-time";

    /**
     * 申请直播validate
     */
    public static final String DELETE_LIVE = BASEURL + "live-handle";

    /**
     * 申请直播完成
     */
    public static final String LIVE_END = BASEURL + "live-end";

    /**
     * live-leave, live-video-store and live-video-run-course continue the live- group begun by
     * CREATE_LIVE; each constant maps to exactly one path.
     */
    public static final String OUT_LIVE = BASEURL + "live-leave";

    public static final String SAVE_VIDEO = BASEURL + "live-video-store";

    public static final String SAVE_COMPANY_VIDEO = BASEURL + "live-video-run-course";

    /**
     * 公司人气直播回访
     */
    @Deprecated
    public static final String LIVE_STREAMING = BASEURL + "live-continue";

    /**
     * 获取用户信息
     */
    public static final String USER_CENSUS = BASEURL + "user-census";

    /**
     * 更换头像
     */
    public static final String REPLACE_HEAD_ICON = BASEURL + "modify-avatar";

    /**
     * The path is user-config, separate from the deprecated ME_CONFIG and its me-config path.
     */
    public static final String CONFIG_USER = BASEURL + "user-config";

    /**
     * 获取考试信息
     */
    public static final String EXAM_CLASS = BASEURL + "examclass";

    /**
     * 更新cid
     */
    public static final String REFRESH_CID = BASEURL + "refresh-cid";


    /**
     * Uses the company- prefix, separate from ORG_USER_LISTS, whose path is org-user-lists.
     */
    public static final String COMPANY_USER_LISTS = BASEURL + "company-user-lists";

    /**
     * 获取宽高比
     */
    public static final String COURSE_VIDEO_INFO = BASEURL + "video-info";

    /**
     * 后台进入权限管理page
     */
    public static final String ADD_PERMISSION = BASEURL + "user-role-create";
    /**
     * 修改某个人的权限
     */
    public static final String UPDATE_PERMISSION = BASEURL + "user-role-edit";

    /**
     * Despite the PERMISSION name, this path uses the auth- prefix (auth-saverole), like
     * GET_ADMIN_LIST and GET_ADMIN_INFO. It does not use the user-role- prefix of ADD_PERMISSION
     * and UPDATE_PERMISSION.
     */
    public static final String EDIT_PERMISSION = BASEURL + "auth-saverole";
    /**
     * 获取角色的权限
     */
    public static final String GET_ADMIN_LIST = BASEURL + "auth-adminroles";
    /**
     * 获取用户数组
     */
    public static final String GET_ADMIN_INFO = BASEURL + "auth-adminuserinfo";


    /**
     * 获取标签列表
     */
    public static final String GET_TAGS_LIST = BASEURL + "tags-lists";
    /**
     * 获取讲师信息
     */
    public static final String LECTURER_INFO = BASEURL + "lecturer-info";

    /**
     * Its path is lecturer-lists, the list counterpart to LECTURER_INFO. LECTURERS near the end
     * uses the different path lecturers.
     */
    public static final String LECTURER_LSIT = BASEURL + "lecturer-lists";
    /**
     * 获取讲师课程中心
     */
    public static final String LECTURER_COURSE_LISTS = BASEURL + "lecturer-course-lists";
    /**
     * 获取讲师咨询
     */
    public static final String LECTURER_COUNSEL_LISTS = BASEURL + "lecturer-counsel-lists";
    /**
     * 小学堂/sku列表
     */
    public static final String LECTURER_SKU_LIST = BASEURL + "lecturer-sku-lists";
    /**
     * 根据课程分类id进行课程分类tab分类
     */
    public static final String ORDER_COURSES_LISTS = BASEURL + "order-courses-lists";
    /**
     * 获取培训结果
     */
    public static final String ADMIN_EXAMS_RANK = BASEURL + "admin-exams-rank";
    /**
     * app关于
     */
    public static final String ABOUT = BASEURL + "about";

    /**
     * 面签列表
     */
    public static final String TASK_ADMIN_LIST = BASEURL + "task-admin-list";

    /**
     * Shares the task- prefix with TASK_ADMIN_LIST and the task- constants below; the path is
     * task-create.
     */
    public static final String TASK_ADD = BASEURL + "task-create";

    /**
     * 员工面签信息填写
     */
    public static final String TASK_ADMIN_INFO = BASEURL + "task-admin-info";

    /**
     * 用户面签信息填写
     */
    public static final String TASK_USER_INFO = BASEURL + "task-user-info";

    /**
     * 检测面签状态
     */
    public static final String TASK_CHECK_FACE_STATUS = BASEURL + "task-check-face-status";

    /**
     * 更新面签状态
     */
    public static final String TASK_UPDATE_FACE_STATUS = BASEURL + "task-update-face-status";

    /**
     * 调查问卷提交
     */
    public static final String TASK_COMPLETE = BASEURL + "task-complete";

    /**
     * 经验问题
     */
    public static final String PROBLEMS = BASEURL + "problems";

    /**
     * 问题详情
     */
    public static final String PROBLEM_INFO = BASEURL + "problem-info";

    /**
     * 问题提确认下单
     */
    public static final String PROBLEM_ORDER_PAY = BASEURL + "problem-order-pay";
    /**
     * 问题官方微信付款q
     */
    public static final String PROBLEM_ORDER_INFO = BASEURL + "problem-order-info";
    /**
     * 问题提交
     */
    public static final String PROBLEM_CREATE = BASEURL + "problem-create";

    public static final String PROBLEM_ORDER_LIST = BASEURL + "problem-order-lists";

    /**
     * Collecting and cancelling use two separate paths, problem-collect and
     * problem-cancel-collect, rather than one path with a flag.
     */
    public static final String PROBLEM_COLLECT = BASEURL + "problem-collect";

    public static final String PROBLEM_CANCEL_COLLECT = BASEURL + "problem-cancel-collect";

    public static final String TES_TYPE = BASEURL + "tes-type";
    /**
     * 获取邀约列表
     */
    public static final String INTERVIEWS_LIST = BASEURL + "interviews-lists";
    /**
     * 获取邀约详情
     */
    public static final String INTERVIEWS_INFO = BASEURL + "interviews-info";
    /**
     * 提交轨迹
     */
    public static final String TRACK_COURSE_ADD = BASEURL + "track-course-add";

    /**
     * 开课通知
     */
    public static final String NOTICES = BASEURL + "notices-lists";
    /**
     * 开课通知
     */
    public static final String NOTICES_ADD = BASEURL + "notices-add";
    /**
     * 获取我的评测
     */
    public static final String EVALUATION_USER_TASKS = BASEURL + "evaluation-user-tasks";
    /**
     * 评测包
     */
    public static final String EVALUATION_SCHEDULE_INFO = BASEURL + "evaluation-schedule-info";
    /**
     * 评测包
     */
    public static final String EVALUATION_SCHEDULE_INFO_URL = BASE_HTML_URL + "evaluation-schedule-info.html";
    /**
     * 评测包
     */
    public static final String EVALUATION_SCHEDULE_LISTS = BASEURL + "evaluation-schedule-lists";

    /**
     * The constant name ends in USER_TASKS_INFO, but the path is evaluation-user-task-info with
     * task in the singular. EVALUATION_USER_TASKS keeps the plural evaluation-user-tasks.
     */
    public static final String EVALUATION_USER_TASKS_INFO = BASEURL + "evaluation-user-task-info";

    /**
     * Path evaluation-task-releases, in the same evaluation-task- family as EVALUATION_TASK_USERS
     * near the top.
     */
    public static final String EVALUATION_TASK_RELEASES = BASEURL + "evaluation-task-releases";
    /**
     * 管理员获取评测用户信息
     */
    public static final String EVALUATION_TASK_ADMIN_INFO = BASEURL + "evaluation-task-admin-info";

    public static final String EVALUATION_TASK_CREATE = BASEURL + "evaluation-task-create";

    /**
     * evaluation-task-push sits next to evaluation-task-create in the same family, but they are
     * different endpoints.
     */
    public static final String EVALUATION_TASK_PUSH = BASEURL + "evaluation-task-push";
    /**
     * 获取员工风采详情
     */
    public static final String STAFF_STYLE = BASEURL + "staff-style";
    /**
     * 员工风采详情页面h5
     */
    public static final String STAFF_STYLE_URL = BASE_HTML_URL + "focal-edit.html";

    /**
     * 员工风采发布页面h5
     */
    public static final String ADD_STAFF_STYLE = BASE_HTML_URL + "focal-release.html";
    /**
     * 企业下组织列表
     */
    public static final String ORG_LISTS_ALL = BASEURL + "org-lists-all";

    /**
     * 企业的某个组织下的人员
     */
    public static final String ORG_LISTS_USER = BASEURL + "org-lists-user";

    /**
     * 企业的某个组织下的人员
     */
    public static final String ORG_USER_LISTS = BASEURL + "org-user-lists";

    /**
     * 企业添加组织
     */
    public static final String ADD_DEPARTMENT = BASEURL + "org-add";

    /**
     * 企业修改组织
     */
    public static final String UPDATE_DEPARTMENT = BASEURL + "org-edit";

    /**
     * 企业删除组织
     */
    public static final String DELETE_DEPARTMENT = BASEURL + "org-delete";

    /**
     * 删除员工风采
     */
    public static final String DELETE_STAFF = BASEURL + "staff-style-delete";

    /**
     * 添加公司资讯
     */
    public static final String ADD_COMPANY_NEWS = BASE_HTML_URL + "news-release.html";

    /**
     * 修改公司资讯
     */
    public static final String EDIT_COMPANY_NEWS = BASE_HTML_URL + "news-edit.html";

    /**
     * 删除公司资讯
     */
    public static final String DELETE_NEWS = BASEURL + "news-delete";

    /**
     * 获取订单列表
     */
    public static final String SHOP_ORDER_LIST = BASEURL + "order-lists";

    /**
     * order-info pairs with the order-lists path of SHOP_ORDER_LIST. Neither path carries the
     * shop- prefix that both names use.
     */
    public static final String SHOP_ORDER_INFO = BASEURL + "order-info";

    /**
     * 我的计划-》课程计划
     */
    public static final String TRAIN_COURSE_RECOMMEND = BASEURL + "train-courses-recommend";
    /**
     * 我的计划-》课程计划
     */
    public static final String TRAIN_LIST = BASEURL + "train-lists";
    /**
     * 课程面签单页
     */
    public static final String TRAIN_TASK_USERINFO = BASEURL + "train-task-userinfo";
    /**
     * 添加课程面签填写资料
     */
    public static final String TRAIN_TASK_CREATE = BASEURL + "train-task-create";

    /**
     * Path train-task-submit, beside train-task-create in TRAIN_TASK_CREATE; the two are separate
     * endpoints.
     */
    public static final String TRAIN_TASK_SUBMIT = BASEURL + "train-task-submit";
    /**
     * 面签列表
     */
    public static final String TRAIN_TASK_USERLISTS = BASEURL + "train-task-userlists";
    /**
     * 面签员工信息
     */
    public static final String TRAIN_TASK_ADMIN_INFO = BASEURL + "train-task-admininfo";
    /**
     * 面签员工信息
     */
    public static final String TRAIN_TASK_ADMIN_USER_INFO = BASEURL + "train-task-adminuserinfo";

    /**
     *面签员工汇总
     */
    public static final String TRAIN_TASK_ADMINLISTE=BASEURL+"train-task-adminlists";

    public static final String USER_ASSIGN_EDIT = BASEURL + "user-assign-edit";

    /**
     * 关于页面的watcher内容
     */
    public static final String VIEWDATA = BASE_HTML_URL + "viewData.html";
    /**
     * 服务关于页面
     */
    public static final String PRIVACY_URL = BASE_HTML_URL + "privacyPolicy.html";

    /**
     * Points at an index page inside the preview subdirectory of the page root. Under standard URL
     * resolution, relative links in that page resolve against the preview directory, not the root.
     */
    public static final String WORD = BASE_HTML_URL + "preview/index.html";


    /**
     * 押题测试 exercises/index.html
     */
    public static final String EXERCISE = BASE_HTML_URL + "exercise/exercises/index.html";

    /**
     * 模块考试测试 ./../exam/exam/index.html
     */
    public static final String EXAM = BASE_HTML_URL + "exam/exam/index.html";
    /**
     * 模块考试测试 ./../exam/exam/index.html
     */
    public static final String EXAM_RESULT = BASE_HTML_URL + "exam/examEnd/index.html";

    /**
     * 刷脸
     */
    public static final String TRAIN_DONE_USERS = BASEURL + "train-done-users";

    /**
     * 刷脸
     */
    public static final String TRAIN_UNDONE_USERS = BASEURL + "train-undone-users";

    /**
     * 发表评论
     */
    public static final String MIEN_RELEASE = BASE_HTML_URL + "views/mien/mien-release.html";
    /**
     * 风采列表
     */
    public static final String MIEN_LISTS = BASEURL + "mien-lists";

    /**
     * 我的风采
     */
    public static final String MIEN_INFO = BASE_HTML_URL + "views/mien/mien-info.html";

    /**
     * mien-edit.html is a page under views/mien/, while MIEN_DELETE below is an API endpoint. The
     * two use different roots even though they share the mien name.
     */
    public static final String MIEN_EDIT = BASE_HTML_URL + "views/mien/mien-edit.html";

    public static final String MIEN_DELETE = BASEURL + "mien-delete";

    /**
     * 探讨
     */
    public static final String TASK_MSG = BASEURL + "task-msg-repeat";

    /**
     * 签到排行
     */
    public static final String TASK_RANKING_LISTS = BASEURL + "task-ranking-lists";

    /**
     * 有新消息来了，探讨数和排名需要重新r
     */
    public static final String TASK_RANKING = BASEURL + "task-ranking";

    /**
     * 任务列表，包含各个登入按钮
     */
    public static final String TASK_TASK_LIST = BASEURL + "task-tasklist";

    /**
     * Holds the same string as GET_ADMIN_INFO. Both are constant expressions, so they are interned
     * and even == compares them as equal. Editing either path still leaves the other unchanged.
     */
    public static final String ADMIN_INFO = BASEURL + "auth-adminuserinfo";

    /**
     * Path auth-admin-users, which differs by one hyphen from the auth-adminusers path of the
     * deprecated GET_PERMISSION_LIST.
     */
    public static final String ADMIN_LIST = BASEURL + "auth-admin-users";

    /**
     * 任务单个部门人员
     */
    public static final String ORG_LISTS = BASEURL + "org-lists";

    /**
     * 模块的专属链接
     */
    public static final String TAG_COURSE_LISTS = BASEURL + "tag-course-lists";

    /**
     * Path versions-lists on the API root, separate from the app-vertion path held by GET_VERSION.
     */
    public static final String VERSIONS_LIST = BASEURL + "versions-lists";

    /**
     * 获取课程包内的课程列表
     */
    public static final String SHOP_PACKS_COURSES = BASEURL + "shop-packs-courses";

    /**
     * 获取课程包列表
     */
    public static final String SHOP_PACKS_LISTS = BASEURL + "shop-packs-lists";

    /**
     * 获取课程包详情
     */
    public static final String SHOP_PACKS_INFO = BASEURL + "shop-packs-info";

    /**
     * 课程点击支付
     */
    public static final String SHOP_COURSE_BUY = BASEURL + "shop-course-buy";

    /**
     * 课程点击支付
     */
    public static final String SHOP_PACKS_BUY = BASEURL + "shop-packs-buy";

    /**
     * Path study-card-check, sitting with the shop- constants but without their prefix.
     */
    public static final String STUDY_CARD_CHECK = BASEURL + "study-card-check";

    public static final String SHOP_TYPES = BASEURL + "shop-types";

    public static final String VIDEO_ORDER = BASEURL + "video-order";

    /**
     * Uses the singular clock- prefix, like GET_CLOCK_SETTING, not the plural clocks- of
     * CREATE_LOCATION.
     */
    public static final String CLOCK_USER_INFO = BASEURL + "clock-user-info";

    /**
     * Deprecated; its path is task-submit, not the task-complete path of TASK_COMPLETE.
     */
    @Deprecated
    public static final String TASK_EXPERIENCE = BASEURL + "task-submit";

    /**
     * 获取公司直播课程
     */
    public static final String VIDEO_RECOMMEND = BASEURL + "video-recommend";
    /**
     * 获取获取用户自己上传视频的视频链接
     */
    @Deprecated
    public static final String VIDEO_INFO = BASEURL + "videoInfo";

    /**
     * group-users-update pairs with group-users-create and group-users-info further down; each is
     * its own path.
     */
    public static final String GROUP_USERS_UPDATE = BASEURL + "group-users-update";

    /**
     * group-list is singular, while most list paths in this class end in -lists.
     */
    public static final String GROUP_LIST = BASEURL + "group-list";

    /**
     * Path group-delete. GROUP_CATEGORY just below uses course-category, with no group- prefix.
     */
    public static final String GROUP_DELETE = BASEURL + "group-delete";
    /**
     * 获取课程分类
     */
    public static final String GROUP_CATEGORY = BASEURL + "course-category";

    /**
     * 获取该组内的组员
     */
    public static final String GROUP_USERS_INFO = BASEURL + "group-users-info";

    /**
     * 跟新组名和组图
     */
    public static final String GROUP_USERS_CREATE = BASEURL + "group-users-create";

    /**
     * 获取公司直播课程
     */
    public static final String VIDEO_COMPANY = BASEURL + "video-company";

    /**
     * user-create and user-delete, together with the user-edit path of UPDATE_USER_INFO, are three
     * separate user paths.
     */
    public static final String CREATE_USER = BASEURL + "user-create";


    /**
     * Page under views/eyes/ on the page root, like the mien pages under views/mien/.
     */
    public static final String EYE_RULES = BASE_HTML_URL + "views/eyes/eye-rules.html";

    public static final String DELETE_USER = BASEURL + "user-delete";

    /**
     * 订单商品分类
     */
    public static final String OFFLINE_ORDER_LISTS = BASEURL + "offline-order-lists";

    /**
     * Path offline-order-details, the detail counterpart to offline-order-lists in
     * OFFLINE_ORDER_LISTS.
     */
    public static final String OFFLINE_ORDER_DETAILS = BASEURL + "offline-order-details";
    /**
     * 课程列表
     */
    public static final String OFFLINE_COURSES = BASEURL + "offline-courses";
    /**
     * 课程列表  h5 用
     */
    public static final String OFFLINE_COURSES_H5 = BASEURL + "offline-courses-h5";

    /**
     * offline-course-buy and the offline-course-pay path of OFFLINE_COURSE_PAY are distinct
     * endpoints.
     */
    public static final String OFFLINE_COURSE_BUY = BASEURL + "offline-course-buy";
    /**
     * 点击购买
     */
    public static final String OFFLINE_COURSE_PAY = BASEURL + "offline-course-pay";

    /**
     * 任务-》问卷：支持连接
     */
    public static final String SUPPORT_LISTS = BASEURL + "support-lists";

    /**
     * 用户实操完毕后，点击按钮
     */
    public static final String TASK_COMPLETE_ALL = BASEURL + "task-complete-all";

    /**
     * MSG_INFORM_LISTS and MSG_INFORM_DELETE share the msg-inform- prefix. The allot constants
     * between them use msg-allot-, msg-course-allot and msg-packs-allot.
     */
    public static final String MSG_INFORM_LISTS = BASEURL + "msg-inform-lists";

    public static final String MSG_ALLOT_LISTS = BASEURL + "msg-allot-lists";

    public static final String MSG_COURSE_ALLOT = BASEURL + "msg-course-allot";

    public static final String MSG_PACKS_ALLOT = BASEURL + "msg-packs-allot";

    /**
     * Path msg-inform-delete, pairing with the msg-inform-lists path above.
     */
    public static final String MSG_INFORM_DELETE = BASEURL + "msg-inform-delete";
    /**
     * 资源轨迹
     */
    public static final String RESOURCE_TRACK_ADD = BASEURL + "resource-track-add";

    /**
     * Path exams-center-lists, separate from EXAM_CLASS and its examclass path.
     */
    public static final String EXAMS_CENTER_LISTS = BASEURL + "exams-center-lists";

    /**
     * Holds the same live-play string as VIP_ROOM below. As interned constants they are equal even
     * by reference, but each field can be edited independently.
     */
    public static final String GET_ANCHOR = BASEURL + "live-play";

    /**
     * Same value as GET_ANCHOR. Changing one of the two does not change the other.
     */
    public static final String VIP_ROOM = BASEURL + "live-play";

    /**
     * 防疫打卡二维码
     */
    @Deprecated
    public static final String CLOCK = BASEURL + "clock";

    /**
     * 删除我的任务
     */
    public static final String DELETE_TASK_LIST = BASEURL + "task-delete";

    /**
     * Built on the page root rather than the API root, so the value is an HTML page address.
     */
    public static final String DANG_JIAN = BASE_HTML_URL + "seventyYears.html";

    /**
     * 拉取某用户权限人数
     */
    @Deprecated
    public static final String GET_PERMISSION_LIST = BASEURL + "auth-adminusers";

    /**
     * Path notices-delete, alongside notices-lists in NOTICES and notices-add in NOTICES_ADD.
     */
    public static final String DELETE_NOTICES = BASEURL + "notices-delete";

    /**
     * The path companyLogo is written in camel case, unlike the hyphenated paths, and is appended
     * exactly as written.
     */
    @Deprecated
    public static final String SHOW_COMPANY_LOGO = BASEURL + "companyLogo";

    /**
     * Deprecated; the path is the single word restriction.
     */
    @Deprecated
    public static final String RESTRICTION = BASEURL + "restriction";

    /**
     * Deprecated; the path is modify-info, separate from the modify-avatar path of
     * REPLACE_HEAD_ICON.
     */
    @Deprecated
    public static final String MODIFY_INFO = BASEURL + "modify-info";

    /**
     * 意见反馈
     */
    @Deprecated
    public static final String FEEDBACK = BASEURL + "feedback-add";

    /**
     * Path user-edit, the edit endpoint beside user-create and user-delete.
     */
    public static final String UPDATE_USER_INFO = BASEURL + "user-edit";

    /**
     * Deprecated; the path is the single word apply, separate from company-apply-reg and
     * company-apply-card.
     */
    @Deprecated
    public static final String APPLY_URL = BASEURL + "apply";

    /**
     * The path lecturers differs from the lecturer-lists path of LECTURER_LSIT, so the two are
     * separate endpoints.
     */
    public static final String LECTURERS = BASEURL + "lecturers";

    /**
     * comment-lists-notice is the listing counterpart to the comment-create-notice path of
     * COMMENT_CREATE_NOTICE.
     */
    public static final String COMMENT_LIST_NOTICE = BASEURL + "comment-lists-notice";

    /**
     * course-allot and course-allot-log below are separate paths, apart from the msg-course-allot
     * path of MSG_COURSE_ALLOT.
     */
    public static final String COURSE_ALLOT = BASEURL + "course-allot";

    public static final String COURSE_ALLOT_LOG = BASEURL + "course-allot-log";

    /**
     * The path is the single word organization, separate from the org- paths such as
     * org-lists-all.
     */
    public static final String ORGANIZATION = BASEURL + "organization";

    /**
     * The concatenation continues on the next line, and the two lines form one constant
     * expression, so the result is still a single compile-time literal.
     */
    public static final String STATEMENT_URL = BASE_HTML_URL +
            "statement-evergreen.html";

    /**
     * Page under views/integral/ on the page root, so relative links inside it resolve against
     * that directory.
     */
    public static final String INTEGRAL_INDEX = BASE_HTML_URL + "views/integral/index.html";

    /**
     * 门店top
     */
    public static final String HOME_COMPANY = BASEURL + "home-company";

    /**
     * Path video-platforms, on the API root like the other video- constants.
     */
    public static final String VIDEO_PLATFORMS = BASEURL + "video-platforms";

}

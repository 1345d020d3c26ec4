/*
 * Holds every server address the HTTP layer requests, as string constants built by joining a
 * scheme, a host prefix and one shared domain. Most API addresses are BASE_URL (the www host)
 * followed by a path shaped like /app/<module>/<action>. The addresses under the m. host are full
 * pages, such as the news page and the "web地址" group. Endpoints are grouped by feature: welcome
 * and login, home, video, talent, transfer, brand design, recruitment, hardware, tech service,
 * personal data, resume and job application. Each listing group offers the same five actions:
 * index, cate, details, update and add. Every field is a compile-time constant, so the compiler
 * inlines its value into the classes that read it, and those classes must be recompiled after any
 * change here.
 */
package com.lanvifen.httpRequest;

/**
 * Has only static constants and no instance state, so callers read values such as HttpUrl.LOGIN
 * directly; the module segment of each path ("pel", "tra", "reno", "join", "ichw", "tech",
 * "resume") must match the server's routes exactly as written.
 */
public class HttpUrl {

    /**
     * The shared domain that every address in this class contains, directly or through BASE_URL,
     * so moving the app to another server means editing only this value.
     */
    public static final String BASIC = "newsapp.example";
    /**
     * The scheme prefix that every address here begins with; changing it here changes the scheme
     * for all endpoints and web pages together.
     */
    public static final String BASE_HEAD = "https://";
    public static final String BASE_WEB_URL = BASE_HEAD + "m." + BASIC;
    public static final String BASE_URL = BASE_HEAD + "www" + "." + BASIC;


    /**
     * 获取验证码
     */
    public static final String GET_CODE = BASE_URL + "/app/welcome/code";

    /**
     * 正常登录
     */
    public static final String LOGIN = BASE_URL + "/app/welcome/login";

    /**
     * 第三方登录
     */
    public static final String THIRD_LOGIN = BASE_URL + "/app/welcome/landing";

    /**
     * 重新授权登录
     */
    public static final String RE_LOGIN = BASE_URL + "/app/welcome/automatic";


    /**
     * 版本
     */
    public static final String UPDATE_VERSION = BASE_URL + "/app/user/getversion";


    /**
     * 签到
     */
    public static final String SIGN = BASE_URL + "/app/user/sign";

    /**
     * 海报详情增加评论次数/分享海报
     */
    public static final String DETAIL_ADD_TIMES = BASE_URL + "/app/homes/statistics";


    /**
     * 获取地址首页地址
     */
    public static final String ALL_ADDRESS = BASE_URL + "/app/user/address";


    /*---------------------------------------------------------
    ------------------------首页的文章无图片列表----------------
    * ---------------------------------------------------------
    */
    /**
     * 首页标题列表
     */
    public static final String HOME_TITLE = BASE_URL + "/app/homes/index_column";


    /**
     * 首页新闻
     */
    public static final String HOME_NEWS = BASE_URL + "/app/homes/news";

    /**
     * 首页新闻详情
     */
    public static final String NEWS_INFO = BASE_URL + "/app/homes/news_details";

    /**
     * 首页渠道
     */
    public static final String CHANNEL_ALL = BASE_URL + "/app/homes/addchannel";

    /**
     * 首页渠道提交
     */
    public static final String CHANNEL_SUBMIT = BASE_URL + "/app/homes/userchannel";

    /**
     * 首页banner
     */
    public static final String HOME_BANNER = BASE_URL + "/app/user/banner";

    /**
     * 视频培训首页列表
     */
    public static final String VIDEO_TRAIN_LIST = BASE_URL + "/app/video/index";

    /**
     * 视频培训分类
     */
    public static final String VIDEO_TRAIN_CATE = BASE_URL + "/app/video/cate";


    /**
     * 视频培训详情
     */
    public static final String VIDEO_TRAIN_DETAIL = BASE_URL + "/app/video/details";

    /**
     * 跳转至视频页面
     */
    public static final String GO_VIDEO = BASE_URL + "/app/video/govideo";

    /**
     * 视频播放页面增加播放次数
     */
    public static final String VIDEO_TIMES = BASE_URL + "/app/video/playnum";


    /**
     * 招聘的需求和供给接口
     */
    public static final String OTHER_GONGXU = BASE_URL + "/app/recruit/supply";


    /**
     * 获取首页资讯详情
     */
    public static final String HOME_NEWS_DETAIL = BASE_URL + "/app/homes/details";

    /**
     * 获取首页评论列表
     */
    public static final String HOME_NEWS_COMMENT = BASE_URL + "/app/homes/evaluate_list";

    /**
     * 提交首页评论
     */
    public static final String HOME_NEWS_COMMENT_SBUMIT = BASE_URL + "/app/homes/evaluate";

    /**
     * 提交首页资讯赛事报名
     */
    public static final String HOME_NEWS_APPLY_SUBMIT = BASE_URL + "/app/homes/registration";

    /**
     * 首页资讯的web地址
     */
    public static final String HOME_NEWS_WEB = BASE_URL + "/app/homes/webpage";

    /**
     * 投资测算项目
     */
    public static final String TOUZI_CESUAN = BASE_URL + "/app/homes/investment";

    /**
     * 新闻页面
     */
    public static final String NEWS_SHOW = BASE_HEAD + "m." + BASIC + "/productnews";

    /**
     * 王霸名人
     */
    public static final String WANGBA_FAMOUS = BASE_HEAD + "m." + BASIC + "/people";
    /**
     * 最好老师
     */
    public static final String BEST_TEACHER = BASE_HEAD + "m." + BASIC + "/tutor";

    /*--------------------------------------------------------
    ------------------------人才接口--------------------------
    * --------------------------------------------------------
    */
    /**
     * 人才首页
     */
    public static final String TALENT_INDEX = BASE_URL + "/app/pel/index";

    /**
     * 人才首页搜索标题
     */
    public static final String HOME_SEARCH_KEY = BASE_URL + "/app/homes/keyword";


    /**
     * 人才分类
     */
    public static final String TALENT_CATE = BASE_URL + "/app/pel/cate";

    /**
     * 人才详情
     */
    public static final String TALENT_DETAILS = BASE_URL + "/app/pel/details";

    /**
     * 人才编辑
     */
    public static final String TALENT_EDIT = BASE_URL + "/app/pel/update";

    /**
     * 人才发布
     */
    public static final String TALENT_ADD = BASE_URL + "/app/pel/add";


    /*--------------------------------------------------------
  ------------------------商汇交接接口--------------------------
  * --------------------------------------------------------
  */
    /**
     * 交接首页
     */
    public static final String TRAN_INDEX = BASE_URL + "/app/tra/index";

    /**
     * 交接分类
     */
    public static final String TRAN_CATE = BASE_URL + "/app/tra/cate";

    /**
     * 交接详情
     */
    public static final String TRAN_DETAIL = BASE_URL + "/app/tra/details";

    /**
     * 交接发布
     */
    public static final String TRAN_ADD = BASE_URL + "/app/tra/add";

    /**
     * 交接编辑
     */
    public static final String TRANSFER_EDIT = BASE_URL + "/app/tra/update";


    /*--------------------------------------------------------
      ------------------------品牌设计接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 品牌设计首页列表
     */
    public static final String DESIGN_INDEX = BASE_URL + "/app/reno/index";

    /**
     * 品牌设计首页分类
     */
    public static final String DESIGN_CATE = BASE_URL + "/app/reno/cate";


    /**
     * 品牌设计详情
     */
    public static final String DESIGN_DETAIL = BASE_URL + "/app/reno/details";

    /**
     * 品牌设计编辑
     */
    public static final String DESIGN_EDIT = BASE_URL + "/app/reno/update";


    /**
     * 品牌设计发布
     */
    public static final String DESIGN_ADD = BASE_URL + "/app/reno/add";

    /*--------------------------------------------------------
      ------------------------招聘求职接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 招聘求职首页
     */
    public static final String JOIN_INDEX = BASE_URL + "/app/join/index";

    /**
     * 招聘求职分类
     */
    public static final String JOIN_CATE = BASE_URL + "/app/join/cate";


    /**
     * 招聘求职详情
     */
    public static final String JOIN_DETAIL = BASE_URL + "/app/join/details";

    /**
     * 招聘求职编辑
     */
    public static final String JOIN_EDIT = BASE_URL + "/app/join/update";


    /**
     * 招聘求职发布
     */
    public static final String JOIN_ADD = BASE_URL + "/app/join/add";

    /*--------------------------------------------------------
      ------------------------硬件标签接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 硬件标签首页
     */
    public static final String HARDWARE_INDEX = BASE_URL + "/app/ichw/index";

    /**
     * 硬件标签分类
     */
    public static final String HARDWARE_CATE = BASE_URL + "/app/ichw/cate";


    /**
     * 硬件标签详情
     */
    public static final String HARDWARE_DETAILS = BASE_URL + "/app/ichw/details";

    /**
     * 硬件标签编辑
     */
    public static final String HARDWARE_EDIT = BASE_URL + "/app/ichw/update";


    /**
     * 硬件标签发布
     */
    public static final String HARDWARE_ADD = BASE_URL + "/app/ichw/add";
    /*--------------------------------------------------------
      ------------------------技术服务接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 技术服务首页列表
     */
    public static final String TECH_SERVICE_LIST = BASE_URL + "/app/tech/index";

    /**
     * 技术服务首页分类
     */
    public static final String TECH_SERVICE_CATE = BASE_URL + "/app/tech/cate";

    /**
     * 技术服务详情
     */
    public static final String TECH_SERVICE_DETAIL = BASE_URL + "/app/tech/details";

    /**
     * 技术服务编辑
     */
    public static final String SERVICE_EDIT = BASE_URL + "/app/tech/update";

    /**
     * 技术服务发布
     */
    public static final String TECH_SERVICE_ADD = BASE_URL + "/app/tech/add";
    /*--------------------------------------------------------
      ------------------------个人信息接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 个人信息获取和更新
     */
    public static final String PERSON_DATA = BASE_URL + "/app/user/my";

    /**
     * 认证信息
     */
    public static final String GET_CERTIFICATION = BASE_URL + "/app/user/modify";

    /**
     * 提交历史申请
     */
    public static final String SUBMIT_CERTIFICATION = BASE_URL + "/app/user/submit_modify";


    /**
     * 我的发布
     */
    public static final String MY_COMPANY = BASE_URL + "/app/user/company";

    /**
     * 提交发布
     */
    public static final String SUBMIT_COMPANY = BASE_URL + "/app/user/company_submit";

    public static final String MY_INVITE = BASE_URL + "/app/recruit/recruit_list";

    /**
     * Uses the resume module's apply action; it is a different address from APPLY_POSITION, which
     * uses /app/pel/apply.
     */
    public static final String MY_APPLY = BASE_URL + "/app/resume/apply";
    /**
     * 需求删除        type=1是人才，2是交接，3是品牌设计，4招聘求职，5硬件标签，6技术服务，7行家访谈
     */
    public static final String MY_NEED_DELETE = BASE_URL + "/app/user/del";

    public static final String MY_ACTIVITY = BASE_URL + "/app/user/activity";

    /**
     * 关注和取消
     */
    public static final String ATTENTION_CHANGE = BASE_URL + "/app/user/concern";


    /**
     * 我的关注列表
     */
    public static final String ATTENTION_LIST = BASE_URL + "/app/user/follow";

    /**
     * 关注的详情
     */
    public static final String ATTENTION_DETAIL = BASE_URL + "/app/user/follow_details";

    /**
     * 我的评论
     */
    public static final String MY_COMMENT = BASE_URL + "/app/user/my_evaluate";

    /**
     * 广告页
     */
    public static final String ADVER_OPEN = BASE_URL + "/app/user/advertisement";

    /**
     * 更改手机号的验证码
     */
    public static final String CHANGE_CODE = BASE_URL + "/app/homes/mobile_code";

    /**
     * 更改手机号
     */
    public static final String CHANGE_MOBILE = BASE_URL + "/app/homes/update_mobile";

    /*--------------------------------------------------------
      ------------------------简历接口--------------------------
      * --------------------------------------------------------
      */
    /**
     * 简历分类
     */
    public static final String RESUME_CATE = BASE_URL + "/app/resume/cate";

    /**
     * 简历首页
     */
    public static final String RESUME_INDEX = BASE_URL + "/app/pel/resume_index";

    /**
     * 工作经历列表
     */
    public static final String RESUME_WORK_LIST = BASE_URL + "/app/resume/work_list";

    /**
     * 工作经历删除      参数id
     */
    public static final String RESUME_WORK_DELETE = BASE_URL + "/app/resume/work_del";

    /**
     * 工作经历编辑和发布
     */
    public static final String RESUME_WORK_EDIT = BASE_URL + "/app/resume/work";

    /**
     * 工作经历详情
     */
    public static final String RESUME_WORK_DETAIL = BASE_URL + "/app/resume/work_show";

    /**
     * 教育经历列表
     */
    public static final String RESUME_EDU_LIST = BASE_URL + "/app/resume/education_list";

    /**
     * 教育经历删除      参数id
     */
    public static final String RESUME_EDU_DELETE = BASE_URL + "/app/resume/education_del";

    /**
     * 教育经历编辑和发布
     */
    public static final String RESUME_EDU_EDIT = BASE_URL + "/app/resume/education";

    /**
     * 教育经历详情
     */
    public static final String RESUME_EDU_DETAIL = BASE_URL + "/app/resume/education_show";

    /**
     * 期望条件的编辑和发布
     */
    public static final String RESUME_EXPECT_EDIT = BASE_URL + "/app/resume/expect";

    /**
     * 期望条件的详情
     */
    public static final String RESUME_EXPECT_DETAIL = BASE_URL + "/app/resume/expect_show";

    /**
     * 简历详情
     */
    public static final String RESUME_DETAIL = BASE_URL + "/app/resume/my_resume";

    /**
     * 基本信息和编辑
     */
    public static final String RESUME_BASIC_EDIT = BASE_URL + "/app/resume/basic";

    /**
     * 基本信息详情
     */
    public static final String RESUME_BASIC_DETAIL = BASE_URL + "/app/resume/basic_show";

    /**
     * 上传头像
     */
    public static final String RESUME_UPLOAD_ICON = BASE_URL + "/app/resume/images";
    /*--------------------------------------------------------
   ------------------------web地址--------------------------
   * --------------------------------------------------------
   */
    /**
     * 技能列表
     */
    public static final String TECHNOLOGY_WEB = BASE_HEAD + "m." + BASIC + "/sys/tech";

    /**
     * 产品列表
     */
    public static final String PRODUCT_WEB = BASE_HEAD + "m." + BASIC + "/products";

    /**
     * 设计列表
     */
    public static final String DESIGN_WEB = BASE_HEAD + "m." + BASIC + "/sys/reno";

    /**
     * 我的招聘列表
     */
    public static final String RECRUITMENT_WEB = BASE_HEAD + "m." + BASIC + "/job";

    /**
     * 我的团队列表
     */
    public static final String MY_TEAM_WEB = BASE_HEAD + "m." + BASIC + "/home/team";

    /**
     * 积分商城
     */
    public static final String JIFEN_MALL = BASE_HEAD + "m." + BASIC + "/integral";

    /**
     * 我的订单
     */
    public static final String MY_ORDER_WEB = BASE_HEAD + "m." + BASIC + "/ucenter/orderhome";

    /**
     * 我的回答列表
     */
    public static final String MY_ANSWER_WEB = BASE_HEAD + "m." + BASIC + "/home/qa";

    /*--------------------------------------------------------
 ------------------------申请职位--------------------------
 * --------------------------------------------------------
 */
    /**
     * 申请职位
     */
    public static final String APPLY_POSITION = BASE_URL + "/app/pel/apply";

    /**
     * 收到投递的通知
     */
    public static final String RECEIVER_NOTIFY = BASE_URL + "/app/recruit/received";

}

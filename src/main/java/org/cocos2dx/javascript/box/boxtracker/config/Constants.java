/*
 * Collects the app's string constants: server hosts, endpoint URLs made by joining a host with a
 * path, intent action and method keys, a user-agent string and the FileProvider authority. Most
 * endpoints join user_host or video_host with a path that starts with "/". A few use a literal
 * host instead, and one is empty. Two fields, FILE_PROVIDER_AUTHORITY and mWXFrom, are mutable
 * statics and can be changed at run time.
 */
package org.cocos2dx.javascript.box.boxtracker.config;

public class Constants {

    /**
     * A separate host that ends in "/"; the endpoint URLs below are built from video_host and
     * user_host instead.
     */
    public static final String BASE_URL = "http://game-app.example/";

    /**
     * Action and method names passed between components; a sender and its receiver must use the
     * same string, and the values are plain keys with no meaning beyond matching.
     */
    public static class INTENT {
        public static final String UPATE_TITLE_ANIM = "upate_title_anim";
        public static final String UPDATE_SHARE_STU = "update_share_stu";
        public static final String ACTION_REFRESH_USER_INFO_STATE = "action_refresh_user_info_state";
        public static final String ACTION_REFRESH_RED_COUNT_STATE = "action_refresh_red_count_state";
        public static final String METHOD_PLUGIN_BACK_TO_HOST = "plugin_back_to_host";

        /**
         * get  float btn position
         */
        public static final String METHOD_GET_FLOAT_BTN_POSITION = "method_get_float_btn_position";
        /**
         * update float btn position
         */
        public static final String METHOD_UPDATE_FLOAT_BTN_POSITION = "method_update_float_btn_position";
    }

    /**
     * A fixed desktop-browser user-agent string, kept as-is.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (compatible; MSIE 10.0; Windows NT 6.1; WOW64; Trident/6.0)";

    /**
     * Ends with "package_name=" so the caller appends the package name as the query value.
     */
    public static final String UPDATE_DOWNLOAD_URL = "http://update.example/app_update?package_name=";

    /**
     * The format call gives "com.defend.icebox.fileprovider"; for FileProvider URIs to resolve,
     * this must equal the authority the provider declares. The field is not final, so it can be
     * reassigned at run time.
     */
    public static String FILE_PROVIDER_AUTHORITY = String.format("%1$s.fileprovider", "com.defend.icebox");

    /* 微信来源 */
    public static String mWXFrom = "";

    /**
     * 资讯服务器的正式地址和测试地址
     */
    public static final String video_host = "https://api-test.example/";
    /**
     * Same value as video_host, so switching between test and production hosts means editing these
     * strings.
     */
    public static final String video_host_test = "https://api-test.example/";

    /**
     * 普通服务器的正式地址和测试地址
     */
    public static final String user_host = "https://api-test.example/";
    /**
     * user_host and user_host_test also match video_host, so every endpoint built from either host
     * points to one server.
     */
    public static final String user_host_test = "https://api-test.example/";

    /**
     * 微信登录
     */
    public static final String URL_WX_LOGIN = user_host + "/login/wechat_submit";

    /**
     * 微信绑定
     */
    public static final String URL_BIND_WECHAT = user_host + "/login/binding_wechat";

    public static final String URL_BIND_PHONE = user_host + "/login/binding_phone_number";

    /**
     * 微信绑定
     */
    public static final String URL_TOURISTS_BIND_WECHAT = user_host + "/login/tourists_bind_wechat";
    /**
     * Pairs with the field above, one for the bind step and one for its submit step.
     */
    public static final String URL_TOURISTS_BIND_WECHAT_SUBMIT = user_host + "/login/tourists_bind_wechat_submit";

    // 绑定手机
    public static final String URL_BIND_PHONE_NEW = user_host + "/social_contact/apprentice_binding_phone";
    /**
     * Tourist phone binding, split into a request step and a submit step like the WeChat pair.
     */
    public static final String URL_TOURISTS_BIND_PHONE = user_host + "/login/tourists_bind_phone";
    public static final String URL_TOURISTS_BIND_PHONE_SUBMIT = user_host + "/login/tourists_bind_phone_submit";

    // 游客登录
    public static final String URL_TOURISTS_LOGIN = user_host + "/login/tourists_submit";

    /**
     * 手机号登录获取短信验证码
     */
    public static final String URL_LOGIN_GET_SMS_VALIDATE_CODE = video_host + "/login/sms_validate_code";

    /**
     * 手机短信登录
     */
    public static final String URL_SMS_LOGIN = video_host + "/login/sms_submit";

    /**
     * 静默登录
     */
    public static final String URL_AUTO_LOGIN = video_host + "/login/auto_submit";

    /**
     * Made only from final constants, these are compile-time constants, so Java copies them into
     * the classes that use them and changing a host requires recompiling those classes too.
     */
    public static final String URL_TASK_LIST = user_host + "/tasks/task_list";

    public static final String URL_GOLD_EXCHANGE_COIN = user_host + "/behaviors/gold_coin_exchange";

    public static final String URL_VIDEO_CATEGORY = video_host + "/video/category_tab";

    /*金币兑换现金*/
    public static final String URL_COIN_EXCHANGE_GOLD = user_host + "/behaviors/cash_exchange";

    /*领取签到奖励*/
    public static final String URL_TASK_SIGN_IN = user_host + "/tasks/task_sign_in";
    /**
     * Same path as URL_TASK_SIGN_IN, so both names reach the same endpoint.
     */
    public static final String URL_SIGN_IN_TASK_REWARD = user_host + "/tasks/task_sign_in";

    /*任务通用奖励统计*/
    public static final String URL_TASK_REWARD = user_host + "/tasks/ad_reward";

    public static final String URL_SAVE_CG_TASK = user_host + "/tasks/save_cg_task";

    /**
     * Posted by ConfigFromServer.requestBehaviorsConfig; it answers with end_text, share_video_url
     * and reward_toast_flag.
     */
    public static final String URL_BEHAVIORS_CONFIG = user_host + "/behaviors/config";

    /**
     * Posted by ConfigFromServer.requestConfig; its reply holds first_task, guide_news_img and the
     * config_data object.
     */
    public static final String URL_CONFIG = user_host + "/config";

    /*金币列表明细*/
    public static final String URL_BALANCE_DETAIL_GOLD_LIST = user_host + "/behaviors/balance_detail_list?gold_coin=1";

    //现金余额明细
    public static final String URL_BALANCE_DETAIL_LIST = user_host + "/behaviors/balance_detail_list?cash=1";

    // 红包视频领取奖励
    public static final String URL_RED_PACKETS_VIDEO_REWARD_EXTRACT = user_host + "/tasks/circle_task_reward";

    //提现
    public static final String URL_EXTRACT_CASH = user_host + "/behaviors/extract_cash";

    //提现记录
    public static final String URL_EXTRACT_CASH_RECORD = user_host + "/behaviors/extract_cash_record";
    /**
     * Uses the /platform path, unlike the /behaviors cash endpoints above.
     */
    public static final String CASHING_RECORD = user_host + "/platform/cash_record";

    // 保存日常任务
    public static final String URL_SAVE_DAILY_TASK = user_host + "/tasks/save_daily_task";

    // 圈圈任务步骤奖励
    public static final String URL_CIRCLE_STEP_REWARD = user_host + "/tasks/circle_step_reward";

    // 通用任务奖励
    public static final String URL_COMMON_REWARD = user_host + "/tasks/common_reward";


    //分享用户数据接口
    public static final String URL_SHARE_USER_SUBMIT = user_host + "/invite/share_user_submit";

    //邀请界面数据
    public static final String URL_INVITE_DATA = user_host + "/invite/invite_data";

    // 搜索
    public static final String URL_VIDEO_SEARCH = video_host + "/video/search";

    // 视频列表
    public static final String URL_SMALL_VIDEO_SELF_LIST = video_host + "/content/video/list";

    //点赞
    public static final String URL_VIDEO_LIKE = video_host + "/content/video/like";
    //关注
    public static final String URL_VIDEO_ATTENTION = video_host + "/content/user/follow";

    //数据关注列表接口地址
    public static final String URL_VIDEO_ATTENTION_LIST = "https://api-test.example/" + "/content/video/follow/list";


    //数据 打赏接口地址
    public static final String URL_VIDEO_ADMIRE = "https://api-test.example/" + "/video/admire";

    /**
     * Question and answer endpoints of the game section, both on user_host.
     */
    public static final String URL_SUBMIT_ANSWER = user_host + "/game/submit_answer";
    public static final String URL_GET_QUESTION = user_host + "/game/get_question";

    // 游戏&应用中心 首页数据
    public static final String URL_GET_GAMES_CENTER_DATA = user_host + "/app/games";

    // 应用中心 首页数据
    public static final String URL_GET_APP_CENTER_DATA = user_host + "/app/home";

    // 搜索
    public static final String URL_SEARCH = user_host + "/app/search";

    //应用分类
    public static final String URL_GET_APP_CATEGORY_LIST = user_host + "/app/category/list";

    // 获取应用中心最近收藏列表
    public static final String URL_GET_LAST_COLLECT_DATA = user_host + "/app/collect/list";

    // 保存应用中心最近收藏项
    public static final String URL_SAVE_COLLECT_DATA = user_host + "/app/collect/add";

    // 删除最近收藏列表项
    public static final String URL_DELETE_COLLECT_DATA = user_host + "/app/collect/delete";

    // 保存应用中心最近使用列表
    public static final String URL_SAVE_LAST_USE_DATA = user_host + "/app/last_use/add";

    // 获取应用中心最近使用列表
    public static final String URL_GET_LAST_USE_DATA = user_host + "/app/last_use/list";

    // 删除最近使用列表项
    public static final String URL_DELETE_USE_DATA = user_host + "/app/last_use/delete";

    // 获取提现面额数据
    public static final String URL_GET_WITHDRAW_LIST_NEW = user_host + "/behaviors/extract_cash_denomination";

    //分享视频下载地址
    public static final String URL_DOWNLOAD_VIDEO = user_host + "/content/video/share_url";

    //底部导航栏
    public static final String URL_NAVIGATION_CONFIG = user_host + "/navigation_config";
    /**
     * An empty string, not a URL; only the field above holds a navigation-config address.
     */
    public static final String URL_GET_NAVIGATION_CONFIG = "";
    //获取抽奖主页面必须信息  现金券  现金
    public static final String LOTTERY_URL = user_host + "/reward/lucky_draw_info";

    /**
     * Draw request that goes with LOTTERY_URL, which supplies the lottery page's info.
     */
    public static final String LOTTERY_DRAW_URL = user_host + "/reward/lucky_draw";

    /**
     * Its path sits under /subsidy, unlike its name suggests.
     */
    public static final String URL_GET_NOTIFICATION_NEW = user_host + "/subsidy/clean/floating";

    //黑盒子上传
    public static final String SUBMIT_BLACK_BOX = user_host + "/tongdun_risk_check";

    //获取抽奖信息
    public static final String URL_GET_LOTTERY_INFO = user_host + "/top_navigation/get_yyl_data";

    //获取抽奖结果
    public static final String URL_GET_LOTTERY_RESULT = user_host + "/top_navigation/yyl_lucky_draw";

    //兑换幸运券
    public static final String URL_GET_EXCHANGE = user_host + "/top_navigation/exchange_yyl_lucky_draw_count";

    //保存基本用户信息
    public static final String Edit_USER_DATA = video_host + "/behaviors/modify_user_info";

    // 获取个人和基础信息
    public static final String URL_USER_INFO = user_host + "/behaviors/info" ;

    // 获取是否为过审状态
    public static final String URL_IS_MARKET_MODE = user_host + "/block_config";

    //获取抽奖页面信息
    public static final String SEND_LOTTERY_GET_INIT_RECRIVE_REWARD = user_host + "/lottery/init_receive_reward";

    //获取竞猜页面信息
    public static final String SEND_LOTTERY_GET_GUESS_NUMBER_PAGE = user_host + "/lottery/guess_number_page";

    //竞猜数字提交
    public static final String SEND_LOTTERY_GET_GUESS_NUMBER_SUBMIT = user_host + "/lottery/guess_number_submit";

    //获取竞猜规则接口
    public static final String SEND_LOTTERY_GET_LUCKYGUESS_RULES = user_host + "/lottery/lucky_guess_rules";

    //获取刮刮卡结果页面信息接口
    public static final String SEND_LOTTERY_SCRATCH_RESULT = user_host + "/lottery/scratch_card_submit";

    //关闭视频
    public static final String SEND_LOTTERY_CLOSE_VIDEO = user_host + "/lottery/close_video";

    /**
     * Despite the name, the path is /tasks/small_extract; the next field uses /tasks/small_list.
     */
    public static final String GET_AD_INFO = user_host + "/tasks/small_extract";

    public static final String GET_RED_INFO = user_host + "/tasks/small_list";

    //获取刮刮卡规则页接口
    public static final String GET_LOTTERY_RULES = user_host + "/lottery/get_ggk_rules";

    //获取刮刮卡主界面接口
    public static final String GET_LOTTERY_HOME_DATA = user_host + "/lottery/first_page_info";

    //获取刮刮卡页面
    public static final String GET_LOTTERY_SCRATCH = user_host + "/lottery/scratch_card_page";
}

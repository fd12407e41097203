package org.cocos2dx.javascript.box;

/**
 * DESCRIBE：Page 常量
 */
public class PageConstants {

    /**
     * 抽奖页
     */
    public static final String P_LOTTERY = "p_lottery";
    /**
     * 红包页
     */
    public static final String P_WITHDRAW_WX = "p_withdraw_wx";
    /**
     * 刮刮乐页
     */
    public static final String P_LOTTERY_SCRATCH = "p_lottery_scratch";
    /**
     * 红色主题刮刮乐页
     */
    public static final String P_LOTTERY_SCRATCH_RED = "p_lottery_scratch_red";
    /**
     * 蓝色主题刮刮乐页
     */
    public static final String P_LOTTERY_SCRATCH_BLUE = "p_lottery_scratch_blue";
    /**
     * 金色刮刮乐页
     */
    public static final String P_LOTTERY_SCRATCH_DRAW = "p_lottery_scratch_draw";
    /**
     * 个人中心页
     */
    public static final String P_USER = "p_user";
    /**
     * 提现记录
     */
    public static final String P_CASHING_RECORD = "p_cashing_record";
    /**
     * 福利顶部栏点击看视频
     */
    public static final String B_CLICK_LOOK_VIDEO = "b_click_look_video";
    /**
     * 福利区订阅号广告
     */
    public static final String B_AD_FEED = "b_ad_feed";
    /**
     * 会话单独页信息流区域内容区域点击
     */
    public static final String P_ANSWER = "p_answer";
    /**
     * 消息流点击块
     */
    public static final String P_JOY = "p_joy";
    /**
     * 小视频播放页
     */
    public static final String P_FEED_SMALLVIDEO = "p_feed_smallvideo";
    /**
     * 关注tab下的小视频
     */
    public static final String P_FEED_SMALLVIDEO_ATTENTION = "p_feed_smallvideo_attention";
    /**
     * 视频tab下有标签的
     */
    public static final String P_CATEGORY_VIDEO = "p_food_category";
    /**
     * 去掉字符串前缀
     */
    public static final String S_VIDEO_PREFIX = "little_video,";
    /**
     * 预页面
     */
    public static final String P_AD_PAGE = "p_ad_page";
    /**
     * 小视频搜索页面
     */
    public static final String PAGE_SEARCH_FOOD = "p_search_food";
    /**
     * 小视频分类页面
     */
    public static final String P_FOOD_CATEGORY = "p_food_category";
    /**
     * web页面
     */
    public static final String P_WEBVIEW = "p_webview";
    /**
     * 任务页面
     */
    public static final String P_TASK = "p_task";
    /**
     * 关于我们页面
     */
    public static final String P_ABOUT_US = "p_about_us";
    /**
     * 启动页页面
     */
    public static final String P_SPLASH = "p_splash";
    /**
     * 绑定手机页面
     */
    public static final String P_USER_BINDING_PHONE = "p_user_binding_phone";
    /**
     * 个人中心设置页面
     */
    public static final String P_PERSONAL_SETTINGS = "p_personal_settings";
    /**
     * 个人设置页面-安全保障页面
     */
    public static final String P_PERSONAL_SAFE = "p_personal_safe";
    /**
     * 个人设置页面-设置绑定手机号页面
     */
    public static final String P_PERSONAL_SET_PHONE = "p_personal_set_phone";
    /**
     * 个人设置页面-金币记录页面
     */
    public static final String P_USER_BILL = "p_user_bill";

}

/*
 * Keeps one process-wide copy of the signed-in user's account state and drives the login flows
 * that change it. Auto, tourist and code-based login requests each parse the server reply, switch
 * the yid and persist yid, user name and user id through saveUserInfo. On success, loginAfter
 * fetches the full profile through updateUserInfo, which fills the balances, switches, counters
 * and profile fields. Registered AccountListener objects are told about login or logout and about
 * fresh profile data through the main-thread handler. Most identity fields are static, so the
 * singleton from instance() and the static getters read the same values.
 */
package org.cocos2dx.javascript.box.boxtracker.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.appbox.baseutils.c;
import com.appbox.baseutils.d;
import com.appbox.baseutils.f;
import com.appbox.baseutils.g;
import com.appbox.retrofithttp.CookieUtils;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.exception.ApiException;
import com.liquid.adx.sdk.AdTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.javascript.BaseApplication;
import org.cocos2dx.javascript.box.boxtracker.MultiProcessBoxTracker;
import org.cocos2dx.javascript.box.boxtracker.base.BaseSimpleCallBack;
import org.cocos2dx.javascript.box.boxtracker.config.ConfigFromServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding account state; obtain it through instance(), because the constructor is
 * private and has side effects on the yid cookie.
 */
public class AccountUtils {

    private static final String TAG = AccountUtils.class.getSimpleName();
    public static final boolean IS_LOGIN = false;

    /**
     * Created lazily by instance(); there is one per process, so every caller shares the fields
     * below.
     */
    private static AccountUtils mInstance;
    /**
     * Zero-length array used only as the monitor for the double-checked creation in instance().
     */
    private static final byte[] lock = new byte[0];
    private Context mContext = null;

    private static boolean isFirstInit = true;

    public static final String TASK_AD = "task_ad";
    public static final String SIGN_AD = "sign_ad";
    public static final String STEP_AD = "step_ad";
    public static final String INVITE_AD = "task_invite_ad";

    //平台统计标识
    public static int status;
    /**
     * Milliseconds by its initial value (30 * 1000 = 30000), but updateUserInfo overwrites it with
     * the raw tourists_pop_gold value without scaling, and with 0 when that key is absent.
     */
    public static int dialog_account_space = 30 * 1000;
    /**
     * Kept in milliseconds: updateUserInfo sets it to tourists_pop_time * 1000, so a server value
     * of 300 gives 300000, and a missing key gives 0.
     */
    public static int dialog_time_space = 300 * 1000;

    /**
     * Balances are filled by updateUserInfo; logout zeroes gold_coin_balance but leaves diamond
     * and ticket balances as they were.
     */
    private long gold_coin_balance = 0;
    private long diamond_balance = 0;
    private long cash_ticket = 0;
    private long vip_cash_ticket = 0;
    public String qq_account = "";
    private boolean isTravel = false;
    private String share_web_url = ""; //分享地址
    public String cash_exchange_info = ""; // 金币兑换现金说明
    private static boolean hasPassword = true; // 是否设置了登录密码
    public boolean cash_exchange = false;  //是否可以金币兑换现金
    public long gold_coin_rate = 100000L;  //金币兑换现金比例， 比如： 10000， 代表 10K金币=1元
    public long cash_exchange_coin = 500000L; //可兑换金币的下限
    private double extract_cash_upper_limit; //提现可能获得押金的上限
    private static double cash_balance; //用户可提现余额
    private String tribute_bucket = ""; //收徒活动地址
    private String avatar_image = "";

    /**
     * 用户的体验专题阅读时间
     */
    public String readTimePlan = "-1";

    /**
     * 推荐内容视频/图文tab切换开关
     */
    public boolean feed_switch = true, video_switch = true;


    public boolean isLoginFirst = false;


    public static final String MALE = "male";
    public static final String FEMALE = "female";

    /**
     * Sentinel yid values; isUserLogin treats these two, plus yid_read_failed from the
     * constructor, as signed out.
     */
    private final static String YID_NOT_INIT = "yid_not_init";
    private final static String YID_LOGOUT = "yid_logout";
    /**
     * Stays YID_NOT_INIT only until the constructor runs, which replaces it with the persisted
     * value or yid_read_failed.
     */
    private static String YID = YID_NOT_INIT;
    private static String user_id = "";
    private static String user_name = "";
    private static double normal_balance;
    private static String alipay_account = "";
    private static String wx_open_id = "";
    private static String alipay_real_name = "";
    private String id_card;
    private static String create_time = "";
    private String nick_name;
    public String wechat_nickname;
    private String gender;
    private String birth_day;
    private static JSONArray continuous_info;
    /**
     * Raised when updateUserInfo starts and lowered in both its error and success handlers, before
     * the reply is parsed.
     */
    private boolean isUpdatingInfo = false;
    //云端信息
    public long cloud_gold_coin;
    public double cloud_balance;
    public String cloud_img_head;
    public String cloud_user_name;
    public String cloud_unionid;
    public String cloud_phone;
    public double phone_balance;
    public long phone_gold_coin;
    public String phone_img_head;
    public String phone_user_name;
    public String phone_number;
    public String unionid; //微信用户的id

    //更新后的未读消息
    public int cg_wait_count;
    public int daily_wait_count;
    public int my_page_wait_count;
    public int small_wait_count;
    public int task_wait_count;

    /**
     * Set once updateUserInfo has parsed the balances and counters; logout does not reset it.
     */
    public boolean accountInfoLoadSuccess = false;
    /**
     * Set when an auto-login reply gets as far as reading code and message, and at the start of
     * touristsLogin; tryAutoLoginData skips auto-login once it is true.
     */
    public boolean hasExcuAutoLoginMethod = false;
    // 提现类型
    public String extract_cash_type;
    // 新手提现状态
    public String novice_extract_status;
    //是否需要图形验证码
    public int image_verify_show;
    public int can_luck;
    public boolean risk_status;//提现风险警告
    public int user_exception_show;//是否需要短信验证码


    public String getUserType() {
        return mUserType;
    }

    /**
     * Static, so it keeps its value across instance() calls; set from user_info.type on each
     * profile refresh and reset to empty by logout.
     */
    private static String mUserType = "";

    public void setGoldCoinBalance(long goldCoinBalance) {
        gold_coin_balance = goldCoinBalance;
    }


    public String getShareWebUrl() {
        return share_web_url;
    }

    public String getTributeBucket() {
        return tribute_bucket;
    }

    /**
     * Double-checked creation: the second null test inside the lock means two threads that both
     * passed the first test create only one instance.
     */
    public static AccountUtils instance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new AccountUtils();
                }
            }
        }
        return mInstance;
    }


    /**
     * Restores the persisted identity into the static fields and sends the yid cookie with later
     * requests.
     */
    private AccountUtils() {
        mContext = c.a();
        // yid_read_failed is the fallback argument for the yid key; isUserLogin treats that value
        // as not logged in.
        YID = f.b("file_user_account_data", "key_user_account_yid", "yid_read_failed");
        user_name = f.b("file_user_account_data", "key_user_account_uname", "");
        user_id = f.b("file_user_account_data", "key_user_account_uid", "");
        // Goes through getYID, so the cookie carries whatever value was just restored, including
        // yid_read_failed.
        CookieUtils.addCookie("yid", getYID());
    }

    public void setUserType(String userTypes) {
        mUserType = userTypes;
    }

    /**
     * Persists the three values under the file_user_account_data keys and mirrors them into the
     * statics; it does not touch the yid cookie, so callers that change the yid call setYID first.
     */
    public void saveUserInfo(String yid, String user_name, String user_id) {
        f.a("file_user_account_data", "key_user_account_yid", yid);
        f.a("file_user_account_data", "key_user_account_uname", user_name);
        f.a("file_user_account_data", "key_user_account_uid", user_id);
        AccountUtils.YID = yid;
        AccountUtils.user_id = user_id;
        AccountUtils.user_name = user_name;
    }

    /**
     * Deletes only the persisted keys; the in-memory YID, user_name and user_id keep their values
     * until logout resets them.
     */
    public void removeUserInfo() {
        f.a("file_user_account_data", "key_user_account_yid");
        f.a("file_user_account_data", "key_user_account_uname");
        f.a("file_user_account_data", "key_user_account_uid");
    }


    /**
     * 尝试初次进入APP 比较本地存储yid和网络存储yid
     */
    public void tryAutoLoginData() {
        try {
            d.a("hasExcuAutoLoginMethod" + hasExcuAutoLoginMethod);
            // Runs autoLogin with no callback only until an auto-login reply has been parsed or
            // touristsLogin has started; a network error leaves the flag false, so a later call
            // retries.
            if (!hasExcuAutoLoginMethod) {
                autoLogin(null, -1, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback from the most recent autoLogin that actually sent a request; touristsLogin also
     * reports through it, so it may be null or belong to an older caller.
     */
    private OnAutoLoginResponseCallback mOnAutoLoginResponseCallback;
    /**
     * True while an auto-login request is in flight; both reply paths clear it before handling the
     * result.
     */
    private AtomicBoolean autoing = new AtomicBoolean(false);

    /**
     * 初次进入APP 比较本地存储yid和网络存储yid
     */
    public void autoLogin(final OnAutoLoginResponseCallback callback, final int codeA, final int codeB) {

        // getAndSet returns the old value, so a second call made while a request is pending
        // returns at once without storing its callback or ever calling it.
        boolean doing = autoing.getAndSet(true);
        if (doing) return;

        autoing.set(true);
        // Stored in a field, not captured, so the reply handlers report to whichever callback was
        // set when this request began.
        this.mOnAutoLoginResponseCallback = callback;
        RetrofitHttpManager.post("https://api.example//login/auto_submit")
                .execute(new BaseSimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        handleResult((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Cleared before anything else, so a later autoLogin can run even if the
                        // code below throws.
                        autoing.set(false);
                        d.a(TAG, "autoLogin onError e=" + e.getMessage());
                        // onFailed receives code -1 here, the same code the parse-error path uses.
                        if (null != mOnAutoLoginResponseCallback && null != mContext) {
                            mOnAutoLoginResponseCallback.onFailed(-1, "未知错误");
                        }
                    }

                    public void handleResult(String result) {
                        // Calls the base onSuccess with the raw string, which the onSuccess
                        // override above passed through without changes.
                        super.onSuccess(result);
                        autoing.set(false);
                        JSONObject json;
                        try {
                            d.a(TAG, "autoLogin onSuccess result=" + result);
                            json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            // Set only after code and message parsed; a malformed reply throws
                            // first and leaves it false, so tryAutoLoginData will try again.
                            hasExcuAutoLoginMethod = true;
                            if (code == 1) {
                                String yid = json.getJSONObject("data").getString("yid");
                                user_name = json.getJSONObject("data").getString("user_name");
                                user_id = json.getJSONObject("data").getString("user_id");
                                isTravel = json.optJSONObject("data").optBoolean("is_tourist");
                                // When the server yid matches the stored one, the yid, cookie and
                                // persisted values are left as they are, but the user name and id
                                // fields above were still overwritten from the reply.
                                if (!TextUtils.equals(YID, yid)) {
                                    setYID(yid);
                                    saveUserInfo(yid, user_name, user_id);
                                }
                                // Runs before the success callback, so the callback fires while
                                // the profile request started by loginAfter is still pending.
                                loginAfter();
                                if (null != mOnAutoLoginResponseCallback) {
                                    mOnAutoLoginResponseCallback.onSucceed(message);
                                }

                            } else {
                                if (null != mOnAutoLoginResponseCallback) {
                                    mOnAutoLoginResponseCallback.onFailed(code, message);
                                }
                                d.a("autoLogin failed", message);
                                // Any code other than 1 clears the session, wiping the persisted
                                // identity; codeA and codeB are passed on with it.
                                logout(true, codeA, codeB);
                            }


                        } catch (Exception e) {
                            // JSON errors and missing fields end here; hasExcuAutoLoginMethod may
                            // or may not have been set, depending on how far parsing got.
                            if (null != mOnAutoLoginResponseCallback) {
                                mOnAutoLoginResponseCallback.onFailed(-1, "未知错误");
                            }
                        }
                    }
                });
    }

    /**
     * Outcome of autoLogin and touristsLogin: onSucceed gets the server message, onFailed gets the
     * server code and message or -1 for local and network errors.
     */
    public interface OnAutoLoginResponseCallback {
        void onFailed(int code, String message);

        void onSucceed(String message);
    }



    public long getUserAccount() {
        return gold_coin_balance;
    }

    public boolean isUserLogin() {
        d.a("isUserLogin", "yid>>>" + YID);
        // Logged in means YID is none of the three sentinels and g.b does not hold for it; the
        // empty string that logout sets is not one of the sentinels.
        if (TextUtils.equals(YID_NOT_INIT, YID) || TextUtils.equals("yid_read_failed", YID) || TextUtils.equals(YID_LOGOUT, YID) || g.b(YID)) {
            return false;
        }
        return true;
    }

    public String getUserName() {
        return user_name;
    }

    public String getUserId() {
        return user_id;
    }

    public boolean getIsTravel() {
        return isTravel;
    }

    public long getCash_exchange_coin() {
        return cash_exchange_coin;
    }

    public void setCash_exchange_coin(long cash_exchange_coin) {
        this.cash_exchange_coin = cash_exchange_coin;
    }

    /**
     * Shared by every successful login path: marks isLoginFirst, calls
     * ConfigFromServer.requestBehaviorsConfig with null, then refreshes the profile with no
     * callback.
     */
    private void loginAfter() {
        isLoginFirst = true;
        // 行为配置信息
        ConfigFromServer.requestBehaviorsConfig(null);
        updateUserInfo();
    }

    /**
     * Fire-and-forget refresh; listeners still get updateAccountInfo on success.
     */
    public void updateUserInfo() {
        updateUserInfo(null);
    }

    public void updateUserInfo(UpdateUserInfoCallBack callBack) {
        // Raised before the request is sent.
        isUpdatingInfo = true;
        Map<String, String> params = new HashMap<>();
        // The yid goes both in this form field and in the cookie set by setYID.
        params.put("yid", YID);
        d.a(TAG, "updateUserInfo yid=" + YID);
        RetrofitHttpManager.post("https://api.example//behaviors/info")
                .params(params)
                .execute(new BaseSimpleCallBack() {

            @Override
            public void onSuccess(Object t) {
                handleResult((String) t);
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                d.a(TAG, "smsLogin onError e=" + e.getMessage());
                isUpdatingInfo = false;
                if (null != callBack) {
                    callBack.updateUserInforesult(false);
                }
            }

            public void handleResult(String result) {
                super.onSuccess(result);

                d.a(TAG, "updateUserInfo onSuccess result=" + result);
                isUpdatingInfo = false;
                try {
                    JSONObject obj = new JSONObject(result);
                    // Only code 1 is parsed; any other code reports false to the callback and
                    // changes no fields.
                    if (obj.getInt("code") == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        share_web_url = data.optString("share_web_url");
                        // The fallbacks repeat the field initializers, so a reply without these
                        // keys resets them to their starting values rather than keeping earlier
                        // server values.
                        cash_exchange_info = data.optString("cash_exchange_info", "");
                        cash_exchange = data.optBoolean("cash_exchange", false);
                        gold_coin_rate = data.optLong("gold_coin_rate", 100000L);
                        cash_exchange_coin = data.optLong("cash_exchange_coin", 500000L);
                        // getJSONObject and getString throw when data, user_info or _id is
                        // missing; the catch below only logs, and callBack is then not called at
                        // all.
                        JSONObject user_info = data.getJSONObject("user_info");
                        user_id = user_info.getString("_id");
                        user_name = user_info.optString("user_name", "");
                        unionid = user_info.optString("unionid", "");
                        tribute_bucket = user_info.optString("tribute_bucket", "");
                        // optDouble yields NaN when the key is absent, so cash_balance and
                        // normal_balance can be NaN.
                        cash_balance = user_info.optDouble("cash_balance");
                        normal_balance = user_info.optDouble("normal_balance");

                        // red_notify_info is optional by lookup, but its counters are read
                        // straight away; a missing object throws here, and the catch below handles
                        // it.
                        JSONObject red_notify_info = data.optJSONObject("red_notify_info");
                        cg_wait_count = red_notify_info.optInt("cg_wait_count");
                        daily_wait_count = red_notify_info.optInt("daily_wait_count");
                        my_page_wait_count = red_notify_info.optInt("my_page_wait_count");
                        small_wait_count = red_notify_info.optInt("small_wait_count");
                        task_wait_count = red_notify_info.optInt("task_wait_count");
                        can_luck = data.optInt("can_luck");

                        // Set after the balances and counters, before the payment and profile
                        // fields below.
                        accountInfoLoadSuccess = true;
                        alipay_account = user_info.optString("alipay_account", "");
                        wx_open_id = user_info.optString("wechat_open_id", "");
                        id_card = user_info.optString("id_card", "");
                        alipay_real_name = user_info.optString("real_name", "");
                        // Defaults to true, so passwordIsEmpty reports false when the key is
                        // missing.
                        hasPassword = user_info.optBoolean("has_password", true);
                        gold_coin_balance = user_info.optLong("gold_coin_balance");
                        diamond_balance = user_info.optLong("diamond_balance");
                        vip_cash_ticket = user_info.optLong("vip_cash_ticket");
                        cash_ticket = user_info.optLong("cash_ticket");
                        qq_account = user_info.optString("qq");
                        nick_name = user_info.optString("nick_name");
                        avatar_image = user_info.optString("avatar_image");
                        risk_status = user_info.optBoolean("risk_status",true);
                        wechat_nickname = user_info.optString("wechat_nickname");
                        create_time = user_info.optString("create_time");
                        String wechat_headimgurl = user_info.optString("wechat_headimgurl");
                        // When g.b holds for nick_name, it takes wechat_nickname if g.a holds for
                        // that value, otherwise null; the avatar below follows the same rule with
                        // wechat_headimgurl.
                        if (g.b(nick_name)) {
                            nick_name = g.a(wechat_nickname) ? wechat_nickname : null;
                        }

                        if (g.b(avatar_image)) {
                            avatar_image = g.a(wechat_headimgurl) ? wechat_headimgurl : null;
                        }
                        // Read from is_tourists with a default of false, then persisted under
                        // key_user_account_is_tourists a few lines down.
                        isTravel = user_info.optBoolean("is_tourists", false);

                        gender = user_info.optString("gender");
                        birth_day = user_info.optString("birth_day");
                        readTimePlan = user_info.optString("readTimePlan");

                        extract_cash_upper_limit = user_info.optDouble("extract_cash_upper_limit");
                        extract_cash_type = data.optString("extract_cash_type");
                        novice_extract_status = user_info.optString("novice_extract_status");
                        image_verify_show = data.optInt("image_verify_show");
                        user_exception_show = data.optInt("user_exception_show");


                        // Neither value is scaled to match its initializer: tourists_pop_gold 30
                        // gives 30, while tourists_pop_time 30 gives 30000.
                        dialog_account_space = data.optInt("tourists_pop_gold", 0);
                        dialog_time_space = data.optInt("tourists_pop_time", 0) * 1000;

                        // Missing keys count as 1, so both switches stay on unless the server
                        // sends a value other than 1, for example 0.
                        video_switch = data.optInt("small_video_recommend", 1) == 1;
                        feed_switch = data.optInt("feed_recommend", 1) == 1;
                        // Called after gender, user_id and create_time are parsed, so the ad SDK
                        // gets this reply's values.
                        initAdUserInfo();
                        d.a("updateUserInfo:--", "nick_name=" + nick_name + ";birth_day=" + birth_day + ";gender=" + gender + ";avatar_image=" + avatar_image);

                        // Re-persists the current YID with the name and id just parsed; the yid
                        // itself and its cookie are unchanged.
                        saveUserInfo(YID, user_name, user_id);
                        f.a("file_user_account_data", "key_user_account_is_tourists", isTravel);
                        setUserType(user_info.optString("type", ""));
                        // Posted to the main thread, so listeners run after this handler returns
                        // and see every field set above.
                        notifyAccountListener(false, true, true);
                        if (null != callBack) {
                            callBack.updateUserInforesult(true);
                        }
                        // Read last, after the callback has already been told true; if the array
                        // is missing, getJSONArray throws, the catch logs it, and the previous
                        // continuous_info stays.
                        continuous_info = data.getJSONArray("continuous_info");
                    } else if (null != callBack) {
                        callBack.updateUserInforesult(false);
                    }
                } catch (Exception e) {
                    d.a(TAG, "updateUserInfo Exception" + e);
                    d.a(e);
                }
            }
        });
    }

    /**
     * Passes the profile to the ad SDK as a JSON string with user_id, gender code and create_time;
     * any exception, including one from the SDK call, is ignored.
     */
    private void initAdUserInfo() {
        try {
            d.a("bobge", "gender=" + gender);
            // Gender code: "male" maps to "1", "female" to "2", and null or any other value to
            // "0".
            String adxGender = "0";
            if (MALE.equals(gender)) {
                adxGender = "1";
            } else if (FEMALE.equals(gender)) {
                adxGender = "2";
            }
            JSONObject userInfo = new JSONObject();
            userInfo.put("user_id", user_id);
            userInfo.put("gender", adxGender);
            userInfo.put("create_time", create_time);
            AdTool.getAdTool().getAdxManager().setUserInfo(userInfo.toString());
        } catch (Exception ex) {
            /* Do nothing. */
        }
    }

    /**
     * Clears in-memory identity, balances and payment details, drops the yid cookie, and tells
     * listeners only that the account state changed.
     */
    private void logout(boolean isClearUserInfo, int codeA, int codeB) {
        // setYID("") briefly re-adds the cookie with an empty value; the removeCookie call below
        // then drops it.
        setYID("");
        user_name = "";
        user_id = "";
        cash_balance = 0;
        normal_balance = 0;
        gold_coin_balance = 0;
        avatar_image = "";
        alipay_account = "";
        wx_open_id = "";
        alipay_real_name = "";
        hasPassword = true;
        extract_cash_type = "";
        qq_account = "";
        isTravel = false;
        setUserType("");
        CookieUtils.removeCookie("yid");

        // With false, the persisted yid, name and id stay, so the constructor restores them the
        // next time the process starts.
        if (isClearUserInfo) {
            removeUserInfo();
        }
        // isAccountInfo is false, so listeners get accountStateChange only, not updateAccountInfo.
        notifyAccountListener(true, false, true);
    }

    /**
     * Public entry with -1 for both codes.
     */
    public void logout(boolean isClearUserInfo) {
        logout(isClearUserInfo, -1, -1);
    }

    public double getCash_balance() {
        return cash_balance;
    }

    /**
     * Returns g.a applied to the account filled by updateUserInfo; logout resets it to empty.
     */
    public boolean isUserBindAlipayAccount() {
        return g.a(alipay_account);
    }

    public String getUserWxOpenId() {
        return wx_open_id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUserWxOpenId(String wx_open_id) {
        AccountUtils.wx_open_id = wx_open_id;
    }

    public String getUserAlipayAccount() {
        return alipay_account;
    }

    public String getUserRealName() {
        return alipay_real_name;
    }

    public void setUserRealName(String realName) {
        AccountUtils.alipay_real_name = realName;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    /**
     * Also called by the constructor and setYID to fill the yid cookie.
     */
    public String getYID() {
        d.a(TAG, "getYID  yid=" + YID);
        return YID;
    }

    /**
     * Updates the static yid and the cookie together; persisting is left to saveUserInfo.
     */
    public void setYID(String YID) {
        AccountUtils.YID = YID;
        CookieUtils.addCookie("yid", getYID());
        d.a(TAG, "setYID  yid=" + YID);
    }

    /**
     * Inverse of has_password; true only when the last profile reply sent has_password false.
     */
    public boolean passwordIsEmpty() {
        return !hasPassword;
    }

    public long getGold_coin_balance() {
        return gold_coin_balance;
    }

    public long getDiamond_balance() {
        return diamond_balance;
    }

    public long getCash_ticket() {
        return cash_ticket;
    }

    public long getVip_cash_ticket() {
        return vip_cash_ticket;
    }

    public String getAvatar_image() {
        return avatar_image;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birth_day;
    }

    public String getNickName() {
        d.a("updateUserInfo--4", nick_name);
        return nick_name;
    }

    public JSONArray getContinuousInfo() {
        return continuous_info;
    }

    /**
     * Bound to the main looper, so add, remove and notify run in the order they were posted and
     * never overlap each other.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * accountStateChange follows login and logout; updateAccountInfo follows a successful profile
     * refresh.
     */
    public interface AccountListener {
        void accountStateChange();

        void updateAccountInfo();
    }

    /**
     * Changed only from runnables on the main handler, and guarded by its own lock as well.
     */
    private final List<AccountListener> calls = new ArrayList<>();

    /**
     * 添加账号状态监听
     */
    public void addAccountListener(final AccountListener listener) {
        // Posted rather than added at once, so a notify posted earlier does not reach this
        // listener, and one posted later does.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    // ArrayList allows duplicates: a listener added twice is called twice per
                    // notify, and each remove takes out one copy.
                    synchronized (calls) {
                        calls.add(listener);
                    }
                }
            }
        });

    }

    /**
     * 去除账号状态监听
     */
    public void removeAccountListener(final AccountListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    synchronized (calls) {
                        calls.remove(listener);
                    }
                }
            }
        });

    }

    /**
     * 监听多个
     */
    public void notifyAccountListener(final boolean isAccountState, final boolean isAccountInfo, final boolean isUpdateUi) {
        // isAccountState selects accountStateChange, isAccountInfo selects updateAccountInfo;
        // isUpdateUi is not read.
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (calls) {
                    // A listener that calls add or remove from inside its callback only posts a
                    // runnable, so the list is not changed while this loop runs.
                    for (AccountListener syncListener : calls) {
                        if (null != syncListener) {
                            if (isAccountState) {
                                syncListener.accountStateChange();
                            }
                            if (isAccountInfo) {
                                syncListener.updateAccountInfo();
                            }
                        }
                    }
                }
            }
        });
    }



    /**
     * Sends the code as wechat_code; on code 1 it switches to the returned account, shows a
     * success toast and starts the profile refresh.
     */
    public void loginWithWeChat(final String result) {
        d.a("WXTest", "loginWithWeChat code = " + result);

        final Map<String, String> params = new HashMap<>();
        params.put("wechat_code", result);
        RetrofitHttpManager.post("https://api.example//login/wechat_submit")
                .params(params)
                .execute(new BaseSimpleCallBack() {

                    @Override
                    public void onSuccess(Object t) {
                        handleResult((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        HashMap<String,String> map = new HashMap<>();
                        map.put("code","-1");
                        map.put("msg",e.getMessage());
                        // Network errors are recorded as code -1 with the exception message;
                        // server replies are recorded with their own code below.
                        MultiProcessBoxTracker.onEvent("wechat_login",map);
                        d.a(TAG, "loginWithWeChat onError e=" + e.getMessage());
                    }

                    public void handleResult(String result) {
                        super.onSuccess(result);

                        d.a(TAG, "loginWithWeChat onSuccess result=" + result);
                        JSONObject json;
                        try {
                            json = new JSONObject(result);
                            // optInt gives 0 when code is missing, which then falls through to the
                            // message-toast branch.
                            int code = json.optInt("code");

                            HashMap<String,String> map = new HashMap<>();
                            map.put("code",""+code);
                            MultiProcessBoxTracker.onEvent("wechat_login",map);
                            final String message = json.optString("message");
                            if (code == 1) {

                                final JSONObject data = json.optJSONObject("data");
                                final String yid = data.getString("yid");
                                // Sets the yid and cookie before saveUserInfo, which leaves the
                                // cookie alone.
                                AccountUtils.instance().setYID(yid);

                                user_id = data.getString("user_id");
                                nick_name = data.getString("nickname");
                                avatar_image = data.getString("headimgurl");
                                // The returned nickname is what gets persisted as the user name.
                                AccountUtils.instance().saveUserInfo(yid, nick_name, user_id);
                                Toast.makeText(BaseApplication.getContext(), "登录成功", Toast.LENGTH_SHORT).show();

                                // Listeners get accountStateChange now and updateAccountInfo
                                // later, once the refresh started by loginAfter succeeds.
                                AccountUtils.instance().notifyAccountListener(true, false, true);
                                loginAfter();


                            } else if (code != -6666 && !TextUtils.isEmpty(message)) {
                                // Reached for failure codes other than -6666 with a non-empty
                                // message; -6666 and empty messages show nothing.
                                Toast.makeText(c.a(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 游客登录
     */
    public void touristsLogin() {
        // Set before the request, so tryAutoLoginData does not start an auto-login even if this
        // request fails.
        hasExcuAutoLoginMethod = true;
        RetrofitHttpManager.post("https://api.example//login/tourists_submit")
                .execute(new BaseSimpleCallBack() {

                    @Override
                    public void onSuccess(Object t) {
                        handleResult((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        d.a(TAG, "touristsLogin onError e=" + e.getMessage());
                    }

                    public void handleResult(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject json;
                            d.a(TAG, "touristsLogin onSuccess result=" + result);
                            json = new JSONObject(result);
                            int code = json.getInt("code");
                            String message = json.getString("message");
                            if (code == 1) {
                                String yid = json.getJSONObject("data").getString("yid");
                                user_name = json.getJSONObject("data").getString("user_name");
                                user_id = json.getJSONObject("data").getString("user_id");
                                // Always true here, whatever the reply says; the profile refresh
                                // later overwrites it from is_tourists.
                                isTravel = true;
                                if (!TextUtils.equals(YID, yid)) {
                                    setYID(yid);
                                    saveUserInfo(yid, user_name, user_id);
                                }
                                loginAfter();
                                // Unlike autoLogin, this path notifies listeners of the state
                                // change itself.
                                notifyAccountListener(true, false, true);
                                // Reports to the callback stored by the last autoLogin, which may
                                // be null.
                                if (null != mOnAutoLoginResponseCallback) {
                                    mOnAutoLoginResponseCallback.onSucceed(message);
                                }

                            } else {
                                if (null != mOnAutoLoginResponseCallback) {
                                    mOnAutoLoginResponseCallback.onFailed(code, message);
                                }
                                d.a("touristsLogin failed", message);
                            }
                        } catch (Exception e) {
                            d.a("touristsLogin failed", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends wechat_code for a tourist account; code 1 logs in, code 8888 switches to an existing
     * account and loads its cloud data, other codes may toast the message.
     */
    public void loginWithWechatByTourists(final String weChatCode) {
        final Map<String, String> params = new HashMap<>();
        params.put("wechat_code", weChatCode);
        RetrofitHttpManager.post("https://api.example//login/tourists_bind_wechat")
                .params(params)
                .execute(new BaseSimpleCallBack() {

                    @Override
                    public void onSuccess(Object t) {
                        handleResult((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        HashMap<String,String> map = new HashMap<>();
                        map.put("code","-1");
                        map.put("msg",e.getMessage());
                        MultiProcessBoxTracker.onEvent("tourists_bind_wechat",map);
                        d.a(TAG, "loginWithWechatByTourists onError e=" + e.getMessage());
                        // Only the network-error path toasts a generic message; reply failures
                        // toast the server message further down.
                        Toast.makeText(c.a(), "未知错误", Toast.LENGTH_LONG).show();
                    }

                    public void handleResult(String result) {
                        super.onSuccess(result);

                        d.a(TAG, "loginWithWechatByTourists onSuccess result=" + result);
                        JSONObject json;
                        try {
                            json = new JSONObject(result);
                            int code = json.optInt("code");
                            HashMap<String,String> map = new HashMap<>();
                            map.put("code",""+code);
                            MultiProcessBoxTracker.onEvent("tourists_bind_wechat",map);
                            final String message = json.optString("message");
                            // Same as loginWithWeChat's success path, except nickname and
                            // headimgurl use optString and default to empty, and listeners are not
                            // notified directly.
                            if (code == 1) {

                                final JSONObject data = json.optJSONObject("data");
                                final String yid = data.getString("yid");
                                AccountUtils.instance().setYID(yid);
                                user_id = data.getString("user_id");
                                nick_name = data.optString("nickname");
                                avatar_image = data.optString("headimgurl");
                                AccountUtils.instance().saveUserInfo(yid, nick_name, user_id);

                                Toast.makeText(c.a(), "登录成功", Toast.LENGTH_SHORT).show();

                                loginAfter();

                            } else if (code == 8888) {
                                // The 8888 reply nests the account under data.user and its cloud
                                // data under data.user_tmp.
                                d.a("loginWithWechatByTourists", "code ");
                                JSONObject data = json.optJSONObject("data");
                                JSONObject user = data.optJSONObject("user");
                                final String yid = user.optString("yid");
                                AccountUtils.instance().setYID(yid);
                                user_id = user.optString("_id");
                                nick_name = user.optString("nick_name");
                                avatar_image = user.optString("headimgurl");
                                // 云端数据
                                JSONObject user_tmp = data.optJSONObject("user_tmp");
                                // Fills cloud_* from user_tmp; normal_balance is written here as
                                // well, not a cloud_ field.
                                if (user_tmp != null) {
                                    cloud_balance = user_tmp.optDouble("cash_balance");
                                    normal_balance = user_tmp.optDouble("normal_balance");
                                    cloud_gold_coin = user_tmp.optLong("gold_coin_balance");
                                    cloud_img_head = user_tmp.optString("headimgurl");
                                    String uWechat_headimgurl = user_tmp.optString("wechat_headimgurl");
                                    if (g.b(cloud_img_head)) {
                                        cloud_img_head = g.a(uWechat_headimgurl) ? uWechat_headimgurl : null;
                                    }
                                    cloud_user_name = user_tmp.optString("nick_name");
                                    wechat_nickname = user_tmp.optString("wechat_nickname");
                                    // Name fallback order is nick_name, then wechat_nickname, then
                                    // phone_number; for example, if g.b holds for both names,
                                    // cloud_user_name becomes the phone number.
                                    if (g.b(cloud_user_name)) {
                                        cloud_user_name = g.a(wechat_nickname) ? wechat_nickname : null;
                                    }
                                    cloud_phone = user_tmp.optString("phone_number");
                                    if (g.b(cloud_user_name)) {
                                        cloud_user_name = cloud_phone;
                                    }
                                    cloud_unionid = user_tmp.optString("wechat_unionid");
                                }
                                // Switches and persists the account but runs neither loginAfter
                                // nor listener notification, so profile fields stay as they were
                                // until another refresh.
                                AccountUtils.instance().saveUserInfo(yid, nick_name, user_id);


                            } else if (code != -6666 && !TextUtils.isEmpty(message)) {
                                // Same toast rule as loginWithWeChat: every other code with a
                                // non-empty message except -6666.
                                Toast.makeText(c.a(), message, Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            d.a("WxLogin OnFailed2", e.getMessage());
                        }
                    }
                });
    }

    /**
     * Told true only after a code 1 profile reply parses; told false on network error or another
     * code.
     */
    public interface UpdateUserInfoCallBack {
        void updateUserInforesult(boolean isSuccess);
    }

    /**
     * onFailed receives a string and the wechat_code.
     */
    public interface OnBindRequestCallback {
        void onSuccess(String message);
        void onFailed(String s, String wechat_code);
    }

    /**
     * onSucceed receives yid, user id and nickname; onFailed receives a code and message.
     */
    public interface OnLoginResponseCallback {
        void onSucceed(String yid,String uuid,String nick_name);

        void onFailed(int code,String msg);
    }
}

/*
 * Keeps app-wide settings in mutable static fields that start with built-in defaults and are
 * overwritten by two POST requests. requestConfig reads a "code" and a "data" object with a nested
 * "config_data", copies values into the fields when code is 1, and then tells every registered
 * CommCall whether it succeeded. requestBehaviorsConfig fills the end text, share-video URL and
 * reward-toast flag, and hands the share URL to an optional callback. Errors on that second
 * request are ignored. The listener list is guarded by its own lock in add, remove and notify.
 */
package org.cocos2dx.javascript.box.boxtracker.config;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.appbox.baseutils.d;
import com.appbox.retrofithttp.RetrofitHttpManager;
import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.javascript.box.boxtracker.base.BaseSimpleCallBack;
import org.json.JSONObject;

public class ConfigFromServer {
    private static final String TAG = ConfigFromServer.class.getSimpleName();

    /**
     * The fields are read directly by other code, so their initial values are what callers see
     * until a request has succeeded.
     */
    public static boolean isMarket = false;
    public static String lottery_url = "";
    public static int reviewing;
    public static String guide_display = "no_need";
    /**
     * The URL fields fall back to their current value when the server omits a key, so these
     * literals last until the server sends a replacement.
     */
    public static String user_agreement = "http://cdn.example/music_h5/dev/index.html#/useragreement.html?package_name=com.defend.icebox";        //登录协议
    public static String user_privacy_url = "http://cdn.example/music_h5/dev/index.html#/privacypolicy.html?package_name=com.defend.icebox";      //隐私协议
    public static String how_to_play = "http://cdn.example/music_h5/dev/index.html#/play.html?package_name=com.defend.icebox";           //游戏规则
    public static String end_text = "";
    public static String user_cancel_url = "http://cdn.example/music_h5/is_log_out.html?package_name=com.defend.icebox";      //注销账号权益
    private static boolean reviewing_splash_ad = true;
    public static String code_guide_display;
    public static double code_guide_money;
    public static int next_gold_ad = 500;
    public static int first_task = 5;
    public static int reward_toast_flag = 0;
    public static String reduce_options_rule = "d";
    public static String BGMFlag = "d";
    public static String guide_news_img = "";
    public static String money = "1.0";
    public static String share_video_url = "";    //分享视频地址
    public static String ui_flag = "d";
    public static String continuous_flag = "d";
    public static String guide_optimize_flag = "s1";
    public static String share_url = "http://cdn.example/music_h5/test/index.html#/main_index?version_name=";


    /**
     * Listeners registered through addCall get exactly one call per request: false on a network
     * error, or the parse result on a response.
     */
    public static void requestConfig() {
        RetrofitHttpManager.post(Constants.URL_CONFIG)
                .execute(new BaseSimpleCallBack() {
                    @Override
                    public void onSuccess(Object t) {
                        handleResponse((String) t);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Lets the base callback handle the error first, then reports failure to
                        // the listeners.
                        super.onError(e);
                        notifyCall(false);
                    }

                    public void handleResponse(String response) {
                        // Passes the raw response to the base callback before parsing.
                        super.onSuccess(response);
                        boolean success = false;
                        try {
                            d.a(TAG, "requestConfig=" + response);
                            JSONObject object = new JSONObject(response);
                            int code = object.optInt("code");
                            JSONObject data = object.optJSONObject("data");
                            // When "data" is missing, this line throws and the empty catch leaves
                            // success false, so listeners see a failure and no field changes.
                            JSONObject config = data.optJSONObject("config_data");
                            if (code == 1) {

                                // Fields are assigned one by one, so if config_data is missing,
                                // first_task and guide_news_img are already updated before the
                                // exception ends the block with success false.
                                first_task = data.optInt("first_task", 5);
                                guide_news_img = data.optString("guide_news_img");
                                user_agreement = config.optString("user_agreement", user_agreement);
                                user_privacy_url = config.optString("user_privacy_url", user_privacy_url);
                                how_to_play = config.optString("how_to_play", how_to_play);
                                user_cancel_url = config.optString("user_cancel_url", user_cancel_url);
                                // Missing keys act differently: reviewing becomes 0,
                                // reduce_options_rule becomes "" rather than its initial "d", and
                                // bgm_flag and ui_flag fall back to "d".
                                reviewing = config.optInt("reviewing");
                                reduce_options_rule = config.optString("reduce_options_rule");
                                BGMFlag = config.optString("bgm_flag", "d");
                                reviewing_splash_ad = config.optBoolean("reviewing_splash_ad", true);
                                ui_flag = config.optString("ui_flag", "d");
                                // These two flags become "" when absent, not their initial "d" and
                                // "s1".
                                continuous_flag = config.optString("continuous_flag");
                                guide_optimize_flag = config.optString("guide_optimize_flag");

                            }
                            // True only when code is 1 and parsing reached this point without
                            // throwing.
                            success = code == 1;

                        } catch (Exception e) {
                        }
                        // Placed outside the try, so listeners are told even when parsing failed.
                        notifyCall(success);
                    }
                });
    }

    /**
     * Network errors and non-1 codes change nothing and never invoke callBack; it runs only after
     * the three fields are set.
     */
    public static void requestBehaviorsConfig(final ShareUrlCallBack callBack) {
        RetrofitHttpManager.post(Constants.URL_BEHAVIORS_CONFIG).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object t) {
                handleResponse((String) t);
            }

            @Override
            public void onError(ApiException e) {

            }

            public void handleResponse(String response) {
                d.a("ConfigLog", "/behaviors/config " + response);
                try {
                    JSONObject object = new JSONObject(response);
                    int code = object.optInt("code");
                    JSONObject data = object.optJSONObject("data");
                    if (code == 1) {
                        end_text = data.optString("end_text");
                        share_video_url = data.optString("share_video_url");
                        reward_toast_flag = data.optInt("reward_toast_flag");
                        // callBack may be null; the fields are still updated.
                        if (callBack != null) {
                            callBack.onShareUrlCallback(share_video_url);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Uses the same lock as notifyCall, so a registration waits while a notification is being
     * delivered.
     */
    public static void addCall(CommCall call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    public static void removeCall(CommCall call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    /**
     * Iterates the list while holding the lock; a listener that adds or removes itself from inside
     * call() changes the list mid-iteration and the for-each loop will throw. Null entries are
     * skipped.
     */
    private static void notifyCall(boolean success) {
        synchronized (calls) {
            for (CommCall call : calls) {
                if (call != null) {
                    call.call(success);
                }
            }
        }

    }

    /**
     * Returns the first clip item's text, or "" when the context or clip description is null, when
     * the text is longer than 1000 characters, or when any step throws, for example a clip with no
     * items or no text.
     */
    private static String getClipboardContent(Context context) {
        String str = "";
        try {
            if (context != null) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null && cmb.getPrimaryClipDescription() != null) {
                    str = cmb.getPrimaryClip().getItemAt(0).getText().toString();
                    d.a("ShowGuideUtils", "getClipboardContent--------" + str);
                    // The length limit turns a 1001-character clip into "" while a 1000-character
                    // clip is kept.
                    if (!TextUtils.isEmpty(str) && str.length() > 1000) {
                        str = "";
                    }
                }
            }
        } catch (Exception e) {

        }
        return str;
    }

    public interface ShareUrlCallBack {
        /**
         * Receives the share_video_url value, which may be "" when the server omitted it.
         */
        public void onShareUrlCallback(String shareUrl);
    }

    private static AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Shared by addCall, removeCall and notifyCall; it also serves as their lock object.
     */
    private static final List<CommCall> calls = new ArrayList<CommCall>();
}

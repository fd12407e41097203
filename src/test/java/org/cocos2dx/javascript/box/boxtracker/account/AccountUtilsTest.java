/*
 * Drives AccountUtils' logins, user-info refresh and logout against GameServer, where answers sets
 * each reply by path and requests records what was sent. Heard writes callbacks and listener
 * events into one ordered list. The tests expect listener events only after idle() runs the main
 * looper, while callbacks, toasts and requests are checked as soon as a call returns. State
 * carries from one step to the next through the account instance and the file_user_account_data
 * preferences.
 */
package org.cocos2dx.javascript.box.boxtracker.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.liquid.adx.sdk.AdTool;

import org.cocos2dx.javascript.GameServer;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest extends GameServer {

    /**
     * Every step of a test acts on this one instance, so state left by one call is seen by the
     * next.
     */
    private final AccountUtils account = AccountUtils.instance();
    private final Heard heard = new Heard();

    /** What the callbacks and listeners heard, in order. */
    private static class Heard implements AccountUtils.OnAutoLoginResponseCallback, AccountUtils.AccountListener {
        /**
         * Entries look like "failed 2 expired", "succeed ok", "state" and "info", so the order
         * across callbacks and listener events is kept in one list.
         */
        final List<String> all = new ArrayList<>();

        public void onFailed(int code, String message) {
            all.add("failed " + code + " " + message);
        }

        public void onSucceed(String message) {
            all.add("succeed " + message);
        }

        public void accountStateChange() {
            all.add("state");
        }

        public void updateAccountInfo() {
            all.add("info");
        }
    }

    @Before
    public void listen() {
        // requests and answers are static in GameServer and shared by all tests, so requests is
        // emptied here and answers in forget().
        requests.clear();
        account.addAccountListener(heard);
        // Drains work already queued on the main looper so that it cannot show up in this test's
        // list.
        idle();
    }

    @After
    public void forget() {
        answers.clear();
        account.removeAccountListener(heard);
        // Drains whatever the test's last call queued so that it cannot run during the next test.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String stored(String key) {
        // Reads the preferences file the account saves to. Null means the key is absent.
        return RuntimeEnvironment.getApplication().getSharedPreferences("file_user_account_data", Context.MODE_PRIVATE).getString(key, null);
    }

    private static String events(String tag) {
        return ShadowLog.getLogsForTag(tag).toString();
    }

    /**
     * Builds a behaviors/info reply for user u9 with the given nick_name and gender, an empty
     * avatar_image, balances 5 to 8, task_wait_count 3 and small_video_recommend 0.
     */
    private static String userInfo(String nickName, String gender) {
        return "{\"code\":1,\"data\":{\"user_info\":{\"_id\":\"u9\",\"user_name\":\"bob\",\"nick_name\":\"" + nickName + "\",\"avatar_image\":\"\","
                + "\"wechat_nickname\":\"WxBob\",\"wechat_headimgurl\":\"http://head\",\"gender\":\"" + gender + "\",\"create_time\":\"2020-01-02\","
                + "\"gold_coin_balance\":5,\"diamond_balance\":6,\"cash_ticket\":7,\"vip_cash_ticket\":8},"
                + "\"red_notify_info\":{\"task_wait_count\":3},\"small_video_recommend\":0,\"continuous_info\":[]}}";
    }

    @Test
    public void autoLoginSetsStoresAndLoadsUser() {
        answers.put("login/auto_submit", "{\"code\":1,\"message\":\"ok\",\"data\":{\"yid\":\"y-auto\",\"user_name\":\"ann\",\"user_id\":\"u1\"}}");
        // On a code 1 reply, onSucceed gets the server's message "ok", and the login is followed
        // by behaviors/config and behaviors/info requests.
        account.autoLogin(heard, -1, -1);
        assertTrue(account.isUserLogin());
        assertEquals("y-auto", account.getYID());
        assertEquals("ann", account.getUserName());
        assertEquals("u1", account.getUserId());
        assertEquals("y-auto", stored("key_user_account_yid"));
        assertEquals("ann", stored("key_user_account_uname"));
        assertEquals(Arrays.asList("login/auto_submit", "behaviors/config", "behaviors/info"), paths());
        // Only the callback shows here, because no idle() has run and any listener event is still
        // queued.
        assertEquals(Collections.singletonList("succeed ok"), heard.all);

        requests.clear();
        // A user is logged in now, so tryAutoLoginData is expected to send no request.
        account.tryAutoLoginData();
        assertTrue(requests.isEmpty());
    }

    @Test
    public void autoLoginFailsOnOtherCodeBadReplyAndUnreachableServer() {
        // Saves and sets a user first, so that the failed login has something to clear.
        account.saveUserInfo("y-old", "old", "u0");
        account.setYID("y-old");
        answers.put("login/auto_submit", "{\"code\":2,\"message\":\"expired\"}");
        account.autoLogin(heard, -1, -1);
        // idle() lets the state change run. It is the "state" that follows the first failure in
        // the list below.
        idle();
        assertFalse(account.isUserLogin());
        // An auto-login that fails with code 2 is expected to log out and remove the saved yid.
        assertNull(stored("key_user_account_yid"));

        // Code 1 with an empty data object counts as a failure reported as -1 with the fixed text
        // 未知错误, just like the 404 that follows once answers is cleared.
        answers.put("login/auto_submit", "{\"code\":1,\"message\":\"ok\",\"data\":{}}");
        account.autoLogin(heard, -1, -1);
        answers.clear();
        account.autoLogin(heard, -1, -1);
        // The two later failures have no "state" after them, and no idle() ran after those calls.
        assertEquals(Arrays.asList("failed 2 expired", "state", "failed -1 未知错误", "failed -1 未知错误"), heard.all);
    }

    @Test
    public void updateUserInfoReadsUserAndTellsAdSdk() throws Exception {
        answers.put("behaviors/info", userInfo("", "female"));
        final List<Boolean> results = new ArrayList<>();
        // results::add serves as the callback and gets true for a code 1 reply.
        account.updateUserInfo(results::add);
        idle();
        assertEquals(Collections.singletonList(true), results);
        assertEquals(Collections.singletonList("info"), heard.all);
        // nick_name is empty, so the nickname is expected to come from wechat_nickname. The empty
        // avatar_image likewise gives wechat_headimgurl.
        assertEquals("WxBob", account.getNickName());
        assertEquals("http://head", account.getAvatar_image());
        assertEquals(5, account.getGold_coin_balance());
        assertEquals(6, account.getDiamond_balance());
        assertEquals(7, account.getCash_ticket());
        assertEquals(8, account.getVip_cash_ticket());
        // task_wait_count is read from red_notify_info. small_video_recommend 0 is expected to
        // give video_switch false and feed_switch true.
        assertEquals(3, account.task_wait_count);
        assertFalse(account.video_switch);
        assertTrue(account.feed_switch);
        // The user is also handed to the ad SDK as JSON, where gender "female" becomes "2".
        JSONObject adUser = new JSONObject(AdTool.getAdTool().getAdxManager().getUserInfo());
        assertEquals("u9", adUser.getString("user_id"));
        assertEquals("2", adUser.getString("gender"));
        assertEquals("2020-01-02", adUser.getString("create_time"));

        answers.put("behaviors/info", userInfo("Bobby", "male"));
        // The no-argument overload refreshes too. A non-empty nick_name wins, gender "male" gives
        // "1", and an empty gender gives "0".
        account.updateUserInfo();
        assertEquals("Bobby", account.getNickName());
        assertEquals("1", new JSONObject(AdTool.getAdTool().getAdxManager().getUserInfo()).getString("gender"));
        answers.put("behaviors/info", userInfo("Bobby", ""));
        account.updateUserInfo();
        assertEquals("0", new JSONObject(AdTool.getAdTool().getAdxManager().getUserInfo()).getString("gender"));
    }

    @Test
    public void updateUserInfoCallsBackFalseOnOtherCodeOrFailedCall() {
        final List<Boolean> results = new ArrayList<>();
        // A code other than 1 and a 404 both call back false.
        answers.put("behaviors/info", "{\"code\":2}");
        account.updateUserInfo(results::add);
        answers.clear();
        account.updateUserInfo(results::add);
        assertEquals(Arrays.asList(false, false), results);
    }

    @Test
    public void weChatLoginSetsUserAndRecordsEvent() {
        answers.put("login/wechat_submit", "{\"code\":1,\"message\":\"ok\",\"data\":{\"yid\":\"y-wx\",\"user_id\":\"u2\",\"nickname\":\"Wei\",\"headimgurl\":\"http://wei\"}}");
        account.loginWithWeChat("wx-code");
        idle();
        assertEquals("y-wx", account.getYID());
        assertEquals("y-wx", stored("key_user_account_yid"));
        // Code 1 saves the yid and toasts 登录成功. Listeners hear "state" once the looper is idled.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("state"), heard.all);
        // A handshake shows that the login request went through GameServer's TLS.
        assertNotNull(requests.get(0).getHandshake());
        // The WeChat code is sent as a form field, and the follow-up behaviors/info request
        // carries the new yid in its body.
        assertEquals("wechat_code=wx-code", requests.get(0).getBody().readUtf8());
        RecordedRequest info = requests.get(requests.size() - 1);
        assertEquals("behaviors/info", path(info));
        assertEquals("yid=y-wx", info.getBody().readUtf8());
        // The login's result code reaches MultiProcessBoxTracker, whose log line holds the values
        // map.
        assertTrue(events("MultiProcessBoxTracker").contains("code=1"));
    }

    @Test
    public void weChatLoginToastsServerMessageButNotForMinus6666AndRecordsFailure() {
        answers.put("login/wechat_submit", "{\"code\":-6666,\"message\":\"quiet\"}");
        account.loginWithWeChat("wx-code");
        // Code -6666 is expected to show no toast, though its event is still recorded.
        assertEquals(0, ShadowToast.shownToastCount());
        answers.put("login/wechat_submit", "{\"code\":5,\"message\":\"bad code\"}");
        account.loginWithWeChat("wx-code");
        // Any other failing code toasts the server's message.
        assertEquals("bad code", ShadowToast.getTextOfLatestToast());
        answers.clear();
        // With no answer the request gets a 404, and the recorded event carries code -1.
        account.loginWithWeChat("wx-code");
        String events = events("MultiProcessBoxTracker");
        // HashMap's toString gives "{code=-6666}" after the event name wechat_login and a space,
        // which is how MultiProcessBoxTracker logs it.
        assertTrue(events.contains("wechat_login {code=-6666}"));
        assertTrue(events.contains("code=-1"));
    }

    @Test
    public void touristLoginMakesTouristOrTellsAutoLoginCallback() {
        answers.put("login/tourists_submit", "{\"code\":1,\"message\":\"ok\",\"data\":{\"yid\":\"y-tour\",\"user_name\":\"guest\",\"user_id\":\"u3\"}}");
        account.touristsLogin();
        idle();
        // After a code 1 reply, getIsTravel reports a tourist account and the yid is saved.
        assertTrue(account.getIsTravel());
        assertEquals("y-tour", stored("key_user_account_yid"));
        assertEquals(Collections.singletonList("state"), heard.all);

        // autoLogin is given Heard as its callback, and its own 404 failure is cleared next. The
        // failed tourist login below is then expected to report to that callback.
        account.autoLogin(heard, -1, -1);
        heard.all.clear();
        answers.put("login/tourists_submit", "{\"code\":3,\"message\":\"closed\"}");
        account.touristsLogin();
        // Only the failure appears, because no idle() ran.
        assertEquals(Collections.singletonList("failed 3 closed"), heard.all);
    }

    @Test
    public void touristBindsWeChat() {
        answers.put("login/tourists_bind_wechat", "{\"code\":1,\"data\":{\"yid\":\"y-bind\",\"user_id\":\"u4\",\"nickname\":\"Bound\"}}");
        account.loginWithWechatByTourists("wx-code");
        assertEquals("y-bind", account.getYID());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A successful bind, like a WeChat login, toasts 登录成功 and ends with a behaviors/info
        // request.
        assertEquals("behaviors/info", path(requests.get(requests.size() - 1)));

        // Code 8888 carries two users. The account takes yid and _id from data.user, and the
        // cloud_ fields come from data.user_tmp.
        answers.put("login/tourists_bind_wechat", "{\"code\":8888,\"data\":{\"user\":{\"yid\":\"y-8888\",\"_id\":\"u5\",\"nick_name\":\"Old\"},"
                + "\"user_tmp\":{\"cash_balance\":1.5,\"gold_coin_balance\":9,\"nick_name\":\"\",\"wechat_nickname\":\"WxTmp\",\"phone_number\":\"138\"}}}");
        account.loginWithWechatByTourists("wx-code");
        assertEquals("y-8888", account.getYID());
        assertEquals("u5", account.getUserId());
        assertEquals("y-8888", stored("key_user_account_yid"));
        assertEquals(1.5, account.cloud_balance, 0);
        assertEquals(9, account.cloud_gold_coin);
        // user_tmp's nick_name is empty, so cloud_user_name falls back to wechat_nickname.
        assertEquals("WxTmp", account.cloud_user_name);
        // With neither name present, phone_number is used.
        answers.put("login/tourists_bind_wechat", "{\"code\":8888,\"data\":{\"user\":{\"yid\":\"y-8888\"},\"user_tmp\":{\"phone_number\":\"138\"}}}");
        account.loginWithWechatByTourists("wx-code");
        assertEquals("138", account.cloud_user_name);

        answers.clear();
        // A 404 toasts the fixed text 未知错误.
        account.loginWithWechatByTourists("wx-code");
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutClearsAccountAndTellsListenersStillRegistered() {
        answers.put("behaviors/info", userInfo("Bobby", "male"));
        account.setYID("y-out");
        account.updateUserInfo();
        // The yid set on the account is sent as a Cookie header.
        assertEquals("yid=y-out", requests.get(0).getHeader("Cookie"));
        idle();
        heard.all.clear();
        // logout(false) is expected to clear the account in memory and notify listeners while
        // keeping the saved yid.
        account.logout(false);
        idle();
        assertEquals("y-out", stored("key_user_account_yid"));
        assertFalse(account.isUserLogin());
        assertEquals("", account.getUserName());
        assertEquals("", account.getUserId());
        assertEquals(0, account.getGold_coin_balance());
        assertEquals("", account.getAvatar_image());
        assertFalse(account.getIsTravel());
        assertEquals(Collections.singletonList("state"), heard.all);
        account.updateUserInfo();
        // After logout, requests carry no yid cookie.
        assertNull(requests.get(1).getHeader("Cookie"));

        idle();
        heard.all.clear();
        // Heard is removed first, so logout(true) must notify no one. It is also expected to
        // remove the saved yid.
        account.removeAccountListener(heard);
        account.logout(true);
        idle();
        assertNull(stored("key_user_account_yid"));
        assertTrue(heard.all.isEmpty());
    }
}

/*
 * Starts the app under Robolectric against GameServer. It checks that the config request and
 * automatic login in BaseApplication.onCreate filled ConfigFromServer and AccountUtils from the
 * prepared answers. It also checks that the requests were sent in a fixed order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.box.boxtracker.account.AccountUtils;
import org.cocos2dx.javascript.box.boxtracker.config.ConfigFromServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The app's start: `mvn -B test -Dtest=BaseApplicationTest` starts it under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest extends GameServer {

    @BeforeClass
    public static void answer() {
        answers.put("config", "{\"code\":1,\"data\":{\"first_task\":7,\"config_data\":{\"user_agreement\":\"http://agree\",\"bgm_flag\":\"b\"}}}");
        // The auto-login's yid becomes the account's YID, and the user_info from behaviors/info
        // supplies the nickname and the gold balance of 42.
        answers.put("login/auto_submit", "{\"code\":1,\"message\":\"ok\",\"data\":{\"yid\":\"y1\",\"user_name\":\"alice\",\"user_id\":\"u1\"}}");
        answers.put("behaviors/config", "{\"code\":1,\"data\":{\"end_text\":\"bye\"}}");
        answers.put("behaviors/info", "{\"code\":1,\"data\":{\"user_info\":{\"_id\":\"u1\",\"user_name\":\"alice\",\"nick_name\":\"Al\",\"gold_coin_balance\":42},"
                + "\"red_notify_info\":{},\"continuous_info\":[]}}");
    }

    @Test
    public void startTakesConfigAndLogsUserIn() {
        assertEquals(7, ConfigFromServer.first_task);
        assertEquals("http://agree", ConfigFromServer.user_agreement);
        assertEquals("b", ConfigFromServer.BGMFlag);
        assertEquals("bye", ConfigFromServer.end_text);
        AccountUtils account = AccountUtils.instance();
        assertTrue(account.isUserLogin());
        assertEquals("y1", account.getYID());
        assertEquals("alice", account.getUserName());
        assertEquals("Al", account.getNickName());
        assertEquals(42, account.getGold_coin_balance());
        // requests is never cleared in this class, so these are all the requests since the server
        // started: config, then the login, then the two behaviors calls.
        assertEquals(Arrays.asList("config", "login/auto_submit", "behaviors/config", "behaviors/info"), paths());
    }
}

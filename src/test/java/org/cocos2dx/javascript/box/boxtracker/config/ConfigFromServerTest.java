/*
 * Checks ConfigFromServer's config and behaviors-config requests against GameServer. The call
 * registered in listen() adds each true or false result to heard, so a test can count and order
 * them. forget() unregisters the call and clears the answers. The values sit in static fields, so
 * one test checks that failed requests leave earlier values in place.
 */
package org.cocos2dx.javascript.box.boxtracker.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.GameServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfigFromServerTest extends GameServer {

    private final List<Boolean> heard = new ArrayList<>();
    /**
     * Kept in a field so that removeCall gets the same object addCall did, since each evaluation
     * of heard::add makes a new one.
     */
    private final CommCall call = heard::add;

    @Before
    public void listen() {
        ConfigFromServer.addCall(call);
    }

    @After
    public void forget() {
        ConfigFromServer.removeCall(call);
        answers.clear();
    }

    @Test
    public void requestConfigTakesConfigAndTellsCalls() {
        // Each config_data entry fills the ConfigFromServer field of the same name, except
        // bgm_flag, which fills BGMFlag. first_task and guide_news_img come straight from data.
        answers.put("config", "{\"code\":1,\"data\":{\"first_task\":3,\"guide_news_img\":\"http://img\",\"config_data\":{"
                + "\"user_agreement\":\"http://agree\",\"user_privacy_url\":\"http://privacy\",\"how_to_play\":\"http://play\","
                + "\"user_cancel_url\":\"http://cancel\",\"reviewing\":1,\"reduce_options_rule\":\"r\",\"bgm_flag\":\"b\","
                + "\"ui_flag\":\"u\",\"continuous_flag\":\"c\",\"guide_optimize_flag\":\"s2\"}}}");
        ConfigFromServer.requestConfig();
        // One true, from the registered call, after the code 1 reply.
        assertEquals(Collections.singletonList(true), heard);
        assertEquals(3, ConfigFromServer.first_task);
        assertEquals("http://img", ConfigFromServer.guide_news_img);
        assertEquals("http://agree", ConfigFromServer.user_agreement);
        assertEquals("http://privacy", ConfigFromServer.user_privacy_url);
        assertEquals("http://play", ConfigFromServer.how_to_play);
        assertEquals("http://cancel", ConfigFromServer.user_cancel_url);
        assertEquals(1, ConfigFromServer.reviewing);
        assertEquals("r", ConfigFromServer.reduce_options_rule);
        assertEquals("b", ConfigFromServer.BGMFlag);
        assertEquals("u", ConfigFromServer.ui_flag);
        assertEquals("c", ConfigFromServer.continuous_flag);
        assertEquals("s2", ConfigFromServer.guide_optimize_flag);
    }

    @Test
    public void requestConfigKeepsValuesAndTellsFalseOnOtherCodeOrFailure() {
        // Saved first, because the static fields may hold values from an earlier test.
        int firstTask = ConfigFromServer.first_task;
        String agreement = ConfigFromServer.user_agreement;
        // Code 0 with data must not be read, so first_task stays as before rather than becoming
        // 99.
        answers.put("config", "{\"code\":0,\"data\":{\"first_task\":99,\"config_data\":{\"user_agreement\":\"http://other\"}}}");
        ConfigFromServer.requestConfig();
        // Code 0 without data, and then a 404, each report false as well.
        answers.put("config", "{\"code\":0,\"message\":\"closed\"}");
        ConfigFromServer.requestConfig();
        answers.clear();
        ConfigFromServer.requestConfig();
        assertEquals(Arrays.asList(false, false, false), heard);
        assertEquals(firstTask, ConfigFromServer.first_task);
        assertEquals(agreement, ConfigFromServer.user_agreement);

        // Once removed, the call hears nothing and the count stays at 3.
        ConfigFromServer.removeCall(call);
        ConfigFromServer.requestConfig();
        assertEquals(3, heard.size());
    }

    @Test
    public void behaviorsConfigTakesValuesAndCallsBack() {
        // share_video_url goes to the given callback and to the static field, and
        // reward_toast_flag becomes 2.
        answers.put("behaviors/config", "{\"code\":1,\"data\":{\"end_text\":\"the end\",\"share_video_url\":\"http://share\",\"reward_toast_flag\":2}}");
        final List<String> shareUrls = new ArrayList<>();
        ConfigFromServer.requestBehaviorsConfig(shareUrls::add);
        assertEquals(Collections.singletonList("http://share"), shareUrls);
        assertEquals("the end", ConfigFromServer.end_text);
        assertEquals(2, ConfigFromServer.reward_toast_flag);

        // The field is cleared and a null callback is passed. The request is still sent and the
        // field refilled, so a null callback is accepted.
        ConfigFromServer.share_video_url = "";
        ConfigFromServer.requestBehaviorsConfig(null);
        assertTrue(paths().contains("behaviors/config"));
        assertEquals("http://share", ConfigFromServer.share_video_url);
    }
}

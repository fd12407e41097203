/*
 * Tests JumpClickListener under Robolectric. Each click builds a listener for one package over a
 * dialog that is showing, calls onClick, and checks that the dialog was dismissed. It then checks
 * which activity started, which toast was shown, and which AdReport lines ShadowLog captured. The
 * package is missing unless install() registers it with the shadow PackageManager.
 */
package com.pelridex.sdk.ad.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.pelridex.sdk.R;
import com.pelridex.sdk.ad.a.AdInfo;

import org.cocos2dx.javascript.GameServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JumpClickListenerTest extends GameServer {

    private static final String GAME = "com.example.game";

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private Dialog dialog;

    @Before
    public void showDialog() {
        // A fresh activity and a showing dialog for each test let click() check that every click
        // dismisses the dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new Dialog(activity);
        dialog.show();
    }

    private void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        // Without this registration the listener takes the not-installed path.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void click(android.content.Context context, String deepLink) {
        // onClick gets a null View, so the listener is expected not to need the clicked view.
        // android.R.string.cancel is the failure text that missingAppToastsFailedText compares the
        // toast with.
        new JumpClickListener(dialog, context, GAME, new AdInfo(), deepLink, android.R.string.cancel).onClick(null);
        assertFalse(dialog.isShowing());
    }

    private static String reports() {
        // AdReport logs its events under the tag AdReport, so this returns every report made so
        // far as one string.
        return ShadowLog.getLogsForTag("AdReport").toString();
    }

    @Test
    public void installedAppOpensDeepLink() {
        install();
        click(activity, "game://level/1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("game://level/1", started.getDataString());
        // When started from an Activity context, the intent must not carry FLAG_ACTIVITY_NEW_TASK.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertTrue(reports().contains("deepLink=game://level/1 time=0 installed=1"));

        // From the Application context the listener is expected to add FLAG_ACTIVITY_NEW_TASK,
        // which Android requires for starting an activity from outside an activity.
        click(app, "game://level/2");
        assertTrue((shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void installedAppWithoutLinkStartsItsLaunchActivity() {
        install();
        ComponentName main = new ComponentName(GAME, GAME + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A MAIN activity with a LAUNCHER filter is what a launch intent for the package resolves
        // to.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        // An empty deep link is expected to fall back to the package's launch activity.
        click(activity, "");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
    }

    @Test
    public void missingAppToastsFailedText() {
        // install() is not called, so nothing starts, the given failure text is toasted, and the
        // report carries installed=-1.
        click(activity, "game://level/1");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getText(android.R.string.cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(reports().contains("installed=-1"));
    }

    @Test
    public void failedStartReportsErrorAndToasts() {
        install();
        shadowOf(app).checkActivities(true);
        click(activity, "game://level/1");
        assertTrue(reports().contains("error code=60011"));
        // On this path the toast is the library's own ad_video_jump_failed string, not the text
        // given to the listener.
        assertEquals(app.getText(R.string.ad_video_jump_failed), ShadowToast.getTextOfLatestToast());
    }
}

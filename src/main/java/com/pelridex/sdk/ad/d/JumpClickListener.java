/*
 * Handles a click on an ad dialog by dismissing the dialog, checking whether the target package is
 * installed and reporting that check. An installed app is opened through the deep link if one is
 * set, or through its launch intent if not. If the launch fails, the error is reported and a fixed
 * failure toast is shown. If the app is not installed, the caller's own toast text is shown
 * instead.
 */
package com.pelridex.sdk.ad.d;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.pelridex.sdk.R;
import com.pelridex.sdk.ad.a.AdInfo;
import com.pelridex.sdk.ad.b.AdReport;
import com.pelridex.sdk.ad.c.PackageUtils;

public final class JumpClickListener implements View.OnClickListener {


    /**
     * All fields are set once by the constructor, so a listener always opens the same target.
     */
    final Dialog                dialog;
    final Context               context;
    final String                packageName;
    final AdInfo                adInfo;
    final String                deepLink;
    final int                   failedTextResId;

    public JumpClickListener(Dialog dialog, Context context, String packageName, AdInfo adInfo, String deepLink, int failedTextResId) {
        this.dialog = dialog;
        this.context = context;
        this.packageName = packageName;
        this.adInfo = adInfo;
        this.deepLink = deepLink;
        this.failedTextResId = failedTextResId;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        boolean isInstalled = PackageUtils.isInstalled(this.context, this.packageName);
        // The jump is reported before any launch attempt, with 1 for installed and -1 for not
        // installed, so it is recorded even when startActivity fails later.
        AdReport.reportJump(this.adInfo, "", this.deepLink, 0L, isInstalled ? 1 : -1);
        if (isInstalled) {
            Intent launchIntentForPackage;
            // An empty or null deep link means the app is opened at its launcher entry rather than
            // through an ACTION_VIEW URI.
            if (TextUtils.isEmpty(this.deepLink)) {
                launchIntentForPackage = this.context.getPackageManager().getLaunchIntentForPackage(this.packageName);
            } else {
                launchIntentForPackage = new Intent();
                launchIntentForPackage.setAction(Intent.ACTION_VIEW);
                launchIntentForPackage.setData(Uri.parse(this.deepLink));
            }
            try {
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK, otherwise Android rejects the start.
                if (this.context instanceof Activity) {
                    this.context.startActivity(launchIntentForPackage);
                } else {
                    launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.context.startActivity(launchIntentForPackage);
                }
                // A successful start returns at once, so no toast appears.
                return;
            } catch (Exception e) {
                // Reports error code 60011 and passes "" when the exception has no message; the
                // toast uses the shared jump-failed text, not failedTextResId.
                AdReport.reportError(this.adInfo, 60011, e.getMessage() == null ? "" : e.getMessage());
                Toast.makeText(this.context, this.context.getText(R.string.ad_video_jump_failed), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.context, this.context.getText(this.failedTextResId), Toast.LENGTH_SHORT).show();
        }
    }
}

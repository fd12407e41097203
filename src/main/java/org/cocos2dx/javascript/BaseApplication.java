/*
 * Sets up the app at start. It keeps the application as a static context, hands it to c.a,
 * requests the server config, and then tries an automatic login.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.appbox.baseutils.c;

import org.cocos2dx.javascript.box.boxtracker.account.AccountUtils;
import org.cocos2dx.javascript.box.boxtracker.config.ConfigFromServer;

public class BaseApplication extends Application {

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the calls below so that getContext() is not null while they run.
        mContext = this;
        c.a(this);
        ConfigFromServer.requestConfig();
        // 初次进入APP 自动登录
        AccountUtils.instance().tryAutoLoginData();
    }
}

package com.liquid.adx.sdk;

/**
 * Stand-in for the ad SDK, a service that is not rebuilt here: keeps the user info it is given.
 */
public class AdTool {

    private static final AdTool adTool = new AdTool();
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return adTool;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static class AdxManager {

        private String userInfo;

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public String getUserInfo() {
            return userInfo;
        }
    }
}

// Stand-in for the camera cloud's open SDK, written for this build: it only keeps what it is given.
package com.videogo.openapi;

/**
 * The one SDK instance; it holds the access token the app sets before opening the camera list.
 */
public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private String mAccessToken;

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
}

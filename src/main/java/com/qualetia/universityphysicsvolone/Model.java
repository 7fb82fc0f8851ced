package com.qualetia.universityphysicsvolone;

/**
 * One child of "AdNetwork" in the Firebase Realtime Database; the fields are named as its keys.
 */
public class Model {
    private String gsdkID, gbannerID, gfsID, fbbannerID, fbfsID, isGAds;

    public String getGsdkID() {
        return gsdkID;
    }

    public String getGbannerID() {
        return gbannerID;
    }

    public String getGfsID() {
        return gfsID;
    }

    public String getFbbannerID() {
        return fbbannerID;
    }

    public String getFbfsID() {
        return fbfsID;
    }

    public String getIsGAds() {
        return isGAds;
    }
}

// Stand-in for a Google banner: a blank view that loads, and a minute later reloads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) { adSize = size; }

    public AdSize getAdSize() { return adSize; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public void loadAd(AdRequest request) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> adListener.onAdLoaded());
        // Only one reload, a minute after the first load, whereas the SDK keeps refreshing when
        // the ad unit enables refresh.
        main.postDelayed(() -> adListener.onAdLoaded(), 60000);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}

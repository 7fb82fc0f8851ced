// Stand-in for a Facebook banner: a blank view that loads later on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) { adListener = listener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdLoaded(this));
    }

    public void destroy() {
    }
}

// Stand-in for the ad service's banner: an empty View that only logs; no ad service runs here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner " + adUnitId + " at " + adSize + ": stand-in, no ad shown");
    }

    public void pause() {
        Log.i("AdView", "paused");
    }

    public void resume() {
        Log.i("AdView", "resumed");
    }

    public void destroy() {
        Log.i("AdView", "destroyed");
    }
}

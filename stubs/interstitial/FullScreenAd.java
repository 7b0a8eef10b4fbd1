// Stand-in for the ad service's interstitial: load always hands over an ad, and show only logs.
package interstitial;

import adkit.AdRequestParams;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class FullScreenAd {
    private final String adUnitId;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequestParams request,
            FullScreenAdLoadCallback callback) {
        callback.onAdLoaded(new FullScreenAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("FullScreenAd", "interstitial " + adUnitId + " shown on " + activity.getLocalClassName());
    }
}

// Stand-in for the ad service's banner: an empty View that only logs; no ad service runs here.
package adkit;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class BannerView extends View {
    private String adUnitId;
    private BannerSize adSize;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequestParams request) {
        Log.i("BannerView", "banner " + adUnitId + " at " + adSize + ": stand-in, no ad shown");
    }

    public void pause() {
        Log.i("BannerView", "paused");
    }

    public void resume() {
        Log.i("BannerView", "resumed");
    }

    public void destroy() {
        Log.i("BannerView", "destroyed");
    }
}

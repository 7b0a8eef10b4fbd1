// Stand-in for the ad service's interstitial load callback: no ad service runs here.
package interstitial;

import adkit.AdLoadError;

public interface FullScreenAdLoadCallback {
    void onAdFailedToLoad(AdLoadError adError);

    void onAdLoaded(FullScreenAd ad);
}

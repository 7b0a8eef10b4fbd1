// Stand-in for the ad service's interstitial load callback: no ad service runs here.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public interface InterstitialAdLoadCallback {
    void onAdFailedToLoad(LoadAdError adError);

    void onAdLoaded(InterstitialAd ad);
}

// Stand-in for the ad service's entry point: no ad service runs here, so it reports at once.
package com.google.android.gms.ads;

import adinit.InitListener;
import adinit.InitStatus;
import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, InitListener listener) {
        listener.onInitialized(new InitStatus());
    }
}

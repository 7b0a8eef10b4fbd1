// Stand-in for the ad service's start-up status: no ad service runs here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

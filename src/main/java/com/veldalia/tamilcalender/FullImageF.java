package com.veldalia.tamilcalender;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;

public class FullImageF extends Activity {

    private FrameLayout adContainer;
    private AdView adView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Set to 0 when an interstitial is shown and never back to 1, so the tap handlers show at most
     * one interstitial per activity instance.
     */
    private int adCounter = 1;
    private InterstitialAd interstitialAd;
    /**
     * Static and shared by all instances. It indexes both imageNames and monthNames, so the two
     * arrays must keep the same 12 entries in the same month order, with 0 being January.
     */
    static int index;
    private static int clickCounter;
    private String logTag = "BB";
    String[] imageNames = new String[]{"janf.png","febf.png" ,"marf.png",
            "aprf.png","mayf.png","junf.png","julf.png","augf.png","sepf.png","octf.png","novf.png","decf.png"};



    /**
     * Titles shown in monthText, one for each entry of imageNames at the same position.
     */
    String[] monthNames = new String[]{"ஜனவரி 2024","பிப்ரவரி 2024","மார்ச் 2024",
            "ஏப்ரல் 2024","மே 2024","ஜூன் 2024","ஜூலை 2024","ஆகஸ்ட் 2024","செப்டம்பர் 2024","\u0b85\u0b95\u0bcd\u0b9f\u0bc7\u0bbe\u0baa\u0bb0\u0bcd 2024","நவம்பர் 2024","டிசம்பர் 2024"};

    private TextView monthText;
    private ImageButton rightButton;
    private ImageButton leftButton;
    private WebView webView;

    private void loadPage(){
        // The title and the image are taken from the same index, so one call to loadPage shows a
        // matching pair.
        monthText.setText(monthNames[index]);
        // The asset is read directly through the android_asset URL. The image keeps its aspect
        // ratio with height auto, and the viewport meta caps zooming at 3.
        String data="<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head><body><center><img src=\"file:///android_asset/"+imageNames[index]+"\"/></center></body></html>";
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setPadding(0, 0, 0, 0);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getSettings().setAllowFileAccess(true);
        webView.loadDataWithBaseURL(null,data,"text/html","UTF-8","");
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner takes its width in dp; for example, 720 px at density 2.0 gives a
        // 360 dp banner.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private void loadInterstitial(){
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(logTag, adError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                    }
                });
    }
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            // Cleared before showing, so the tap handlers, which test for 1, never show an
            // interstitial again in this instance.
            adCounter = 0;
            interstitialAd.show(FullImageF.this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_imagef);


        monthText = (TextView)findViewById(R.id.monthText) ;
        rightButton = (ImageButton) findViewById(R.id.rightButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        webView =  (WebView) findViewById(R.id.myWebView);

        // The empty listener means the ad requests below go out without waiting for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainer = (FrameLayout) findViewById(R.id.adView_container);
        // The banner view is built in code, and its unit id and size are both set before
        // loadBanner calls loadAd.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);

        loadBanner();
        loadInterstitial();
        int currentMonth= Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy", currentYear + "");
        Log.d("cm", currentMonth + "");
        // Calendar.MONTH runs from 0 for January to 11 for December and is used directly as the
        // index, so it always falls within the 12 entries. In December 2023 the month is mapped to
        // January, giving index 0.
        if (currentYear == 2023 && currentMonth == Calendar.DECEMBER){
            currentMonth = Calendar.JANUARY;
        }
        index=currentMonth;
        monthText.setText(monthNames[index]);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        loadPage();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left moves forward one month. The ad check comes before the clamp to 11, so a
                // tap on December still shows a ready interstitial and then reloads December.
                index++;
                clickCounter++;
                if (adCounter == 1){
                    clickCounter = 0;
                    showInterstitial();
                }
                if (index > 11){
                    index = 11;
                }
                loadPage();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right moves back one month and stops at 0, January.
                index--;
                clickCounter++;
                if (adCounter == 1){
                    clickCounter = 0;
                    showInterstitial();
                }
                if (index < 0){
                    index = 0;
                }
                loadPage();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_imagef, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no further action, and every other item goes to the
        // default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * The banner follows the activity's lifecycle: it is paused before the activity pauses,
     * resumed after it resumes, and destroyed before the activity is torn down.
     */
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}

/*
 * Shows one month of a calendar image at a time. onCreate picks a month index from today's date,
 * and loadImage decrypts the matching asset, writes it as a JPEG into the app-private imageDir and
 * loads a small HTML page pointing at that file into the WebView. The page-finished callback then
 * deletes the file again. The two arrow buttons move the static index by one month within 0..12
 * and reload. A banner ad is created in onCreate and follows the activity's pause, resume and
 * destroy, while an interstitial is loaded once and shown at most once per activity instance, on
 * the first tap after it has loaded.
 */
package com.veldalia.tamilcalender;

import android.app.Activity;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cipher.ImageDecryptor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class FullImage extends Activity {

    private FrameLayout adContainer;
    private AdView adView;
    private int screenWidth;
    private int screenHeight;
    /**
     * Starts at 1 and drops to 0 once an interstitial is shown. The button handlers call
     * showInterstitial only while it is still 1, and nothing sets it back, so each activity
     * instance shows at most one interstitial.
     */
    private int adCounter = 1;
    private InterstitialAd interstitialAd;
    /**
     * Static, so it is shared by every instance of this activity. onCreate sets it from today's
     * date, the buttons move it, and loadImage and the page-finished callback read it to pick a
     * month.
     */
    static int index;
    private static int clickCounter;
    private String logTag = "BB";

    /**
     * Both arrays are indexed by index and must keep the same length and order, because entry i
     * here is the asset that decrypts to the file named by entry i of imageNames. Index 0 holds
     * the december_2023 file and 1 to 12 run from january to december, 13 entries in all.
     */
    String[] encryptedImageNames = new String[]{"december_2023.jpg.enc","january.jpg.enc" ,"february.jpg.enc",
            "march.jpg.enc","april.jpg.enc","may.jpg.enc","june.jpg.enc","july.jpg.enc","august.jpg.enc","september.jpg.enc","october.jpg.enc","november.jpg.enc","december.jpg.enc"};

    String[] imageNames = new String[]{"december_2023.jpg","january.jpg" ,"february.jpg", "march.jpg",
            "april.jpg","may.jpg","june.jpg","july.jpg","august.jpg","september.jpg","october.jpg","november.jpg","december.jpg"};


    private ImageView imageView;
    private ImageButton rightButton;
    private ImageButton leftButton;
    private WebView webView;

    /**
     * Removes the copy that saveBitmap wrote, using the same imageDir. The boolean from delete is
     * ignored, so a file that is already gone causes no error.
     */
    private void deleteCachedImage(String imageName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", MODE_PRIVATE);
        File file = new File(directory, imageName);
        file.delete();
    }

    private void loadImage(){
        Bitmap bitmap = decryptImage(encryptedImageNames[index]);
        String directoryPath=saveBitmap(bitmap,imageNames[index]);
        // The bitmap has already been written to disk, and the WebView reads that file rather than
        // the Bitmap, so nothing uses the Bitmap after recycle frees its pixels.
        if (bitmap != null){
            bitmap.recycle();
        }
        // saveBitmap returns the directory, so the name is appended; for index 3 the URL ends in
        // /march.jpg.
        String URL="file://"+directoryPath +"/"+imageNames[index];

        // The page centers one img that is scaled to the full viewport height and at most the full
        // width, and the viewport meta caps zooming at 4.
        String data="<html><head><style>img{display: inline;height: 100% ;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=4\"></head><body><center><img src=\"" +URL+ "\" /></center></body></html>";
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

        // The adaptive banner takes its width in dp, so pixels are divided by density; for
        // example, 1080 px at density 2.75 gives 392 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private Bitmap decryptImage(String encryptedImageName){
        Bitmap bitmap;
        ImageDecryptor decryptor= ImageDecryptor.getInstance();
        try {
            String key = stringFromJNI();
            // Characters 0 to 15 of the native string become the IV, and everything from character
            // 16 on becomes the key passed to init.
            String iv=key.substring(0,16);
            String secretKey =  key.substring(16);
            decryptor.init(secretKey,iv);
            InputStream inputStream=getAssets().open(encryptedImageName);
            bitmap= decryptor.decrypt(inputStream);
        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException
                | NoSuchPaddingException | BadPaddingException | InvalidKeySpecException
                | IllegalBlockSizeException | IOException e) {
            // Any of the listed decryption or I/O failures is logged and turns into a null result
            // for the caller.
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    private void loadBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    private void loadInterstitial(){
        // The callback runs later, so interstitialAd stays null until a load succeeds and is set
        // back to null on failure; showInterstitial checks that field before showing.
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

    public static int getDebugCode(){
        return 0;
    }
    /**
     * Backed by native-lib, which the static initializer loads when the class is first
     * initialized, so the library is in place before any instance can call this.
     */
    public native String stringFromJNI();
    static{
        System.loadLibrary("native-lib");
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into imageDir under imageName, replacing any
     * earlier file of that name. It returns the directory path rather than the file path, so
     * callers append the name themselves.
     */
    private String saveBitmap(Bitmap bmp, String imageName){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", MODE_PRIVATE);
        File mypath=new File(directory,imageName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
    public void showInterstitial() {
        // Show the ad if it's ready.
        if (interstitialAd != null) {
            // Cleared before showing, so the button handlers, which test for 1, never show an
            // interstitial again in this instance.
            adCounter = 0;
            interstitialAd.show(FullImage.this);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_full_image);


        imageView = (ImageView) findViewById(R.id.imageView1);

        rightButton = (ImageButton) findViewById(R.id.rightButton);
        leftButton = (ImageButton) findViewById(R.id.leftButton);
        webView =  (WebView) findViewById(R.id.myWebView);
        TextView todayDate = (TextView)findViewById(R.id.date);
        // From API 26, TextView supports auto-size directly, while older versions go through
        // TextViewCompat. The range is 12 to 20 dp in steps of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Text size adapts between 12 and 20 dp in 1 dp steps to fit the view.
            todayDate.setAutoSizeTextTypeUniformWithConfiguration(12, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
        }
        else androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(todayDate,12,20,1,TypedValue.COMPLEX_UNIT_DIP);
        todayDate.setText("Today  : "+DateFormat.format("MMMM d, yyyy ", new Date().getTime()));
        // The completion listener does nothing, so the banner and interstitial requests below go
        // out without waiting for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainer = (FrameLayout) findViewById(R.id.adView_container);
        // The banner view is built in code and added to the container. Its unit id is set here and
        // its size in loadBanner, both before loadAd is called.
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);

        loadBanner();
        loadInterstitial();

        // Calendar.MONTH is zero-based, so adding 1 maps January (0) to index 1 and December (11)
        // to index 12. In December 2023 the month is forced to -1, which gives index 0, the
        // december_2023 file.
        int currentMonth= Calendar.getInstance().get(Calendar.MONTH);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        Log.d("cy", currentYear + "");
        if (currentYear == 2023 && currentMonth == Calendar.DECEMBER){
            currentMonth = -1;
        }
        index=currentMonth+1;
        // Any result outside 0..12 becomes 12, the last entry.
        if (index > 12  || index < 0){
            index = 12;
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        loadImage();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button moves forward one month. The ad check runs before the clamp to
                // 12, so a tap on the last month still shows a ready interstitial and then reloads
                // the same image.
                index++;
                clickCounter++;
                if (adCounter == 1){
                    clickCounter = 0;
                    showInterstitial();
                }
                if (index > 12){
                    index = 12;
                }
                loadImage();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button moves back one month and stops at 0, mirroring the left button.
                index--;
                clickCounter++;
                if (adCounter == 1){
                    clickCounter = 0;
                    showInterstitial();
                }
                if (index < 0){
                    index = 0;
                }
                loadImage();
            }
        });

        Log.d("DEBUG:", getDebugCode() + "");

        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }
            public void onPageFinished(WebView view, String url) {
                // The decrypted copy is only needed until the page has loaded it.
                deleteCachedImage(imageNames[index]);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.full_image, menu);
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

/*
 * Entry screen: sets up Mobile Ads with child-directed tagging and hides the start button and
 * logo. When online it loads one native ad, with NativeAdPopulator showing the ad and the controls
 * on success and SplashAdListener showing the controls on failure; offline, it shows them at once.
 * The start button opens Letters in a fresh task, and onDestroy destroys any ad still held.
 */
package com.SolleRix.LearnArabic;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.SolleRix.LearnArabic.Letters.Letters;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;

public class SpalshScreen extends AppCompatActivity {

    public Button startButton;
    public ImageView logoView;
    public NativeAd nativeAd;

    /**
     * False when the service is missing or there is no active network; otherwise reports whether
     * that network is connected.
     */
    public boolean isInternetAvailable(){
        ConnectivityManager ConnectionManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (ConnectionManager != null
                && ConnectionManager.getActiveNetworkInfo() != null)
        {
            NetworkInfo networkInfo = ConnectionManager.getActiveNetworkInfo();
            return networkInfo.isConnected();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh_screen);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new SplashInitListener());
        // Tag ad requests for child-directed treatment.
        RequestConfiguration.Builder configBuilder = MobileAds.getRequestConfiguration().
                toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
        MobileAds.setRequestConfiguration(configBuilder.build());

        startButton = findViewById(R.id.start);
        logoView = findViewById(R.id.logo);
        // Hidden until the ad loads or fails, or shown right away below when offline.
        startButton.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpalshScreen.this,Letters.class);
                // CLEAR_TASK with NEW_TASK empties the task first, so backing out of Letters does
                // not return here.
                startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });

        if (isInternetAvailable()){
            //Creating the AdLoader object
            AdLoader adLoader = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN").forNativeAd(new NativeAdPopulator(this)).withAdListener(new SplashAdListener(this)).build();
            //Requesting ads from network
            adLoader.loadAd(new AdRequest.Builder().build());

        }else {
            startButton.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onDestroy() {
        // Frees the last bound native ad.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}

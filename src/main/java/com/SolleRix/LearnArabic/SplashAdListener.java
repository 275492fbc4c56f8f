package com.SolleRix.LearnArabic;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

// Shows the start button and logo when the native ad fails to load.
public final class SplashAdListener extends AdListener {
    public final SpalshScreen screen;

    public SplashAdListener(SpalshScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        screen.startButton.setVisibility(View.VISIBLE);
        screen.logoView.setVisibility(View.VISIBLE);
        Picasso.get().load(R.drawable.ic_launcher).into(screen.logoView);
    }
}

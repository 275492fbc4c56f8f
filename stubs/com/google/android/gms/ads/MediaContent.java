// Stand-in for the Google Mobile Ads SDK's media content (see MobileAds): the main image of an ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}

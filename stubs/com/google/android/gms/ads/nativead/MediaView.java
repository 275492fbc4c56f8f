// Stand-in for the Google Mobile Ads SDK's media view (see MobileAds): shows the main image of the
// media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        setForeground(mediaContent == null ? null : mediaContent.getMainImage());
    }
}

// Stand-in for the Google Mobile Ads SDK's load error (see MobileAds): no ad server is here, so
// every load that fails is simply not filled.
package com.google.android.gms.ads;

public class LoadAdError {
}

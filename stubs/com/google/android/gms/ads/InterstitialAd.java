// Stand-in for the Google Mobile Ads SDK: it loads no ads.
package com.google.android.gms.ads;

public class InterstitialAd {
}

// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here): the type alone.
package com.google.android.gms.ads;

public class InterstitialAd {
}

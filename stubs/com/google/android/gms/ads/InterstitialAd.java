// Stand-in for the ad service's interstitial ad, which can't be had here and is not rebuilt. It
// holds only the members that the app calls and never has an ad loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public boolean isLoaded() {
        // Never true here, unlike the real class.
        return false;
    }

    public void show() {
    }
}

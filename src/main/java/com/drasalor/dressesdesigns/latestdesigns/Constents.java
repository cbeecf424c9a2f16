package com.drasalor.dressesdesigns.latestdesigns;

import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared by the screens: the loaded interstitial ad and its pacing, and the dresses that
 * DesignActivity pages through.
 */
public class Constents {

    /**
     * Set by MainActivity when an ad has loaded; null while none is loaded or once it has shown.
     */
    public static InterstitialAd orignalInterstitialAd;

    /**
     * Taps since the last ad, shared by CategoryAdapter and GalleryAdapter. The ad shows only at 0.
     */
    public static int adsCount = 0;

    /**
     * The count at which adsCount goes back to 0.
     */
    public static int adsClick = 3;

    /**
     * True when MainActivity is to request the next ad: at first, and after an ad is dismissed or
     * fails to show.
     */
    public static boolean adsRequestPermission = true;

    /**
     * Filled by GalleryAdapter before it opens DesignActivity.
     */
    public static List<DressModelClass> dressListForViewPager = new ArrayList<>();
}

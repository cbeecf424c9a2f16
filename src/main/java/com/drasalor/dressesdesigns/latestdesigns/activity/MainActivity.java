package com.drasalor.dressesdesigns.latestdesigns.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.popup.PopupExitApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The start screen: opens the categories or the saved designs, and asks before leaving the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.btn_categories).setOnClickListener(view -> startActivity(new Intent(this, CategoryActivity.class)));
        findViewById(R.id.btn_saved).setOnClickListener(view -> startActivity(new Intent(this, SavedActivity.class)));
    }

    /**
     * Requests the next interstitial when the adapters have allowed it: at first, and after an ad
     * was dismissed or failed to show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constents.adsRequestPermission) {
            Constents.adsRequestPermission = false;
            InterstitialAd.load(this, "ad-unit-placeholder", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    Constents.orignalInterstitialAd = interstitialAd;
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        PopupExitApp.getInstance().show(getSupportFragmentManager(), "PopupExitApp");
    }
}

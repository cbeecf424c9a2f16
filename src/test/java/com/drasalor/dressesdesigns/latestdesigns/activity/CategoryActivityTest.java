/*
 * Tests the category list, a category's gallery and the interstitial pacing against the backend
 * that AppTest starts before each test. Screens are awaited by polling the loading dialog or
 * shared Constents fields. The ad tests read and set Constents directly and rely on AppTest
 * resetting it before each test.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.model.DressModelClass;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public class CategoryActivityTest extends AppTest {

    /**
     * setup runs create, start and resume; the dialog closes once the backend has answered or the
     * call has failed.
     */
    static CategoryActivity openCategories() throws InterruptedException {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        waitFor(() -> !categories.progressDialog.isShowing());
        return categories;
    }

    @Test
    public void listsTheBackendsCategoriesByName() throws Exception {
        RecyclerView list = openCategories().findViewById(R.id.rcy_category);

        assertEquals(3, list.getAdapter().getItemCount());
        String[] names = {"Party Wear", "Casual", "Bridal"};
        for (int i = 0; i < names.length; i++) {
            // A final copy of i for the lambda.
            int position = i;
            // Rows exist only after RecyclerView lays them out on the main looper, which waitFor
            // runs.
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name_category_rcy);
            assertEquals(names[i], name.getText().toString());
        }
    }

    @Test
    public void backendDownShowsNoInternet() throws Exception {
        backend.stop(0);
        // Nulled so that stopBackend does not stop it a second time; the request now finds nothing
        // on the port.
        backend = null;
        assertShowsInstead(openCategories(), "No internet!", R.id.rcy_category);
    }

    @Test
    public void errorAnswerShowsAToast() throws Exception {
        backend.stop(0);
        // Rebinds the same loopback port with a server that answers every path with status 500 and
        // no body (-1).
        backend = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        backend.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        backend.start();
        openCategories();
        assertEquals("Something want wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingACategoryOpensItsGallery() throws Exception {
        CategoryActivity categories = openCategories();
        // Position 1 is the second category, which the backend lists with id 2 and the name
        // Casual.
        tap(categories.findViewById(R.id.rcy_category), 1);

        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("categoryId"));
        assertEquals("Casual", intent.getStringExtra("categoryName"));
    }

    @Test
    public void galleryShowsOnlyItsCategorysDressesAndOpensTheTappedOne() throws Exception {
        GalleryActivity gallery = openGallery("1");
        assertEquals("Category 1", ((TextView) gallery.findViewById(R.id.tv_category_name)).getText().toString());
        RecyclerView list = gallery.findViewById(R.id.rcy_gallery);
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping index 2 passes position 2, and Constents.dressListForViewPager must then hold
        // only category 1's three dresses.
        tap(list, 2);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));
        assertEquals(3, Constents.dressListForViewPager.size());
        for (DressModelClass dress : Constents.dressListForViewPager) {
            assertEquals("1", dress.getDresscategory());
        }
    }

    @Test
    public void emptyCategoryShowsNotFound() throws Exception {
        // Category 3 has no dresses in the backend.
        assertShowsInstead(openGallery("3"), "Data not found", R.id.rcy_gallery);
    }

    @Test
    public void adShowsAtCountZeroThenNavigationFollowsAndTheCountRunsOneTwoThreeZero() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's onResume requests an ad, because adsRequestPermission starts true.
        waitFor(() -> Constents.orignalInterstitialAd != null);
        CategoryActivity categories = openCategories();
        RecyclerView list = categories.findViewById(R.id.rcy_category);

        tap(list, 0);
        // At count 0 with an ad loaded, the tap shows the ad instead of navigating right away.
        assertNull(shadowOf(categories).getNextStartedActivity());
        // The navigation and the step to count 1 come later, from the ad's callbacks on the main
        // looper, and by then the shared ad is null.
        waitFor(() -> Constents.adsCount == 1);
        assertNotNull(shadowOf(categories).getNextStartedActivity());
        assertNull(Constents.orignalInterstitialAd);

        // Resuming MainActivity again loads a fresh ad, because the ended ad set
        // adsRequestPermission back to true.
        main.pause().resume();
        waitFor(() -> Constents.orignalInterstitialAd != null);
        // With adsClick 3, taps at counts 1, 2 and 3 navigate at once and move the count to 2, 3
        // and then 0; the next tap, at 0, shows the ad again, so one tap in four shows an ad.
        for (int expected : new int[] {2, 3, 0}) {
            tap(list, 0);
            assertNotNull(shadowOf(categories).getNextStartedActivity());
            assertEquals(expected, Constents.adsCount);
        }
        tap(list, 0);
        assertNull(shadowOf(categories).getNextStartedActivity());
    }

    /** A loaded ad that fails to show, reported after show() returns as the SDK does. */
    static InterstitialAd adThatFailsToShow() {
        return new InterstitialAd() {
            FullScreenContentCallback callback;

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void show(Activity activity) {
                // Posted rather than called, so the failure arrives after show() has returned.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError()));
            }
        };
    }

    @Test
    public void anAdThatFailsToShowIsDroppedAndTheTapStillOpensTheItem() throws Exception {
        CategoryActivity categories = openCategories();
        Constents.orignalInterstitialAd = adThatFailsToShow();
        tap(categories.findViewById(R.id.rcy_category), 1);
        // Navigation waits for the posted failure callback, so the test polls for it.
        waitFor(() -> shadowOf(categories).peekNextStartedActivity() != null);
        assertEquals("2", shadowOf(categories).getNextStartedActivity().getStringExtra("categoryId"));
        // The failed ad is removed from Constents, so later taps cannot show it.
        assertNull(Constents.orignalInterstitialAd);

        // Repeats the same checks for GalleryAdapter's taps, which pass the position instead of
        // the category id.
        GalleryActivity gallery = openGallery("1");
        Constents.orignalInterstitialAd = adThatFailsToShow();
        tap(gallery.findViewById(R.id.rcy_gallery), 2);
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        assertEquals(2, shadowOf(gallery).getNextStartedActivity().getIntExtra("position", -1));
        assertNull(Constents.orignalInterstitialAd);
    }
}

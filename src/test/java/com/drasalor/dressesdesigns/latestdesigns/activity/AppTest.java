package com.drasalor.dressesdesigns.latestdesigns.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalor.dressesdesigns.latestdesigns.Constents;
import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.server.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs each test with the backend stand-in up and the shared state as the app starts with it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The port of the backend that RetrofitClient names. */
    static final int PORT = URI.create(RetrofitClient.BASE_URL).getPort();

    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        Constents.orignalInterstitialAd = null;
        Constents.adsCount = 0;
        Constents.adsRequestPermission = true;
        Constents.dressListForViewPager.clear();
        // FileProvider keeps the roots it read in a static map, which would hold an earlier
        // test's cache dir: each test has a new one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        backend = BackendServer.start(PORT);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop(0);
        }
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int tries = 0; !condition.getAsBoolean(); tries++) {
            if (tries == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Asserts that the screen shows text in place of the view whose id is hidden. */
    static void assertShowsInstead(Activity activity, String text, int hidden) {
        TextView empty = activity.findViewById(R.id.tv_not_found);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(text, empty.getText().toString());
        assertEquals(View.GONE, activity.findViewById(hidden).getVisibility());
    }

    /** Opens the gallery of a category, as CategoryAdapter does, and waits for its answer. */
    static GalleryActivity openGallery(String categoryId) throws InterruptedException {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent()
                .putExtra("categoryId", categoryId).putExtra("categoryName", "Category " + categoryId)).setup().get();
        waitFor(() -> !gallery.progressDialog.isShowing());
        return gallery;
    }

    /** Taps the row at position once it is laid out. */
    static void tap(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens DesignActivity at a dress of category 1 by tapping it in the gallery. */
    static DesignActivity openDesign(int position) throws InterruptedException {
        GalleryActivity gallery = openGallery("1");
        tap(gallery.findViewById(R.id.rcy_gallery), position);
        return Robolectric.buildActivity(DesignActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
    }
}

/*
 * Checks that MainActivity's buttons open the expected screens, and that back shows PopupExitApp,
 * whose cancel label closes the popup and leaves the activity running.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drasalor.dressesdesigns.latestdesigns.R;
import com.drasalor.dressesdesigns.latestdesigns.popup.PopupExitApp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensCategoriesAndSavedDesigns() {
        // setup also runs onResume, which requests an ad; this test does not wait for it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.btn_categories).performClick();
        assertEquals(CategoryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_saved).performClick();
        assertEquals(SavedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsExitPopupWhichCancelDismisses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.onBackPressed();
        // show() commits a fragment transaction that runs on the main looper, so the test polls
        // for the popup.
        waitFor(() -> main.getSupportFragmentManager().getFragments().size() == 1);
        PopupExitApp popup = (PopupExitApp) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(popup.getDialog().isShowing());

        popup.getDialog().findViewById(R.id.tv_no_exit_app_popup).performClick();
        // Dismissal removes the fragment, after which the fragment holds no dialog.
        waitFor(() -> main.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(popup.getDialog());
        // The activity not finishing shows that cancel did not exit the app.
        assertFalse(main.isFinishing());
    }
}

/*
 * Checks the saved-designs screen against designs first saved through DesignActivity: the pager
 * lists them by descending designId, the next and back buttons move it and stop at either end,
 * share sends the file of the page shown, and with nothing saved a message replaces the buttons
 * and the pager is hidden.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;

import com.drasalor.dressesdesigns.latestdesigns.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SavedActivityTest extends AppTest {

    /** Saves the first two dresses of category 1 through DesignActivity, in different seconds. */
    static void saveTwoDesigns() throws Exception {
        DesignActivity design = openDesign(0);
        DesignActivityTest.save(design);
        // 1100 ms is more than one second, so the two saves cannot fall in the same clock second.
        Thread.sleep(1100);
        design.findViewById(R.id.btn_next_design).performClick();
        DesignActivityTest.save(design);
    }

    @Test
    public void showsSavedDesignsNewestFirstAndPagesThroughThem() throws Exception {
        saveTwoDesigns();
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();

        assertEquals(2, saved.viewPager.getAdapter().getCount());
        assertEquals(12, saved.designList.get(0).getDesignId());
        assertEquals(11, saved.designList.get(1).getDesignId());
        // With two pages the last index is 1: next moves 0 to 1, a second next stays at 1, back
        // returns to 0, and a second back stays at 0.
        int[] expected = {1, 1, 0, 0};
        int[] buttons = {R.id.btn_next_design, R.id.btn_next_design, R.id.btn_back_design, R.id.btn_back_design};
        for (int i = 0; i < buttons.length; i++) {
            saved.findViewById(buttons[i]).performClick();
            assertEquals(expected[i], saved.viewPager.getCurrentItem());
        }
    }

    @Test
    public void shareSendsTheCurrentDesignsFile() throws Exception {
        saveTwoDesigns();
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();

        // After one next the pager shows index 1, which is designId 11, so the shared URI must end
        // with that design's file name.
        saved.findViewById(R.id.btn_next_design).performClick();
        saved.findViewById(R.id.btn_share_design).performClick();
        assertEquals(Uri.parse("content://com.drasalor.dressesdesigns.latestdesigns/designs/" + saved.designList.get(1).getFileUri()),
                DesignActivityTest.sharedUri(saved));
    }

    @Test
    public void noneSavedShowsDataNotFoundAndHidesTheControls() {
        SavedActivity saved = Robolectric.buildActivity(SavedActivity.class).setup().get();

        assertShowsInstead(saved, "Data not found", R.id.layout_design_button);
        assertEquals(View.GONE, saved.findViewById(R.id.viewpager_design).getVisibility());
    }
}

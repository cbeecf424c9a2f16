/*
 * Tests DesignActivity's paging, its saving into the cache dir with a Room record, and its
 * sharing, each on a screen reached by tapping a dress in category 1's gallery. The save and
 * assertSavedAs helpers tie a dress id to its record and compare the recorded file byte for byte
 * with the backend's image.
 */
package com.drasalor.dressesdesigns.latestdesigns.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.drasalor.dressesdesigns.latestdesigns.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DesignActivityTest extends AppTest {

    /** Taps save and waits until the design is recorded. */
    static void save(DesignActivity design) throws InterruptedException {
        // The id of the dress on the current page, parsed because the model keeps it as a string;
        // save polls the Room record for that id.
        int dressId = Integer.parseInt(design.dressList.get(design.currentItem).getDressId());
        design.findViewById(R.id.btn_save_design).performClick();
        waitFor(() -> design.roomDao.is_design_exist(dressId));
    }

    /** Asserts that the file recorded for the dress holds the backend's image. */
    static void assertSavedAs(DesignActivity design, int dressId, String image) throws Exception {
        // The recorded name is relative to the cache dir; get(0) takes the first record for the
        // dress.
        File file = new File(design.getCacheDir(), design.roomDao.getFileName(dressId).get(0).getFileUri());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/images", image)), Files.readAllBytes(file.toPath()));
    }

    static Uri sharedUri(Activity activity) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the next
        // share.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void opensAtTheTappedDressAndPagesWithinTheCategory() throws Exception {
        DesignActivity design = openDesign(1);
        assertEquals(1, design.viewPager.getCurrentItem());

        // Trace from page 1 of three: next goes to 2, next stays at the last page 2, back goes to
        // 1, back goes to 0, and back stays at 0.
        int[] expected = {2, 2, 1, 0, 0};
        int[] buttons = {R.id.btn_next_design, R.id.btn_next_design, R.id.btn_back_design, R.id.btn_back_design, R.id.btn_back_design};
        for (int i = 0; i < buttons.length; i++) {
            design.findViewById(buttons[i]).performClick();
            assertEquals(expected[i], design.viewPager.getCurrentItem());
        }
    }

    @Test
    public void saveDownloadsTheImageIntoTheCacheAndRecordsIt() throws Exception {
        DesignActivity design = openDesign(0);
        save(design);

        // The dress at position 0 has id 11 and party_red.jpg as its image.
        assertEquals(1, design.roomDao.getFileName(11).size());
        assertSavedAs(design, 11, "party_red.jpg");
        assertEquals("Download: 100%", ((TextView) design.progressDialog.findViewById(R.id.tv_progress_loading)).getText().toString());
    }

    @Test
    public void eachDownloadIsRecordedForTheDressAndFileOfItsOwnTap() throws Exception {
        DesignActivity design = openDesign(0);
        // The first download is not awaited, so the second tap, made 1.1 s later on page 1, can
        // overlap it; each record must still name its own dress and file.
        design.findViewById(R.id.btn_save_design).performClick();
        design.viewPager.setCurrentItem(1);
        Thread.sleep(1100);
        design.findViewById(R.id.btn_save_design).performClick();
        waitFor(() -> design.roomDao.getDesign().size() == 2);

        assertSavedAs(design, 11, "party_red.jpg");
        assertSavedAs(design, 12, "party_blue.jpg");
    }

    @Test
    public void aFailedDownloadSaysFailedAndRecordsNothing() throws Exception {
        DesignActivity design = openDesign(0);
        // Stopped after the page has opened, so only the download meets the closed port.
        backend.stop(0);
        backend = null;

        design.findViewById(R.id.btn_save_design).performClick();
        waitFor(() -> !design.progressDialog.isShowing());
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(design.roomDao.is_design_exist(11));
    }

    @Test
    public void savingTheSameDressAgainSaysAlreadySaved() throws Exception {
        DesignActivity design = openDesign(0);
        save(design);

        // The second tap is answered at once from the record, with no download and no second
        // record.
        design.findViewById(R.id.btn_save_design).performClick();
        assertEquals("Already Save!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, design.roomDao.getDesign().size());
    }

    @Test
    public void shareDownloadsAnUnsavedDesignFirstThenSendsItsFile() throws Exception {
        DesignActivity design = openDesign(2);

        design.findViewById(R.id.btn_share_design).performClick();
        // Position 2 is dress 13, which is not yet saved, so the chooser waits for its download.
        assertNull(shadowOf(design).getNextStartedActivity());
        waitFor(() -> shadowOf(design).peekNextStartedActivity() != null);
        String fileName = design.roomDao.getFileName(13).get(0).getFileUri();
        // The URI's authority is the app's package, and its path ends with the recorded file name.
        Uri expected = Uri.parse("content://com.drasalor.dressesdesigns.latestdesigns/designs/" + fileName);
        assertEquals(expected, sharedUri(design));

        // Now that the design is recorded, it is shared at once with the same URI and no new
        // record.
        design.findViewById(R.id.btn_share_design).performClick();
        assertEquals(expected, sharedUri(design));
        assertEquals(1, design.roomDao.getDesign().size());
    }
}

/*
 * Checks RoomDao on a Room database built before each test under Robolectric: a designId is stored
 * once and found, a duplicate is refused, listing runs by descending designId, lookup by an
 * unknown id gives an empty list, and deleting touches only the named id.
 */
package com.drasalor.dressesdesigns.latestdesigns.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoomDaoTest {

    RoomDao roomDao;

    @Before
    public void openDatabase() {
        // allowMainThreadQueries lets the test call the DAO synchronously on its own thread, which
        // Room otherwise refuses; fallbackToDestructiveMigration drops and rebuilds the tables
        // when the stored schema version differs.
        roomDao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_dresses_app")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration().build().roomDao();
    }

    @Test
    public void saveDesignRecordsOnceAndIsDesignExistFindsIt() {
        assertFalse(roomDao.is_design_exist(11));
        roomDao.saveDesign(new SaveDesign(11, "a.jpeg"));
        assertTrue(roomDao.is_design_exist(11));
        assertFalse(roomDao.is_design_exist(12));
        // A second insert with designId 11 must throw SQLiteConstraintException and leave the
        // first row, a.jpeg, in place.
        try {
            roomDao.saveDesign(new SaveDesign(11, "b.jpeg"));
            fail("a second row with the same designId was saved");
        } catch (SQLiteConstraintException expected) {
            assertEquals("a.jpeg", roomDao.getFileName(11).get(0).getFileUri());
        }
        // designId 0 is written as NULL, so the database gives the next id.
        roomDao.saveDesign(new SaveDesign(0, "c.jpeg"));
        // With 11 the only id stored, the generated id is 12.
        assertEquals("c.jpeg", roomDao.getFileName(12).get(0).getFileUri());
    }

    @Test
    public void getDesignListsNewestDesignIdFirstAndGetFileNameOnlyThatId() {
        roomDao.saveDesign(new SaveDesign(12, "b.jpeg"));
        roomDao.saveDesign(new SaveDesign(31, "c.jpeg"));
        roomDao.saveDesign(new SaveDesign(11, "a.jpeg"));

        // Rows went in as 12, 31, 11 but come back as 31, 12, 11: they are sorted by designId
        // descending, not by insertion order.
        List<SaveDesign> designs = roomDao.getDesign();
        assertEquals(3, designs.size());
        assertEquals(31, designs.get(0).getDesignId());
        assertEquals(12, designs.get(1).getDesignId());
        assertEquals(11, designs.get(2).getDesignId());
        assertEquals("b.jpeg", roomDao.getFileName(12).get(0).getFileUri());
        assertTrue(roomDao.getFileName(99).isEmpty());
    }

    @Test
    public void deleteDesignRemovesOnlyThatDesign() {
        roomDao.saveDesign(new SaveDesign(11, "a.jpeg"));
        roomDao.saveDesign(new SaveDesign(12, "b.jpeg"));

        roomDao.deleteDesign(11);
        // Deleting 99, which has no row, must throw nothing; afterwards only 12 remains.
        roomDao.deleteDesign(99);
        assertFalse(roomDao.is_design_exist(11));
        assertEquals(1, roomDao.getDesign().size());
        assertEquals(12, roomDao.getDesign().get(0).getDesignId());
    }
}

/*
 * Database class that supplies the RoomDao used to store saved designs.
 */
package com.drasalor.dressesdesigns.latestdesigns.room;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Room provides the body; callers use this to get the DAO.
     */
    public abstract RoomDao roomDao();
}

package com.vwps.network.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.vwps.network.data.entity.WpsFileModel;

/**
 * The local copy of the user's files on the online office server.
 */
@Database(entities = {WpsFileModel.class}, version = 1, exportSchema = false)
public abstract class WpsFileModelDatabase extends RoomDatabase {

    // version 1 and no migrations: changing WpsFileModel's columns needs a new version and a
    // migration, or Room fails on opening.
    private static WpsFileModelDatabase instance;

    public abstract WpsFileModelDao wpsFileModelDao();

    /** Opens the database again if it was closed. */
    public static synchronized WpsFileModelDatabase getInstance(Context context) {
        // A closed instance is replaced by a new one. The application context keeps any activity
        // out of the database.
        if (instance == null || !instance.isOpen()) {
            instance = Room.databaseBuilder(context.getApplicationContext(), WpsFileModelDatabase.class,
                    "wps_file_model.db").build();
        }
        return instance;
    }
}

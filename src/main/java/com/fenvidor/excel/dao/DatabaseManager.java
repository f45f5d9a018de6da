/*
 * Room database with one entity table, opened lazily as a single process-wide instance.
 */
package com.fenvidor.excel.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.fenvidor.excel.entitys.VideoModel;

/**
 * 本地视频库（收藏和观看历史）
 */
@Database(entities = {VideoModel.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {

    private static DatabaseManager instance;

    // synchronized, so two first calls cannot build two instances. Only the application context is
    // kept, so no Activity ends up in the static field.
    public static synchronized DatabaseManager getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "video.db").build();
        }
        return instance;
    }

    public abstract VideoModelDao getVideoModelDao();
}

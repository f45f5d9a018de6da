/*
 * Room data access for stored video rows: look up one row by vid, or insert one.
 */
package com.fenvidor.excel.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.fenvidor.excel.entitys.VideoModel;

@Dao
public interface VideoModelDao {
    /**
     * Returns null when no row has this vid.
     */
    @Query("SELECT * FROM VideoModel WHERE vid = :vid")
    VideoModel query(String vid);

    // 已有的同一集整条替换
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(VideoModel model);
}

/*
 * Room access to the local copies of the server's files. It reads all rows, inserts a list, and
 * updates or deletes one row matched by its fileId primary key.
 */
package com.vwps.network.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.vwps.network.data.entity.WpsFileModel;

import java.util.List;

@Dao
public interface WpsFileModelDao {

    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM WpsFileModel")
    List<WpsFileModel> getAll();

    /** A file already kept (same id) is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<WpsFileModel> models);

    @Update
    void update(WpsFileModel model);

    @Delete
    void delete(WpsFileModel model);
}

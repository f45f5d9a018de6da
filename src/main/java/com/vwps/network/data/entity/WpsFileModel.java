package com.vwps.network.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A file of the user on the online office server, also kept in the local database.
 * fileType is the app's type letter ("s", "w", "p"); the server does not send it.
 */
@Entity
public class WpsFileModel implements Serializable {

    public enum WpsFileType {
        word, excel, ppt
    }

    /**
     * Set from the server's id, not generated. Inserting a file with the same id replaces the kept
     * row.
     */
    @PrimaryKey
    private long fileId;
    /**
     * Field names are also the column names, and every field must stay serializable so
     * EditActivity can return the model in an Intent.
     */
    private String name;
    private String downloadUrl;
    private long createTime;
    private String fileType;
    private String local_file_path;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getLocal_file_path() {
        return local_file_path;
    }

    public void setLocal_file_path(String local_file_path) {
        this.local_file_path = local_file_path;
    }
}

/*
 * Room entity for one episode keyed by vid, keeping flags as ints and the matching times as longs.
 */
package com.fenvidor.excel.entitys;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 一集视频，收藏（isShou）和观看历史（isLishi）都记在本地库里
 */
@Entity
public class VideoModel {
    /**
     * Room needs a non-null primary key, so vid starts initialized instead of null.
     */
    @PrimaryKey
    @NonNull
    public String vid = "";
    public String pid;
    public String title;
    public String image;
    public String index;
    public String duration;
    public int position;
    public int watched;
    public int isShou;
    public long shouTime;
    public int isLishi;
    public long lishiTime;
}

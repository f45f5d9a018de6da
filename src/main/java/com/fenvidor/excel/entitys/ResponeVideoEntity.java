/*
 * Read-only holder for one episode from the video service. It carries the vid and pid ids, texts,
 * an image address and a badge, and has no setters or constructor, so it is filled only from
 * outside.
 */
package com.fenvidor.excel.entitys;

/**
 * 视频接口返回的一集：title 是集数，desc 是标题，badge 是时长
 */
public class ResponeVideoEntity {
    private String vid;
    private String pid;
    private String desc;
    private String title;
    private String img;
    private String badge;

    public String getVid() {
        return vid;
    }

    public String getPid() {
        return pid;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getBadge() {
        return badge;
    }
}

/*
 * Plain holder for one course entry, with all three public fields set once by the constructor.
 */
package com.fenvidor.excel.entitys;

/**
 * 教程：一门视频课程，pid 是视频服务里这门课的编号
 */
public class JiaoChengModel {
    public String pid;
    public String title;
    public String desc;

    public JiaoChengModel(String pid, String title, String desc) {
        this.pid = pid;
        this.title = title;
        this.desc = desc;
    }
}

/*
 * Builds the fixed tutorial list and picks a neighbouring course from it. Each call builds a new
 * list, so a caller may change it freely.
 */
package com.fenvidor.excel.common;

import com.fenvidor.excel.entitys.JiaoChengModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 随应用发布的教程列表；每门课的视频按 pid 从视频服务取
 */
public class TutorialData {

    public static List<JiaoChengModel> createTutorials() {
        List<JiaoChengModel> list = new ArrayList<>();
        list.add(new JiaoChengModel("excel_basic", "Excel入门基础", "认识界面、录入与整理数据"));
        list.add(new JiaoChengModel("excel_formula", "公式与函数", "求和、查找、条件判断"));
        list.add(new JiaoChengModel("excel_chart", "图表与数据分析", "图表、排序筛选、数据透视表"));
        return list;
    }

    // 推荐用：列表里的下一门课（最后一门之后回到第一门）
    public static String pickOtherTutorialId(String pid) {
        List<JiaoChengModel> list = createTutorials();
        int i = 0;
        while (i < list.size() && !list.get(i).pid.equals(pid)) {
            i++;
        }
        // Wraps around with modulo. For example, "excel_chart" is at index 2 and gives index 0,
        // "excel_basic". An unknown or null pid leaves i at 3, which gives index 1,
        // "excel_formula".
        return list.get((i + 1) % list.size()).pid;
    }
}

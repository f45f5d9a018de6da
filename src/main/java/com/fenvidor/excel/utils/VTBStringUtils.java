/*
 * Static helpers that map document types and addresses to extensions and list names, hide the soft
 * keyboard and build query strings; none of them keep state.
 */
package com.fenvidor.excel.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 字符串工具：文件类型、扩展名、请求地址
 */
public class VTBStringUtils {

    /**
     * 根据文件地址的扩展名得到类型：表格 "s"，文字 "w"，演示 "p"；其他按文字处理
     */
    public static String getModelType(String url) {
        String path = url.toLowerCase();
        // The query part is cut off first, so "a.XLSX?x=1" becomes "a.xlsx" and yields "s".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        if (path.endsWith(".xlsx") || path.endsWith(".xls") || path.endsWith(".et") || path.endsWith(".csv")) {
            return "s";
        } else if (path.endsWith(".pptx") || path.endsWith(".ppt") || path.endsWith(".dps")) {
            return "p";
        }
        return "w";
    }

    /**
     * 按类型（word / excel / ppt）补上扩展名，已有则原样返回
     */
    public static String getModeEndsWith(String type, String path) {
        String ext;
        if ("excel".equals(type)) {
            ext = ".xlsx";
        } else if ("ppt".equals(type)) {
            ext = ".pptx";
        } else {
            // Any type other than excel or ppt, null included, gets the word extension.
            ext = ".docx";
        }
        String lower = path.toLowerCase();
        // Also accepts the extension minus its last letter: for "excel", "Book.XLS" is returned as
        // is, while "Book" becomes "Book.xlsx". The check ignores case, but the returned path
        // keeps its original case.
        if (lower.endsWith(ext) || lower.endsWith(ext.substring(0, ext.length() - 1))) {
            return path;
        }
        return path + ext;
    }

    /**
     * 申请存储权限时的说明文字
     */
    public static String getPersmissionsPrompt(Context context) {
        return "存储权限：用于下载、保存和分享您的文档";
    }

    /**
     * 类型对应的模板列表文件名
     */
    public static String getFileNameWithType(String type) {
        if ("excel".equals(type)) {
            return "excel_template_with_img";
        } else if ("word".equals(type)) {
            return "word_data";
        } else if ("ppt".equals(type)) {
            return "ppt_data_with_img";
        }
        // Unknown or null types get the same name as word.
        return "word_data";
    }

    /**
     * 收起软键盘
     */
    public static void closeSoftKeyboard(Context context) {
        // Only an activity has a focused view to take the window token from; other contexts return
        // without doing anything.
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 拼接带参数的地址：base?k1=v1&k2=v2
     */
    public static String getUrl(String base, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(base);
        // A base that already has a query continues it with "&".
        String sep = base.contains("?") ? "&" : "?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // Values are URL-encoded and keys are not: base "list" with q = "a b" gives
                // "list?q=a+b". Pairs follow the map's iteration order.
                sb.append(sep).append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(sep).append(entry.getKey()).append('=').append(entry.getValue());
            }
            sep = "&";
        }
        return sb.toString();
    }
}

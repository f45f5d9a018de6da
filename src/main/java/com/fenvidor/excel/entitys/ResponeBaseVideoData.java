/*
 * Wraps a single list of video entries, exposed as is through its getter.
 */
package com.fenvidor.excel.entitys;

import java.util.List;

public class ResponeBaseVideoData {
    private List<ResponeVideoEntity> search_lists;

    public List<ResponeVideoEntity> getSearch_lists() {
        return search_lists;
    }
}

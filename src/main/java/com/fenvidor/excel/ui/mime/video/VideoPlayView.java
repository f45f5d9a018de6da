/*
 * Callbacks through which the presenter delivers a loaded video list or play URL to the screen.
 */
package com.fenvidor.excel.ui.mime.video;

import com.brarefen.common.base.BaseView;
import com.fenvidor.excel.entitys.VideoModel;

import java.util.List;

public interface VideoPlayView extends BaseView {
    public void getVideoListSuccess(List<VideoModel> lists, boolean isTui);

    public void playVideoSuccess(String url);
}

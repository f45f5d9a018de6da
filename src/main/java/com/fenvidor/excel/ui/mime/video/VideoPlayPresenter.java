/*
 * Presenter operations for the video screen: load a list by pid, or a play URL by vid.
 */
package com.fenvidor.excel.ui.mime.video;

import com.brarefen.common.base.IBasePresenter;

public interface VideoPlayPresenter extends IBasePresenter {
    public void loadVideos(String pid, boolean isTui);

    public void loadPlayUrl(String vid);
}

package com.fenvidor.excel.ui.mime.video;

import com.brarefen.common.base.BasePresenter;

public interface VideoPlayPresenter extends BasePresenter {
    public void loadVideos(String pid, boolean isTui);

    public void loadPlayUrl(String vid);
}

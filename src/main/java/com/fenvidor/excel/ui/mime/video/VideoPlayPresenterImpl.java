/*
 * Fetches tutorial video lists and play URLs over HTTP and hands the results to the video screen.
 * Each request builds a query URL and sends it with a shared header interceptor. The untyped
 * response goes through gson into typed classes, and only a response with code 200 and non-null
 * data reaches the view. toVideoModels turns API entries into VideoModel rows with their list
 * index and a generated watch count.
 */
package com.fenvidor.excel.ui.mime.video;

import android.os.Build;
import android.text.TextUtils;

import com.brarefen.common.base.BasePresenterImpl;
import com.brarefen.common.config.AppConfig;
import com.brarefen.common.exception.ApiException;
import com.brarefen.common.rx.BaseObserver;
import com.fenvidor.excel.entitys.ResponeBaseVideo;
import com.fenvidor.excel.entitys.ResponeBaseVideoData;
import com.fenvidor.excel.entitys.ResponeVideoEntity;
import com.fenvidor.excel.entitys.VideoModel;
import com.fenvidor.excel.utils.VTBStringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class VideoPlayPresenterImpl extends BasePresenterImpl<VideoPlayView> implements VideoPlayPresenter {
    public VideoPlayPresenterImpl(VideoPlayView view) {
        super(view);
    }


    /**
     * Static and shared by every instance; it copies each request and adds the app id plus the
     * device and brand from Build.
     */
    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder()
                    .addHeader("app_id", AppConfig.appId)
                    .addHeader("app_version", "")
                    .addHeader("device_id", "")
                    .addHeader("device_name", Build.DEVICE)
                    .addHeader("equipment_vendors", Build.BRAND);
            Request request = builder.build();
            return chain.proceed(request);
        }
    };

    /**
     * Converts entries in order, so each model's position equals its index in the returned list,
     * which the activity's mPosition indexes into.
     */
    private List<VideoModel> toVideoModels(List<ResponeVideoEntity> lists) {
        List<VideoModel> videoModelList = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            VideoModel model = new VideoModel();
            model.vid = lists.get(i).getVid();
            model.pid = lists.get(i).getPid();
            // The description is preferred as the display title, with the API title as the
            // fallback when it is empty.
            model.title = lists.get(i).getDesc();
            if (TextUtils.isEmpty(model.title)) {
                model.title = lists.get(i).getTitle();
            }
            model.image = lists.get(i).getImg();
            // The raw API title is kept separately as the episode label.
            model.index = lists.get(i).getTitle();
            model.duration = lists.get(i).getBadge();
            model.position = i;
            // nextInt(5000) returns 0 to 4999, so the count falls between 3000 and 7999 and
            // changes with every load.
            model.watched = new Random().nextInt(5000) + 3000;
            videoModelList.add(model);
        }
        return videoModelList;
    }

    @Override
    public void loadVideos(String pid, boolean isTui) {
        view.showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);
        // Page 1 with a page size of 999 fetches the whole list in one request, up to 999 entries.
        params.put("page", "1");
        params.put("page_size", "999");
        String apiUrl = VTBStringUtils.getUrl("http://video-api.example/api/v1/getVideos", params);

        doSubscribe(apiService.get(apiUrl, headerInterceptor), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object parent) {
                // The response arrives as a plain Object; converting it to JSON and back reads it
                // as the typed wrapper class.
                ResponeBaseVideo baseVideo = gson.fromJson(gson.toJson(parent), ResponeBaseVideo.class);
                if (baseVideo.getCode() == 200) {
                    if (baseVideo.getData() != null) {
                        // The data field gets the same JSON round trip to read it as the list
                        // payload.
                        ResponeBaseVideoData data = gson.fromJson(gson.toJson(baseVideo.getData()), ResponeBaseVideoData.class);
                        if (data.getSearch_lists() != null) {
                            // isTui is passed back unchanged so the view knows which list the
                            // result fills.
                            view.getVideoListSuccess(toVideoModels(data.getSearch_lists()), isTui);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Failures are handled entirely by the base observer.
                super.onFailure(e);
            }
        });
    }


    @Override
    public void loadPlayUrl(String vid) {
        view.showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        String apiUrl = VTBStringUtils.getUrl("http://video-api.example/api/v1/getVideoUrl", params);

        doSubscribe(apiService.get(apiUrl, headerInterceptor), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object parent) {
                ResponeBaseVideo baseVideo = gson.fromJson(gson.toJson(parent), ResponeBaseVideo.class);
                if (baseVideo.getCode() == 200) {
                    if (baseVideo.getData() != null) {
                        // The data field is handed over as text through toString and used directly
                        // as the stream URL.
                        view.playVideoSuccess(baseVideo.getData().toString());
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // Failures are handled entirely by the base observer.
                super.onFailure(e);
            }
        });
    }
}

/*
 * Plays one tutorial video at a time and shows two lists: a horizontal episode list for the
 * current pid and a vertical recommended list loaded with the id that
 * TutorialData.pickOtherTutorialId returns for it. initView reads the intent extras, builds both
 * lists and asks the presenter for both. The presenter answers through getVideoListSuccess, which
 * routes each result by its isTui flag. For the episode list it also picks the current video,
 * requests its play URL, and through showVideo saves it as history on an IO thread before
 * refreshing the title, watch count and favorite icon. The field video is the shared selection
 * that showVideo, changeShoucang and showVideoInfo all read, and the player follows the activity's
 * pause, resume and destroy.
 */
package com.fenvidor.excel.ui.mime.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import xyz.doikki.videocontroller.StandardVideoController;
import com.smchat.nzhyyy.R;
import com.brarefen.basecore.AdManager;
import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.common.TutorialData;
import com.fenvidor.excel.dao.DatabaseManager;
import com.fenvidor.excel.dao.VideoModelDao;
import com.fenvidor.excel.databinding.ActivityVideoPlayBinding;
import com.fenvidor.excel.entitys.VideoModel;
import com.fenvidor.excel.ui.adapter.VideoAdapter;
import com.fenvidor.excel.ui.adapter.XuanjiAdapter;
import com.fenvidor.excel.utils.SizeUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding, VideoPlayPresenter> implements VideoPlayView {

    /**
     * Pid whose episodes fill the episode list; it comes from the intent and is replaced when a
     * recommended row is clicked.
     */
    private String mPid;
    /**
     * Episode id requested by the intent, looked for first when an episode list arrives; initView
     * overwrites this field with getStringExtra, which can yield null, so readers check for null
     * as well as for empty.
     */
    private String mVid = "";
    /**
     * Fallback index into the episode list; a recommended-row click sets it to that row's index in
     * the recommended list.
     */
    private int mPosition;
    private VideoAdapter videoAdapter;
    private XuanjiAdapter xuanjiAdapter;
    private List<VideoModel> xuanjiList;
    private List<VideoModel> videoList;
    private VideoModelDao videoModelDao;
    /**
     * Currently selected episode; it stays null until an episode list picks one, and every method
     * that uses it returns early on null.
     */
    private VideoModel video;


    /**
     * Runs the database work in doOnNext, which subscribeOn moves to the IO scheduler, then
     * refreshes the text and icon in onNext on the main thread.
     */
    private void showVideo() {
        if (video == null) {
            return;
        }

        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // A model built from the network carries no stored favorite state, so the saved
                // row's isShou and shouTime are copied in first; otherwise save would overwrite an
                // earlier favorite with the fresh model's values.
                VideoModel model = videoModelDao.query(video.vid);
                if (model != null) {
                    video.isShou = model.isShou;
                    video.shouTime = model.shouTime;
                }
                // Every display marks the episode as history and stamps it with the current time,
                // so reselecting an episode updates its history time.
                video.isLishi = 1;
                video.lishiTime = Calendar.getInstance().getTimeInMillis();
                videoModelDao.save(video);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                showVideoInfo(video);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void bindEvent() {
        binding.ivBack.setOnClickListener(this);
        binding.ivShoucang.setOnClickListener(this);
        xuanjiAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<VideoModel>() {
            @Override
            public void onItemClick(View itemView, int position, VideoModel item) {
                // Switching episodes moves the highlight, fetches the new play URL and records the
                // new episode as history.
                video = xuanjiList.get(position);
                xuanjiAdapter.setIndex(position);
                xuanjiAdapter.notifyDataSetChanged();
                presenter.loadPlayUrl(video.vid);
                showVideo();
            }
        });
        videoAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<VideoModel>() {
            @Override
            public void onItemClick(View itemView, int position, VideoModel item) {
                // The clicked row's pid becomes the episode source and its index becomes the
                // fallback episode index; mVid is not cleared, so the intent's episode id is still
                // tried first.
                mPid = videoList.get(position).pid;
                mPosition = position;
                // Each response is routed by its isTui flag, so neither of these two requests
                // depends on the other finishing first.
                presenter.loadVideos(TutorialData.pickOtherTutorialId(mPid), true);
                presenter.loadVideos(mPid, false);
            }
        });
    }

    /**
     * Toggles the favorite flag in memory, then saves it on the IO scheduler and refreshes the
     * icon on the main thread; the timestamp is set only when turning the flag on, so turning it
     * off keeps the old shouTime.
     */
    public void changeShoucang() {
        if (video == null) {
            return;
        }
        if (video.isShou == 1) {
            video.isShou = 0;
        } else {
            video.isShou = 1;
            video.shouTime = Calendar.getInstance().getTimeInMillis();
        }

        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                videoModelDao.save(video);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                showVideoInfo(video);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // isTui: true fills the recommended list, false the episode list
    @Override
    public void getVideoListSuccess(List<VideoModel> lists, boolean isTui) {
        if (isTui) {
            videoList.clear();
            videoList.addAll(lists);
            videoAdapter.addAllAndClear(videoList);
        } else {
            xuanjiList.clear();
            xuanjiList.addAll(lists);
            // When mPosition is outside the new list, video is left as it was before this call.
            // Example: mVid "v7" with v7 at index 2 and mPosition 0 selects index 2; with no v7 in
            // the list, index 0 is selected.
            if (mPosition >= 0 && mPosition < xuanjiList.size()) {
                if (mVid != null && mVid.length() > 0) {
                    // prefer the requested episode, fall back to the position
                    video = null;
                    for (VideoModel videoModel : xuanjiList) {
                        if (mVid.equals(videoModel.vid)) {
                            video = videoModel;
                            break;
                        }
                    }
                    if (video == null) {
                        video = xuanjiList.get(mPosition);
                    }
                } else {
                    video = xuanjiList.get(mPosition);
                }
            }
            // The highlight is set from mPosition before the list is handed to the adapter.
            xuanjiAdapter.setIndex(mPosition);
            xuanjiAdapter.addAllAndClear(xuanjiList);
            // no episode at that position: the list shows and nothing plays
            if (video != null) {
                presenter.loadPlayUrl(video.vid);
            }
            // Records history and updates the info area; it does nothing when no video has been
            // selected.
            showVideo();
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // The DAO, lists and adapters are set up before any load, because the presenter callbacks
        // write into them.
        videoModelDao = DatabaseManager.getInstance(mContext).getVideoModelDao();

        mPid = getIntent().getStringExtra("pid");
        mPosition = getIntent().getIntExtra("position", 0);
        mVid = getIntent().getStringExtra("vid");

        xuanjiList = new ArrayList<>();
        xuanjiAdapter = new XuanjiAdapter(this, xuanjiList, R.layout.item_xuanji);
        binding.rvXuanji.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvXuanji.setAdapter(xuanjiAdapter);

        int dp20 = SizeUtil.dp2pxEx(this, 20);

        // The first chip gets 20dp on both sides and every other chip gets 20dp on the right only,
        // which leaves 20dp at each end of the row and between chips.
        binding.rvXuanji.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.set(dp20, 0, dp20, 0);
                } else {
                    outRect.set(0, 0, dp20, 0);
                }
            }
        });


        videoList = new ArrayList<>();
        videoAdapter = new VideoAdapter(this, videoList, R.layout.item_video_hot);
        binding.rvTui.setAdapter(videoAdapter);
        binding.rvTui.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvTui.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every recommended row is inset 20dp left and right with half of that, 10dp,
                // below it.
                outRect.set(dp20, 0, dp20, dp20 / 2);
            }
        });

        StandardVideoController standardVideoController = new StandardVideoController(this);
        binding.player.setVideoController(standardVideoController);
        // The presenter is used on the next two lines, so it must be created before them.
        createPresenter(new VideoPlayPresenterImpl(this));
        presenter.loadVideos(TutorialData.pickOtherTutorialId(mPid), true);
        presenter.loadVideos(mPid, false);

        // Banner and interstitial ads are shown only to users without VIP.
        if (!VTBUserVipUtil.isVip()) {
            AdManager.getInstance().showBanner(this, binding.container);
            AdManager.getInstance().showInterstitial(this);
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // handle it.
        if (!binding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_shoucang) {
            changeShoucang();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_play);
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears down the activity.
        binding.player.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        binding.player.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.player.resume();
    }

    @Override
    public void playVideoSuccess(String url) {
        // The previous stream is released before the new URL is set, so switching episodes
        // restarts playback from the new source.
        binding.player.release();
        binding.player.setUrl(url);
        binding.player.start();
    }

    public void showVideoInfo(VideoModel model) {
        if (model == null) {
            return;
        }
        binding.tvName.setText(model.title);
        // The watch count shown is the value toVideoModels assigned when the list was built.
        binding.tvWatched.setText(model.watched + "人观看");
        // The filled icon is shown only when isShou equals 1; any other value shows the empty
        // icon.
        binding.ivShoucang.setImageResource(model.isShou == 1 ? R.mipmap.aa_icon_shouchang_1 : R.mipmap.aa_icon_shouchang_01);
    }
}

/*
 * Lists the fixed tutorial entries from TutorialData in a vertical list and opens
 * VideoPlayActivity for the tapped one, passing its pid and a start position of 0. A banner is
 * shown only for non-VIP users, and an interstitial is requested each time the tab resumes.
 */
package com.fenvidor.excel.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.smchat.nzhyyy.R;
import com.brarefen.basecore.AdManager;
import com.brarefen.basecore.AdConstants;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.common.TutorialData;
import com.fenvidor.excel.databinding.FraMainTwoBinding;
import com.fenvidor.excel.entitys.JiaoChengModel;
import com.fenvidor.excel.ui.adapter.CourseVideoAdapter;
import com.fenvidor.excel.ui.mime.video.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页第二项
 */
public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    private CourseVideoAdapter adapter;
    /**
     * Passed to the adapter and read by the click handler, which looks up each entry by adapter
     * position.
     */
    private List<JiaoChengModel> list;

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public void initView() {

        // Copies the tutorial entries into a new list instead of keeping the returned one.
        list = new ArrayList<>();
        List<JiaoChengModel> dataList = TutorialData.createTutorials();
        list.addAll(dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CourseVideoAdapter(mContext, list, R.layout.item_course_video);
        binding.recycler.setLayoutManager(linearLayoutManager);
        binding.recycler.addItemDecoration(new ItemDecorationPading(5));
        binding.recycler.setAdapter(adapter);
        if (!VTBUserVipUtil.isVip()){
            AdManager.getInstance().showBanner(getActivity(), binding.container);
        }
    }

    @Override
    public void bindEvent() {
        // Reads pid from list by position instead of using data; the two match as long as the
        // adapter shows list in the same order.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickListener<JiaoChengModel>() {
            @Override
            public void onItemClick(View view, int position, JiaoChengModel data) {
                showKeCheng(list.get(position).pid);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().showInterstitial(getActivity(), AdConstants.MAIN_TWO);
    }

    //显示课程
    private void showKeCheng(String pid) {
        // Passes the tutorial pid and a fixed position of 0 as extras named "pid" and "position".
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}

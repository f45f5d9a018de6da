/*
 * Hosts three fragment pages in a ViewPager2 with a tab strip whose titles follow page order.
 * initView builds the pages and attaches the tabs. The activity keeps references to the first and
 * third pages so that reTwo and reOne can tell one of them to reload its file list after the other
 * page changes files.
 */
package com.fenvidor.excel.ui.mime.main;

import android.os.Bundle;
import android.view.View;

import com.brarefen.common.base.BaseActivity;
import com.brarefen.common.base.IBasePresenter;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.fenvidor.excel.databinding.ActivityMainBinding;
import com.fenvidor.excel.ui.mime.main.fra.OneMainFragment;
import com.fenvidor.excel.ui.mime.main.fra.ThreeMainFragment;
import com.fenvidor.excel.ui.mime.main.fra.TwoMainFragment;
import com.google.android.material.tabs.TabLayoutMediator;
import com.smchat.nzhyyy.R;

/**
 * 首页：表格、教程、文件三个标签页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, IBasePresenter> {

    private OneMainFragment oneMainFragment;
    private ThreeMainFragment threeMainFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    @Override
    public void initView() {
        // Only these two are kept, because the reload methods below call into them; the middle
        // page is not reached again.
        oneMainFragment = OneMainFragment.newInstance();
        threeMainFragment = ThreeMainFragment.newInstance();
        ViewPager2Adapter adapter = new ViewPager2Adapter(this);
        adapter.addFragment(oneMainFragment);
        adapter.addFragment(TwoMainFragment.newInstance());
        adapter.addFragment(threeMainFragment);
        // 三页都常驻，一页删除文件后另一页的列表可以马上刷新
        binding.viewpager.setOffscreenPageLimit(2);
        binding.viewpager.setAdapter(adapter);
        // Indexed by page position, so this array must stay in the order the fragments are added.
        final int[] titles = {R.string.app_main_tab_one, R.string.app_main_tab_two, R.string.app_main_tab_three};
        new TabLayoutMediator(binding.tabLayout, binding.viewpager,
                (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }

    /**
     * 第一页删除了文件：刷新文件页
     */
    public void reTwo() {
        // getView is null before the page's view exists or after it is destroyed; in that case the
        // reload is skipped.
        if (threeMainFragment.getView() != null) {
            threeMainFragment.loadWpsFile();
        }
    }

    /**
     * 文件页删除了文件：刷新第一页
     */
    public void reOne() {
        if (oneMainFragment.getView() != null) {
            oneMainFragment.loadWpsFile();
        }
    }
}

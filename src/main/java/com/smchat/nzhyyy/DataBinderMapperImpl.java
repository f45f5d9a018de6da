/*
 * Maps a layout resource id to the binding implementation for that layout, which the data binding
 * runtime asks for when it binds a single-root view. The multi-view lookup and the tag lookup
 * answer nothing, and only BR id 0 has a name.
 */
package com.smchat.nzhyyy;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's binding mapper, as the data binding compiler would generate it: layout id to the
 * binding class of that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each listed layout gets its own binding class. Any other id falls through to null, which
        // tells the caller that this mapper has no binding for it.
        if (layoutId == R.layout.activity_main) return new com.fenvidor.excel.databinding.ActivityMainBindingImpl(component, view);
        if (layoutId == R.layout.fra_main_one) return new com.fenvidor.excel.databinding.FraMainOneBindingImpl(component, view);
        if (layoutId == R.layout.fra_main_three) return new com.fenvidor.excel.databinding.FraMainThreeBindingImpl(component, view);
        if (layoutId == R.layout.activity_search) return new com.fenvidor.excel.databinding.ActivitySearchBindingImpl(component, view);
        if (layoutId == R.layout.activity_template) return new com.fenvidor.excel.databinding.ActivityTemplateBindingImpl(component, view);
        if (layoutId == R.layout.fra_template) return new com.fenvidor.excel.databinding.FraTemplateBindingImpl(component, view);
        if (layoutId == R.layout.fra_search_file) return new com.fenvidor.excel.databinding.FraSearchFileBindingImpl(component, view);
        if (layoutId == R.layout.fra_main_two) return new com.fenvidor.excel.databinding.FraMainTwoBindingImpl(component, view);
        if (layoutId == R.layout.activity_video_play) return new com.fenvidor.excel.databinding.ActivityVideoPlayBindingImpl(component, view);
        // The one layout from the modulepay package is answered here too, so this single mapper
        // also covers it.
        if (layoutId == R.layout.activity_vip) return new com.brarefen.modulepay.databinding.ActivityVipBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views never get a binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout is known for any tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Id 0 is the data binding id for all properties, named "_all". Every other id has no name
        // here.
        return id == 0 ? "_all" : null;
    }
}

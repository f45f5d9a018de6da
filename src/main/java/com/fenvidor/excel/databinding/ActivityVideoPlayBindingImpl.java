/*
 * Binds activity_video_play. mapBindings reads the inflated layout into a nine-slot array: slot 0
 * is the LinearLayout root and slots 1 to 8 are the ids below. The constructor hands them to the
 * base class in its own parameter order. The layout has no variables, so binding comes down to one
 * pending pass that executeBindings clears.
 */
package com.fenvidor.excel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smchat.nzhyyy.R;

/**
 * Concrete binding for activity_video_play; the layout has no binding variables or expressions,
 * so it only holds view references.
 */
public class ActivityVideoPlayBindingImpl extends ActivityVideoPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the ids here, and the constructor relies on each one;
        // for example, slot 5 is iv_shoucang and slot 6 is rv_xuanji.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.player, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_watched, 4);
        sViewsWithIds.put(R.id.iv_shoucang, 5);
        sViewsWithIds.put(R.id.rv_xuanji, 6);
        sViewsWithIds.put(R.id.rv_tui, 7);
        sViewsWithIds.put(R.id.container, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityVideoPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ordered by parameter, not by slot: container is slot 8, ivBack 1, ivShoucang 5, player
        // 2, rvTui 7, rvXuanji 6, tvName 3 and tvWatched 4.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root must be a LinearLayout, or this cast fails. Its tag is then cleared, and the
        // binding is attached with setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled; there are no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

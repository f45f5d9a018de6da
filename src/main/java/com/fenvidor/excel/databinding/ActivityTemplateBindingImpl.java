/*
 * Binds activity_template. mapBindings uses the id table to fill a five-slot array, with slot 0
 * for the root, and the constructor casts slots 1 to 4 into the base fields. The layout has no
 * variables or expressions, so the remaining methods only track whether the one initial binding
 * pass has run.
 */
package com.fenvidor.excel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.smchat.nzhyyy.R;

/**
 * Concrete binding for activity_template: the layout has no binding variables or expressions,
 * so it only holds view references.
 */
public class ActivityTemplateBindingImpl extends ActivityTemplateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        // The constructor casts iv_create to TextView, so the layout must declare it as a TextView
        // or a subclass, or the cast fails at inflation.
        sViewsWithIds.put(R.id.iv_create, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        setRootTag(root);
        // Marks the binding dirty and requests the first pass right away, so hasPendingBindings is
        // true until that pass runs.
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
        // No variables exist, so any id is reported as handled and nothing changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view receives a bound value.
            mDirtyFlags = 0;
        }
    }
}

package com.brarefen.common.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.brarefen.modulepay.R;
import com.brarefen.modulepay.activity.VipActivity;
import com.brarefen.modulepay.databinding.ActivityVipBinding;
import com.fenvidor.excel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityBindingTest {

    @Test
    public void screenBindsItsLayoutThenRunsInitViewAndBindEvent() {
        TestSupport.server();
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.binding.getRoot(), content.getChildAt(0));
        assertSame(activity.findViewById(R.id.rvPayProduct), activity.binding.rvPayProduct);
        assertNotNull(activity.binding.rvPayProduct.getAdapter());
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vipBindingInflatesTheLayoutsViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ActivityVipBinding binding = ActivityVipBinding.inflate(LayoutInflater.from(activity));
        assertSame(binding.getRoot().findViewById(R.id.rvPayProduct), binding.rvPayProduct);
        assertSame(binding.getRoot().findViewById(R.id.tvWxPay), binding.tvWxPay);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }
}

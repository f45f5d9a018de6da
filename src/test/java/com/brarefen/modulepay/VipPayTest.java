/*
 * Robolectric tests of the VIP flow: the VTBUserVipUtil gates, VipActivity's display of the user
 * and its products, and the Alipay and WeChat pay buttons. TestSupport.server() is called before
 * each VipActivity opens. Tests either sign in with TestSupport.signIn() or clear the stored user.
 * Answers come back asynchronously, so the tests wait on toasts, texts or layout with
 * TestSupport.waitFor. Only the expired-token test registers this object on the default EventBus,
 * to catch the logout event.
 */
package com.brarefen.modulepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.modulepay.activity.VipActivity;
import com.brarefen.modulepay.util.VTBUserVipUtil;
import com.fenvidor.excel.TestSupport;
import com.google.gson.Gson;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.common.UserConstants;
import com.viterbibi.module_user.entity.EventEntity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipPayTest {

    /**
     * Filled by onEvent only while this object is registered on the EventBus.
     */
    private final List<EventEntity> events = new ArrayList<>();

    /**
     * EventBus finds this method through the annotation and hands it every EventEntity posted
     * while this object is registered.
     */
    @Subscribe
    public void onEvent(EventEntity event) {
        events.add(event);
    }

    private static VipActivity openVip() {
        // Called before the activity is built, since the activity loads its user and products as
        // it starts.
        TestSupport.server();
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    /** The product row at position, once the server's three products are laid out. */
    private static View row(VipActivity activity, int position) {
        RecyclerView list = activity.binding.rvPayProduct;
        TestSupport.waitFor(() -> {
            // Each check moves the main looper clock on by 20 ms, so posted layout and adapter
            // work gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Three children and no pending layout mean the rows are bound and placed, so
            // findViewByPosition can return them.
            return list.getChildCount() == 3 && !list.isLayoutRequested();
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static boolean selected(View row) {
        // clTop is visible only on the selected row, so its visibility stands for selection.
        return row.findViewById(R.id.clTop).getVisibility() == View.VISIBLE;
    }

    private static void waitToast(String text) {
        // Compares against the latest toast only, so a later toast hides an earlier one.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String started(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Consumes the next started activity, so each call checks one launch. Null means nothing
        // was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void gateLetsFirstUsePassThenSendsToLoginOrVip() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no user stored, the first use of a free-once function passes and opens no screen.
        assertTrue(VTBUserVipUtil.useFunctionWithFirstFree(host));
        assertNull(started(host));
        // The second use is refused and sends the user to LoginActivity. The VIP-level check does
        // the same while signed out.
        assertFalse(VTBUserVipUtil.useFunctionWithFirstFree(host));
        assertEquals(LoginActivity.class.getName(), started(host));
        assertFalse(VTBUserVipUtil.userIsVipLevel(host));
        assertEquals(LoginActivity.class.getName(), started(host));

        // Signed in but not VIP, both gates now send the user to VipActivity instead.
        TestSupport.signIn();
        assertFalse(VTBUserVipUtil.useFunctionWithFirstFree(host));
        assertEquals(VipActivity.class.getName(), started(host));
        assertFalse(VTBUserVipUtil.userIsVipLevel(host));
        assertEquals(VipActivity.class.getName(), started(host));
    }

    @Test
    public void refreshShowsUserStateAndVipUserPasses() {
        UserInfoEntity user = TestSupport.signIn();
        VipActivity activity = openVip();
        // The status text arrives with the user answer, and by then the nickname is shown too.
        TestSupport.waitFor(() -> "未开通会员".contentEquals(activity.binding.tvVipStatus.getText()));
        assertEquals(user.getUserInfo().getNickname(), activity.binding.tvNickName.getText().toString());

        // Marks the token VIP in StubServer. After the refresh, both gates pass any number of
        // times and start no screen.
        StubServer.users().setVip(user.getToken(), true);
        activity.presenter.refreshUserInfo(activity);
        TestSupport.waitFor(() -> "已开通会员".contentEquals(activity.binding.tvVipStatus.getText()));
        assertTrue(VTBUserVipUtil.useFunctionWithFirstFree(activity));
        assertTrue(VTBUserVipUtil.useFunctionWithFirstFree(activity));
        assertTrue(VTBUserVipUtil.userIsVipLevel(activity));
        assertNull(started(activity));
    }

    @Test
    public void refreshWithNobodySignedInFails() {
        // With no stored user, the refresh on open fails with a toast and the name keeps its
        // signed-out text.
        UserInfoUtils.getInstance().clearLoginInfo();
        VipActivity activity = openVip();
        waitToast("获取用户信息失败");
        assertEquals("未登录", activity.binding.tvNickName.getText().toString());
    }

    @Test
    public void productsShowDefaultSelectedAndTapSelectsAnother() {
        TestSupport.signIn();
        VipActivity activity = openVip();
        // Row 1 is selected by default. Tapping row 0 moves the selection, so exactly one row is
        // selected each time.
        assertEquals("年度会员", ((TextView) row(activity, 1).findViewById(R.id.tvPayType)).getText().toString());
        assertTrue(selected(row(activity, 1)));
        assertFalse(selected(row(activity, 0)));

        row(activity, 0).performClick();
        assertTrue(selected(row(activity, 0)));
        assertFalse(selected(row(activity, 1)));
    }

    @Test
    public void aliPayCreatesOrderAndEndsUnpaid() {
        UserInfoEntity user = TestSupport.signIn();
        VipActivity activity = openVip();
        // row() waits until the products are laid out, so the pay tap has a selected product to
        // order.
        row(activity, 0);
        activity.binding.tvAliPay.performClick();
        // The order is created but the payment is never completed here, so neither the stored user
        // nor the StubServer account becomes VIP.
        waitToast("支付未完成");
        assertFalse(UserInfoUtils.getInstance().isVip());
        assertEquals(0, StubServer.users().find(user.getToken()).vip);
    }

    @Test
    public void wxPayCreatesOrderAndSendsRequest() {
        TestSupport.signIn();
        VipActivity activity = openVip();
        row(activity, 0);
        activity.binding.tvWxPay.performClick();
        waitToast("已发起支付");
        // The WeChat app id is saved under WXAPI_KEY in the common_config preferences.
        assertEquals("wx0000000000stub", activity.getSharedPreferences("common_config", 0).getString("WXAPI_KEY", null));
        // the request reaches the SDK, which answers that WeChat is not installed here
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(item -> item.msg.startsWith("sendReq failed")));
    }

    @Test
    public void expiredTokenSignsOutAndPostsLogout() {
        // A stored user with the token "expired", whose pay tap ends in a logout.
        UserInfoUtils.getInstance().setUserInfoEntity(new Gson().fromJson(
                "{\"token\":\"expired\",\"userInfo\":{\"id\":1,\"nickname\":\"x\",\"vip\":0}}", UserInfoEntity.class));
        // Registered only around the tap and unregistered in finally, so a failing wait does not
        // leave this object subscribed.
        EventBus.getDefault().register(this);
        try {
            VipActivity activity = openVip();
            row(activity, 0);
            activity.binding.tvAliPay.performClick();
            TestSupport.waitFor(() -> !events.isEmpty());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The first event is the logout, the stored user is removed, and the toast follows.
        assertEquals(UserConstants.TYPE_LOGIN_OUT, events.get(0).type);
        assertNull(UserInfoUtils.getInstance().getUserInfoEntity());
        waitToast("登录已过期，请重新登录");
    }
}

package com.fenvidor.excel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smchat.nzhyyy.R;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.viterbibi.module_user.utils.UserInfoUtils;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, waiting for the main looper, signing in. */
public class TestSupport {

    /** Starts the stand-in server (once per JVM) and points the app at it; answers its URL. */
    public static String server() {
        return StubServer.start();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock, so the 10 s also counts time spent inside idle() and the
        // condition.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling before the check lets a condition that queued tasks make true pass without
            // any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail() throws AssertionError, so the loop ends here.
                fail("condition not met within 10 s");
            }
            try {
                // Work on other threads needs real time to post its result to the looper; the
                // short sleep gives it that.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs a new user in through LoginActivity's button; answers the user UserInfoUtils then holds. */
    public static UserInfoEntity signIn() {
        server();
        // Cleared first so the non-null wait below cannot be met by a previous user.
        UserInfoUtils.getInstance().clearLoginInfo();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> UserInfoUtils.getInstance().getUserInfoEntity() != null);
        return UserInfoUtils.getInstance().getUserInfoEntity();
    }

    /** FileProvider keeps the folders of the first test that shared a file; each test has new ones. */
    public static void forgetFileProviderRoots() {
        try {
            // sCache is private and static, so get(null) reads it; a missing field surfaces as
            // IllegalStateException.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

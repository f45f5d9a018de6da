/*
 * Robolectric tests of PermissionUtils.requestPermissionsWithPrompt for the two storage
 * permissions on a FragmentActivity. ask() makes the request and returns the newest AlertDialog.
 * Button taps and the replayed system answer both idle the main looper, so the callback has run
 * before the asserts. The outcomes collect in order in results. They show that granted permissions
 * skip the prompt, that a cancelled prompt answers false with no request, and that a mixed system
 * answer gives false while a full grant gives true.
 */
package com.brarefen.common.utils;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Every outcome the utility reports, in order, added through results::add.
     */
    private final List<Boolean> results = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // A fresh resumed activity for each test, so no dialog, request or result carries over.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AlertDialog ask() {
        PermissionUtils.requestPermissionsWithPrompt(activity, true, true, "", "需要存储权限", true, "用于保存文件",
                results::add, STORAGE);
        // Null when no dialog was shown, which is what the already-granted case expects.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button handler's work is posted to the main looper. Idling runs it before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the pending system request the way the permission screen does. */
    private void answer(int... grants) {
        // The pending request shows up as an activity started for result. Its intent is answered
        // with the names and grant codes the platform returns.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // grants line up with STORAGE by index. For example, (GRANTED, DENIED) means read is
        // allowed and write is refused.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", grants));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAlreadyAnswersTrueWithoutPrompt() {
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // With both permissions already granted, no prompt appears and true is answered at once.
        assertNull(ask());
        assertEquals(Collections.singletonList(true), results);
    }

    @Test
    public void promptThenSystemRequestDeliversItsOutcome() {
        AlertDialog dialog = ask();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("用于保存文件"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The positive button leads to a system request for exactly these two permissions, with no
        // outcome reported yet.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(results.isEmpty());
        // One of the two being denied makes the outcome false.
        answer(PERMISSION_GRANTED, PERMISSION_DENIED);

        // A second ask on the same activity prompts again. This time both are granted, which
        // appends true.
        click(ask(), DialogInterface.BUTTON_POSITIVE);
        answer(PERMISSION_GRANTED, PERMISSION_GRANTED);
        assertEquals(Arrays.asList(false, true), results);
        // Nothing is left in the fragment manager once the answers are in.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void cancelOnPromptAnswersFalseWithoutRequest() {
        click(ask(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList(false), results);
        // The negative button reports false and no system request is ever made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}

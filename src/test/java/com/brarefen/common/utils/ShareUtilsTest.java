package com.brarefen.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenvidor.excel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    @Test
    public void chooserWrapsSendOfProviderUriWithReadGrant() throws Exception {
        TestSupport.forgetFileProviderRoots();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getFilesDir(), "表格.xlsx");
        assertTrue(file.createNewFile());

        ShareUtils.shareFile(activity, "com.smchat.nzhyyy.fileProvider", file.getPath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.smchat.nzhyyy.fileProvider", uri.getAuthority());
        assertEquals("/files/表格.xlsx", uri.getPath());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}

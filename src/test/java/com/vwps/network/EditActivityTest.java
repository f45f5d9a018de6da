/*
 * Tests EditActivity: signIn() puts a fresh user's token and id into WpsNetClient's session, and
 * edit() starts the activity from an Intent and waits until its WebView has loaded a page. edit()
 * then expects RESULT_OK with a "code" extra of 0, returns the WpsFileModel sent back and keeps
 * the loaded URL in pageUrl. The tests cover a local file uploaded under a typed name, a remote
 * file created through the service and a refused token.
 */
package com.vwps.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.brarefen.modulenet.net.RetrofitUtils;
import com.fenvidor.excel.TestSupport;
import com.smchat.nzhyyy.R;
import com.viterbibi.module_user.entity.UserInfoEntity;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.ui.EditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    /**
     * Set by signIn(); the remote-file test passes it straight to createFile.
     */
    private String token;
    /**
     * Overwritten by every edit() call; the remote-file test fetches the page it names.
     */
    private String pageUrl;

    private void signIn() {
        UserInfoEntity user = TestSupport.signIn();
        token = user.getToken();
        // Set before EditActivity starts; the refused-token test replaces the token afterwards.
        WpsNetClient.getSession().setToken(token);
        WpsNetClient.getSession().setUserId(String.valueOf(user.getUserInfo().getId()));
    }

    /** Starts the editor and waits until it shows the editor page; answers the file it returns. */
    private WpsFileModel edit(Intent intent) {
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wps_web);
        // Waits for any loaded URL; the result and file model are read only after that.
        TestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(0, shadow.getResultIntent().getIntExtra("code", -1));
        WpsFileModel model = (WpsFileModel) shadow.getResultIntent().getSerializableExtra("wpsFileModel");
        pageUrl = shadowOf(webView).getLastLoadedUrl();
        // The page URL must name the returned file by its id.
        assertTrue(pageUrl.contains("fileId=" + model.getFileId()));
        return model;
    }

    /**
     * Fetches a URL with a client built from RetrofitUtils' OkHttp builder and returns the whole
     * body; try-with-resources closes the response.
     */
    private static byte[] get(String url) throws Exception {
        try (Response response = RetrofitUtils.getOkHttpBuilder().build()
                .newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes();
        }
    }

    private static Intent intent(String fileType, int mode) {
        return new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("fileType", fileType).putExtra("mode", mode);
    }

    @Test
    public void uploadsTheLocalFileUnderTheTypedName() throws Exception {
        signIn();
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "template.xlsx");
        // Four arbitrary bytes; the download must give back exactly these.
        byte[] bytes = {7, 8, 9, 10};
        Files.write(local.toPath(), bytes);
        // The file must be stored under fileName 月报.xlsx, not under the local name template.xlsx.
        WpsFileModel model = edit(intent("s", 36).putExtra("filePath", local.getPath()).putExtra("fileName", "月报.xlsx"));
        assertEquals("月报.xlsx", model.getName());
        assertArrayEquals(bytes, get(model.getDownloadUrl()));
    }

    @Test
    public void editRemoteFileOpensTheEditorPageOfThatFile() throws Exception {
        signIn();
        WpsFileModel created = WpsNetClient.getInstance().getWpsNetService().createFile(token, "w").blockingFirst().getData();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The Intent that editRemoteFile starts from host is taken with getNextStartedActivity and
        // passed to edit().
        EditActivity.editRemoteFile(host, String.valueOf(created.getFileId()), "w");
        WpsFileModel model = edit(shadowOf(host).getNextStartedActivity());
        assertEquals(created.getName(), model.getName());
        // The editor page, decoded as UTF-8, must show the file's name.
        assertTrue(new String(get(pageUrl), "UTF-8").contains(created.getName()));
    }

    @Test
    public void refusedTokenClosesWithANonZeroCode() {
        signIn();
        // Swapped after sign-in for a token the server does not know.
        WpsNetClient.getSession().setToken("no-such-token");
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent("s", 35)).setup().get();
        TestSupport.waitFor(activity::isFinishing);
        // The activity still answers RESULT_OK; the failure shows only in a non-zero "code" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotEquals(0, shadowOf(activity).getResultIntent().getIntExtra("code", 0));
    }
}

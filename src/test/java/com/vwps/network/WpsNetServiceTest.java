/*
 * Uploads bytes through WpsNetService with a signed-in token, downloads them with FileDownloader
 * and compares the saved file byte for byte. A second download, of a file id no upload made, must
 * end in onFailure. The callback puts either the saved path or the exception into one
 * AtomicReference, which the test polls with waitFor.
 */
package com.vwps.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvidor.excel.TestSupport;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.download.DownloadCallback;
import com.vwps.network.download.FileDownloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WpsNetServiceTest {

    private final WpsNetService service = WpsNetClient.getInstance().getWpsNetService();

    /**
     * Sends the bytes as an application/octet-stream body and blocks for the first answer,
     * returning its data.
     */
    private WpsFileModel upload(String token, String name, byte[] bytes) {
        return service.uploadFile(token, name, RequestBody.create(bytes, MediaType.parse("application/octet-stream")))
                .blockingFirst().getData();
    }

    @Test
    public void downloaderWritesTheBytesOrFails() throws Exception {
        String token = TestSupport.signIn().getToken();
        byte[] bytes = "报表内容".getBytes(StandardCharsets.UTF_8);
        WpsFileModel model = upload(token, "报表.xlsx", bytes);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/报表.xlsx");

        // Set from the callback, which may run on another thread; holds the String path on success
        // or the Exception on failure.
        AtomicReference<Object> done = new AtomicReference<>();
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                done.set(path);
            }

            @Override
            public void onFailure(Exception e) {
                done.set(e);
            }
        };
        FileDownloader.getInstance().download(target.getPath(), model.getDownloadUrl(), callback);
        TestSupport.waitFor(() -> done.get() != null);
        // On success the callback reports the same path it was given.
        assertEquals(target.getPath(), done.get());
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        // Cleared so the next wait sees only the second download's outcome.
        done.set(null);
        String missing = WpsNetClient.BASE_URL + "wps/download/999999999/x.xlsx";
        // A different target path from the first download.
        FileDownloader.getInstance().download(target.getPath() + "2", missing, callback);
        TestSupport.waitFor(() -> done.get() != null);
        assertTrue(done.get() instanceof Exception);
    }
}

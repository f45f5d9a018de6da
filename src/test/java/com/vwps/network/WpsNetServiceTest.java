package com.vwps.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvidor.excel.TestSupport;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.dao.WpsFileModelDao;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.data.entity.ResultBase;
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
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WpsNetServiceTest {

    private final WpsNetService service = WpsNetClient.getInstance().getWpsNetService();

    private WpsFileModel upload(String token, String name, byte[] bytes) {
        return service.uploadFile(token, name, RequestBody.create(bytes, MediaType.parse("application/octet-stream")))
                .blockingFirst().getData();
    }

    @Test
    public void listInfoAndDeleteTheUsersFiles() {
        String token = TestSupport.signIn().getToken();
        WpsFileModel created = service.createFile(token, "s").blockingFirst().getData();
        WpsFileModel uploaded = upload(token, "预算.xlsx", new byte[]{1, 2, 3});

        List<WpsFileModel> list = service.getFileList(token).blockingFirst().getData();
        assertEquals(2, list.size());
        WpsFileModel info = service.getFileInfo(token, String.valueOf(uploaded.getFileId())).blockingFirst().getData();
        assertEquals("预算.xlsx", info.getName());
        assertTrue(info.getDownloadUrl().endsWith(".xlsx"));

        assertEquals(10000, service.deleteFile(token, String.valueOf(created.getFileId())).blockingFirst().getStatus().intValue());
        list = service.getFileList(token).blockingFirst().getData();
        assertEquals(1, list.size());
        assertEquals(uploaded.getFileId(), list.get(0).getFileId());

        // another user sees none of them
        String other = TestSupport.signIn().getToken();
        assertTrue(service.getFileList(other).blockingFirst().getData().isEmpty());
        assertNotEquals(10000, service.getFileInfo(other, String.valueOf(uploaded.getFileId())).blockingFirst().getStatus().intValue());
    }

    @Test
    public void wrongTokenIsRefusedWithAMessage() {
        TestSupport.server();
        ResultBase<List<WpsFileModel>> result = service.getFileList("no-such-token").blockingFirst();
        assertNotEquals(10000, result.getStatus().intValue());
        assertFalse(result.getMsg().isEmpty());
    }

    @Test
    public void downloaderWritesTheBytesOrFails() throws Exception {
        String token = TestSupport.signIn().getToken();
        byte[] bytes = "报表内容".getBytes(StandardCharsets.UTF_8);
        WpsFileModel model = upload(token, "报表.xlsx", bytes);
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down/报表.xlsx");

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
        assertEquals(target.getPath(), done.get());
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        done.set(null);
        String missing = WpsNetClient.BASE_URL + "wps/download/999999999/x.xlsx";
        FileDownloader.getInstance().download(target.getPath() + "2", missing, callback);
        TestSupport.waitFor(() -> done.get() != null);
        assertTrue(done.get() instanceof Exception);
    }

    private static <T> T io(Callable<T> job) throws Exception {
        // Room refuses queries on the main thread
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    @Test
    public void daoKeepsUpdatesAndDeletesRowsAcrossInstances() throws Exception {
        WpsFileModel a = new WpsFileModel();
        a.setFileId(1);
        a.setName("a.xlsx");
        a.setFileType("s");
        WpsFileModel b = new WpsFileModel();
        b.setFileId(2);
        b.setName("b.docx");
        io(() -> {
            // an instance left open by an earlier test points into that test's files
            WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
            WpsFileModelDatabase database = WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication());
            database.wpsFileModelDao().insertAll(Arrays.asList(a, b));
            database.close();
            WpsFileModelDao dao = WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).wpsFileModelDao();
            assertEquals(2, dao.getAll().size());
            a.setName("a2.xlsx");
            dao.update(a);
            dao.delete(b);
            WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
            return null;
        });
        List<WpsFileModel> rows = io(() -> WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication())
                .wpsFileModelDao().getAll());
        assertEquals(1, rows.size());
        assertEquals("a2.xlsx", rows.get(0).getName());
        assertEquals("s", rows.get(0).getFileType());
    }
}

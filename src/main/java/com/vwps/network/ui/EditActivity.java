package com.vwps.network.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.modulenet.net.RetrofitUtils;
import com.smchat.nzhyyy.R;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.data.entity.ResultBase;
import com.vwps.network.data.entity.WpsFileModel;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The editor screen: gets the file from the online office server (a new one in mode 35, the
 * uploaded local file in mode 36, or an existing one by id) and shows the server's editor page for
 * it. Works under WpsNetClient.getSession(). The result is RESULT_OK with "code" 0 and the
 * "wpsFileModel"; when the server refuses, "code" is its status and the screen closes.
 */
public class EditActivity extends AppCompatActivity {

    /**
     * Values of the "mode" extra. Any other value, including a missing one (0), opens the file by
     * "fileId".
     */
    public static final int MODE_CREATE = 35;
    public static final int MODE_UPLOAD = 36;

    private TextView tvTitle;
    private WebView webView;
    private Disposable disposable;

    /** Opens the file fileId that is already on the server. */
    public static void editRemoteFile(Activity activity, String fileId, String fileType) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("fileType", fileType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wps_activity_edit);
        tvTitle = findViewById(R.id.wps_title);
        webView = findViewById(R.id.wps_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps the editor's links inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());

        Intent intent = getIntent();
        // Read once for the request. The editor URL reads the session again when the file arrives.
        String token = WpsNetClient.getSession().getToken();
        WpsNetService service = WpsNetClient.getInstance().getWpsNetService();
        Observable<ResultBase<WpsFileModel>> request;
        int mode = intent.getIntExtra("mode", 0);
        if (mode == MODE_CREATE) {
            request = service.createFile(token, intent.getStringExtra("fileType"));
        } else if (mode == MODE_UPLOAD) {
            // Upload mode needs "filePath". Without it, new File throws NullPointerException.
            File file = new File(intent.getStringExtra("filePath"));
            request = service.uploadFile(token, intent.getStringExtra("fileName"),
                    RequestBody.create(file, MediaType.parse("application/octet-stream")));
        } else {
            request = service.getFileInfo(token, intent.getStringExtra("fileId"));
        }
        // Sent on the io thread and answered on the main thread, because showFile touches views. A
        // failed request shows its message and closes without a result, so the caller gets
        // RESULT_CANCELED.
        disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFile, e -> {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                });
    }

    private void showFile(ResultBase<WpsFileModel> result) {
        Intent data = new Intent();
        // Any status other than 10000 is a refusal. The server's status goes back as "code".
        if (result.getStatus() != 10000) {
            Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
            // Still RESULT_OK. Callers tell a refusal from success by "code", not by the result
            // code.
            setResult(RESULT_OK, data.putExtra("code", result.getStatus().intValue()));
            finish();
            return;
        }
        WpsFileModel model = result.getData();
        // Set now, so that leaving the editor in any way hands the file back.
        setResult(RESULT_OK, data.putExtra("code", 0).putExtra("wpsFileModel", model));
        tvTitle.setText(model.getName());
        // The Uri builder encodes each parameter. The token and user id are the session's values
        // at this moment.
        String url = Uri.parse(WpsNetClient.BASE_URL + "wps/editor").buildUpon()
                .appendQueryParameter("fileId", String.valueOf(model.getFileId()))
                .appendQueryParameter("token", WpsNetClient.getSession().getToken())
                .appendQueryParameter("userId", WpsNetClient.getSession().getUserId())
                .build().toString();
        webView.loadUrl(RetrofitUtils.redirect(url));
    }

    @Override
    protected void onDestroy() {
        // Disposing also cuts off a request still running, so showFile never runs on a destroyed
        // screen.
        disposable.dispose();
        webView.destroy();
        super.onDestroy();
    }
}

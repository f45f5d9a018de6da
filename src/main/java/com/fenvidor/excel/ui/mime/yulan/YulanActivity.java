package com.fenvidor.excel.ui.mime.yulan;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smchat.nzhyyy.R;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * Preview of a local file (extra "localPath"; "type" is the document type) in the TBS reader.
 * Where the TBS SDK cannot create its reader view or open the file, the screen says so instead.
 */
public class YulanActivity extends AppCompatActivity {

    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        setContentView(root);
        String localPath = getIntent().getStringExtra("localPath");
        try {
            // IllegalAccessError marks an SDK without the reader view; readerView then stays null
            // and the tip is shown.
            readerView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
                @Override
                public void onCallBackAction(Integer integer, Object o, Object o1) {
                }
            });
        } catch (IllegalAccessError e) {
            // this TBS SDK has no reader view
        }
        // Text after the last dot, e.g. "a/b.xlsx" gives "xlsx"; with no dot, lastIndexOf gives -1
        // and the whole path is used.
        String extension = localPath.substring(localPath.lastIndexOf('.') + 1);
        // Both a missing reader view and a false preOpen lead to the tip instead of opening the
        // file.
        if (readerView != null && readerView.preOpen(extension, false)) {
            root.addView(readerView);
            Bundle bundle = new Bundle();
            bundle.putString(TbsReaderView.KEY_FILE_PATH, localPath);
            // The reader needs a temporary folder; the app's external cache directory is used.
            bundle.putString(TbsReaderView.KEY_TEMP_PATH, getExternalCacheDir().getPath());
            readerView.openFile(bundle);
        } else {
            TextView tip = new TextView(this);
            tip.setText("无法预览该文件");
            tip.setTextColor(getResources().getColor(R.color.colorGrey999, null));
            tip.setGravity(Gravity.CENTER);
            root.addView(tip);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only stopped when construction succeeded.
        if (readerView != null) {
            readerView.onStop();
        }
    }
}

/*
 * Robolectric tests of TemplateActivity for "excel" templates. setUp starts the server, grants
 * storage, signs out and resets FileProvider roots. open then builds the activity and waits for
 * three tabs and at least one laid-out row. click taps a view in the first row shown and answers
 * the path FileManager gives that template's download. The started and nameDialog helpers wait for
 * the activity start or the name dialog each action leads to. Tests cover the tabs, preview, edit,
 * share, recreation and create, signed in or out.
 */
package com.fenvidor.excel.ui.mime.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.excel.TestSupport;
import com.fenvidor.excel.utils.FileManager;
import com.smchat.nzhyyy.R;
import com.viterbibi.module_user.utils.UserInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    private ActivityController<TemplateActivity> controller;
    private TemplateActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoUtils.getInstance().clearLoginInfo();
        // Share tests go through FileProvider, whose cached roots would otherwise point at an
        // earlier test's folders.
        TestSupport.forgetFileProviderRoots();
    }

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("type", "excel");
        controller = Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        activity = controller.get();
        // Both conditions are polled together because the tabs and the template rows arrive at
        // different times.
        TestSupport.waitFor(() -> activity.binding.tabLayout.getTabCount() == 3 && row() != null);
    }

    /** The first template of the first tab that shows one. */
    private RecyclerView.ViewHolder row() {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // A page without a view is skipped. The cast assumes every fragment in this manager is
            // a TemplateFileFragment.
            RecyclerView.ViewHolder row = page.getView() == null ? null
                    : ((TemplateFileFragment) page).binding.recycler.findViewHolderForAdapterPosition(0);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Clicks a view of that template; answers where its file is kept. */
    private String click(int id) {
        row().itemView.findViewById(id).performClick();
        // The name is read after the click, from the same first row.
        String name = ((TextView) row().itemView.findViewById(R.id.tv_name)).getText().toString();
        // The path is the download folder joined directly with the name plus ".xlsx"; for a name N
        // it is download path + N + ".xlsx".
        return FileManager.getInstance(activity).getWps_down_load_path() + name + ".xlsx";
    }

    private Intent started() {
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private Dialog nameDialog() {
        // Other dialogs can be the latest for a while; only a showing androidx AlertDialog counts
        // as the name dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void oneTabPerClassOfTheTemplatesWithAPicture() {
        open();
        Set<String> titles = new HashSet<>();
        int shown = 0;
        for (int i = 0; i < 3; i++) {
            // Each tab's title is the text of its custom TextView.
            titles.add(((TextView) activity.binding.tabLayout.getTabAt(i).getCustomView()).getText().toString());
        }
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Sums the rows of every page; four templates in all are expected across the three
            // tabs.
            shown += ((TemplateFileFragment) page).binding.recycler.getAdapter().getItemCount();
        }
        assertEquals(new HashSet<>(Arrays.asList("财务", "人事", "日常")), titles);
        assertEquals(4, shown);
    }

    /** The served TBS SDK has no reader view, so the edit path follows; the free use is then spent. */
    @Test
    public void previewDownloadsTheTemplateThenTheVipGateHolds() {
        TestSupport.signIn();
        open();
        String path = click(R.id.iv_image);
        // Dismissing the name dialog is enough; by then the template has already been downloaded
        // to the path.
        nameDialog().dismiss();
        assertTrue(new File(path).length() > 0);

        click(R.id.iv_image);
        // The second preview by the same user, who is not VIP, opens VipActivity.
        assertEquals("com.brarefen.modulepay.activity.VipActivity", started().getComponent().getClassName());
    }

    @Test
    public void editACopyUnderTheTypedName() {
        TestSupport.signIn();
        open();
        String path = click(R.id.layout_edit);
        Dialog dialog = nameDialog();
        ((EditText) dialog.findViewById(R.id.et_file_name)).setText("我的表");
        // Confirming starts the editor with mode 36 on the downloaded file; the typed name plus
        // ".xlsx" is passed as the file name.
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent intent = started();
        assertEquals("com.vwps.network.ui.EditActivity", intent.getComponent().getClassName());
        assertEquals(36, intent.getIntExtra("mode", 0));
        assertEquals(path, intent.getStringExtra("filePath"));
        assertEquals("我的表.xlsx", intent.getStringExtra("fileName"));
        assertTrue(new File(path).exists());
    }

    @Test
    public void editSignedOutOpensTheLogin() {
        open();
        click(R.id.layout_edit);
        // With nobody signed in, editing opens the login screen.
        assertEquals("com.viterbibi.module_user.activity.login.LoginActivity", started().getComponent().getClassName());
    }

    @Test
    public void shareDownloadsThenOffersTheChooser() {
        open();
        // Sharing needs no sign-in: the template is downloaded and then the chooser starts.
        String path = click(R.id.layout_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertTrue(new File(path).length() > 0);
    }

    /** Turning the screen re-creates the pages; each keeps its templates and their type. */
    @Test
    public void pagesKeepTheirTemplatesWhenTheScreenIsRecreated() {
        open();
        controller.recreate();
        activity = controller.get();
        // Recreating builds new pages, so a row is awaited again before sharing from it.
        TestSupport.waitFor(() -> row() != null);
        String path = click(R.id.layout_share);
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        assertTrue(new File(path).length() > 0);
    }

    @Test
    public void createOpensTheEditorForANewSheet() {
        TestSupport.signIn();
        open();
        // The create button starts the editor for a new sheet with mode 35 and type "s", the same
        // extras the main screen sends.
        activity.binding.ivCreate.performClick();
        Intent intent = started();
        assertEquals("com.vwps.network.ui.EditActivity", intent.getComponent().getClassName());
        assertEquals(35, intent.getIntExtra("mode", 0));
        assertEquals("s", intent.getStringExtra("fileType"));
    }
}

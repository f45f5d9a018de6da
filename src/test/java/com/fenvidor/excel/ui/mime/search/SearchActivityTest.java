/*
 * Robolectric tests of SearchActivity opened with type "excel". The activity's pages are
 * FileFragment, which lists the user's files, and TemplateFileFragment, which lists templates.
 * setUp grants storage, resets the cache and FileProvider roots, signs in a new user, uploads
 * three files and waits for both pages. search types a keyword and keeps sending the search action
 * until both lists reach the expected sizes. The tests cover matching, screen recreation, blank
 * input and cancel, and what a found file's row and menu start.
 */
package com.fenvidor.excel.ui.mime.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.excel.TestSupport;
import com.fenvidor.excel.ui.mime.template.TemplateFileFragment;
import com.smchat.nzhyyy.R;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.dao.WpsFileModelDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final WpsNetService service = WpsNetClient.getInstance().getWpsNetService();
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;
    private String token;

    /** A signed-in user with two sheets and a document on the server, and the search screen. */
    @Before
    public void setUp() {
        // Granted up front, so no permission prompt interrupts opening or sharing a file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the local copy of the file list is kept per app, not per user: start without one
        WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        TestSupport.forgetFileProviderRoots();
        token = TestSupport.signIn().getToken();
        // Each upload has a one-byte body. Two names end in .xlsx and one in .docx; the first
        // test's keyword occurs in two names, yet only one file is expected, because this screen
        // lists sheets.
        for (String name : new String[]{"人事档案.xlsx", "采购单.xlsx", "人事说明.docx"}) {
            service.uploadFile(token, name, RequestBody.create(new byte[]{1}, null)).blockingFirst();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("type", "excel");
        controller = Robolectric.buildActivity(SearchActivity.class, intent).setup();
        activity = controller.get();
        // Both pages need views before the binding-based helpers below can be used.
        TestSupport.waitFor(() -> page(FileFragment.class) != null && page(TemplateFileFragment.class) != null);
    }

    private Fragment page(Class<?> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page) && page.getView() != null) {
                return page;
            }
        }
        return null;
    }

    private RecyclerView files() {
        // Reads the fragment's binding directly and throws if the page has no view.
        return ((FileFragment) page(FileFragment.class)).binding.recycler;
    }

    private int templates() {
        return ((TemplateFileFragment) page(TemplateFileFragment.class)).binding.recycler.getAdapter().getItemCount();
    }

    /** Searches until the tabs show that many files and templates (the lists load in the background). */
    private void search(String keyword, int files, int templates) {
        activity.binding.etSearch.setText(keyword);
        // The search action is sent again on every poll, so a search issued before a page could
        // take it is simply repeated. waitFor fails the test after 10 s if the counts never match.
        TestSupport.waitFor(() -> {
            activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            return files().getAdapter().getItemCount() == files && templates() == templates;
        });
    }

    @Test
    public void findsTheUsersSheetsAndTheTemplatesByNameOrClass() {
        search("人事", 1, 2);
        // turning the screen re-creates it; its searches still reach the pages shown
        controller.recreate();
        activity = controller.get();
        // After recreate the pages are new instances, so their views are awaited again before
        // searching.
        TestSupport.waitFor(() -> page(FileFragment.class) != null && page(TemplateFileFragment.class) != null);
        search("收支", 0, 1);
        // The latest dialog must be hidden first; otherwise the check below that a blank search
        // opens none would prove nothing.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A lone space counts as empty input: the app shows a toast and starts no search.
        activity.binding.etSearch.setText(" ");
        activity.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The cancel view finishes the activity.
        activity.binding.tvCancle.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFoundFileOpensForEditingSharesAndDeletes() {
        // "xlsx" matches both uploaded sheets and no template.
        search("xlsx", 2, 0);
        RecyclerView.ViewHolder row = files().findViewHolderForAdapterPosition(0);
        row.itemView.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vwps.network.ui.EditActivity", edit.getComponent().getClassName());

        row.itemView.findViewById(R.id.tv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Sharing downloads the file and then starts a chooser, so the start is awaited.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_shared));
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The same popup object is reused; deleting removes the first row from the list and from
        // the server, leaving two of the three uploads.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_delete_excel_file));
        // the other sheet found stays listed
        TestSupport.waitFor(() -> files().getAdapter().getItemCount() == 1);
        assertEquals(2, service.getFileList(token).blockingFirst().getData().size());
    }
}

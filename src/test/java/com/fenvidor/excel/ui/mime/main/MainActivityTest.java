/*
 * Robolectric tests that drive MainActivity against the StubServer and a real Room cache. They
 * cover the three tabs, the two file lists (OneMainFragment and ThreeMainFragment), the list/grid
 * switch, the per-file popup menu, opening and creating files behind the storage prompt, and the
 * sign-in and VIP gates. setUp leaves each test with the server running, nobody signed in and
 * empty tables. A test then signs in and creates files through WpsNetService, calls start(), and
 * polls the main looper with TestSupport.waitFor until the lists reach the expected counts.
 * Fragments are found by class among those with a view, and allowStorage plays the system's answer
 * to the permission request.
 */
package com.fenvidor.excel.ui.mime.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.common.base.BaseFragment;
import com.brarefen.modulepay.activity.VipActivity;
import com.fenvidor.excel.TestSupport;
import com.fenvidor.excel.ui.mime.main.fra.OneMainFragment;
import com.fenvidor.excel.ui.mime.main.fra.ThreeMainFragment;
import com.fenvidor.excel.ui.mime.main.fra.TwoMainFragment;
import com.google.android.material.tabs.TabLayout;
import com.smchat.nzhyyy.R;
import com.viterbibi.module_user.activity.login.LoginActivity;
import com.viterbibi.module_user.utils.UserInfoUtils;
import com.vwps.network.api.WpsNetService;
import com.vwps.network.api.client.WpsNetClient;
import com.vwps.network.dao.WpsFileModelDatabase;
import com.vwps.network.data.entity.WpsFileModel;
import com.vwps.network.ui.EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Both storage permissions, granted and then reported by allowStorage; their order pairs with
     * the result array {0, 0} sent there.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The same client the app uses, so files created or deleted here are the ones the screen
     * lists; each call is made synchronous with blockingFirst.
     */
    private final WpsNetService service = WpsNetClient.getInstance().getWpsNetService();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Set by signInWithFiles; tests that only call TestSupport.signIn leave it null.
     */
    private String token;

    @Before
    public void setUp() {
        // The server must be up before any sign-in, and login info is cleared so every test starts
        // signed out.
        TestSupport.server();
        UserInfoUtils.getInstance().clearLoginInfo();
        // Clearing the tables keeps rows from earlier tests out of the exact cachedCount checks;
        // the 0 only satisfies Callable.
        cached(() -> {
            WpsFileModelDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return 0;
        });
    }

    /** Room refuses the main thread. */
    private static int cached(Callable<Integer> query) {
        try {
            // Runs the query on a fresh single-thread executor and blocks on get, so the caller
            // still waits for the answer; any failure, including one thrown inside the query,
            // comes back as a RuntimeException.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private int cachedCount() {
        // Counts every row the DAO's getAll returns; it uses activity as the context, so start
        // must have run first.
        return cached(() -> WpsFileModelDatabase.getInstance(activity).wpsFileModelDao().getAll().size());
    }

    private void start() {
        // setup() takes the activity through create, start and resume; the wait then holds until
        // the third page has a view, so the three pages can be looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestSupport.waitFor(() -> fragment(ThreeMainFragment.class) != null);
    }

    /** Pages off screen are only started: the page shown loads its list on resume. */
    private void showTab(int position) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Waiting for the ViewPager2's current item makes sure the selected page has been resumed
        // and has begun loading before counts are read.
        TestSupport.waitFor(() -> ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewpager)).getCurrentItem() == position);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment without a view is skipped, so null means "not ready yet" and callers poll
            // for it.
            if (type.isInstance(f) && f.getView() != null) {
                return (T) f;
            }
        }
        return null;
    }

    private RecyclerView list(Class<? extends BaseFragment<?, ?>> type) {
        // Assumes the page is ready; if fragment returns null this throws a NullPointerException.
        return fragment(type).getView().findViewById(R.id.recycler);
    }

    private int count(Class<? extends BaseFragment<?, ?>> type) {
        // Reads the adapter's count, which changes as soon as data arrives, without any layout or
        // drawing.
        return list(type).getAdapter().getItemCount();
    }

    /** A new user with the stand-in's files "s", "w", "s" (newest last). */
    private WpsFileModel signInWithFiles() throws InterruptedException {
        // Signs in a fresh user; the lists are then expected to show the two "s" files, while the
        // cache holds all three.
        token = TestSupport.signIn().getToken();
        WpsFileModel newest = null;
        for (String type : new String[]{"s", "w", "s"}) {
            // The 5 ms pause keeps successive creations apart in time, so their newest-first order
            // is settled.
            newest = service.createFile(token, type).blockingFirst().getData();
            Thread.sleep(5);
        }
        // The last "s" file, which tab one is expected to show at position 0.
        return newest;
    }

    private View item(Class<? extends BaseFragment<?, ?>> type, int position) {
        RecyclerView recycler = list(type);
        // The RecyclerView is measured and laid out into a 1000x2000 box by hand; without this
        // findViewHolderForAdapterPosition finds no holder and .itemView throws.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private void menu(int itemId) {
        // Opens the popup from the "more" view of tab one's first row, then calls its click
        // listener with the item looked up by id, as a tap on that entry would.
        item(OneMainFragment.class, 0).findViewById(R.id.tv_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** OK on the permission prompt, then the system grants storage. */
    private void allowStorage() {
        // The app first shows its own AlertDialog; its positive button triggers the real
        // permission request.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The request is started after the click has been handled, so it is awaited before it is
        // taken from the shadow.
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Granting in the shadow application before sending the result lets the app's later
        // permission checks pass. The extras mimic a multiple-permissions result, where 0 is
        // PERMISSION_GRANTED for each name.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{0, 0}));
    }

    @Test
    public void startShowsThreeLabelledTabsWithTheirPages() {
        // Two tabs only need to exist; the third page's view is already awaited by start.
        start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("表格", tabs.getTabAt(0).getText());
        assertEquals("教程", tabs.getTabAt(1).getText());
        assertEquals("文件", tabs.getTabAt(2).getText());
        assertTrue(fragment(OneMainFragment.class) != null && fragment(TwoMainFragment.class) != null);
    }

    @Test
    public void signedOutBothListsShowTheWarning() {
        start();
        // Selecting the third tab resumes its page; with nobody signed in, both lists show the
        // warning view instead of files.
        showTab(2);
        assertEquals(View.VISIBLE, fragment(OneMainFragment.class).getView().findViewById(R.id.tv_warn).getVisibility());
        assertEquals(View.VISIBLE, fragment(ThreeMainFragment.class).getView().findViewById(R.id.tv_warn).getVisibility());
    }

    @Test
    public void signedInListsShowTheSheetsTabOneNewestFirstThenFromTheCache() throws Exception {
        WpsFileModel newest = signInWithFiles();
        start();
        showTab(2);
        // Each list holds the two "s" files out of the three created.
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2 && count(ThreeMainFragment.class) == 2);
        assertEquals(View.GONE, fragment(OneMainFragment.class).getView().findViewById(R.id.tv_warn).getVisibility());
        assertEquals(newest.getName(), ((android.widget.TextView) item(OneMainFragment.class, 0).findViewById(R.id.tv_name)).getText());
        // The cache is written in the background and holds all three files, the "w" one included.
        TestSupport.waitFor(() -> cachedCount() == 3);

        // gone from the server: the list still comes from the local cache
        service.deleteFile(token, String.valueOf(newest.getFileId())).blockingFirst();
        // A second MainActivity replaces activity; tab one still lists two files although the
        // server now has only one "s" file.
        start();
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2);
    }

    @Test
    public void listButtonSwitchesToGridAndBack() {
        start();
        for (Class<? extends BaseFragment<?, ?>> tab : java.util.Arrays.<Class<? extends BaseFragment<?, ?>>>asList(
                OneMainFragment.class, ThreeMainFragment.class)) {
            // This runs with nobody signed in. Two rounds check that the button keeps toggling,
            // and that the decoration count returns to 1 rather than growing with each switch to
            // grid.
            View button = fragment(tab).getView().findViewById(R.id.iv_list);
            for (int round = 0; round < 2; round++) {
                button.performClick();
                assertTrue(list(tab).getLayoutManager() instanceof GridLayoutManager);
                // The adapter reports view type 1 in grid mode and 0 in list mode, whatever it
                // holds.
                assertEquals(1, list(tab).getAdapter().getItemViewType(0));
                assertEquals(1, list(tab).getItemDecorationCount());
                button.performClick();
                assertFalse(list(tab).getLayoutManager() instanceof GridLayoutManager);
                assertEquals(0, list(tab).getAdapter().getItemViewType(0));
                assertEquals(0, list(tab).getItemDecorationCount());
            }
        }
    }

    @Test
    public void deleteFromTheMenuRemovesTheFileEverywhere() throws Exception {
        signInWithFiles();
        start();
        showTab(2);
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2 && count(ThreeMainFragment.class) == 2);
        // Deletes the newest file, the first row of tab one.
        menu(R.id.menu_delete_excel_file);
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 1 && count(ThreeMainFragment.class) == 1);
        // The server drops from three files to two, and the cache likewise holds two.
        assertEquals(2, service.getFileList(token).blockingFirst().getData().size());
        assertEquals(2, cachedCount());
    }

    @Test
    public void shareDownloadsTheFileThenOffersItThroughTheFileProvider() throws Exception {
        // Clears FileProvider's cached roots, since each test gets new folders and sharing would
        // otherwise resolve against an earlier test's.
        TestSupport.forgetFileProviderRoots();
        WpsFileModel newest = signInWithFiles();
        start();
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2);
        menu(R.id.menu_shared);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent; its stream URI must come from the app's FileProvider
        // authority.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.smchat.nzhyyy.fileProvider", uri.getAuthority());
        // Sharing first downloads the file into the "wps" folder under the external files
        // directory.
        assertTrue(new File(activity.getExternalFilesDir(null), "wps/" + newest.getName()).exists());
    }

    @Test
    public void tappingAFileAsksForStorageThenOpensTheEditorOrSignInWhenSignedOut() throws Exception {
        WpsFileModel newest = signInWithFiles();
        start();
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2);
        // Tapping a row asks for storage first; only after allowStorage does the editor start,
        // with the file's id as a string extra.
        item(OneMainFragment.class, 0).performClick();
        allowStorage();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(newest.getFileId()), edit.getStringExtra("fileId"));

        UserInfoUtils.getInstance().clearLoginInfo();
        // Storage is already granted, so the second tap goes straight to the sign-in check and
        // opens LoginActivity.
        item(OneMainFragment.class, 0).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createOpensTheEditorOnceFreeAndItsFileJoinsTabOne() {
        TestSupport.signIn();
        start();
        // Once storage is allowed, the editor is started for a result with mode 35 and file type
        // "s".
        activity.findViewById(R.id.con_create).performClick();
        allowStorage();
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(35, create.getIntExtra("mode", 0));
        assertEquals("s", create.getStringExtra("fileType"));

        // the editor makes the file on the server and hands it back
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, create).setup().get();
        // The editor is run for real with the app's own intent; the test waits until it sets a
        // result, which is then handed back to MainActivity.
        TestSupport.waitFor(() -> shadowOf(editor).getResultIntent() != null);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The returned file appears in tab one.
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 1);

        // the free use is spent: a user who is not VIP gets the VIP screen
        activity.findViewById(R.id.con_create).performClick();
        // A second create by the same non-VIP user opens VipActivity instead of the editor.
        List<Intent> started = java.util.Arrays.asList(shadowOf(activity).getNextStartedActivity());
        assertEquals(VipActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void signedOutCreateOpensSignInThenTabOneListsTheSheetsOnReturn() throws Exception {
        start();
        activity.findViewById(R.id.con_create).performClick();
        // Storage is asked for even when signed out; sign-in is checked only after the prompt.
        allowStorage();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        signInWithFiles();
        // Plays the lifecycle a return from LoginActivity would; the resume makes the shown page
        // reload now that a user with files is signed in.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> count(OneMainFragment.class) == 2);
    }
}

/*
 * Drives the course list on MainActivity's second tab and the VideoPlayActivity screen under
 * Robolectric. The tests poll with waitFor because lists, titles and the player URL fill in after
 * asynchronous loads. Each test opens screens with "pid" and "position" extras, then checks what
 * the screen shows, which URL the player was given and what Room stored. The player URL is read by
 * reflection from BaseVideoView's private mUrl field. Database reads go through one background
 * thread.
 */
package com.fenvidor.excel.ui.mime.video;

import static com.fenvidor.excel.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvidor.excel.TestSupport;
import com.fenvidor.excel.common.TutorialData;
import com.fenvidor.excel.dao.DatabaseManager;
import com.fenvidor.excel.entitys.JiaoChengModel;
import com.fenvidor.excel.entitys.VideoModel;
import com.fenvidor.excel.ui.mime.main.MainActivity;
import com.fenvidor.excel.ui.mime.main.fra.TwoMainFragment;
import com.smchat.nzhyyy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import xyz.doikki.videoplayer.player.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen: the recommended list gets room
public class VideoTutorialTest {

    /**
     * Static and single-threaded, so it lasts across the tests in this class and runs stored()
     * queries one at a time off the main thread.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();
    /**
     * Base URL from TestSupport.server(); the media URL the player gets must start with it.
     */
    private String server;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // the player's MediaPlayer (Robolectric's) plays any URL as a one-minute video
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    @Test
    public void tabTwoListsTheCoursesAndOpensOne() {
        // setup() takes the activity through create, start and resume, so its view pager and
        // fragments exist.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // false selects page 1 without a smooth-scroll animation.
        main.binding.viewpager.setCurrentItem(1, false);
        // two(main) stays null until the pager has built that page's view; waiting for position 1
        // also means the adapter is filled and that row is bound.
        waitFor(() -> two(main) != null && two(main).binding.recycler.findViewHolderForAdapterPosition(1) != null);
        RecyclerView recycler = two(main).binding.recycler;
        List<JiaoChengModel> courses = TutorialData.createTutorials();
        assertEquals(courses.size(), recycler.getAdapter().getItemCount());
        assertEquals(courses.get(1).title, text(recycler, 1, R.id.tv_title));

        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric records the started Intent instead of launching the activity, so its extras
        // can be checked directly.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(courses.get(1).pid, intent.getStringExtra("pid"));
        // A course opened from the list asks for position 0, its first episode.
        assertEquals(0, intent.getIntExtra("position", -1));
    }

    /**
     * Returns the TwoMainFragment whose view has been created, or null while the pager has not yet
     * built that page.
     */
    private static TwoMainFragment two(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TwoMainFragment && fragment.getView() != null) {
                return (TwoMainFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void videoScreenShowsAndPlaysTheCourse() {
        // Episode files are numbered from 1, so position 0 of excel_basic should play
        // excel_basic_1.mp4.
        VideoPlayActivity activity = open("excel_basic").get();
        waitFor(() -> "认识Excel界面".equals(activity.binding.tvName.getText().toString())
                && url(activity).endsWith("/media/excel_basic_1.mp4"));
        assertTrue(url(activity).startsWith(server));
        // The watcher count may be any number followed by 人观看.
        assertTrue(activity.binding.tvWatched.getText().toString().matches("\\d+人观看"));
        assertEquals(4, activity.binding.rvXuanji.getAdapter().getItemCount());
        waitFor(() -> activity.binding.rvTui.findViewHolderForAdapterPosition(0) != null);
        // another course is recommended
        assertEquals("公式的基本写法", text(activity.binding.rvTui, 0, R.id.tv_title));

        // an episode tapped is marked and played
        waitFor(() -> activity.binding.rvXuanji.findViewHolderForAdapterPosition(2) != null);
        // Positions count from 0 and episode files from 1, so tapping position 2 should play
        // excel_basic_3.mp4.
        activity.binding.rvXuanji.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> url(activity).endsWith("/media/excel_basic_3.mp4")
                && "单元格格式设置".equals(activity.binding.tvName.getText().toString()));
        // Waits again because the selection change can rebind the row and replace the holder found
        // before the tap.
        waitFor(() -> activity.binding.rvXuanji.findViewHolderForAdapterPosition(2) != null);
        assertTrue(view(activity.binding.rvXuanji, 2, R.id.tv_index).isSelected());
        assertFalse(view(activity.binding.rvXuanji, 0, R.id.tv_index).isSelected());

        // a recommended course tapped loads its episodes
        activity.binding.rvTui.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> url(activity).endsWith("/media/excel_formula_1.mp4")
                && "公式的基本写法".equals(activity.binding.tvName.getText().toString()));
        // The recommendation list is then rebuilt for the new course, so its first entry changes
        // from 公式的基本写法 to 插入第一个图表.
        waitFor(() -> activity.binding.rvTui.findViewHolderForAdapterPosition(0) != null
                && "插入第一个图表".equals(text(activity.binding.rvTui, 0, R.id.tv_title)));
    }

    @Test
    public void favouriteSurvivesReopeningAndHistoryIsKept() {
        ActivityController<VideoPlayActivity> first = open("excel_chart");
        VideoPlayActivity activity = first.get();
        waitFor(() -> "插入第一个图表".equals(activity.binding.tvName.getText().toString()));
        // The starting state is read rather than assumed; one tap must turn 0 into 1 or 1 into 0.
        int before = stored("excel_chart_1").isShou;
        activity.binding.ivShoucang.performClick();
        waitFor(() -> stored("excel_chart_1").isShou == 1 - before);
        // The first screen is destroyed before the second opens, so the second can learn the
        // favourite only from what was stored.
        first.pause().stop().destroy();

        VideoPlayActivity again = open("excel_chart").get();
        waitFor(() -> "插入第一个图表".equals(again.binding.tvName.getText().toString()));
        // getCreatedFromResId tells which mipmap the icon came from: aa_icon_shouchang_1 when the
        // course is now a favourite (before was 0), aa_icon_shouchang_01 otherwise.
        waitFor(() -> shadowOf(again.binding.ivShoucang.getDrawable()).getCreatedFromResId()
                == (before == 0 ? R.mipmap.aa_icon_shouchang_1 : R.mipmap.aa_icon_shouchang_01));
        VideoModel model = stored("excel_chart_1");
        // Opening the screen also records history: isLishi becomes 1 and lishiTime falls within
        // the last minute.
        assertEquals(1, model.isLishi);
        assertTrue(System.currentTimeMillis() - model.lishiTime < 60_000);
    }

    @Test
    public void aPositionPastTheEpisodesListsThemAndPlaysNone() {
        // an app would stop on an error that the main thread's observers leave to Rx
        List<Throwable> errors = new ArrayList<>();
        // Collects the errors left to Rx's global handler instead of letting them crash the run;
        // comparing errors.toString() with "[]" prints any error in the failure message.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            // Position 9 lies past excel_basic's four episodes.
            VideoPlayActivity activity = open("excel_basic", 9).get();
            waitFor(() -> activity.binding.rvXuanji.getAdapter().getItemCount() == 4);
            // The player is never given a URL, so mUrl stays null and url() answers "".
            assertEquals("", url(activity));
            assertEquals("[]", errors.toString());
        } finally {
            // Reset in finally so the collecting handler does not carry over to later tests in the
            // same JVM.
            RxJavaPlugins.reset();
        }
    }

    private ActivityController<VideoPlayActivity> open(String pid) {
        return open(pid, 0);
    }

    /**
     * Returns the controller rather than the activity, so a caller can later pause, stop and
     * destroy it.
     */
    private ActivityController<VideoPlayActivity> open(String pid, int position) {
        Intent intent = new Intent().putExtra("pid", pid).putExtra("position", position);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
    }

    /**
     * A null mUrl becomes "" so callers can use endsWith and equals without a null check; a
     * missing field fails the test with an AssertionError.
     */
    private static String url(VideoPlayActivity activity) {
        try {
            Field field = BaseVideoView.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            Object url = field.get(activity.binding.player);
            return url == null ? "" : (String) url;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The holder must already be bound, which is why callers wait for it first; otherwise
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private static View view(RecyclerView recycler, int position, int id) {
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView recycler, int position, int id) {
        return ((TextView) view(recycler, position, id)).getText().toString();
    }

    // Room refuses the main thread
    private static VideoModel stored(String vid) {
        try {
            // get() blocks the test thread until the query has run on IO; a missing row gives a
            // new VideoModel instead of null, so callers can read its fields.
            VideoModel model = IO.submit(() ->
                    DatabaseManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                            .getVideoModelDao().query(vid)).get();
            return model == null ? new VideoModel() : model;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

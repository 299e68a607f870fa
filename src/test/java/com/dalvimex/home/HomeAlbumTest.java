/*
 * Robolectric tests of the home screen's album and mine tabs, run against real files on disk.
 * placeFiles writes three photos and two videos into per-device folders under the StorageConfig
 * image and video directories, each with its own modification time. Each test then builds the home
 * activity and finds the album's child pages by class to read their grid adapter data. Started
 * activities are popped from Robolectric's queue and built from their intents, and MainLooper.idle
 * runs pending main-thread work after every click.
 */
package com.dalvimex.home;

import static com.dalvimex.MainLooper.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvimex.R;
import com.dalvimex.application.activity.Pvms506MainHomeActivity;
import com.dalvimex.application.activity.Pvms506MediaDetailsActivity;
import com.dalvimex.application.activity.main.Pvms506AlbumFragment;
import com.dalvimex.application.activity.playActivity.Pvms506VideoPlayActivity;
import com.dalvimex.application.listviewadapter.Pvms506MediaAdapter;
import com.pvmslib.pvmsplay.Pvms506MultiMediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import base.util.file.StorageConfig;
import core.app.feature.ui.album.PhotoListFragment;
import core.app.feature.ui.album.VideoListFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeAlbumTest {
    /**
     * One day in milliseconds, 24 × 3600 × 1000 = 86,400,000; the long literal keeps the
     * arithmetic with currentTimeMillis in long.
     */
    private static final long DAY = 24L * 3600 * 1000;
    /**
     * Photo files are kept in fields so tests can check whether a delete reached the disk.
     */
    private File a1;
    private File a2;
    private File b1;

    @Before
    public void placeFiles() throws Exception {
        // Times count back from now: rec_1 now; a_2 and rec_2 one day back; b_1 two days; a_1
        // three days. Newest first, the photos are a_2, b_1, a_1, and each one falls on a
        // different day.
        long now = System.currentTimeMillis();
        a1 = file(StorageConfig.getImageDir() + "devA/a_1.jpg", now - 3 * DAY);
        a2 = file(StorageConfig.getImageDir() + "devA/a_2.jpg", now - DAY);
        b1 = file(StorageConfig.getImageDir() + "devB/b_1.jpg", now - 2 * DAY);
        file(StorageConfig.getVideoDir() + "devA/rec_1.mp4", now);
        file(StorageConfig.getVideoDir() + "devB/rec_2.mp4", now - DAY);
    }

    /**
     * The parent folder is created first. Three bytes are written so the file is not empty, and
     * the time is set only after the stream closes, because writing would change the modification
     * time again.
     */
    private static File file(String path, long time) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        f.setLastModified(time);
        return f;
    }

    private static Pvms506MainHomeActivity home() {
        // setup() runs the full lifecycle, and idle lets fragment transactions and posted list
        // work finish before callers look for fragments.
        Pvms506MainHomeActivity home = Robolectric.buildActivity(Pvms506MainHomeActivity.class).setup().get();
        idle();
        return home;
    }

    private static <T extends Fragment> T page(Pvms506MainHomeActivity home, Class<T> cls) {
        // Searches the album's child fragments for the first one of the given class, and throws
        // AssertionError when none is attached.
        for (Fragment f : album(home).getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static Pvms506AlbumFragment album(Pvms506MainHomeActivity home) {
        // Returns null if no fragment has the tag "album", which makes the next caller fail.
        return (Pvms506AlbumFragment) home.getSupportFragmentManager().findFragmentByTag("album");
    }

    private static List<Pvms506MultiMediaBean> items(Fragment page) {
        // Both pages use the same list id, and the adapter data includes date header rows.
        RecyclerView list = page.getView().findViewById(R.id.home_media_list);
        return ((Pvms506MediaAdapter) list.getAdapter()).getData();
    }

    /** Paths of the files in grid order (date headers left out). */
    private static List<String> names(Fragment page) {
        List<String> names = new ArrayList<>();
        for (Pvms506MultiMediaBean b : items(page)) {
            // Video rows pass this type check too, which is why names(videos) returns the .mp4
            // files.
            if (b.getItemType() == Pvms506MediaAdapter.ITEM_TYPE_IMAGE) names.add(new File(b.getPath()).getName());
        }
        return names;
    }

    @Test
    public void albumListsEditsSortsAndFilters() {
        Pvms506MainHomeActivity home = home();
        PhotoListFragment photos = page(home, PhotoListFragment.class);
        VideoListFragment videos = page(home, VideoListFragment.class);
        // Photos start newest first: a_2 one day back, b_1 two days, a_1 three days.
        assertEquals("[a_2.jpg, b_1.jpg, a_1.jpg]", names(photos).toString());
        // Three photos on three different days give three headers plus three images, six rows.
        assertEquals(6, items(photos).size()); // one date header per day
        assertEquals("[rec_1.mp4, rec_2.mp4]", names(videos).toString());
        // Index 1 is the first file, since index 0 is its date header.
        assertTrue(items(videos).get(1).isVideo());

        Pvms506AlbumFragment album = album(home);
        // Edit mode turns on check boxes on both pages, not only on the visible one.
        album.pvms506ib_edit.performClick();
        idle();
        assertTrue(items(photos).get(1).isShowCheck());
        assertTrue(items(videos).get(1).isShowCheck());

        home.findViewById(R.id.th).performClick(); // sort: photo page only
        idle();
        // The sort reverses the photos to oldest first and leaves the video order unchanged.
        assertEquals("[a_1.jpg, b_1.jpg, a_2.jpg]", names(photos).toString());
        assertEquals("[rec_1.mp4, rec_2.mp4]", names(videos).toString());

        home.findViewById(R.id.tg).performClick(); // filter: all, devA, devB
        idle();
        // clickOnItem picks the third entry of the filter list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        assertEquals("[b_1.jpg]", names(photos).toString());

        // Check the remaining photo and delete it with the action button.
        photos.getView().<RecyclerView>findViewById(R.id.home_media_list).getChildAt(1).performClick();
        idle();
        // te asks for confirmation first; the file is deleted only after the positive button is
        // pressed.
        home.findViewById(R.id.te).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The delete removes the file from disk, and the filtered grid is left without any image
        // rows.
        assertFalse(b1.exists());
        assertTrue(names(photos).isEmpty());

        home.findViewById(R.id.td).performClick(); // done: check boxes go
        idle();
        // Leaving edit mode clears the check flag on the video page as well.
        assertFalse(items(videos).get(1).isShowCheck());
    }

    @Test
    public void viewerPagesSharesAndDeletes() {
        Pvms506MainHomeActivity home = home();
        PhotoListFragment photos = page(home, PhotoListFragment.class);
        RecyclerView grid = photos.getView().findViewById(R.id.home_media_list);
        // Child 0 is a date header, so child 1 is the newest photo.
        grid.getChildAt(1).performClick(); // newest photo, a_2
        // Robolectric records the started intent without opening the activity, so the test builds
        // the viewer itself from that intent.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Pvms506MediaDetailsActivity.class.getName(), open.getComponent().getClassName());
        Pvms506MediaDetailsActivity viewer = Robolectric.buildActivity(Pvms506MediaDetailsActivity.class, open).setup().get();
        // The counter shows the one-based page over the total; the pages follow the grid's
        // newest-first order, a_2, b_1, a_1.
        assertEquals("1/3", viewer.pvms506index.getText().toString());
        assertEquals("devA", viewer.pvms506tv_name.getText().toString());

        viewer.pvms506viewPager.setCurrentItem(1);
        idle();
        assertEquals("2/3", viewer.pvms506index.getText().toString());
        assertEquals("devB", viewer.pvms506tv_name.getText().toString());

        viewer.findViewById(R.id.vc).performClick();
        idle();
        // Sharing starts a chooser whose EXTRA_INTENT carries the send intent with the file's
        // content URI in EXTRA_STREAM.
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvimex.FileProvider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("b_1.jpg"));

        // Delete the first page: the next file takes its place and the labels follow it (S14).
        viewer.pvms506viewPager.setCurrentItem(0);
        idle();
        deleteShown(viewer);
        assertFalse(a2.exists());
        // With a_2 gone, b_1 moves to page 0, so the counter reads 1/2 and the name shows devB.
        assertEquals("1/2", viewer.pvms506index.getText().toString());
        assertEquals("devB", viewer.pvms506tv_name.getText().toString());
        assertEquals(2, viewer.pvms506viewPager.getAdapter().getCount());
        // The album grid drops the deleted file as well, not only the viewer.
        assertEquals("[b_1.jpg, a_1.jpg]", names(photos).toString());

        // Delete the last page: the viewer goes back to the one before it.
        viewer.pvms506viewPager.setCurrentItem(1);
        idle();
        deleteShown(viewer);
        assertFalse(a1.exists());
        // Deleting the last of two pages leaves b_1 on page 0 of 1.
        assertEquals("1/1", viewer.pvms506index.getText().toString());
        assertEquals("[b_1.jpg]", names(photos).toString());
        assertTrue(b1.exists());
    }

    /**
     * Clicks v3 and confirms the dialog; assertNotNull stops the test here if no confirmation
     * dialog opened.
     */
    private static void deleteShown(Pvms506MediaDetailsActivity viewer) {
        viewer.findViewById(R.id.v3).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void videoPlaysFromViewer() {
        Pvms506MainHomeActivity home = home();
        VideoListFragment videos = page(home, VideoListFragment.class);
        // Child 1 is the newest video, rec_1 in devA, below its date header.
        videos.getView().<RecyclerView>findViewById(R.id.home_media_list).getChildAt(1).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Pvms506MediaDetailsActivity viewer = Robolectric.buildActivity(Pvms506MediaDetailsActivity.class, open).setup().get();
        // ug is the play control inside the first pager page.
        viewer.pvms506viewPager.getChildAt(0).findViewById(R.id.ug).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        Pvms506VideoPlayActivity player = Robolectric.buildActivity(Pvms506VideoPlayActivity.class, play).setup().get();
        // The player title shows the device folder name the video came from.
        assertEquals("devA", ((TextView) player.findViewById(R.id.a0x)).getText().toString());
        VideoView video = player.findViewById(R.id.home_video_view);
        assertTrue(shadowOf(video).getVideoPath().endsWith("devA/rec_1.mp4"));

        new File(shadowOf(video).getVideoPath()).delete(); // a file that is gone closes the player
        // The player is built again from the same intent, now pointing at the deleted file, and
        // finishes at once.
        assertTrue(Robolectric.buildActivity(Pvms506VideoPlayActivity.class, play).setup().get().isFinishing());
    }

    @Test
    public void homeShowsAlbumThenMine() {
        Pvms506MainHomeActivity home = home();
        Fragment album = album(home);
        assertTrue(album.isVisible());
        // The mine fragment does not exist until its tab is first clicked.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag("mine"));

        home.findViewById(R.id.home_tab_mine).performClick();
        idle();
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("mine");
        assertTrue(mine.isVisible());
        // Switching tabs hides the album fragment but does not remove it; the same instance
        // becomes visible again on the way back.
        assertTrue(album.isHidden());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.home_tab_mine),
                ((TextView) home.findViewById(R.id.home_tab_mine)).getText().toString());

        home.findViewById(R.id.home_tab_album).performClick();
        idle();
        assertTrue(album.isVisible());
        assertTrue(mine.isHidden());
    }
}

/*
 * Robolectric tests that drive each list adapter through a real RecyclerView, lay it out inside a
 * plain activity and then read back the views bound at chosen positions. show() binds a fresh
 * RecyclerView, installs a child-click listener that writes into the shared click array, loads the
 * items and forces a layout so that view holders exist. view, text and visibility look up a child
 * of the row at an adapter position. Each test fills only the bean fields a row reads, then checks
 * text, colour, check state, visibility and which child clicks reach the listener. The last test
 * round-trips IgnoreDevice through Java serialization.
 */
package com.dalvimex.application.listviewadapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevShareInfo;
import com.Player.web.response.ShareDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvimex.R;
import com.dalvimex.application.bean.Pvms506AlarmBean;
import com.dalvimex.application.bean.Pvms506MultipleSelectBean;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;
import com.dalvimex.application.devJson.Pvms506QueryFileResult;
import com.dalvimex.application.devJson.Pvms506VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean;
import com.dalvimex.application.flowDb.IgnoreDevice;
import com.pvmslib.pvmsplay.Pvms506LocalDevBean;
import com.pvmslib.pvmsplay.Pvms506MenuBean;
import com.pvmslib.pvmsplay.Pvms506MultiMediaBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import lib.sdk.common.model.PointItem;
import lib.sdk.common.model.SelectableItem;

/**
 * The Robolectric runner supplies the Android framework, so layouts can be inflated, measured and
 * clicked on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    /**
     * Context for every RecyclerView and inflated row; a new activity is built before each test.
     */
    private Activity activity;
    /**
     * The RecyclerView from the latest show() call, or the one the media test builds itself; every
     * lookup helper reads from it, so lookups always refer to the adapter shown most recently.
     */
    private RecyclerView rv;
    /** id of the clicked child view and the position the listener got */
    private final int[] click = new int[2];

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it has a window, a theme
        // and resources for inflation.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * show binds the adapter and returns it as its own concrete type A, so callers keep
     * adapter-specific methods; SafeVarargs is allowed because the generic array only reaches
     * Arrays.asList.
     */
    @SafeVarargs
    private final <A extends BaseQuickAdapter<T, ?>, T> A show(A adapter, T... items) {
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // bindToRecyclerView also stores the RecyclerView inside the adapter; the local-devices
        // test shows setEmptyView failing without this step.
        adapter.bindToRecyclerView(rv);
        // Each click overwrites both slots, so click holds only the latest click, and
        // assertChildClick reads it straight after clicking.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            click[0] = view.getId();
            click[1] = position;
        });
        // With no items this loads an empty list, which is how the local-devices test reaches its
        // empty view.
        adapter.replaceData(Arrays.asList(items));
        // RecyclerView creates view holders only during layout; without this,
        // findViewHolderForAdapterPosition returns null and every helper fails.
        layout();
        return adapter;
    }

    private void layout() {
        // An exact 1080 by 6000 size is tall enough for every row used here to be laid out at
        // once; a row outside it would have no holder and view() would throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        // Runs work posted to the main looper during binding or layout, so assertions see its
        // final state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <V extends View> V view(int position, int id) {
        // Throws NullPointerException when the position has no laid-out holder, and returns null
        // when the id is not part of that row's layout.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String text(int position, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) view(position, id)).getText().toString();
    }

    private int visibility(int position, int id) {
        return view(position, id).getVisibility();
    }

    private void assertChildClick(int position, int id) {
        // The click only reaches the recorded array if the adapter registered this child id for
        // child clicks. click is never reset, so an unregistered child passes only when an earlier
        // click already left the same id and position.
        view(position, id).performClick();
        assertArrayEquals(new int[]{id, position}, click);
    }

    /**
     * Several adapters are shown in turn; each show() replaces rv, so the checks after it see only
     * that adapter's rows.
     */
    @Test
    public void textRowsShowValuesAndReportChildClicks() {
        Pvms506SingleSelectBean ch1 = new Pvms506SingleSelectBean(), ch2 = new Pvms506SingleSelectBean();
        ch1.setText("Channel 1");
        ch2.setText("Channel 2");
        // Checking position 1 instead of 0 shows that rows follow item order and are not all bound
        // from the first item.
        show(new Pvms506SingleSelectAdapter(R.layout.dx), ch1, ch2);
        assertEquals("Channel 2", text(1, R.id.a0u));

        show(new Pvms506MultipleSelectAdapter(R.layout.row_multiple_select),
                new Pvms506MultipleSelectBean("a", false), new Pvms506MultipleSelectBean("b", true));
        assertEquals("b", text(1, R.id.a0u));
        // The check box follows the boolean given to the bean constructor, true for "b" and false
        // for "a".
        assertTrue(((CheckBox) view(1, R.id.t0)).isChecked());
        assertFalse(((CheckBox) view(0, R.id.t0)).isChecked());
        assertChildClick(1, R.id.t0);

        show(new Pvms506SelectDevAdapter(R.layout.row_select_dev),
                new SelectableItem("cam 1", false), new SelectableItem("cam 2", true));
        assertEquals("cam 2", text(1, R.id.a2m));
        // The selected item gets colour b8 and the other gets bt; vb is INVISIBLE rather than GONE
        // when unselected, so it still takes up space.
        assertEquals(activity.getResources().getColor(R.color.b8), ((TextView) view(1, R.id.a2m)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.bt), ((TextView) view(0, R.id.a2m)).getCurrentTextColor());
        assertEquals(View.VISIBLE, visibility(1, R.id.vb));
        assertEquals(View.INVISIBLE, visibility(0, R.id.vb));

        // Only "Talk" is marked selected, so only its container cl reports isSelected, and xk is
        // one of the child ids registered for clicks.
        Pvms506MenuBean talk = new Pvms506MenuBean(R.drawable.kt, "Talk");
        talk.setSelected(true);
        show(new Pvms506MenuAdapter(R.layout.row_play_menu), new Pvms506MenuBean(R.drawable.ks, "Light"), talk);
        assertEquals("Talk", text(1, R.id.a2m));
        assertTrue(view(1, R.id.cl).isSelected());
        assertFalse(view(0, R.id.cl).isSelected());
        assertChildClick(1, R.id.xk);

        // s1 has no share time set; only the fully filled row at position 1 is checked.
        DevShareInfo s1 = new DevShareInfo(), s2 = new DevShareInfo();
        s1.to_userid = "ann";
        s2.to_userid = "bob";
        s2.share_time = "2024-05-01 10:00";
        show(new ShareAdapter(R.layout.bo), s1, s2);
        assertEquals("bob", text(1, R.id.aaf));
        assertEquals("2024-05-01 10:00", text(1, R.id.a_w));
        assertChildClick(1, R.id.k9);

        // m1 stays empty and m2 carries the values; here the child click id k9 is the same as in
        // ShareAdapter.
        ShareDeviceBean m1 = new ShareDeviceBean(), m2 = new ShareDeviceBean();
        m2.share_to = "carl";
        m2.node_name = "Garage";
        show(new MyShareAdapter(R.layout.bl), m1, m2);
        assertEquals("carl", text(1, R.id.aaf));
        assertEquals("Garage", text(1, R.id.a9n));
        assertChildClick(1, R.id.k9);
    }

    /**
     * Builds one schedule row. Only the general and input-alarm switches vary per call; motion is
     * fixed at -1 and analysis alarm at 0, so every row shows the same hidden and shown pattern
     * for those two.
     */
    private static ScheduleBean section(int start, int end, int general, int input) {
        ScheduleBean s = new ScheduleBean();
        s.setStart_time(start);
        s.setEnd_time(end);
        s.setEna_general(general);
        s.setEna_inputalarm(input);
        s.setEna_motion(-1);
        s.setEna_analyalarm(0);
        return s;
    }

    @Test
    public void videoPlanRowsHideUnsupportedSwitches() {
        // Worked example: the second section has start 60 and end 150, shown as 01:00-02:30, so
        // times are minutes from midnight, and its index label reads "2", one-based.
        show(new Pvms506VideoPlanAdapter(R.layout.row_video_plan), section(0, 60, 1, -1), section(60, 150, 0, 1));
        assertEquals("2", text(1, R.id.a2s));
        assertEquals("01:00-02:30", text(1, R.id.a31));
        // sf follows ena_inputalarm: -1 in row 0 hides it, 1 in row 1 shows it; sl stays GONE
        // because every section has motion -1.
        assertEquals(View.GONE, visibility(0, R.id.sf));   // -1: not supported
        assertEquals(View.VISIBLE, visibility(1, R.id.sf));
        assertEquals(View.GONE, visibility(1, R.id.sl));
        assertEquals(View.VISIBLE, visibility(1, R.id.sg)); // 0: supported, off
        // sk's checked state follows ena_general: 1 in row 0, 0 in row 1.
        assertTrue(((CheckBox) view(0, R.id.sk)).isChecked());
        assertFalse(((CheckBox) view(1, R.id.sk)).isChecked());
        // Both a switch (sg) and a row child (x_) are registered for child clicks, and each
        // reports its own position.
        assertChildClick(1, R.id.sg);
        assertChildClick(0, R.id.x_);
    }

    @Test
    public void imageRowsFollowTheirVisibilityRules() {
        // Point 99 with an empty path gets the hz label instead of pr followed by its number, and
        // shows the placeholder k7.
        PointItem special = new PointItem(99, "");
        // Paths under /nonexistent never load, so these checks cover only text and visibility,
        // which follow whether a path is set, not whether an image arrives.
        PointItem editing = new PointItem(3, "/nonexistent/p3.jpg");
        editing.setEditing(true);
        PointItem plain = new PointItem(4, "/nonexistent/p4.jpg");
        show(new PrePointAdapter(), special, editing, plain);
        assertEquals(activity.getString(R.string.hz), text(0, R.id.a_i));
        assertEquals(activity.getString(R.string.pr) + "3", text(1, R.id.a_i));
        assertEquals(View.VISIBLE, visibility(0, R.id.k7)); // no image: placeholder shown
        assertEquals(View.GONE, visibility(1, R.id.k7));
        assertEquals(View.GONE, visibility(0, R.id.kd));     // overlay only while editing a point with an image
        assertEquals(View.VISIBLE, visibility(1, R.id.kd));
        assertEquals(View.GONE, visibility(2, R.id.kd));

        // a1 is selected and has name, type, image and time; a2 has only a time, so the two rows
        // differ on every rule.
        Pvms506AlarmBean a1 = new Pvms506AlarmBean(), a2 = new Pvms506AlarmBean();
        a1.setSelect(true);
        a1.setName("Door");
        a1.setAlarmType("Motion");
        a1.setImgUrl("/nonexistent/a1.jpg");
        a1.getAlarmInfo().alarm_time = "08:15:00";
        a2.getAlarmInfo().alarm_time = "09:00:00";
        show(new Pvms506AlarmAdapter(R.layout.row_alarm), a1, a2);
        assertEquals("08:15:00", text(0, R.id.a26));
        // The second line joins name and alarm type with two spaces.
        assertEquals("Door  Motion", text(0, R.id.a27));
        // The selected row uses colour cc and drawable kt; the unselected row uses bs and ks.
        // getCreatedFromResId shows which resource the ImageView drawable came from.
        assertEquals(activity.getResources().getColor(R.color.cc), ((TextView) view(0, R.id.a26)).getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.bs), ((TextView) view(1, R.id.a26)).getCurrentTextColor());
        assertEquals(R.drawable.kt, shadowOf(((ImageView) view(0, R.id.vb)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ks, shadowOf(((ImageView) view(1, R.id.vb)).getDrawable()).getCreatedFromResId());
        // ve shows on a1, which is selected and has an image, and is GONE on a2, which has
        // neither.
        assertEquals(View.VISIBLE, visibility(0, R.id.ve));
        assertEquals(View.GONE, visibility(1, R.id.ve));

        // f1 sets times, type and thumbnail, and f2 is left empty to show the empty case.
        Pvms506QueryFileResult f1 = new Pvms506QueryFileResult(), f2 = new Pvms506QueryFileResult();
        f1.start_time = "10:00";
        f1.end_time = "10:05";
        f1.alarm_type = "Motion";
        f1.thumb_url = "/nonexistent/f1.jpg";
        show(new CloudFileAdapter(R.layout.row_cloud_file), f1, f2);
        // a9k shows the end time, not the start time.
        assertEquals("10:05", text(0, R.id.a9k));
        assertEquals("Motion", text(0, R.id.a27));
        // kg is visible only for f1, the file with every field set, including the thumbnail.
        assertEquals(View.VISIBLE, visibility(0, R.id.kg));
        assertEquals(View.GONE, visibility(1, R.id.kg));
    }

    @Test
    public void mediaGridShowsHeadersCheckMarksAndVideoMarks() {
        Pvms506MultiMediaBean header = new Pvms506MultiMediaBean(), photo = new Pvms506MultiMediaBean(),
                video = new Pvms506MultiMediaBean();
        header.setItemType(Pvms506MediaAdapter.ITEM_TYPE_TEXT);
        header.setTitle("2024-05-01");
        photo.setPath("/nonexistent/a.jpg");
        photo.setShowCheck(true);
        photo.setChecked(true);
        video.setVideo(true);
        video.setPath("/nonexistent/b.mp4");
        video.setUri(Uri.parse("file:///nonexistent/b.mp4"));
        // This test builds the RecyclerView itself because the media adapter takes its data in the
        // constructor and is attached with setAdapter, not bindToRecyclerView; the click listener
        // repeats the one in show().
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // Arrays.asList alone is fixed-size, so copying into an ArrayList gives the adapter a list
        // it can grow and shrink.
        Pvms506MediaAdapter adapter = new Pvms506MediaAdapter(new ArrayList<>(Arrays.asList(header, photo, video)));
        adapter.setOnItemChildClickListener((a, v, position) -> {
            click[0] = v.getId();
            click[1] = position;
        });
        rv.setAdapter(adapter);
        layout();
        // Position 0 is the header row with its title in a26. The photo shows t0 checked and hides
        // vf; the video has no check flag, so t0 is GONE and vf is visible.
        assertEquals("2024-05-01", text(0, R.id.a26));
        assertEquals(View.VISIBLE, visibility(1, R.id.t0));
        assertTrue(((CheckBox) view(1, R.id.t0)).isChecked());
        assertEquals(View.GONE, visibility(1, R.id.vf));
        assertEquals(View.GONE, visibility(2, R.id.t0));
        assertEquals(View.VISIBLE, visibility(2, R.id.vf));
        view(1, R.id.t0).performClick();
        assertArrayEquals(new int[]{R.id.t0, 1}, click);
    }

    /**
     * All devices share address and model; only the id and the added flag differ between rows.
     */
    private static Pvms506LocalDevBean dev(String id, boolean added) {
        Pvms506LocalDevBean d = new Pvms506LocalDevBean();
        d.setsDevId(id);
        d.setsIpaddr_1("192.0.2.10");
        d.setsDevModel("NVR-8");
        d.setAdd(added);
        return d;
    }

    @Test
    public void localDevicesWithEmptyViewFooterAndClicks() {
        Pvms506LocalDevAdapter adapter = new Pvms506LocalDevAdapter(R.layout.dr);
        // setEmptyView before the adapter is bound throws a RuntimeException; reaching fail()
        // means no exception was thrown.
        try {
            adapter.setEmptyView(R.layout.e1);
            fail("empty view needs a bound RecyclerView");
        } catch (RuntimeException expected) {
        }
        // show with no items binds the adapter to rv and leaves its data empty.
        show(adapter);
        adapter.setEmptyView(R.layout.e1);
        layout();
        // With no data and an empty view set, the adapter reports one row of type EMPTY_VIEW.
        assertEquals(1, adapter.getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));

        // Two devices plus the footer give the item count of 3 checked below.
        adapter.replaceData(Arrays.asList(dev("UMID-1", true), dev("UMID-2", false)));
        View footer = new TextView(activity);
        adapter.setFooterView(footer);
        int[] itemClick = {-1};
        adapter.setOnItemClickListener((a, v, position) -> itemClick[0] = position);
        // The long-click listener returns true only for position 1, so performLongClick on that
        // row reports the event as consumed.
        adapter.setOnItemLongClickListener((a, v, position) -> position == 1);
        layout();
        assertEquals(3, adapter.getItemCount());
        assertEquals("UMID-2", text(1, R.id.a34));
        assertEquals("192.0.2.10", text(1, R.id.a2e));
        assertEquals("NVR-8", text(1, R.id.a28));
        assertEquals(View.VISIBLE, visibility(0, R.id.a1s)); // added: label, no add button
        assertEquals(View.GONE, visibility(0, R.id.uc));
        assertEquals(View.GONE, visibility(1, R.id.a1s));
        assertEquals(View.VISIBLE, visibility(1, R.id.uc));
        assertChildClick(1, R.id.uc);                          // the footer shifts no position
        // The footer view is placed inside the holder at position 2, after both data rows, so its
        // parent is that holder's itemView.
        assertSame(footer.getParent(), rv.findViewHolderForAdapterPosition(2).itemView);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, itemClick[0]);
        assertTrue(rv.findViewHolderForAdapterPosition(1).itemView.performLongClick());

        // Removing index 0 twice empties the list, and the adapter falls back to the empty view
        // again.
        adapter.remove(0);
        adapter.remove(0);
        layout();
        assertEquals(Collections.emptyList(), adapter.getData());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
    }

    @Test
    public void ignoreDeviceKeepsIdAndFlag() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing and reading back the object checks that both the node id and the ignore flag
        // survive serialization.
        new ObjectOutputStream(bytes).writeObject(new IgnoreDevice("node-7", true));
        IgnoreDevice back = (IgnoreDevice) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("node-7", back.getDwNodeId());
        assertTrue(back.isIgnore());
        // The no-argument constructor leaves the ignore flag false.
        assertFalse(new IgnoreDevice().isIgnore());
    }
}

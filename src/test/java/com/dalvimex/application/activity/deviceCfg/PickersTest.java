/*
 * Checks the single-choice picker screens. Each test calls a picker's static start method from a
 * bare host activity, catches the intent it started with open, and builds that activity. pick then
 * lays out the list, checks every row label, taps one row and returns the Pvms506SingleSelectBean
 * the screen hands back under its key. The motion-detect screen is built directly instead; it taps
 * a ListView item and reads an int extra.
 */
package com.dalvimex.application.activity.deviceCfg;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvimex.R;
import com.dalvimex.application.activity.deviceCfg.multiAlarm.Pvms506AcAlarmMotionDetect;
import com.dalvimex.application.bean.Pvms506SingleSelectBean;
import com.dalvimex.application.devJson.Pvms506DevTimeRep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pickers open from their own start methods, show each row's text and return the tapped row. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a new host whose shadow records
     * only its own started intents.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private <T extends Activity> T open(Class<T> cls) {
        Intent next = shadowOf(host).getNextStartedActivity();
        // Comparing class names makes the test fail here if a start method opened the wrong
        // screen, instead of failing later on a cast.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Shows the rows, checks their labels, taps one and returns the bean the screen hands back. */
    private Pvms506SingleSelectBean pick(Activity screen, String key, int position, String... labels) {
        RecyclerView list = screen.findViewById(R.id.z5);
        // Forces a layout pass at 480 by 1600 so the RecyclerView binds its rows as child views.
        // getChildCount counts only bound rows, so the area must be tall enough to hold every row,
        // or the count check fails.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(labels.length, list.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getChildAt(i).findViewById(R.id.a0u)).getText().toString());
        }
        // Tapping a row must set RESULT_OK and finish the picker, with the chosen bean in the
        // result intent.
        list.getChildAt(position).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(screen.isFinishing());
        return shadow.getResultIntent().getParcelableExtra(key);
    }

    @Test
    public void channelPickerReturnsTheRawChannel() {
        // Raw channels 0 and 3 are shown one-based as Channel 1 and Channel 4. Tapping position 1
        // returns the raw 3, not the label number.
        Pvms506SelectChannelActivity.startSelectChannel(host, 1, new ArrayList<>(Arrays.asList(0, 3)));
        Pvms506SingleSelectBean picked = pick(open(Pvms506SelectChannelActivity.class), "SelectChannel", 1, "Channel 1", "Channel 4");
        assertEquals(3, picked.getValue());
    }

    @Test
    public void checkTimeTypePickerReturnsOneBasedType() {
        Pvms506SelectCheckTimeTypesActivity.startSelectCheckTimeType(host, 2);
        String[] types = host.getResources().getStringArray(R.array.c);
        // Rows are the R.array.c strings in order. Tapping position 1 returns value 2, one-based,
        // together with that row's text.
        Pvms506SingleSelectBean picked = pick(open(Pvms506SelectCheckTimeTypesActivity.class), "SelectCheckTimeType", 1, types);
        assertEquals(2, picked.getValue());
        assertEquals(types[1], picked.getText());
    }

    @Test
    public void ntpPickerSkipsMissingEntriesAndReturnsTheServer() {
        Pvms506DevTimeRep.ValueBean.SrvListBean a = new Pvms506DevTimeRep.ValueBean.SrvListBean();
        a.setSrv_addr("time.example.org");
        a.setSrv_port(123);
        Pvms506DevTimeRep.ValueBean.SrvListBean b = new Pvms506DevTimeRep.ValueBean.SrvListBean();
        b.setSrv_addr("ntp.example.net");
        b.setSrv_port(4123);
        // The null in the middle gets no row, so position 1 is b. Its label is address:port, the
        // bean's extra is the address, and its value is the port.
        Pvms506SelectNTPServerActivity.startSelectNtpServer(host, 3, new ArrayList<>(Arrays.asList(a, null, b)));
        Pvms506SingleSelectBean picked = pick(open(Pvms506SelectNTPServerActivity.class), "SelectNTPServer", 1,
                "time.example.org:123", "ntp.example.net:4123");
        assertEquals("ntp.example.net", picked.getExtra());
        assertEquals(4123, picked.getValue());
    }

    @Test
    public void motionDetectReturnsTheTappedSensorOneBased() {
        Intent intent = new Intent(host, Pvms506AcAlarmMotionDetect.class).putExtra("currentId", "x").putExtra("deviceName", "Cam");
        Pvms506AcAlarmMotionDetect screen = Robolectric.buildActivity(Pvms506AcAlarmMotionDetect.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.lg);
        // The list has one row for each entry of R.array.s.
        assertEquals(host.getResources().getStringArray(R.array.s).length, list.getAdapter().getCount());
        // Tapping position 2 returns Sensor 3: the returned number is one-based.
        shadowOf(list).performItemClick(2);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("Sensor", 0));
    }
}

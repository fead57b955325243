/*
 * Robolectric tests for the launcher screen. launch builds the activity through the package's
 * launch intent, and pickDelay opens the delay list dialog and picks a row. The tests check that
 * the picked label is shown, and that pressing the setting button schedules one wake-up alarm
 * whose intent opens IPhoneFrameLayoutActivity.
 */
package tc.wo.mbseo.fakeios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import tc.wo.mbseo.fakeios.screen.IPhoneFrameLayoutActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException unless the manifest's launcher is MainActivity or a
        // subclass of it.
        Class<? extends MainActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(MainActivity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    static void pickDelay(MainActivity activity, int position) {
        activity.findViewById(R.id.tvTime).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The delay dialog must offer exactly five choices.
        assertEquals(5, list.getAdapter().getCount());
        // The row view, its position and its id, given here as the position, go to the list's
        // click listener.
        list.performItemClick(list.getChildAt(position), position, position);
        // Running the queued main-looper work lets the dialog dismiss before the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void launcherShowsTheDelayPicker() throws Exception {
        MainActivity activity = launch();
        String[] times = activity.getResources().getStringArray(R.array.times);
        TextView tvTime = activity.findViewById(R.id.tvTime);
        assertEquals(times[0], tvTime.getText().toString());

        pickDelay(activity, 3);
        assertEquals(times[3], tvTime.getText().toString());
    }

    @Test
    public void settingAfterTheAdSchedulesOneAlarmThatOpensTheIPhoneScreen() throws Exception {
        MainActivity activity = launch();
        pickDelay(activity, 3);
        // The time is read before the clicks, so the alarm should fall about 30000 ms after it.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnSetting).performClick();
        // The second press must not add a second alarm, because the assertion below expects
        // exactly one.
        activity.findViewById(R.id.btnSetting).performClick();

        List<ScheduledAlarm> alarms = shadowOf((AlarmManager) activity.getSystemService(Application.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The 1000 ms tolerance covers the time the clicks take.
        assertEquals(before + 30000, alarm.getTriggerAtMs(), 1000);
        assertEquals(activity.getString(R.string.complete), ShadowToast.getTextOfLatestToast());

        PendingIntent operation = alarm.operation;
        // Firing the alarm's PendingIntent starts an activity, and Robolectric records it so the
        // test can read it back.
        operation.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IPhoneFrameLayoutActivity.class.getName(), started.getComponent().getClassName());
    }
}

/*
 * Lets the user pick a delay and then schedules a wake-up alarm that opens the fake home screen
 * after that many seconds. Tapping the time label shows a list dialog built from R.array.times,
 * stores the picked position in timeIndex and refreshes the label. Tapping the setting button
 * first calls showInterstitialAd. The alarm is set only inside that listener's onComplete, so no
 * alarm is scheduled unless the callback fires.
 */
package tc.wo.mbseo.fakeios;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import tc.wo.mbseo.fakeios.screen.IPhoneFrameLayoutActivity;

public class MainActivity extends BaseAdActivity {
    /**
     * Delays in seconds, indexed by timeIndex, so entry i must match entry i of R.array.times; for
     * example, picking position 2 schedules 10 seconds.
     */
    private int[] timeSeconds = {1, 5,10,30,60};
    /**
     * Starts at 0, the first entry (1 second), until the dialog changes it.
     */
    private int timeIndex = 0;
    private int selectedViewIndex = 0;

    private AlarmManager mManager;
    private TextView tvTime;
    private Button btnSetting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTime = findViewById(R.id.tvTime);
        btnSetting = findViewById(R.id.btnSetting);
        init();
    }

    private void init(){
        mManager = (AlarmManager) getSystemService(ALARM_SERVICE);

        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(MainActivity.this);
                b.setItems(R.array.times, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // `which` is a position in R.array.times and is also used to index
                        // timeSeconds.
                        timeIndex = which;
                        updateTime();
                    }
                });
                b.show();
            }
        });
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast below appears at once, before the ad callback has set the alarm.
                settingAlarm(selectedView(), timeSeconds[timeIndex]);
                Toast.makeText(MainActivity.this, R.string.complete, Toast.LENGTH_SHORT).show();
            }
        });
        // Shows the label for the default selection before the user has picked anything.
        updateTime();
        updateSelectView();
    }

    /**
     * Alarm target; this method always returns the frame-layout home screen.
     */
    private Class selectedView(){
        return IPhoneFrameLayoutActivity.class;
    }
    private void updateTime(){
        String[] timesStr = getResources().getStringArray(R.array.times);
        tvTime.setText(timesStr[timeIndex]);
    }

    private void updateSelectView(){
        getResources().getStringArray(R.array.screen_view_list);
    }

    private void settingAlarm(final Class cls, final int timeSecond){
        showInterstitialAd(new OnInterstitialAdListener() {
            @Override
            public void onComplete() {
                Intent i = new Intent(getApplicationContext(), cls);
                Calendar mCalendar = Calendar.getInstance();
                // Trigger time is the current wall-clock time plus timeSecond; for example, 30
                // gives an alarm 30 seconds from now.
                mCalendar.add(Calendar.SECOND, timeSecond);
                // RTC_WAKEUP uses wall-clock time and wakes the device. An alarm set again with an
                // equal PendingIntent (same target, request code 0) replaces the earlier one.
                mManager.set(AlarmManager.RTC_WAKEUP, mCalendar.getTimeInMillis(), PendingIntent.getActivity(MainActivity.this, 0, i, 0));
            }
        });
    }
}

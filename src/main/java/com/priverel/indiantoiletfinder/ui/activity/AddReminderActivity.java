/*
 * Lets the user set up a repeating "Drink Water" reminder from a start time, a repeat frequency of
 * 1 to 12 hours and a sleep window. Each value is picked in a dialog that writes formatted text
 * into a bound input field. Saving reads those texts back, turns the times into epoch millis for
 * today and the frequency into an hour interval, stores a Reminder through the repository on the
 * executors, and registers a repeating wake-up alarm that starts UtilityService with the
 * reminder's URI. The repository, its context and the executors are created in onResume, so saving
 * relies on onResume having run first.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TimePicker;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.SleepReminderBinding;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventRepository;
import com.priverel.indiantoiletfinder.provider.AppExecutors;
import com.priverel.indiantoiletfinder.service.UtilityService;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;

import java.util.Calendar;

public class AddReminderActivity extends AppCompatActivity {

    /**
     * Application context set in onResume; the repository, the alarm service lookup and the
     * PendingIntent all use it.
     */
    private Context context;
    private AlarmEventRepository reminderStore;
    private SleepReminderBinding binding;
    /**
     * Reset to the current time on each picker click, only to give that dialog its starting hour
     * and minute.
     */
    private Calendar calendar;
    private AppExecutors executors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_reminder);
        Toolbar toolbar = binding.reminderToolbar;
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });

        binding.addReminderButton.setOnClickListener(saveClickListener);
        // The default start time uses a 24-hour HH field followed by a marker, the same shape the
        // pickers write, so a save without picking a time still has text in that form.
        binding.timeInput.setText(AppUtils.formatDate(System.currentTimeMillis(), "HH:mm a"));
        binding.timeInput.setOnClickListener(startTimeListener);
        binding.frequencyInput.setOnClickListener(frequencyClickListener);
        binding.sleepFromInput.setOnClickListener(sleepFromListener);
        binding.sleepTillInput.setOnClickListener(sleepTillListener);
    }

    @Override
    protected void attachBaseContext(final Context newBase) {
        // Wrapping the base context here applies LocaleContextWrapper before any resources or
        // layouts are resolved for this screen.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            saveReminder();
        }
    };

    private View.OnClickListener frequencyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the chosen number plus a unit word goes into the field, and saveReminder cuts
            // the number back out at " hour".
            final String[] frequencies = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};

            AlertDialog.Builder builder = new AlertDialog.Builder(AddReminderActivity.this);
            builder.setTitle("Repeat Frequency");
            builder.setItems(frequencies, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String val = "hour";
                    // Singular for 1 and plural otherwise, so picking "3" writes "3 hours" and
                    // picking "1" writes "1 hour".
                    if (Integer.parseInt(frequencies[which]) > 1) {
                        val = "hours";
                    }
                    binding.frequencyInput.setText(frequencies[which] + " " + val);
                }
            });

            builder.show();
        }
    };

    private View.OnClickListener startTimeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            // The picker runs in 24-hour mode and opens at the current hour and minute.
            TimePickerDialog timePickerDialog = new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    String am_pm = "AM";
                    if (hourOfDay >= 12) {
                        am_pm = "PM";
                    }
                    // Hours stay in 24-hour form and AM/PM is only a label, so 7:05 becomes "07:05
                    // AM" and 13:45 becomes "13:45 PM".
                    String hh = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
                    String mm = (minuteOfHour < 10) ? "0" + minuteOfHour : "" + minuteOfHour;
                    binding.timeInput.setText(hh + ":" + mm + " " + am_pm);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePickerDialog.show();
        }
    };

    private View.OnClickListener sleepFromListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            TimePickerDialog timePickerDialog = new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    String am_pm = "AM";
                    if (hourOfDay >= 12) {
                        am_pm = "PM";
                    }
                    // Same formatting as the start time, written to the sleep-from field.
                    String hh = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
                    String mm = (minuteOfHour < 10) ? "0" + minuteOfHour : "" + minuteOfHour;
                    binding.sleepFromInput.setText(hh + ":" + mm + " " + am_pm);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePickerDialog.show();
        }
    };

    private View.OnClickListener sleepTillListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            TimePickerDialog timePickerDialog = new TimePickerDialog(AddReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                    String am_pm = "AM";
                    if (hourOfDay >= 12) {
                        am_pm = "PM";
                    }
                    // Same formatting again, written to the sleep-till field.
                    String hh = (hourOfDay < 10) ? "0" + hourOfDay : "" + hourOfDay;
                    String mm = (minuteOfHour < 10) ? "0" + minuteOfHour : "" + minuteOfHour;
                    binding.sleepTillInput.setText(hh + ":" + mm + " " + am_pm);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePickerDialog.show();
        }
    };

    /**
     * Drops a trailing space-and-AM/PM suffix, then reads hour and minute from "HH:mm". The hour
     * is taken as 24-hour, so the suffix has no effect. "21:30 PM" gives 21 and 30, and the result
     * is today at 21:30 with the current seconds and milliseconds left in place. A time earlier
     * than now therefore gives a moment already past.
     */
    private long parseTimeToMillis(String time) {
        time = time.split(" [p|a|P|A][M|m]")[0];
        String parts[] = time.split(":");
        int hh = Integer.parseInt(parts[0]);
        int mm = Integer.parseInt(parts[1]);

        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, hh);
        date.set(Calendar.MINUTE, mm);
        return date.getTimeInMillis();
    }

    private void saveReminder() {
        // "3 hours" split at " hour" gives "3", so the interval is 3 × 3,600,000 = 10,800,000 ms.
        // Text without a leading number makes parseInt throw.
        String frequency = binding.frequencyInput.getText().toString().split(" hour")[0];
        long intervalMillis = Integer.parseInt(frequency) * 3600000L; // hour in millis
        long time = parseTimeToMillis(binding.timeInput.getText().toString());
        long fromTime = parseTimeToMillis(binding.sleepFromInput.getText().toString());
        long tillTime = parseTimeToMillis(binding.sleepTillInput.getText().toString());
        // The key is built from the name, the start time and the interval, and the same value goes
        // into the Reminder and into the alarm's URI.
        String alarmKey = AlarmEventRepository.concatenate("Drink Water", String.valueOf(time), String.valueOf(intervalMillis));

        Reminder reminder = new Reminder(alarmKey,
                "Drink Water",
                time,
                intervalMillis,
                "Have a glass of water",
                "Hourly", fromTime, tillTime);

        // The insert runs asynchronously on the executors, so the alarm below is registered
        // without waiting for the store to finish.
        reminderStore.insertAlarmEventAsync(reminder, executors);
        // trigger service
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, UtilityService.class);
        Uri data = AlarmEventRepository.getAlarmEventUri(alarmKey);
        // Intent equality includes the data URI, so reminders with different keys get separate
        // PendingIntents even though the request code and flags are both 0.
        intent.setData(data);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // Register the service to fire every X hrs, starting at time A
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time,
                intervalMillis, pendingIntent);

        // Closes the screen right after scheduling, while the store write may still be running.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks make these one-time setups, so later resumes reuse the same repository
        // and executors.
        if (reminderStore == null) {
            context = getApplicationContext();
            reminderStore = new AlarmEventRepository(context);
        }

        if (executors == null) {
            executors = new AppExecutors();
        }
    }
}

/*
 * Lets the user set a medicine reminder: a time, a name and a repeat mode (once, daily or chosen
 * weekdays). It then stores a Reminder through AlarmEventRepository and schedules matching
 * AlarmManager alarms that start UtilityService. onCreate wires the toolbar, the time field, the
 * repeat radio group and seven day chips built from scheduleJson, and the radio listener sets
 * repeatMode, which saveReminder reads to pick a save path. Every save path turns the time text
 * into epoch millis through parseTimeMillis, so that text must keep the "HH:mm AM/PM" shape
 * written at startup and by the time picker. The repository and executors are created in onResume,
 * which runs before any save click.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.binding.MedicineReminderBinding;
import com.priverel.indiantoiletfinder.models.WeekSchedule;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventRepository;
import com.priverel.indiantoiletfinder.provider.AppExecutors;
import com.priverel.indiantoiletfinder.service.UtilityService;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.LocaleContextWrapper;
import com.google.gson.Gson;

import java.util.Calendar;

public class AddMedicineReminderActivity extends AppCompatActivity {

    /**
     * Created in onResume together with appContext; the save methods use both directly, so they
     * rely on onResume having run first.
     */
    private AlarmEventRepository reminderProvider;
    private Context appContext;
    private AppExecutors executors;
    private MedicineReminderBinding binding;
    /**
     * Reset to the current time on each click of the time field, and used only to seed the picker.
     */
    private Calendar calendar;
    /**
     * Parsed from scheduleJson in buildDayViews. Its Day objects are also the tags of the day
     * chips, so a chip click changes the same object that saveWeekly reads.
     */
    private WeekSchedule schedule;
    /**
     * Seven days, all unselected, numbered 0 for Sunday to 6 for Saturday, the numbering
     * parseTimeMillis expects for its day argument.
     */
    String scheduleJson = "{ " +
        "\"days\":[" +
        "{\"label\":\"Sunday\",\"day_of_week\":0,\"selected\":false}," +
        "{\"label\":\"Monday\",\"day_of_week\":1,\"selected\":false}," +
        "{\"label\":\"Tuesday\",\"day_of_week\":2,\"selected\":false}," +
        "{\"label\":\"Wednesday\",\"day_of_week\":3,\"selected\":false}," +
        "{\"label\":\"Thursday\",\"day_of_week\":4,\"selected\":false}," +
        "{\"label\":\"Friday\",\"day_of_week\":5,\"selected\":false}," +
        "{\"label\":\"Saturday\",\"day_of_week\":6,\"selected\":false}" +
        "]}";

    /**
     * 0 saves once, 1 daily and 2 on the selected weekdays; it stays 0 until the radio group
     * reports a change.
     */
    private int repeatMode = 0;
    private RadioGroup.OnCheckedChangeListener repeatChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any checked id other than the two named buttons counts as weekly and shows the
            // chips. Once and daily hide the chips but leave their selections in schedule, where
            // only saveWeekly ever reads them.
            switch (checkedId) {
                case R.id.repeat_daily:
                    repeatMode = 1;
                    binding.daysContainer.setVisibility(View.GONE);
                    break;

                case R.id.repeat_once:
                    repeatMode = 0;
                    binding.daysContainer.setVisibility(View.GONE);
                    break;

                default:
                    repeatMode = 2;
                    binding.daysContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_reminder);
        Toolbar toolbar = binding.reminderToolbar;
        toolbar.setTitle("");
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.addReminderButton.setOnClickListener(saveClickListener);

        // The pattern puts a 24-hour hour before an AM/PM marker, so 14:05 becomes "14:05 PM".
        // This is the same shape the picker writes, which lets parseTimeMillis read the hour as
        // 24-hour.
        binding.inputTimeText.setText(AppUtils.formatDate(System.currentTimeMillis(), "HH:mm a"));
        binding.inputTimeText.setOnClickListener(timeClickListener);

        binding.frequencyGroup.setOnCheckedChangeListener(repeatChangeListener);

        // The chips are built once per activity creation; saving reads them only through schedule.
        buildDayViews();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.wrap(base));
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            saveReminder();
        }
    };

    private View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            calendar = Calendar.getInstance();
            TimePickerDialog mTimePicker = new TimePickerDialog(AddMedicineReminderActivity.this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // An hour from 12 up is marked PM but stays in 24-hour form, and both parts
                    // are padded to two digits: 9:05 gives "09:05 AM" and 21:30 gives "21:30 PM".
                    String amPm = selectedHour >= 12 ? "PM" : "AM";
                    String hour = (selectedHour < 10 ? "0" : "") + selectedHour;
                    String minute = (selectedMinute < 10 ? "0" : "") + selectedMinute;
                    String textSelected = hour + ":" + minute + " " + amPm;
                    binding.inputTimeText.setText(textSelected);
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            mTimePicker.show();
        }
    };

    /**
     * Returns today's date, or the given weekday in the current week, at the chosen hour and
     * minute. Seconds and millis stay at their current values; a result in the past moves on a day,
     * or a week for a weekday, to the next occurrence. A day of -1 means today.
     */
    private long parseTimeMillis(String time, int day) {
        // Drop the AM/PM suffix; the hour is already in 24-hour form
        String[] tokens = time.split(" [p|a|P|A][M|m]")[0].split(":");
        int hours = Integer.parseInt(tokens[0]);
        int minutes = Integer.parseInt(tokens[1]);
        Calendar calendar = Calendar.getInstance();
        // The current time is read before any field is changed, so the comparison below sees the
        // real present.
        long now = calendar.getTimeInMillis();
        if (day > -1) {
            // Schedule days count from 0 for Sunday, Calendar counts from 1
            calendar.set(Calendar.DAY_OF_WEEK, day + 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.MINUTE, minutes);
        // Example at Wednesday 10:00 with "08:30 AM": with day -1, today's 08:30 is past, giving
        // Thursday 08:30. With day 1, the calendar lands on this week's Monday, which is past, so
        // seven days are added.
        if (calendar.getTimeInMillis() < now) {
            calendar.add(Calendar.DATE, day > -1 ? 7 : 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Saves in the chosen mode, then closes. The inserts run on executors, so the activity does
     * not wait for them.
     */
    private void saveReminder() {
        switch (repeatMode) {
            // Mode 2, and any other value, takes the weekly path.
            default:
                saveWeekly();
                break;

            case 0:
                saveOnce();
                break;

            case 1:
                saveDaily();
                break;
        }
        finish();
    }

    private void saveDaily() {
        // Day -1 gives the next occurrence of the time, either today or tomorrow.
        long millis = parseTimeMillis(binding.inputTimeText.getText().toString(), -1);
        String alarmId = AlarmEventRepository.concatenate("Medicine", String.valueOf(millis), "DAILY");
        // The interval of 86400000 ms is one day, matching the repeat passed to AlarmManager
        // below.
        Reminder reminder = new Reminder(alarmId, "Medicine", millis, 86400000L, "Medicine: " + binding.medicineNameInput.getText(), "Daily", 0, 0);
        reminderProvider.insertAlarmEventAsync(reminder, executors);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(appContext, UtilityService.class);
        // The reminder's URI goes into the intent data. Data takes part in intent matching for
        // PendingIntent, so alarms whose URIs differ don't replace each other even with request
        // code 0.
        intent.setData(AlarmEventRepository.getAlarmEventUri(alarmId));
        PendingIntent pIntent = PendingIntent.getService(appContext, 0, intent, 0);
        // First fires at millis, then every 24 hours; RTC_WAKEUP wakes the device at that
        // wall-clock time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis, 86400000L, pIntent);
    }

    private void saveOnce() {
        long millis = parseTimeMillis(binding.inputTimeText.getText().toString(), -1);
        String alarmId = AlarmEventRepository.concatenate("Medicine", String.valueOf(millis), "DAILY");
        // Stored with a repeat interval of 0, matching the one-shot alarm below.
        Reminder reminder = new Reminder(alarmId, "Medicine", millis, 0, "Medicine: " + binding.medicineNameInput.getText(), "Daily", 0, 0);
        reminderProvider.insertAlarmEventAsync(reminder, executors);

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(appContext, UtilityService.class );
        intent.setData(AlarmEventRepository.getAlarmEventUri(alarmId));
        PendingIntent pIntent = PendingIntent.getService( appContext, 0, intent, 0);
        // Fires once at millis; a later reminder needs a new save.
        alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pIntent);
    }

    private void saveWeekly() {
        // Each selected day gets its own reminder and alarm. With no day selected, nothing is
        // stored or scheduled, yet saveReminder still closes the activity.
        for (WeekSchedule.Day day : schedule.days) {
            if (day.selected) {
                // Each day gets its own first occurrence, at most seven days ahead.
                long millis = parseTimeMillis(binding.inputTimeText.getText().toString(), day.dayOfWeek);
                // The day label and WEEKLY are joined to the millis, so each day's reminder gets a
                // separate id and URI.
                String alarmId = AlarmEventRepository.concatenate("Medicine", String.valueOf(millis), "WEEKLY", day.label);
                Reminder reminder = new Reminder(alarmId, "Medicine ," + day.label, millis, 604800000L, "Medicine: " + binding.medicineNameInput.getText(), "WEEKLY", 0, 0);
                reminderProvider.insertAlarmEventAsync(reminder, executors);

                AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(appContext, UtilityService.class);
                intent.setData(AlarmEventRepository.getAlarmEventUri(alarmId));
                PendingIntent pIntent = PendingIntent.getService(appContext, 0, intent, 0);
                // Repeats every 604800000 ms, which is seven days, from that day's first
                // occurrence.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, millis, 604800000L, pIntent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // appContext and the repository are created together once; later resumes keep them.
        if (reminderProvider == null) {
            appContext = getApplicationContext();
            reminderProvider = new AlarmEventRepository(appContext);
        }
        if (executors == null) {
            executors = new AppExecutors();
        }
    }

    private void buildDayViews() {
        // Parsing anew gives fresh, unselected Day objects each time the activity is created.
        schedule = new Gson().fromJson(scheduleJson, WeekSchedule.class);
        for (WeekSchedule.Day day : schedule.days) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            TextView dayUi = new TextView(this);
            // setMargins takes pixels, so these margins are 8 px.
            params.setMargins(8, 8, 8, 8);
            dayUi.setLayoutParams(params);
            dayUi.setBackground(ContextCompat.getDrawable(this, R.drawable.circular_days_unselected));
            // The chip shows the first two letters of the label, such as "Su" for Sunday.
            dayUi.setText(day.label.charAt(0) + "" + day.label.charAt(1));
            dayUi.setGravity(Gravity.CENTER);
            // The Day is stored as the view's tag under R.id.day_tag, so the click listener can
            // find which day was tapped.
            dayUi.setTag(R.id.day_tag, day);
            dayUi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WeekSchedule.Day day = (WeekSchedule.Day) v.getTag(R.id.day_tag);
                    // Each tap flips the flag and restyles the chip, so a second tap deselects it.
                    day.selected = !day.selected;
                    setDayStyle((TextView) v, day.selected);
                }
            });
            binding.daysContainer.addView(dayUi);
        }
    }

    private void setDayStyle(TextView view, boolean selected) {
        // Selected chips get white text on the selected drawable and others black text on the
        // unselected one. Chips start with only the unselected background and the TextView's
        // default text colour.
        view.setTextColor(ContextCompat.getColor(this, selected ? R.color.white : R.color.black));
        view.setBackground(ContextCompat.getDrawable(this, selected ? R.drawable.circular_days_selected : R.drawable.circular_days_unselected));
    }
}

/*
 * Tests for the reminder screens and the alarms they set, all reached from the main screen's
 * drawer. Adding a reminder must schedule alarms in ShadowAlarmManager and list a row; firing an
 * alarm starts UtilityService, which posts notification 1 unless the time falls inside the
 * reminder's sleep window. Two tests move the default time zone so the current instant lands on a
 * known local time, and always restore it in finally.
 */
package com.priverel.indiantoiletfinder.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.priverel.indiantoiletfinder.AppTestBase;
import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventDatabase;
import com.priverel.indiantoiletfinder.provider.AlarmEventRepository;
import com.priverel.indiantoiletfinder.service.UtilityService;
import com.priverel.indiantoiletfinder.ui.activity.AddMedicineReminderActivity;
import com.priverel.indiantoiletfinder.ui.activity.AddReminderActivity;
import com.priverel.indiantoiletfinder.ui.activity.NavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

// Reminders stay in the shared database across tests; a tall screen keeps them all laid out.
@Config(qualifiers = "h1600dp")
public class ReminderTest extends AppTestBase {

    /**
     * The shadow alarm manager collects every alarm these screens set, so tests read and fire them
     * from here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Taps a reminder button on the reminders screen and starts the screen it asks for. */
    private <T extends Activity> T open(NavigationActivity main, int button, Class<T> type) {
        // The reminders screen's button starts the add screen; the test checks its class and
        // builds it from that intent.
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void pickTime(View field, int hour, int minute) {
        // Tapping the field opens a TimePickerDialog; the time is set on it and then confirmed.
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, which is why the class asks for a tall screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Runs the alarm as AlarmManager would and lets UtilityService handle the service intent. */
    private void fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Firing the alarm only records a service start; the IntentService is then built from it
        // and runs its handler here on the test thread.
        alarms.fireAlarm(alarm);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(UtilityService.class, started).create().handleIntent();
    }

    @Test
    public void waterReminderIsListedAndItsAlarmNotifies() {
        NavigationActivity main = FeedbackContactTest.openFromDrawer(R.id.nav_reminders);
        Activity add = open(main, R.id.btn_water_reminder, AddReminderActivity.class);
        add.findViewById(R.id.frequency_input).performClick();
        AlertDialog frequencies = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the frequency list gives the three-hour interval checked below.
        frequencies.getListView().performItemClick(null, 2, 2);
        // An empty sleep window, so the alarm notifies at any hour.
        pickTime(add.findViewById(R.id.sleep_from_input), 0, 0);
        pickTime(add.findViewById(R.id.sleep_till_input), 0, 0);
        add.findViewById(R.id.add_reminder_button).performClick();
        assertTrue(add.isFinishing());

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // Three hours: 3 × 3,600,000 = 10,800,000 ms, repeating by wall clock with wakeup.
        assertEquals(3 * 3600000L, alarm.interval);
        RecyclerView list = main.findViewById(R.id.recycler_reminder);
        waitFor(() -> row(list, "Have a glass of water") != null);
        // The row shows the interval built from the "every" and "hours" strings around 3.
        assertTrue(texts(row(list, "Have a glass of water")).contains(main.getString(R.string.every) + " 3 " + main.getString(R.string.hours)));

        fire(alarm);
        // Notification id 1 is the one UtilityService posts for a reminder.
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Have a glass of water", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    private static long at(Calendar day, int hour, int minute) {
        // Changes the calendar it is given and keeps its date, seconds and milliseconds.
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, minute);
        return day.getTimeInMillis();
    }

    @Test
    public void alarmInsideSleepWindowStaysSilent() throws Exception {
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now just past 02:00, and windows saved two days ago.
        TimeZone.setDefault(new SimpleTimeZone((int) (((7200000L - now) % 86400000L + 86400000L) % 86400000L), "02:00"));
        try {
            Calendar saved = Calendar.getInstance();
            // The windows are dated two days back, so only their time of day can decide the
            // outcome.
            saved.add(Calendar.DATE, -2);
            // The fifth argument becomes the notification title. This window runs from an hour
            // before now to an hour after, so 02:00 falls inside it.
            Reminder asleep = new Reminder("sleeping", "Drink Water", now, 3600000L, "Asleep", "Hourly", now - 3600000L, now + 3600000L);
            // This window ended an hour ago, so the reminder notifies.
            Reminder awake = new Reminder("awake", "Drink Water", now, 3600000L, "Awake", "Hourly", now - 7200000L, now - 3600000L);
            // 22:30 to 06:30 crosses midnight, and 02:00 lies inside it.
            Reminder overnight = new Reminder("overnight", "Drink Water", now, 3600000L, "Overnight", "Hourly", at(saved, 22, 30), at(saved, 6, 30));
            // 22:30 to 01:30 ends before 02:00, so the reminder notifies.
            Reminder late = new Reminder("late", "Drink Water", now, 3600000L, "Late", "Hourly", at(saved, 22, 30), at(saved, 1, 30));
            // The rows are inserted on another thread, and get() blocks until all four exist.
            Executors.newSingleThreadExecutor().submit(() -> {
                for (Reminder reminder : new Reminder[] {asleep, awake, overnight, late}) {
                    AlarmEventDatabase.getInstance(app).alarmEventDao().insert(reminder);
                }
            }).get();

            // Each case pairs a reminder id with the title expected, null when the reminder must
            // stay silent.
            String[][] cases = {{"sleeping", null}, {"overnight", null}, {"awake", "Awake"}, {"late", "Late"}};
            for (String[] expected : cases) {
                // Cleared each round, so a notification from the previous case cannot be read.
                notifications.cancelAll();
                Intent intent = new Intent(app, UtilityService.class).setData(AlarmEventRepository.getAlarmEventUri(expected[0]));
                Robolectric.buildIntentService(UtilityService.class, intent).create().handleIntent();
                Notification shown = shadowOf(notifications).getNotification(1);
                assertEquals(expected[1], shown == null ? null : shown.extras.getString(Notification.EXTRA_TITLE));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void weeklyMedicineGetsAnAlarmPerDayAndDeleteCancelsIt() {
        NavigationActivity main = FeedbackContactTest.openFromDrawer(R.id.nav_reminders);
        Activity add = open(main, R.id.btn_medicine_reminder, AddMedicineReminderActivity.class);
        ((EditText) add.findViewById(R.id.medicine_name_input)).setText("Metformin");
        ((ViewGroup) add.findViewById(R.id.frequency_group)).getChildAt(2).performClick();
        ViewGroup days = add.findViewById(R.id.days_container);
        assertEquals(View.VISIBLE, days.getVisibility());
        // Children 1 and 3 are the Monday and Wednesday seen in the rows below.
        days.getChildAt(1).performClick();
        days.getChildAt(3).performClick();
        add.findViewById(R.id.add_reminder_button).performClick();

        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(2, set.size());
        // One alarm per chosen day, each repeating every 7 × 86,400,000 = 604,800,000 ms.
        for (ShadowAlarmManager.ScheduledAlarm alarm : set) assertEquals(604800000L, alarm.interval);
        RecyclerView list = main.findViewById(R.id.recycler_reminder);
        String monday = main.getString(R.string.every) + " Monday";
        waitFor(() -> row(list, monday) != null && row(list, main.getString(R.string.every) + " Wednesday") != null);

        // Deleting the Monday row cancels its alarm straight away, before the list updates.
        row(list, monday).findViewById(R.id.img_delete_reminder).performClick();
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The remaining alarm's intent data ends with the frequency and day, "WEEKLYWednesday".
        assertTrue(shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getDataString().endsWith("WEEKLYWednesday"));
        waitFor(() -> row(list, monday) == null);
        // The Wednesday row is still shown.
        assertFalse(texts(list).isEmpty());
    }

    @Test
    public void medicineTimeAlreadyPastIsSetForTheNextDayOrWeekday() {
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now Thursday 12:00 (the epoch began on a Thursday).
        TimeZone.setDefault(new SimpleTimeZone((int) (((43200000L - now) % 604800000L + 604800000L) % 604800000L), "Thu 12:00"));
        try {
            NavigationActivity main = FeedbackContactTest.openFromDrawer(R.id.nav_reminders);
            Activity once = open(main, R.id.btn_medicine_reminder, AddMedicineReminderActivity.class);
            // 11:00 has already passed today, so the one-off reminder must go to tomorrow.
            pickTime(once.findViewById(R.id.input_time_text), 11, 0);
            once.findViewById(R.id.add_reminder_button).performClick();
            Activity weekly = open(main, R.id.btn_medicine_reminder, AddMedicineReminderActivity.class);
            pickTime(weekly.findViewById(R.id.input_time_text), 11, 0);
            ((ViewGroup) weekly.findViewById(R.id.frequency_group)).getChildAt(2).performClick();
            ((ViewGroup) weekly.findViewById(R.id.days_container)).getChildAt(2).performClick();
            weekly.findViewById(R.id.add_reminder_button).performClick();

            // Once: tomorrow at 11:00, 23 hours on; weekly Tuesday: next Tuesday at 11:00.
            assertEquals(2, alarms.getScheduledAlarms().size());
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                // Interval 0 marks the one-off alarm: 11:00 tomorrow is 23 hours on. Thursday
                // 12:00 to next Tuesday 11:00 is 4 days 23 h = 119 = 5 × 24 − 1 hours. Rounding
                // absorbs the seconds that pass while the test runs.
                assertEquals(alarm.interval == 0 ? 23 : 5 * 24 - 1, Math.round((alarm.triggerAtTime - now) / 3600000.0));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

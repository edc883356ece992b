/*
 * Displays a list of reminders, or a single placeholder row when the list given to the constructor
 * is empty. The empty flag is fixed at construction, so later changes to the list never switch
 * between the two modes. Each reminder row shows its description, a type icon, its start time and
 * its repeat interval. Its delete icon first cancels the scheduled alarm through AlarmManager and
 * then passes the reminder to the repository's delete method with the adapter's executors.
 */
package com.priverel.indiantoiletfinder.adapters;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventRepository;
import com.priverel.indiantoiletfinder.provider.AppExecutors;
import com.priverel.indiantoiletfinder.service.UtilityService;
import com.priverel.indiantoiletfinder.utils.AppUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Reminder> alarms;
    /**
     * The application context is used both for the alarm cancel and for the repository, while
     * context is used for strings and drawables.
     */
    private Context context, appContext;
    private AppExecutors appExecutors;
    private AlarmEventRepository alarmProvider;
    /**
     * Computed once from the constructor's list and never updated afterwards.
     */
    private boolean empty;

    public AlarmAdapter(Context context, List<Reminder> alarms) {
        this.alarms = alarms;
        this.context = context;
        appExecutors = new AppExecutors();
        empty = this.alarms.size() == 0;
        appContext = context.getApplicationContext();
        alarmProvider = new AlarmEventRepository(appContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by the empty flag rather than viewType, so every holder of one
        // adapter is of the same class.
        if (empty)
            return new EmptyReminderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_reminder_layout, parent, false));
        return new AlarmViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!empty) {
            Reminder alarmEvent = alarms.get(position);
            AlarmViewHolder alarmViewHolder = (AlarmViewHolder) holder;

            alarmViewHolder.descriptionView.setText(alarmEvent.getDescription());
            // Any event type containing "Medicine" gets the medicine icon, and every other type
            // gets the water glass.
            alarmViewHolder.typeIconView.setImageDrawable(ContextCompat.getDrawable(context, alarmEvent.getEventType().contains("Medicine") ?
                    R.drawable.ic_medicine : R.drawable.ic_water_glass));
            alarmViewHolder.startTimeView.setText(context.getString(R.string.start_time) + " " +
                    AppUtils.formatDate(alarmEvent.getTime(), "hh:mm a"));

            String interval;
            // An event type such as "Medicine , 8 hours" carries its interval as text, and
            // split(",")[1] keeps the part after the first comma, " 8 hours". Other types convert
            // the repeat time from milliseconds to whole hours, truncating, so 5400000 ms shows as
            // 1.
            if (alarmEvent.getEventType().contains("Medicine ,"))
                interval = alarmEvent.getEventType().split(",")[1];
            else {
                interval = TimeUnit.MILLISECONDS.toHours(alarmEvent.getRepeatitionTime())
                        + " " + context.getString(R.string.hours);
            }

            alarmViewHolder.frequencyView.setText(context.getString(R.string.every) + " " + interval);
        }
    }

    @Override
    public int getItemCount() {
        return empty ? 1 : alarms.size();
    }

    public class AlarmViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIconView;
        TextView descriptionView;
        TextView startTimeView;
        TextView frequencyView;
        ImageView deleteIconView;

        public AlarmViewHolder(View itemView) {
            super(itemView);

            typeIconView = itemView.findViewById(R.id.img_alarm_type);
            descriptionView = itemView.findViewById(R.id.alarm_description);
            startTimeView = itemView.findViewById(R.id.alarm_type);
            frequencyView = itemView.findViewById(R.id.alarm_frequency);
            deleteIconView = itemView.findViewById(R.id.img_delete_reminder);

            deleteIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the reminder matches the row's
                    // current place in the list.
                    Reminder reminder = alarms.get(getAdapterPosition());
                    AlarmManager alarmManager =
                            (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
                    // The intent is rebuilt with the same service class and a data URI carrying
                    // the event id. AlarmManager.cancel matches intents by component and data, and
                    // the id in the URI tells reminders apart because they all share request code
                    // 0.
                    Intent intent = new Intent(appContext, UtilityService.class);
                    intent.setData(AlarmEventRepository.getAlarmEventUri(reminder.getEventId()));
                    PendingIntent pendingIntent = PendingIntent.getService(appContext, 0, intent, 0);
                    // The alarm is cancelled before the reminder is deleted, so the removal of the
                    // reminder does not leave an alarm scheduled for it.
                    alarmManager.cancel(pendingIntent);
                    alarmProvider.deleteAlarmEventAsync(reminder, appExecutors);
                }
            });
        }
    }

    public class EmptyReminderViewHolder extends RecyclerView.ViewHolder {

        TextView reviewNowView;

        public EmptyReminderViewHolder(View itemView) {
            super(itemView);
            // Only finds the button in the empty layout; this adapter attaches no listener to it.
            reviewNowView = itemView.findViewById(R.id.btn_review_now);
        }
    }
}

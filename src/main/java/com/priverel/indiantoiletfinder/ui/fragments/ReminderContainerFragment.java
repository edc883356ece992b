/*
 * Lists the user's reminders from the local AlarmEventDatabase and offers two buttons that open
 * the water and medicine reminder editors. The list is a live query observed for the lifetime of
 * the fragment's view. Each delivery brings the whole list again, and a new AlarmAdapter is built
 * from it. While this fragment is shown, it hides the host's toilet filter menu item.
 */
package com.priverel.indiantoiletfinder.ui.fragments;

import androidx.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.adapters.AlarmAdapter;
import com.priverel.indiantoiletfinder.binding.ReminderListBinding;
import com.priverel.indiantoiletfinder.models.alarm.Reminder;
import com.priverel.indiantoiletfinder.provider.AlarmEventDatabase;
import com.priverel.indiantoiletfinder.ui.activity.AddMedicineReminderActivity;
import com.priverel.indiantoiletfinder.ui.activity.AddReminderActivity;

import android.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

public class ReminderContainerFragment extends Fragment {
    ReminderListBinding binding;
    private List<Reminder> reminders = new ArrayList<>();
    private AlarmAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked, and the filter item would stay
        // visible.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu has no menu_toilet_filter item, and the next line
        // would then throw, so the host's menu must contain it.
        MenuItem item = menu.findItem(R.id.menu_toilet_filter);
        item.setVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reminder_container, container, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.reminderRecycler.setLayoutManager(layoutManager);
        binding.reminderRecycler.setItemAnimator(new DefaultItemAnimator());
        // Keeps the list out of nested scrolling with its parents.
        binding.reminderRecycler.setNestedScrollingEnabled(false);

        binding.btnWaterReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons start their editor with no extras and no result request; new
                // reminders reach this list only through the observed query.
                Intent intent = new Intent(getActivity(), AddReminderActivity.class);
                startActivity(intent);
            }
        });

        binding.btnMedicineReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddMedicineReminderActivity.class);
                startActivity(intent);
            }
        });

        // Observing with the view as owner stops updates when the view is destroyed, so a new
        // view adds no second observer.
        AlarmEventDatabase
                .getInstance(getActivity())
                .alarmEventDao()
                .getAll()
                .observe(getViewLifecycleOwner(), new Observer<List<Reminder>>() {
                    @Override
                    public void onChanged(@Nullable List<Reminder> reminders) {
                        // LiveData calls this on the main thread, first with the current value and
                        // then after each update.
                        onRemindersLoaded(reminders);
                    }
                });

        return binding.getRoot();
    }

    private void onRemindersLoaded(List<Reminder> reminderList){
        setupAdapter(reminderList);
    }

    /**
     * Builds a new adapter for every update instead of changing the old one's data, so the field
     * always holds the adapter for the latest list.
     */
    private void setupAdapter(List<Reminder> reminderList) {
        adapter = new AlarmAdapter(getActivity(), reminderList);
        binding.reminderRecycler.setAdapter(adapter);
    }
}

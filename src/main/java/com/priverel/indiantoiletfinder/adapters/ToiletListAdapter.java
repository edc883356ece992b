/*
 * Lists toilets with their name, address, location type, rating and distance from the user's
 * location. A tap on a row opens ToiletDetailActivity with the toilet wrapped by Parceler under
 * "ToiletListItem". Rows for toilets created by the current user also show a delete control that
 * asks for confirmation and then sends a deactivate request through ApiClient. On a response with
 * a body, the callback removes the toilet with the same id from the list and refreshes the whole
 * adapter.
 */
package com.priverel.indiantoiletfinder.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.toilet.Toilet;
import com.priverel.indiantoiletfinder.ui.activity.ToiletDetailActivity;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.DebugLog;
import com.priverel.indiantoiletfinder.utils.PrefUtils;

import java.util.List;

import org.parceler.Parcels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToiletListAdapter extends RecyclerView.Adapter{

    private List<Toilet> toilets;
    private Context context;
    private Location userLocation;
    /**
     * Starts as the call passed in and is replaced by each new deactivate request, so it holds the
     * most recent one.
     */
    private Call<Toilet> deactivateCall;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder is a ToiletViewHolder and the cast holds.
        bindToiletView((ToiletViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createToiletViewHolder(parent, viewType);
    }

    public ToiletListAdapter(Context context, List<Toilet> toilets, Location userLocation, Call<Toilet> call) {
        this.toilets = toilets;
        this.userLocation = userLocation;
        this.context = context;
        this.deactivateCall = call;
        Log.e("ToiletListAdapter: ", String.valueOf(toilets.size()));
    }

    public ToiletViewHolder createToiletViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toilet_list_item, parent, false);
        return new ToiletViewHolder(view, context);
    }

    public void bindToiletView(ToiletViewHolder holder, int position) {

        Toilet toilet = toilets.get(position);
        holder.nameView.setText(toilet.getName());

        // A null address or an empty raw address hides the line, and the else branch shows it
        // again for a recycled row.
        if (toilet.getAddress() == null || TextUtils.isEmpty(toilet.getAddress().getRaw())) {
            holder.addressView.setVisibility(View.GONE);
        } else {

            holder.addressView.setText(toilet.getAddress().getRaw());
            holder.addressView.setVisibility(View.VISIBLE);
        }

        holder.locationTypeView.setText(AppUtils.getLocationTypeName(toilet.getLocationType()));

        // A null rating hides the bar rather than showing zero stars.
        if (toilet.getRating() != null) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.ratingBar.setRating(toilet.getRating().floatValue());
        }
        else
            holder.ratingBar.setVisibility(View.GONE);

        // When AppUtils.isCurrentUser accepts the creator, the divider and delete control are
        // shown. Otherwise both are hidden, which also resets rows recycled from the current
        // user's toilets.
        if (AppUtils.isCurrentUser(context, toilet.getCreatedBy(), false)) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            // Each bind sets a new listener, replacing the one a recycled row held for a previous
            // toilet.
            holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.ll_delete_layout) {
                        AppUtils.showConfirmDialog(context,
                                context.getString(R.string.delete_toilet_dialog_title),
                                context.getString(R.string.delete_toilet_dialog_message),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int which) {
                                        // Only the positive button starts deactivation, while
                                        // every button press dismisses the dialog.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {

                                            // Deactivation needs a stored user; without one the
                                            // dialog just closes.
                                            if (PrefUtils.getUser(context) != null) {
                                                // Takes the toilet at the position captured when
                                                // this row was bound.
                                                Toilet currentToilet = toilets.get(position);
                                                deactivateToilet(currentToilet.getId());
                                            }
                                        }

                                        dialogInterface.dismiss();
                                    }
                                });
                    }
                }
            });
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        Location toiletLocation = AppUtils.createLocation(toilet.getLatitude(), toilet.getLongitude());

        holder.itemContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // getAdapterPosition is read at click time, so the detail screen gets the toilet
                // currently at this row.
                bundle.putParcelable("ToiletListItem",
                        Parcels.wrap(toilets.get(holder.getAdapterPosition())));
                Intent intent = new Intent(context, ToiletDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Location.distanceTo gives metres between the two points, which AppUtils formats for
        // display.
        holder.distanceView.setText(AppUtils.formatDistanceAway(toiletLocation.distanceTo(userLocation)));
    }

    @Override
    public int getItemCount() {
        return toilets.size();
    }

    public class ToiletViewHolder extends RecyclerView.ViewHolder {

        Context context;
        TextView nameView;
        TextView addressView;
        TextView locationTypeView;
        RatingBar ratingBar;
        TextView distanceView;
        ConstraintLayout itemContainer;
        LinearLayout deleteLayout;
        View divider;

        public ToiletViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            divider = itemView.findViewById(R.id.divider);
            itemContainer = itemView.findViewById(R.id.list_item_container);
            nameView = itemView.findViewById(R.id.txt_toilet_name);
            deleteLayout = itemView.findViewById(R.id.ll_delete_layout);
            addressView = itemView.findViewById(R.id.txt_toilet_address);
            locationTypeView = itemView.findViewById(R.id.txt_location_type);
            ratingBar = itemView.findViewById(R.id.txt_toilet_rating);
            distanceView = itemView.findViewById(R.id.txt_toilet_distance);
        }
    }

    private void deactivateToilet(String id) {

        DebugLog.logError("deactivateToilets", "requested");
        AppUtils.trackEvent(context, "deactivateToilet", "clicked","deactivateToilet");
        // Each request replaces the stored call and is enqueued asynchronously; on Android,
        // Retrofit delivers the callback on the main thread.
        deactivateCall = ApiClient.getInstance().deactivateToilet(id);
        deactivateCall.enqueue(deactivateCallback);
    }

    private Callback<Toilet> deactivateCallback = new Callback<Toilet>() {

        @Override
        public void onResponse(Call<Toilet> call, Response<Toilet> response) {
            // Only a response with a body changes the list; a null body, as Retrofit gives for
            // error statuses, is ignored without tracking.
            if (response.body() != null) {
                removeToilet(response.body());
                // notifyDataSetChanged rebinds every row, so positions captured in earlier binds
                // are refreshed.
                notifyDataSetChanged();
                AppUtils.trackEvent(context, "deactivateToilet","success","deactivateToilet");
            }
        }

        @Override
        public void onFailure(Call<Toilet> call, Throwable t) {
            // A failure is only logged and tracked, and the list keeps the toilet.
            t.printStackTrace();

            AppUtils.trackEvent(context, "deactivateToilet","failure","deactivateToilet");
        }
    };

    // Removes the list entry whose id matches the deactivated toilet.
    private void removeToilet (Toilet currentToilet) {

        // A null or empty list has nothing to remove.
        if (toilets == null || toilets.size() ==0)
            return;

        int i = 0;

        // This linear scan stops at the first matching id. With ids [a, b, c] and b deactivated,
        // it stops at i = 1 and that entry is removed.
        while (i < toilets.size() && !toilets.get(i).getId().equals(currentToilet.getId())) {
            i++;
        }

        // An id that is no longer listed, e.g. a toilet deleted twice, leaves the list as it is.
        if (i < toilets.size())
            toilets.remove(i);
    }
}

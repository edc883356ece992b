/*
 * Holds the views of a toilet summary for code to fill directly: name, address, distance, location
 * type, a rating bar and the txtNonExistence text.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class ToiletRatingBinding extends ViewDataBinding {

    // views with ids
    public final RatingBar ratingBar;
    public final TextView locationType;
    public final TextView txtNonExistence;
    public final TextView toiletAddress;
    public final TextView toiletDistance;
    public final TextView toiletName;

    /**
     * currentRating is stored in ratingBar and nonExistenceText in txtNonExistence; the other
     * parameters keep their names. A subclass must pass views in this parameter order.
     */
    protected ToiletRatingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  RatingBar currentRating,
                                  TextView locationType,
                                  TextView nonExistenceText,
                                  TextView toiletAddress,
                                  TextView toiletDistance,
                                  TextView toiletName) {
        super(bindingComponent, root, localFieldCount);
        this.ratingBar = currentRating;
        this.locationType = locationType;
        this.txtNonExistence = nonExistenceText;
        this.toiletAddress = toiletAddress;
        this.toiletDistance = toiletDistance;
        this.toiletName = toiletName;
    }
}

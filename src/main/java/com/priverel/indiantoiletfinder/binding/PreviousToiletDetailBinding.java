/*
 * Gives code direct access to the twelve views of a toilet detail card. These are the outer
 * LinearLayout and inner ConstraintLayout, the name, address, distance and location type texts, a
 * rating bar, edit and delete icons, and the full-detail and add-review buttons. All fields are
 * final and are set once by a subclass constructor that has already found each view.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public abstract class PreviousToiletDetailBinding extends ViewDataBinding {

    // views with ids
    public final Button btnAddReview;
    public final Button btnFullDetail;
    /**
     * fullDetailButton is a LinearLayout, while btnFullDetail is the actual Button.
     */
    public final LinearLayout fullDetailButton;
    public final ImageView imgEditToilet;
    public final ConstraintLayout rootConstraint;
    public final LinearLayout rootContainer;
    public final ImageView deleteNowIcon;
    public final TextView locationType;
    public final TextView toiletAddress;
    public final TextView toiletDistance;
    public final TextView toiletName;
    public final RatingBar toiletRating;

    /**
     * Each parameter goes to the field of the same name, and the two layout parameters come before
     * the icons and texts. A subclass must pass its mapped views in this order. The int is the
     * observed-field count handed to ViewDataBinding.
     */
    protected PreviousToiletDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   Button btnAddReview,
                                   Button btnFullDetail,
                                   LinearLayout fullDetailButton,
                                   ImageView imgEditToilet,
                                   ConstraintLayout rootConstraint,
                                   LinearLayout rootContainer,
                                   ImageView deleteNowIcon,
                                   TextView locationType,
                                   TextView toiletAddress,
                                   TextView toiletDistance,
                                   TextView toiletName,
                                   RatingBar toiletRating) {
        super(bindingComponent, root, localFieldCount);
        this.btnAddReview = btnAddReview;
        this.btnFullDetail = btnFullDetail;
        this.fullDetailButton = fullDetailButton;
        this.imgEditToilet = imgEditToilet;
        this.rootConstraint = rootConstraint;
        this.rootContainer = rootContainer;
        this.deleteNowIcon = deleteNowIcon;
        this.locationType = locationType;
        this.toiletAddress = toiletAddress;
        this.toiletDistance = toiletDistance;
        this.toiletName = toiletName;
        this.toiletRating = toiletRating;
    }
}

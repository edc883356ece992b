/*
 * Abstract holder for a share dialog's views: a card body, two headings and four share icons
 * inside a ConstraintLayout root. The subclass finds the views and passes them in, and the
 * constructor only stores them in final fields.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ShareDialogBaseBinding extends ViewDataBinding {
    public final CardView cardBody;
    public final ImageView fbIcon;
    public final ImageView gmailIcon;
    public final ImageView googleplusIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView twitterIcon;
    public final TextView txtHeading1;
    public final TextView txtHeading2;
    /**
     * Unlike the add-toilet base, rootLayout is a public field here and is passed second, after
     * cardBody; a subclass must match this exact parameter order.
     */
    protected ShareDialogBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CardView cardBody, ConstraintLayout rootLayout, ImageView fbIcon, ImageView gmailIcon, ImageView googleplusIcon, ImageView twitterIcon, TextView txtHeading1, TextView txtHeading2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardBody = cardBody;
        this.rootLayout = rootLayout;
        this.fbIcon = fbIcon;
        this.gmailIcon = gmailIcon;
        this.googleplusIcon = googleplusIcon;
        this.twitterIcon = twitterIcon;
        this.txtHeading1 = txtHeading1;
        this.txtHeading2 = txtHeading2;
    }
}

/*
 * Holds final references to the views of a charges panel for code to use directly: three type
 * icons, an info icon, two charge texts and a heading. Nothing here is bound by expression.
 */
package com.priverel.indiantoiletfinder.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ChargesBinding extends ViewDataBinding {

    // views with ids
    public final ImageView imgPriceInfo;
    public final ImageView disabledType;
    public final ImageView femaleType;
    public final TextView  looCharges;
    public final ImageView maleType;
    public final TextView  peeCharges;
    public final TextView  headingCharges;

    /**
     * The chargesInfo argument is stored in imgPriceInfo, and every other parameter goes to the
     * field of the same name. A subclass must therefore pass views in this parameter order, not in
     * the field order.
     */
    protected ChargesBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                             ImageView chargesInfo,
                             ImageView disabledType,
                             ImageView femaleType,
                             TextView  looCharges,
                             ImageView maleType,
                             TextView  peeCharges,
                             TextView  headingCharges) {
        super(bindingComponent, root, localFieldCount);
        this.imgPriceInfo = chargesInfo;
        this.disabledType = disabledType;
        this.femaleType = femaleType;
        this.looCharges = looCharges;
        this.maleType = maleType;
        this.peeCharges = peeCharges;
        this.headingCharges = headingCharges;
    }
}

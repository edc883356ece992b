/*
 * Empty model class marked for Parceler and carried by Activity$$Parcelable.
 */
package com.priverel.indiantoiletfinder.models.activity;

import org.parceler.Parcel;

@Parcel
public class Activity {
}

package com.priverel.indiantoiletfinder.models.maintainer;

import org.parceler.Parcel;

/**
 * Who looks after a toilet; the app reads no field of it, so its wrapper writes only an identity
 * handle.
 */
@Parcel
public class Maintainer {
}

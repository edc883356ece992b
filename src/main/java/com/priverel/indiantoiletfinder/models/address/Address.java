package com.priverel.indiantoiletfinder.models.address;

import org.parceler.Parcel;

/**
 * A toilet's address as one display line, e.g. "Platform 1, Central Station".
 */
@Parcel
public class Address {
    public String raw;

    public String getRaw() {
        return raw;
    }
}

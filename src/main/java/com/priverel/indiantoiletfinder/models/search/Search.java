/*
 * Empty Parceler model whose wrapper writes nothing but an identity handle.
 */
package com.priverel.indiantoiletfinder.models.search;

import org.parceler.Parcel;

@Parcel
public class Search {
}

/*
 * Holds the debug switch, false here, read by ToiletApplication.
 */
package com.priverel.indiantoiletfinder;

public final class BuildFlags {

    public static final Boolean isDebug = false;
}

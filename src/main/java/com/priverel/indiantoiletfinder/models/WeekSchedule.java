/*
 * Gson-mapped model of a week: an array of days, each with a label, a day-of-week number and a
 * selected flag, keyed by the JSON names in the annotations.
 */
package com.priverel.indiantoiletfinder.models;

import com.google.gson.annotations.SerializedName;

public class WeekSchedule implements Cloneable {
    public WeekSchedule() {
    }

    @SerializedName("days")
    public Day[] days;
    public class Day implements Cloneable{
        @SerializedName("label")
        public String label;
        @SerializedName("day_of_week")
        public int dayOfWeek;
        @SerializedName("selected")
        public boolean selected;
    }
}

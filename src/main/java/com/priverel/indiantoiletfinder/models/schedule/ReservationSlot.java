package com.priverel.indiantoiletfinder.models.schedule;

import org.parceler.Parcel;

/**
 * A span of the day from start to end, such as a break in {@link DailyWorkingHours}. Slots sort
 * by start, then by end, so a TreeSet keeps them in time order.
 */
@Parcel
public class ReservationSlot implements Comparable<ReservationSlot> {
    public long start = 0L;
    public long end = 0L;

    @Override
    public int compareTo(ReservationSlot other) {
        if (start != other.start) {
            return start < other.start ? -1 : 1;
        }
        return end == other.end ? 0 : (end < other.end ? -1 : 1);
    }
}

package com.priverel.indiantoiletfinder.models.schedule;

import java.util.TreeSet;

import org.parceler.Parcel;

@Parcel
public class DailyWorkingHours {


    /**
     * Shared value used for days that have no entry: zero start and end, with no breaks.
     */
    public static final DailyWorkingHours OFF_DAY = new DailyWorkingHours(0L, 0L, null);
    public long start = 0L;
    public long end = 0L;
    /**
     * May be null; equals and hashCode treat a null set as different from an empty one.
     */
    public TreeSet<ReservationSlot> breaks;

    /**
     * Empty constructor (required by Parceler)
     */
    public DailyWorkingHours() {
    }

    /**
     * Constructs a {@link DailyWorkingHours} from a start and end time
     *
     * @param start the start time
     * @param end   the end time
     */
    public DailyWorkingHours(long start, long end, TreeSet<ReservationSlot> breaks) {
        this.start = start;
        this.end = end;
        this.breaks = breaks;
    }

    /**
     * Gets {@link #start}
     *
     * @return the daily opening time
     */
    public long getStart() {
        return start;
    }

    /**
     * Gets {@link #end}
     *
     * @return the daily closing time
     */
    public long getEnd() {
        return end;
    }

    /**
     * Gets {@link #breaks}
     *
     * @return the non-operating hours/breaks throughout the day
     */
    public TreeSet<ReservationSlot> getBreaks() {
        return breaks;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DailyWorkingHours)) {
            return false;
        }
        DailyWorkingHours toCompare = (DailyWorkingHours) obj;
        // Breaks are equal only when both are null or both are non-null and equal, so a null set
        // and an empty set do not match.
        return (getStart() == toCompare.getStart() && getEnd() == toCompare.getEnd()
                && ((getBreaks() != null && toCompare.getBreaks() != null) ? (getBreaks().equals(toCompare.getBreaks())) : (getBreaks() == null && toCompare.getBreaks() == null)));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Passes the long through a double and keeps only the low 32 bits of the resulting bits;
        // equal start values still give equal hashes, which is what the equals contract needs.
        result = prime * result + ((int) Double.doubleToLongBits(getStart()));
        result = prime * result + ((int) Double.doubleToLongBits(getEnd()));
        result = prime * result + ((getBreaks() == null) ? 0 : getBreaks().hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "DailyWorkingHours {" +
                "start=" + start +
                ", end=" + end +
                ", breaks=" + breaks +
                '}';
    }
}

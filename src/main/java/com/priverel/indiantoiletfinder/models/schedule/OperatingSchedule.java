package com.priverel.indiantoiletfinder.models.schedule;

import java.time.DayOfWeek;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class OperatingSchedule {


	/**
	 * Days missing from the map count as off days in getWorkingHours; the map itself may be null.
	 */
	public Map<DayOfWeek, DailyWorkingHours> table;

	/**
	 * Gets the working hours schedule for a specified day of the week
	 *
	 * @param dayOfWeek the {@link DayOfWeek}
	 * @return the daily working hours schedule
	 */
	public DailyWorkingHours getWorkingHours(DayOfWeek dayOfWeek) {
		// Returns the shared OFF_DAY instance when table is null or has no entry for the day.
		return table == null ? DailyWorkingHours.OFF_DAY : table.getOrDefault(dayOfWeek, DailyWorkingHours.OFF_DAY);
	}

	/**
	 * Gets the weekly table of operating hours
	 *
	 * @return a table containing each day of the week and its corresponding operating schedule
	 */
	public Map<DayOfWeek, DailyWorkingHours> getTable() {
		return table;
	}

	/**
	 * Sets the weekly operating hours table
	 *
	 * @param table the weekly operating hours table
	 */
	public void setTable(Map<DayOfWeek, DailyWorkingHours> table) {
		this.table = table;
	}


	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof OperatingSchedule)) {
			return false;
		}
		OperatingSchedule toCompare = (OperatingSchedule) obj;
		return ((getTable() != null && toCompare.getTable() != null) ? (getTable().equals(toCompare.getTable())) : (getTable() == null && toCompare.getTable() == null));
	}

	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + ((table == null) ? 0 : table.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "WeeklyWorkingHours {" +
				"table=" + table +
				'}';
	}
}

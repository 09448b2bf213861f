/*
 * Wraps one LocalDate read when getRealTime is called, so year, month and day always come from
 * that same reading.
 */
package jp.co.velralio.dsdk.framework.util;

import java.time.LocalDate;

/**
 * A calendar date.
 */
public class DateTimeUtility {

	private final LocalDate date;

	private DateTimeUtility(LocalDate date) {
		this.date = date;
	}

	/** Today. */
	public static DateTimeUtility getRealTime() {
		return new DateTimeUtility(LocalDate.now());
	}

	public int getYear() {
		return date.getYear();
	}

	/** 1 to 12. */
	public int getMonth() {
		return date.getMonthValue();
	}

	public int getDay() {
		return date.getDayOfMonth();
	}
}

/*
 * Checks the util classes DateUtils, PriceUtil and SaveDataFile against fixed inputs and expected
 * strings. SaveDataFile needs an Activity, which Robolectric builds and sets up.
 */
package com.selvolio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.selvolio.app.AppTestBase;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UtilsTest extends AppTestBase {

	/**
	 * Millisecond pattern, so the day bounds show down to .000 and .999.
	 */
	static final String MS = "yyyy-MM-dd HH:mm:ss.SSS";

	/** DateUtils formats, parses, day bounds, shifts and minute texts. */
	@Test
	public void dateUtils() {
		Date d = DateUtils.parse("2025-11-15 10:30:00", "");
		assertEquals("2025/11/15 10:30", DateUtils.format(d, "yyyy/MM/dd HH:mm"));
		// The one-argument parse takes epoch milliseconds as text and returns the normal formatted
		// string, undoing getTime.
		assertEquals("2025-11-15 10:30:00", DateUtils.parse(String.valueOf(d.getTime())));
		assertEquals("2025-11-15 00:00:00.000", DateUtils.format(DateUtils.getZeroTime(d), MS));
		assertEquals("2025-11-15 23:59:59.999", DateUtils.format(DateUtils.getLastTime(d), MS));
		// Shifting 10:30 by 15 hours crosses midnight and lands at 01:30 on the next day.
		assertEquals("2025-11-16 01:30", DateUtils.format(DateUtils.changeHour(d, 15), "yyyy-MM-dd HH:mm"));
		assertEquals("2025-11-15 09:45", DateUtils.format(DateUtils.changeMinute(d, -45), "yyyy-MM-dd HH:mm"));
		assertEquals("2025-11-15 08:15:00", DateUtils.format(DateUtils.shortStringToDate(d, "08:15"), DateUtils.normalRegex));
		// 605 minutes is 10 h 5 min, padded to "10:05"; toTimeMinute reverses it, and text without
		// a colon gives 0.
		assertEquals("10:05", DateUtils.toTimeFormat(605));
		assertEquals(605, DateUtils.toTimeMinute("10:05"));
		assertEquals(0, DateUtils.toTimeMinute("1005"));
		// Each bad call must throw IllegalArgumentException; fail() sits inside the try, but it
		// raises AssertionError, which the catch does not take, so a call that returns is
		// reported.
		for (Runnable bad : new Runnable[] { () -> DateUtils.shortStringToDate(d, "8h"),
				() -> DateUtils.shortStringToDate(null, "08:15"), () -> DateUtils.parse("15/11/2025", "yyyy-MM-dd") }) {
			try {
				bad.run();
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	/** Cents shown as yuan. */
	@Test
	public void prices() {
		// 1234 cents is 12.34; the double overload turns 99.0 into 0.99 with two decimals.
		assertEquals("12.34元", PriceUtil.showPrice(1234));
		assertEquals("12.34", PriceUtil.showPriceNonUnit(1234));
		assertEquals("¥12.34", PriceUtil.showPriceYang(1234));
		assertEquals("¥0.99", PriceUtil.showPriceYang(99.0));
	}

	/** SaveDataFile writes file.txt and reads it back. */
	@Test
	public void saveDataFile() {
		SaveDataFile file = new SaveDataFile(Robolectric.buildActivity(Activity.class).setup().get());
		// Before any write, read returns null.
		assertNull(file.read());
		file.write("身份证 110101199001011234");
		assertEquals("身份证 110101199001011234", file.read());
		// The second write replaces the earlier content rather than appending to it.
		file.write("ok");
		assertEquals("ok", file.read());
	}
}

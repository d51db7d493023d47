/*
 * Turns amounts in fen (hundredths of a yuan) into display strings by dividing by 100 as a double,
 * with an optional 元 suffix or ¥ prefix.
 */
package com.selvolio.app.util;

public class PriceUtil {
	/**
	 * 把以分为单位的金额显示为 元 为单位
	 * 
	 * @param value
	 *            分单位的金额
	 * @return 元为单位的汉字字符串
	 */
	public static String showPrice(int value) {
		double p = Double.valueOf(value);
		// Double-to-string keeps at least one decimal and drops trailing zeros: 1999 gives
		// "19.99元", 150 gives "1.5元" and 100 gives "1.0元".
		return p / 100 + "元";
	}

	/**
	 * 把以分为单位的金额显示为元
	 * 
	 * @param value
	 *            分单位的金额
	 * @return 元为单位的字符串
	 */
	public static String showPriceNonUnit(int value) {
		double p = Double.valueOf(value);
		return p / 100 + "";
	}

	public static String showPriceNonUnit(double value) {
		double p = value;
		return p / 100 + "";
	}

	public static String showPriceYang(int value) {
		double p = Double.valueOf(value);
		return "¥" + p / 100 + "";
	}

	public static String showPriceYang(double value) {
		double p = value;
		return "¥" + p / 100 + "";
	}
}

/*
 * Small date and number helpers sharing one Random.
 */
package com.cn.bravetro.helper.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 日期工具
 */
public final class DateUtils {
	private static Random random = new Random();

	// 今天的日期，如20161231
	public static int today() {
		// Uses the device's default time zone, so 31 Dec 2016 yields the integer 20161231.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	// 1970年1月1日以来的天数
	public static int getDayCount() {
		// Integer division of UTC milliseconds by 86,400,000, so the count rolls over at UTC
		// midnight, not at local midnight.
		return (int) (System.currentTimeMillis() / (24L * 60 * 60 * 1000));
	}

	// 非负随机数
	public static int getRandomNumber() {
		return random.nextInt(Integer.MAX_VALUE);
	}
}

/*
 * Text cleanup for database strings, each step building on the one before: null becomes empty,
 * labels are trimmed, and body text also gets its line breaks as HTML.
 */
package com.cn.bravetro.helper.util;

/**
 * 数据库文本整理
 */
public final class StringUtils {
	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	// 标签：去掉首尾空白
	public static String normalizeLabel(String str) {
		return nullToEmpty(str).trim();
	}

	// 正文按HTML显示，换行转为<br />
	public static String normalize(String str) {
		// \r\n is folded first, so a Windows line break leaves no stray \r before its <br />.
		return normalizeLabel(str).replace("\r\n", "\n").replace("\n", "<br />");
	}
}

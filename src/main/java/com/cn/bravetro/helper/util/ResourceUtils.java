/*
 * Looks up a resource id by name and type, such as ("start_menu", "layout"), in the app's own
 * package; the lookup returns 0 when no resource matches.
 */
package com.cn.bravetro.helper.util;

import android.content.Context;

/**
 * 按名称查找资源编号，找不到时为0
 */
public final class ResourceUtils {
	public static int getResId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}

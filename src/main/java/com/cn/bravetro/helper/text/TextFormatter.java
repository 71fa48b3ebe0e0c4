/*
 * Turns an HTML string into a Spanned for display, loading each image tag's source as a bitmap
 * file at picDir + source.
 */
package com.cn.bravetro.helper.text;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

/**
 * 将HTML文本转为可显示的文字；<img src>从图片目录picDir读取
 */
public final class TextFormatter {
	public static Spanned format(String html, final String picDir, final Context context) {
		return Html.fromHtml(html, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				// picDir is joined to source as plain text, so it must end with a path separator.
				Drawable drawable = new BitmapDrawable(context.getResources(), picDir + source);
				// Bounds are set to the bitmap's own width and height, so the image is drawn at
				// its natural size.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		}, null);
	}
}

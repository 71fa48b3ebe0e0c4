package com.cn.bravetro.helper.util;

import android.util.Log;

import java.util.Random;

/**
 * 选择题目打乱顺序
 *
 */
public final class RandomOrder {

	private static String logTag = "RandomSort";

	public static String shuffleToString(int[] array) {
		int length = array.length;
		int[] ra = new int[length];//ra 中传回结果数组,
		Random rand = new Random();// 产生随机数.
		for (int i = 0; i < length; i++) {
			int n = rand.nextInt(length - i);//在 0 到 length-i-1 之间生成随机数
			ra[i] = array[n];//将随机生成到 array 数组中 第n个元素给 结果数组
			array[n] = array[length - 1 - i];//  然后将 array 数组中最后一个元素 填充到第n个元素
		}

		String result = "";

		for (int r:ra){
			result += r+",";
		}

		String reg = "[" + "," + "]+$";

		result = result.replaceAll(reg,"");

		Log.d(logTag, "result:"+result);

		return result;
	}



}

/*
 * Reports free space in whole megabytes, through StatFs, for the system root partition or the
 * external storage directory. It also checks whether external storage is mounted.
 */
package com.cn.bravetro.helper.util;

import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

/**
 * 存储空间信息
 *
 */
public final class StorageInfo {
	private static String logTag="StorageHelper";
	// 获得系统根目录可用大小，返回MB
	public static long getRootAvailableMb() {  
        // 取得根目录路径
        File root = Environment.getRootDirectory();

        return getAvailableMb(root.getPath());
    }  
  
    // 获得指定路径的可用大小，返回MB
	private static long getAvailableMb(String path) {
		StatFs sf = new StatFs(path);
		// Kept as long so the block products below are computed in 64 bits.
		long blockSize = sf.getBlockSize();
		long blockCount = sf.getBlockCount();
		long availCount = sf.getAvailableBlocks();
		
		Log.d(logTag,""+blockSize+""+blockCount+""+((blockCount*blockSize)/1024)/1024+"");
	  	Log.d(logTag,"可用的block数目：:"+availCount+""+((availCount*blockSize)/1024)/1024+"");
		// Integer division truncates the result: 1000 available blocks of 4096 bytes are 4,096,000
		// bytes, which is 4000 KB, reported as 3 MB.
		return ((availCount*blockSize)/1024)/1024;
	}

    // 判断SDCard是否存在
    public static boolean isExternalMounted() {  
        // A read-only mount reports a different state, so this returns false for it.
        return Environment.getExternalStorageState().equals(  
                android.os.Environment.MEDIA_MOUNTED);  
    }
    // 获取sd卡可用大小，返回MB
    public static long getExternalAvailableMb() {
        File path = Environment.getExternalStorageDirectory();

        return getAvailableMb(path.getPath());
    }
}

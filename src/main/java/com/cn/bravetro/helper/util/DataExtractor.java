/*
 * Writes install data to disk: extract copies one stream into a file, and extractZip unpacks an
 * archive into a directory, both through the shared 8 KB copy loop. Parent directories are created
 * first. An IOException is logged and not rethrown, so callers get no signal of failure.
 */
package com.cn.bravetro.helper.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 安装数据：复制资源包，解压到数据目录
 */
public final class DataExtractor {
	private static String logTag = "DataExtractor";

	// 将输入流写入文件，写完后关闭输入流
	public static void extract(InputStream is, String path) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			OutputStream os = new FileOutputStream(file);
			copy(is, os);
			os.close();
			is.close();
		} catch (IOException e) {
			Log.e(logTag, "extract failed, path: " + path);
			e.printStackTrace();
		}
	}

	// 解压zip文件到目录dir，已有文件被覆盖
	public static void extractZip(String zip, String dir) {
		try {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				// Entry names are resolved against dir, so an entry named a/b.txt lands in
				// dir/a/b.txt.
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					OutputStream os = new FileOutputStream(file);
					// copy reads zis only up to the end of the current entry, so zis stays open
					// here and the loop goes on to the next entry.
					copy(zis, os);
					os.close();
				}
			}
			zis.close();
		} catch (IOException e) {
			Log.e(logTag, "extractZip failed, zip: " + zip);
			e.printStackTrace();
		}
	}

	private static void copy(InputStream is, OutputStream os) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		// Stops on the first read that returns 0 or less; -1 marks the end of the stream.
		while ((n = is.read(buf)) > 0) {
			os.write(buf, 0, n);
		}
	}
}

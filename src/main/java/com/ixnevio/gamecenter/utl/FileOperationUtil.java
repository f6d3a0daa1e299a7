/*
 * Deletes a file or a whole directory tree depth first, so each directory is already empty when
 * its own delete runs.
 */
package com.ixnevio.gamecenter.utl;

import java.io.File;

public class FileOperationUtil {

	/**
	 * 删除目录及其下所有文件
	 */
	public static boolean deleteDirectory(String path) {
		return delete(new File(path));
	}

	private static boolean delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		// Child results are ignored; the return value only says whether the top path itself was
		// removed.
		return file.delete();
	}
}

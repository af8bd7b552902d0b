/*
 * File system helpers built on java.io.File. Writing and copying first call createDir. Depending
 * on its flag, createDir either makes the target's parent directories or deletes an existing
 * target. Deletion goes through the recursive deleteOne. Write and copy failures become a
 * ServiceException, while deletion failures only return false or log a warning.
 */
package com.belnelin.skyeye.common.extend.util;

import com.belnelin.skyeye.common.extend.exception.ServiceException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtil {

	private static final Logger log = LoggerFactory.getLogger(FileUtil.class);
	
	public static void copy(File src, File dest) {
		// It refuses to overwrite, then copies with deleteDestIfExists false so that only parent
		// directories are created.
		if (dest.exists()) {
			throw new ServiceException("复制文件失败，目标[" + dest.getPath() + "]已存在");
		}
		copy(src, dest, false);
	}

	public static boolean write(byte[] data, String outputPath, boolean replace) {
		File dest = new File(outputPath);
		// With replace false, an existing file is kept and false returned; with replace true,
		// createDir first deletes it.
		if (dest.exists() && !replace) {
			return false;
		}
		createDir(dest, replace);

		// FileOutputStream creates the file if it is absent; the parent directories come from
		// createDir above.
		try (FileOutputStream fos = new FileOutputStream(dest)) {
			fos.write(data);
			fos.flush();
			return true;
		} catch (IOException ex) {
			throw new ServiceException("写入文件[" + dest.getName() + "]失败：" + ex.getMessage());
		}
	}

	/**
	 * 追加写
	 * 
	 * @param data
	 * @param outputPath
	 * @return
	 */
	public static boolean writeAppend(byte[] data, String outputPath) {
		File dest = new File(outputPath);
		// Only parent directories are made; an existing file is kept, and the append-mode stream
		// writes after its current end.
		createDir(dest, false);

		try (FileOutputStream fos = new FileOutputStream(dest, true)) {
			fos.write(data);
			fos.flush();
			return true;
		} catch (IOException ex) {
			throw new ServiceException("写入文件[" + dest.getName() + "]失败：" + ex.getMessage());
		}
	}

	public static void copy(File src, File dest, boolean deleteDestIfExists) {
		// With deleteDestIfExists true, an existing destination is removed first; in the false
		// case REPLACE_EXISTING still overwrites an existing target.
		createDir(dest, deleteDestIfExists);
		try {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException ex) {
			throw new ServiceException("文件" + src.getName() + "复制失败：" + ex.getMessage());
		}
	}

	public static void delete(String... array) {
		for (String path : array) {
			deleteOne(new File(path));
		}
	}
	
	public static void delete(File... array) {
		for (File file : array) {
			deleteOne(file);
		}
	}

	private static boolean deleteOne(File file) {
		if (file == null || !file.exists()) {
			return false;
		}

		// Children are deleted first because File.delete cannot remove a non-empty directory.
		// listFiles returns null on an I/O error, which skips the children. Their results are
		// ignored, so the final delete reports only whether this file or directory itself went.
		if (file.isDirectory()) {
			File[] contents = file.listFiles();
			if (contents != null) {
				for (File f : contents) {
					deleteOne(f);
				}
			}
		}

		try {
			return file.delete();
		} catch (SecurityException ex) {
			log.warn("删除文件[" + file.getPath() + "]失败：" + ex.getMessage());
			return false;
		}
	}

	/**
	 * 获取文件扩展名
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getExtName(String fileName) {
		// Takes the text after the last dot: "a.tar.gz" gives "gz" and ".bashrc" gives "bashrc",
		// while "readme" and "a." give "".
		int index = fileName.lastIndexOf(".");
		if (index == -1 || index == fileName.length() - 1) {
			return "";
		}
		return fileName.substring(index + 1);
	}

	public static void createDir(String filePath, boolean containsLastDir) {
		// true treats the whole path as a directory to create; false creates only its parent.
		if (containsLastDir) {
			new File(filePath).mkdirs();
		} else {
			createDir(new File(filePath));
		}
	}

	public static void createDir(String filePath) {
		createDir(new File(filePath), false);
	}

	public static void createDir(File file) {
		createDir(file, false);
	}

	public static void createDir(File file, boolean deleteFileIfExists) {
		// When deletion is requested and the target exists, it returns right after deleting,
		// without making parents, since an existing file's parent already exists.
		if (deleteFileIfExists && file.exists()) {
			deleteOne(file);
			return;
		}

		File dir = file.getParentFile();
		if (dir != null) {
			dir.mkdirs();
		}
	}

}

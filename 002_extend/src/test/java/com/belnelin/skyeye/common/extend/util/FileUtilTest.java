/*
 * Tests FileUtil's copy, write, append, directory creation, recursive delete and file extension
 * lookup inside a JUnit temporary directory. The nested target paths show that writes and copies
 * create missing parent folders. Without an overwrite flag an existing target is kept: copy throws
 * a ServiceException and write returns false.
 */
package com.belnelin.skyeye.common.extend.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belnelin.skyeye.common.extend.exception.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilTest {

	@TempDir
	File dir;

	/**
	 * Text is encoded and read back as UTF-8, so the comparisons don't depend on the platform
	 * charset.
	 */
	private static byte[] bytes(String s) {
		return s.getBytes(StandardCharsets.UTF_8);
	}

	private static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void copyRefusesAnExistingTargetOrReplacesItWhenAsked() throws IOException {
		File src = new File(dir, "a.txt");
		File dest = new File(dir, "sub/b.txt");
		FileUtil.write(bytes("first"), src.getPath(), false);
		FileUtil.copy(src, dest);
		assertEquals("first", read(dest));

		// dest now exists, so a second copy without the replace flag must fail, and its message
		// must say the target already exists.
		ServiceException ex = assertThrows(ServiceException.class, () -> FileUtil.copy(src, dest));
		assertTrue(ex.getMessage().contains("已存在"));

		FileUtil.write(bytes("second"), src.getPath(), true);
		FileUtil.copy(src, dest, true);
		assertEquals("second", read(dest));
	}

	@Test
	void writeKeepsOrReplacesAndAppendAdds() throws IOException {
		File file = new File(dir, "x/y/z.txt");
		assertTrue(FileUtil.write(bytes("one"), file.getPath(), false));
		// The file exists and overwrite is false, so nothing is written and the content stays
		// "one".
		assertFalse(FileUtil.write(bytes("two"), file.getPath(), false));
		assertEquals("one", read(file));
		assertTrue(FileUtil.write(bytes("two"), file.getPath(), true));
		// Append adds to the replaced content, giving "two+three".
		assertTrue(FileUtil.writeAppend(bytes("+three"), file.getPath()));
		assertEquals("two+three", read(file));
	}

	@Test
	void deleteRemovesAFolderWithItsFiles() {
		FileUtil.write(bytes("1"), new File(dir, "d/e/f.txt").getPath(), false);
		FileUtil.createDir(new File(dir, "d/empty").getPath(), true);
		assertTrue(new File(dir, "d/empty").isDirectory());
		// Deleting "d" must remove it together with the nested file and the empty subfolder inside
		// it.
		FileUtil.delete(new File(dir, "d").getPath());
		assertFalse(new File(dir, "d").exists());
	}

	@Test
	void extensionIsTheTextAfterTheLastDot() {
		assertEquals("gz", FileUtil.getExtName("a.tar.gz"));
		// A trailing dot, or no dot at all, gives an empty extension.
		assertEquals("", FileUtil.getExtName("a."));
		assertEquals("", FileUtil.getExtName("readme"));
	}
}

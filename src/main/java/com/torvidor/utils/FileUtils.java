package com.torvidor.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtils {

	/**
	 * MD5 of the file as 32 lower-case hex digits, or null when it can't be read.
	 */
	public static String getFileMD5(File file) {
		try (InputStream is = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8 * 1024];
			int count;
			while ((count = is.read(buffer)) != -1) {
				digest.update(buffer, 0, count);
			}
			// Signum 1 reads the digest as unsigned; %032x restores leading zeros BigInteger
			// drops, so the text is always 32 digits.
			return String.format("%032x", new BigInteger(1, digest.digest()));
		} catch (Exception e) {
			// Also covers a null or missing file.
			return null;
		}
	}
}

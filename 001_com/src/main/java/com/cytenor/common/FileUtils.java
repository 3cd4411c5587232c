package com.cytenor.common;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Utility methods for files and streams. */
public class FileUtils {

	/**
	 * Copies contents of one stream into another stream.
	 * 
	 * @param objIns the stream to copy from.
	 * @param objOuts the stream to copy into.
	 * @throws IOException
	 */
	public static void copyStream(InputStream objIns, OutputStream objOuts) throws IOException {
		// This buffered wrapper is discarded; reads go straight to objIns.
		new BufferedInputStream(objIns);
		OutputStream objBufOuts = new BufferedOutputStream(objOuts);
		// Copies in 8 KB blocks until read returns -1.
		byte[] buf = new byte[8192];
		int nSize;
		while ((nSize = objIns.read(buf)) >= 0)
			objBufOuts.write(buf, 0, nSize);
		// Flushes the buffer into objOuts but closes neither stream; the caller owns both.
		objBufOuts.flush();
	}

	/**
	 * Extracts the extension from the specified filename.
	 * 
	 * @param strFileName the file name. 
	 * @return the extension of the file with name <code>strFileName</code>.
	 */
	public static String getFileExtension(String strFileName) {
		// Extract just the filename portion of the path
		int nSlashIdx1 = strFileName.lastIndexOf('/');
		// Both separators are checked so Windows and Unix paths work.
		int nSlashIdx2 = strFileName.lastIndexOf('\\');
		int nSlashIdx = Math.max(nSlashIdx1, nSlashIdx2);
		
		// Cuts the directory so a dot in a folder name is not taken as the extension.
		if (nSlashIdx >= 0)
			strFileName = strFileName.substring(nSlashIdx + 1);

		// Find the last period
		int nDotIdx = strFileName.lastIndexOf('.');

		// Example: "dir.x/file.tar.gz" gives "gz"; "README" gives ""; "name." gives "".
		if (nDotIdx >= 0)
			return strFileName.substring(nDotIdx + 1);
		else
			return "";
	}
}

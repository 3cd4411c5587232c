package com.cytenor.common;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/** Utility methods for working with images. */
public class ImageUtils {
	/**
	 * Shares the package logger for this package.
	 */
	private static Debug s_objDebug = Debug.getDebug(ImageUtils.class);
	
	/** Retrieves the dimensions of the image (according to ImageIO) from the specified stream.
	 * @param strName the name of the image (used for extracting an extension)
	 * @param objStream the stream from which to load the image */
	public static Dimension extractImageDimensions(String strName, InputStream objStream) throws IOException {
		// Extract the extension
		String strExt = "gif";
		// Names without a period are treated as GIF.
		int nPeriod = strName.lastIndexOf('.');
		if (nPeriod >= 0) {
			strExt = strName.substring(nPeriod + 1).toLowerCase(Locale.ROOT);
		}

		// Find a reader for the image type
		ImageReader objReader = null;
		try {
			// next throws NoSuchElementException, a RuntimeException, when no reader matches the
			// suffix; it is logged and turned into the IOException below.
			objReader = (ImageReader)ImageIO.getImageReadersBySuffix(strExt).next();
		} catch (RuntimeException e) {
			s_objDebug.failure("ImageReader could not be initialized", e);
		}
		if (objReader == null) {
			throw new IOException("Cannot find filter for image type '" + strExt + "'");
		}
		// Only image 0's header is read; the stream is left open for the caller to close.
		ImageInputStream objInput = ImageIO.createImageInputStream(objStream);
		try {
			objReader.setInput(objInput);

			// Extract the dimensions
			return new Dimension(objReader.getWidth(0), objReader.getHeight(0));
		} finally {
			objReader.dispose();
			if (objInput != null) {
				objInput.close();
			}
		}
	}
}

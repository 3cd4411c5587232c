/*
 * Streams a file from the configured upload directory to the client. doGet removes leading slashes
 * and the first path segment from the request URI. It URL-decodes the rest as a path under the
 * upload directory read from CUploadsConfigManager. Paths whose absolute form is outside that
 * directory or contains ".." are refused. It then sets content type, length and Last-Modified and
 * copies the bytes. The MIME type comes from the servlet context, then a small extension table,
 * then text/plain.
 */
package com.cytenor.tapestry.service;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for serving uploaded files.
 * 
 */
public class UploadFileServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	private static Debug debug = Debug.getDebug(UploadedFileService.class);
	/**
	 * Fallback MIME types keyed by lowercase file extension.
	 */
	private static Map mimeTypes = new HashMap(17);

	static {
		// Fallback mime types for when the servlet context gives none.
		mimeTypes.put("css", "text/css");
		mimeTypes.put("gif", "image/gif");
		mimeTypes.put("jpg", "image/jpeg");
		mimeTypes.put("jpeg", "image/jpeg");
		mimeTypes.put("htm", "text/html");
		mimeTypes.put("html", "text/html");
	}

	private static String getMimeType(String path) {
		int dotx = path.lastIndexOf('.');
		// With no dot, lastIndexOf gives -1 and the whole path becomes the key: "logo.GIF" maps to
		// image/gif, while "readme" falls through to text/plain.
		String key = path.substring(dotx + 1).toLowerCase();
		String result = (String) mimeTypes.get(key);
		if (result == null)
			result = "text/plain";
		return result;
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		String  strPath = request.getRequestURI();
		strPath.replace('\\', '/');

        // Every leading slash is stripped so that indexOf below finds the end of the first
        // segment.
        for ( ; strPath.startsWith( "/" ) ; )
            strPath = strPath.substring(1);

        // Example: "/files/docs/a%20b.pdf" becomes "files/docs/a%20b.pdf", strFile
        // "docs/a%20b.pdf", decoded "docs/a b.pdf"; a URI with only one segment returns without
        // writing a body.
        int nPos = strPath.indexOf('/');
        if ( nPos < 0 )
            return ;

		String  strFile = strPath.substring(nPos + 1);
		strFile = URLDecoder.decode(strFile, "utf-8");

		String strUploadDir = getUploadDir();
        System.out.println( "[UploadFileServlet] Upload Dir / File: " + strUploadDir + " / " + strFile );

        try {
            File    objUploadDir    = new File( strUploadDir );
            String  strDir          = objUploadDir.getAbsolutePath();
            File    objFile         = new File( objUploadDir, strFile );
            // Both paths are absolute, so the next two checks compare plain strings; a path
            // outside the directory or containing ".." is logged and the method returns with no
            // body.
            String  strFilePath     = objFile.getAbsolutePath();

            // Security: Must use the same path.
            if ( ! strFilePath.startsWith( strDir ) ) {
                System.err.println( "[UploadFileServlet] Security violation. Path: " + strFile + "  Absolute path: " + strFilePath + "  Upload Dir: " + strDir );
                return ;
            }

            // Security: Cannot reference relative directory.
            if ( strFilePath.indexOf( ".." ) >= 0 ) {
                System.err.println( "[UploadFileServlet] Security violation. Path: " + strFile + "  Absolute path: " + strFilePath + "  Upload Dir: " + strDir );
                return ;
            }
    	    // A missing file throws FileNotFoundException, which is an IOException and is handled
    	    // by the catch below.
    	    FileInputStream objIns = new FileInputStream( objFile );

            ServletContext servletContext = getServletContext();
            String contentType = servletContext.getMimeType(strFile);

            // The length is cast to int, and Content-Length is only set when it is above zero.
            int contentLength = (int)objFile.length();
            if (contentLength > 0)
                response.setContentLength(contentLength);

            if (contentType == null || contentType.length() == 0)
                contentType = getMimeType(strFile);

            response.setContentType(contentType);

            // Last-Modified uses the file's timestamp in milliseconds, as setDateHeader expects.
            long nModified = objFile.lastModified();
            response.setDateHeader( "Last-Modified", nModified );
            

            byte [ ]    buf = new byte [ 8192 ];

		    for ( ; ; ) {
			    // read returns -1 at end of file, which ends the copy loop.
			    int nLen = objIns.read(buf);
			    if (nLen <= 0)
				    break;
			    response.getOutputStream().write(buf, 0, nLen);
		    }

		    objIns.close();
        }
        catch ( IOException ex ) {
            // On an I/O error the stack trace is printed and a warning logged, and whatever was
            // already written stays in the response.
            ex.printStackTrace();
			debug.warning(ex);
        }
	}

    /**
     * Gets the upload directory 
     *
     * @return  upload directory
     */
    public String getUploadDir() {
        try {
            CUploadsConfigManager   objConfigMgr = CUploadsConfigManager.getInstance();
            return objConfigMgr.getProperty( CUploadsConfigManager.UPLOAD_DIRECTORY );
        }
        catch ( EFailure e ) {
            debug.failure( e );
        }

        // When the configuration cannot be read the directory is "", which File resolves against
        // the process working directory in the checks above.
        return "";
    }

	public static void main(String args [ ] ) {
		System.out.println( new File( "d:/build/../incoming" ).getAbsolutePath() );
	}

}

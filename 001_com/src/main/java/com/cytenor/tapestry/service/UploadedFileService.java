/*
 * Engine service that streams an uploaded file through the request cycle. buildGesture builds a
 * URL that carries exactly one parameter, the file path. service reads that path back and resolves
 * it against the configured upload directory. It applies the same containment and ".." checks,
 * sets content type and length, and copies the file to the response stream. It returns false when
 * the path is refused or an I/O error occurs, and true once the whole file is written.
 */
package com.cytenor.tapestry.service;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import net.sf.tapestry.ApplicationRuntimeException;
import net.sf.tapestry.Gesture;
import net.sf.tapestry.IComponent;
import net.sf.tapestry.IEngineServiceView;
import net.sf.tapestry.IRequestCycle;
import net.sf.tapestry.RequestCycleException;
import net.sf.tapestry.ResponseOutputStream;
import net.sf.tapestry.engine.AbstractService;

/**
 * Simple Service that presents uploaded files into the application.
 * 
 */
public class UploadedFileService extends AbstractService {
    private static Debug debug = Debug.getDebug( UploadedFileService.class );

	/**
	 * The service name.
	 */
	public static final String SERVICE_NAME = "uploadedFile";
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
	public Gesture buildGesture(IRequestCycle cycle, IComponent comp, Object[] parameters) {
		if (parameters == null || parameters.length != 1)
			throw new ApplicationRuntimeException("Uploaded File service requires a single parameter.");
		// The final false builds a URL without session state, and no service context is passed.
		return assembleGesture(cycle, SERVICE_NAME, null, parameters, false);
	}
	private static String getMimeType(String path) {
		int dotx = path.lastIndexOf('.');
		String key = path.substring(dotx + 1).toLowerCase();
		String result = (String) mimeTypes.get(key);
		if (result == null)
			result = "text/plain";
		return result;
	}
	public boolean service(IEngineServiceView engine, IRequestCycle cycle, ResponseOutputStream outs)
			throws RequestCycleException, ServletException, IOException {
		Object[] parameters = getParameters(cycle);
		if (parameters == null || parameters.length != 1)
			throw new ApplicationRuntimeException("Uploaded File service requires a single parameter.");
        String strUploadDir = getUploadDir();
		// The parameter is cast to String and, unlike UploadFileServlet, is used without URL
		// decoding.
		String strFile = (String) parameters[0];
        try {
            File objFile = new File( strUploadDir, strFile );

            // Security: the file must stay inside the upload directory.
            String strDir = new File( strUploadDir ).getAbsolutePath();
            String strFilePath = objFile.getAbsolutePath();
            // Example: directory /data/up and file "../etc/x" give /data/up/../etc/x, which starts
            // with /data/up but contains "..", so false is returned.
            if ( ! strFilePath.startsWith( strDir ) || strFilePath.indexOf( ".." ) >= 0 )
                return false;

		    FileInputStream objIns = new FileInputStream( objFile );

            // MIME lookup goes through the servlet context of the servlet that handles this
            // request.
            ServletContext servletContext = cycle.getRequestContext().getServlet().getServletContext();
            String contentType = servletContext.getMimeType(strFile);

            int contentLength = (int)objFile.length();
            // Content-Length is set on the raw servlet response, while the content type goes to
            // outs.
            if (contentLength > 0)
                cycle.getRequestContext().getResponse().setContentLength(contentLength);

            if (contentType == null || contentType.length() == 0)
                contentType = getMimeType(strFile);

            outs.setContentType(contentType);
            // The content type is set and the stream flushed before any file bytes are written.
            outs.forceFlush();

            byte [ ]    buf = new byte [ 8192 ];

		    for ( ; ; ) {
			    int nLen = objIns.read(buf);
			    if (nLen <= 0)
				    break;
			    outs.write(buf, 0, nLen);
		    }

		    objIns.close();
            return true;
        }
        catch ( IOException ex ) {
            ex.printStackTrace();
			debug.warning(ex);
            // An I/O error, including a missing file, is logged and reported as not serviced.
            return false;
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

        // Falls back to "" when the configuration manager fails, after logging the failure.
        return "";
    }
	public String getName() {
		return SERVICE_NAME;
	}
}

/*
 * Singleton manager for images. Besides loading every image row, it chooses an image by product
 * type, pass count and the options in use.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCImage;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class CWCCImageManager extends CBaseManager {
	
	public static final String TABLE_NAME = "wcc_images";
	
	private static CWCCImageManager m_objInstance = null;
	
	public static synchronized CWCCImageManager getInstance () throws EFailure, EDBFailure {
		if (m_objInstance == null)
			m_objInstance = new CWCCImageManager ();
		return m_objInstance;
	}
	
	public CWCCImageManager () throws EFailure, EDBFailure {
		super ();
	}
	
	protected IPersistentObject createObject () {
		return new CWCCImageImpl ();
	}
	
	public String getTableName () {
		return TABLE_NAME;
	}
	
	protected void initialize () throws EFailure, EDBFailure {
		loadPersistentObjects ();
	}
	
	/**
	 * Returns the image of the first loaded record, in the map's iteration order, whose type and
	 * pass count match, whose present options are all keys of mapOptions and whose missing options
	 * are none of its keys. Only the keys of mapOptions are read. For example, an image that needs
	 * A and excludes B matches options {A, C} but not {A, B}.
	 */
	public String findImage (String strProductType, int nPassCount, Map mapOptions) {
		
		Collection arrAllImages = getAllPersitentObjects ().values ();
		Iterator it = arrAllImages.iterator ();
		check_images:
		while (it.hasNext ()) {
			CWCCImage objImage = (CWCCImage) it.next ();
			// strProductType must not be null, because equals is called on it.
			if (strProductType.equals (objImage.getProductType ()) && nPassCount == objImage.getPassCount ()) {
				Iterator it2 = objImage.getPresentOptions ().iterator ();
				while (it2.hasNext ()) {
					String strOption = (String) it2.next ();
					if (!mapOptions.containsKey (strOption))
						continue check_images;
				}
				
				Iterator it21 = objImage.getMissingOptions ().iterator ();
				while (it21.hasNext ()) {
					String strOption = (String) it21.next ();
					if (mapOptions.containsKey (strOption))
						continue check_images;
				}
				
				return objImage.getImage ();
			}
		}
		
		// Reached only when no image passed every check.
		return null;
	}
}

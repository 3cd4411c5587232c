/*
 * Loads an image record from a row and attaches its option conditions, which it fetches from the
 * image option manager by the image's id. Each option row goes into a present set or a missing set
 * according to its flag, and both sets are stored on the image even when empty. The id must be set
 * before the option lookup, since that lookup uses getId.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CWCCImage;
import com.cytenor.helpman.data.persist.CWCCImageOptions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CWCCImageImpl extends CWCCImage implements IPersistentObjectImpl {
	
	private static final Debug debug = Debug.getDebug (CWCCImageImpl.class);
	
	private static final String ID = "id";
	private static final String TYPE = "type";
	private static final String PASS_COUNT = "pass_count";
	private static final String IMAGE = "image";
	
	public void load (ResultSet objResultSet) throws EFailure, EDBFailure {
		
		try {
			
			setId (objResultSet.getInt (ID));
			setProductType (objResultSet.getString (TYPE));
			setPassCount (objResultSet.getInt (PASS_COUNT));
			setImage (objResultSet.getString (IMAGE));
			
			// Sets drop repeated option codes, so an option listed twice with the same flag counts
			// once.
			Set setPresentOptions = new HashSet ();
			Set setMissingOptions = new HashSet ();
			
			CWCCImageOptionManager objMgr = CWCCImageOptionManager.getInstance ();
			Collection arrImageOptions = objMgr.getImageOptionsById (getId ());
			// an image without any option rows has no options
			if (arrImageOptions != null) {
				Iterator it = arrImageOptions.iterator ();
				while (it.hasNext ()) {
					CWCCImageOptions objImageOption = (CWCCImageOptions) it.next ();
					// An option whose flag is true goes only into the present set; any other goes
					// only into the missing set.
					if (objImageOption.isPresent ())
						setPresentOptions.add (objImageOption.getOption ());
					else
						setMissingOptions.add (objImageOption.getOption ());
				}
			}
			
			setPresentOptions (setPresentOptions);
			setMissingOptions (setMissingOptions);
			
		} catch (SQLException e) {
			debug.failure ("Cannot load execution", e);
			throw new EDBFailure ("Cannot load execution", e);
		}
	}
}

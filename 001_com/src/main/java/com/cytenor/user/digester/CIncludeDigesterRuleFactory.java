/*
 * Gives Digester a new CIncludeDigesterRule each time it asks for an object, without reading the
 * element's XML attributes.
 */
package com.cytenor.user.digester;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

public class CIncludeDigesterRuleFactory extends AbstractObjectCreationFactory {

	/* (non-Javadoc)
	 * @see org.apache.commons.digester.ObjectCreationFactory#createObject(org.xml.sax.Attributes)
	 */
	public Object createObject(Attributes attributes) {

		// Every rule made here gets an empty role name, since nothing is taken from the
		// attributes.
		return new CIncludeDigesterRule("");
	}
}

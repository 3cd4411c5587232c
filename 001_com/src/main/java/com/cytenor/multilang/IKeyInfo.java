/*
 * Serializable extra-information record tied to one key by its id, holding a type category and an
 * access category as strings.
 */
package com.cytenor.multilang;

import java.io.Serializable;

public interface IKeyInfo extends Serializable {

    public long serialVersionUID = 1L;

    public int getKeyID();
    public void setKeyID( int nValue );

    public String getTypeCategory();
    public void setTypeCategory( String value );

    public String getAccessCategory();
    public void setAccessCategory( String value );
}

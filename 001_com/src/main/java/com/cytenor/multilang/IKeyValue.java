package com.cytenor.multilang;

import java.io.Serializable;

/**
 * This is the object holding the language specific values of a KEY.
 */
public interface IKeyValue extends Serializable 
{
    /**
     * Implicitly static and final, so it is shared by every implementation.
     */
    public long serialVersionUID = 1L;

    public String getValue();
    public void setValue( String value );

    /**
     * A value is identified by its key ID together with its locale ID.
     */
    public int getKeyID();
    public void setKeyID( int keyID );

    public int getLocaleID();
    public void setLocaleID( int localeID );
}

package com.cytenor.multilang;

/**
 * This exception is thrown when there is no resource file for a specific locale.
 */
public class ENoSuchLocale extends RuntimeException
{
	/**
	 * Unchecked, unlike the other lookup exceptions, so callers of IResourceManager are not forced
	 * to handle it.
	 */
	public static final long serialVersionUID = -6469702451186753099L;
	
    public ENoSuchLocale()
    {
    }

    public ENoSuchLocale( String strMessage )
    {
        super( strMessage );
    }
}

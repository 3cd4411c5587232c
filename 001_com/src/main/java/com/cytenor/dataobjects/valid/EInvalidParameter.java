package com.cytenor.dataobjects.valid;

import com.cytenor.multilang.ITranslator;

import java.util.Map;

/**
 * This exception represents invalid data in a property, e.g. an invalid String
 * value when a Date value is expected. The following methods return
 * information to help understand the problem:
 * <UL>
 *   <LI>getMessageKey(): The key to get the corresponding message from
 *       the message translator.</LI>
 *   <LI>getDefaultMessage(): A default message in case the corresponding
 *      translation cannot be found</LI>
 *   <LI>getMapParams(): Parameters to produce the actual message.</LI>
 *   <LI>getPropertyID(): The property ID which contained the invalid value.</LI>
 *   <LI>getValue(): The invalid value.</LI>
 * </UL>
 * Most of the time, you will create the message using the following code:
 *
 *    objEx.generateMessage( objTranslator );
 *
 * @see com.cytenor.multilang.ITranslator
 */
public class EInvalidParameter extends Exception
{
    private String m_strPropertyID;
    private String m_strMessageKey, m_strDefaultMessage;
    private Map m_mapParams;
    private Object m_objValue;

    /**
     * Uses the key as the default message as well, so generateMessage falls back to the bare key
     * when no translation exists.
     */
    public EInvalidParameter( String strMessageKey, Map mapParams, String strPropertyID, Object objValue )
    {
        this( strMessageKey, strMessageKey, mapParams, strPropertyID, objValue );
    }

    public EInvalidParameter( String strMessageKey, String strDefaultMessage, Map mapParams, String strPropertyID, Object objValue )
    {
        // The key becomes the exception's own message, so getMessage() yields the key rather than
        // the translated text.
        super( strMessageKey );
        m_strMessageKey = strMessageKey;
        m_strDefaultMessage = strDefaultMessage;
        m_mapParams = mapParams;
        m_strPropertyID = strPropertyID;
        m_objValue = objValue;
    }

    public String getMessageKey()
    {
        return( m_strMessageKey );
    }

    public Map getMapParams()
    {
        return( m_mapParams );
    }

    public Object getValue()
    {
        return( m_objValue );
    }

    public String getPropertyID()
    {
        return( m_strPropertyID );
    }

    /**
     * Returns the default message, possibly null, when the key is null or empty or when the
     * translator hands back the key unchanged. With a non-empty key the translator must not be
     * null.
     */
    public String generateMessage( ITranslator objTranslator )
    {
        if( ( m_strMessageKey == null ) || ( "".equals( m_strMessageKey ) ) )
            return( m_strDefaultMessage );

        String strMessage = objTranslator.translate( m_strMessageKey, m_mapParams );
        // the translator returns the key itself when no translation exists
        if( strMessage.equals( m_strMessageKey ) ) strMessage = m_strDefaultMessage;
        return( strMessage );
    }

    public String getDefaultMessage()
    {
        return( m_strDefaultMessage );
    }
}

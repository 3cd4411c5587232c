package com.cytenor.dataobjects.valid;

import java.util.ArrayList;

/**
 * Use this exception to throw if more than one property contain invalid data. Usually this exception
 * will be thrown by an IStateValidator implementation.
 *
 * @see com.cytenor.dataobjects.valid.IStateValidator for more info
 */
public class EInvalidParameters extends Exception
{
    /**
     * Never null; the no-argument constructor leaves it empty.
     */
    private ArrayList m_arrInvalidParameters = new ArrayList();

    public EInvalidParameters()
    {
    }

    /**
     * Copies the elements into its own list, so later changes to the argument list are not seen
     * here.
     */
    public EInvalidParameters( ArrayList arrInvalidParameters )
    {
        this();
        m_arrInvalidParameters.addAll( arrInvalidParameters );
    }

    public void addInvalidParameter( EInvalidParameter objParameter )
    {
        m_arrInvalidParameters.add( objParameter );
    }

    /**
     * Returns the live list, so callers can add or remove entries directly.
     */
    public ArrayList getInvalidParameters()
    {
        return ( m_arrInvalidParameters );
    }
}

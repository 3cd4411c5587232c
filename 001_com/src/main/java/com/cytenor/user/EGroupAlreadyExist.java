/*
 * Checked exception for a user group that already exists.
 */
package com.cytenor.user;

public class EGroupAlreadyExist
    extends java.lang.Exception
{
    public EGroupAlreadyExist()
    {
        super();
    }

    public EGroupAlreadyExist(String strMessage)
    {
        super(strMessage);
    }
}

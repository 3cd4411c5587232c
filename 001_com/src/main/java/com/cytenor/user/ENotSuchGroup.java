/*
 * Checked exception for a user group that cannot be found.
 */
package com.cytenor.user;

public class ENotSuchGroup extends Exception
{
    public ENotSuchGroup()
    {
    }

    public ENotSuchGroup(String strMessage)
    {
        super(strMessage);
    }

}

/*
 * Checked exception for a user that does not exist.
 */
package com.cytenor.user;

public class EUserNotExist extends Exception
{
    public EUserNotExist()
    {
    }

    public EUserNotExist(String strMessage)
    {
        super(strMessage);
    }

}

/*
 * Checked exception for a role that already exists.
 */
package com.cytenor.user;

public class ERoleAlreadyExist extends Exception
{
    public ERoleAlreadyExist()
    {
    }

    public ERoleAlreadyExist(String strMessage)
    {
        super(strMessage);
    }

}

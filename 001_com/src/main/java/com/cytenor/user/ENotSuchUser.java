/*
 * Checked exception that getUserByName and getUserByUID throw when nothing matches.
 */
package com.cytenor.user;

public class ENotSuchUser extends Exception
{
    public ENotSuchUser()
    {
    }

    public ENotSuchUser(String strMessage)
    {
        super(strMessage);
    }

}

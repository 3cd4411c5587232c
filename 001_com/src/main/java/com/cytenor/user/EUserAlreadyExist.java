/*
 * Checked exception that makePersistent throws when the user name is taken.
 */
package com.cytenor.user;

public class EUserAlreadyExist extends Exception
{
    public EUserAlreadyExist()
    {
    }

    public EUserAlreadyExist(String strMessage)
    {
        super(strMessage);
    }

}

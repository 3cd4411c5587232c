/*
 * Contract to encrypt, decrypt, and compare a clean value with an encrypted one.
 */
package com.cytenor.dataobjects.convertor;

public interface IPropertyConvertor
{
     Object encrypt(Object objTarget);
    Object decrypt(Object objTarget);
    int compare( Object objCleanValue, Object objEncryptValue);
}

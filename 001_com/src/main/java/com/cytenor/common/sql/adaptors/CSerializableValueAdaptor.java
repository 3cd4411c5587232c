/*
 * Rebuilds a Java object by deserializing the bytes stored in a named column, returning null for
 * SQL NULL and wrapping stream or class-loading errors in EDBFailure. A shared instance comes from
 * CSingletonManager, keyed by this class object, which is looked up by name once and then kept in
 * a static field.
 */
package com.cytenor.common.sql.adaptors;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CSerializableValueAdaptor implements IValueAdaptor 
{
	public static CSerializableValueAdaptor getInstance ()
	{
		return (CSerializableValueAdaptor) CSingletonManager.getSingletonInstance(m_clsAdaptor == null ? (m_clsAdaptor = loadClass("com.cytenor.common.sql.adaptors.CSerializableValueAdaptor")) : m_clsAdaptor);
	}
	
	public Object getValue(String strDBName, ResultSet objRS) 
	throws EFailure, SQLException
	{
		try
		{
			// deserialize the stored object from the column bytes
			byte[] arrValue = objRS.getBytes(strDBName);
			// getBytes returns null for SQL NULL, which maps to a null value.
			if (arrValue == null)
			{
				return null;
			}
			ByteArrayInputStream objBIS = new ByteArrayInputStream(arrValue);
			ObjectInputStream objOIS = new ObjectInputStream(objBIS);
			// readObject needs the stored object's class on the classpath; if it is absent, the
			// ClassNotFoundException surfaces as EDBFailure.
			Object objValue = objOIS.readObject();
			
			return objValue;
		}
		catch (IOException eIO)
		{
			throw new EDBFailure(eIO);
		}
		catch (ClassNotFoundException eClassNotFound)
		{
			throw new EDBFailure(eClassNotFound);
		}
	}
	/**
	 * Class object handed to CSingletonManager; it stays null until the first getInstance call
	 * looks it up.
	 */
	static Class m_clsAdaptor;
	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so callers need no throws
	 * clause.
	 */
	static Class loadClass (String strName)
	{
		try
		{
			return Class.forName(strName);
		}
		catch (ClassNotFoundException eNotFound)
		{
			throw new NoClassDefFoundError(eNotFound.getMessage());
		}
	}	
}

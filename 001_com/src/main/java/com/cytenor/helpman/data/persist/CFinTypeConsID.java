/*
 * Key object pairing a fin type text with a conduct value. Two keys match when their texts are
 * equal and their conduct values lie within ERROR of each other, so lookups tolerate small
 * floating-point differences.
 */
package com.cytenor.helpman.data.persist;

public class CFinTypeConsID
{
   private static double ERROR = 0.1;

   protected String m_strFintype = "";
   protected double m_nConduct;

   public CFinTypeConsID(String strFintype, double nConduct)
   {
      m_strFintype = strFintype;
      m_nConduct = nConduct;
   }

   /**
    * Hash is taken from the text of fin type only, so keys whose conduct values differ by less
    * than ERROR hash alike.
    */
   public int hashCode()
   {
      int nHashCode = 
         String.valueOf(m_strFintype).hashCode();
      return nHashCode;
   }

   public boolean equals(Object obj)
   {
      if (!(obj instanceof CFinTypeConsID))
      {
         return false;
      }
      CFinTypeConsID objID = (CFinTypeConsID)obj;
      // Tolerance check: conduct 200.0 against 200.05 gives 0.05, which is under ERROR, so the
      // keys match; against 200.2 it gives about 0.2 and they do not.
      double nDiff = Math.abs(objID.getConduct() - m_nConduct);
      if ((objID.getFintype().equals(m_strFintype)) && (nDiff < ERROR))
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public String getFintype()
   {
      return m_strFintype;
   }
   
   public double getConduct()
   {
      return m_nConduct;
   }

   public String toString()
   {
      return new StringBuffer("Fintype =").append(m_strFintype).append("-")
         .append("Conduct =").append(m_nConduct).toString();
   }
}

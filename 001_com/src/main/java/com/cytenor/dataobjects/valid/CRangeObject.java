/*
 * Holds a numeric range as an optional start, end and step, reads it from and writes it to text
 * through CRangeFormat, and expands it into CRangeValue items tagged with a property name. Once
 * both start and end are set, the start and end setters keep start no greater than end. The array
 * and string paths copy values as given, with no swap. getValues feeds generateCombinations, which
 * builds the cross product of several ranges' values. equals and hashCode both follow the start,
 * end, step ordering of compareTo.
 */
package com.cytenor.dataobjects.valid;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CRangeObject
    implements Serializable, Comparable
{
    /**
     * Copied into every CRangeValue that getValues builds, and carried over by cloneSelf.
     */
    protected String m_strPropName;

    // Values
    protected Number m_objStart = null;
    protected Number m_objEnd = null;
    protected Number m_objStep = null;

    protected Class m_objNumberClass = null;


    // Constructors
    public CRangeObject()
    {
    }

    public CRangeObject(String strValue)
        throws ParseException
    {
        toValue(strValue);
    }

    public CRangeObject(String strValue, String strPropName)
        throws ParseException
    {
        toValue(strValue);
        setPropName(strPropName);
    }

    public CRangeObject(Number[] arrValues)
    {
        extractValues(arrValues);
    }

    public CRangeObject(Number[] arrValues, String strPropName)
    {
        extractValues(arrValues);
        setPropName(strPropName);
    }

    /**
     * The array stops at the last set field, so extractValues reads it back the same way: start 1
     * and end 5 with no step give {1, 5}, and nothing set gives an empty array.
     */
    public Number[] toArray()
    {
        if (m_objStep != null)
        {
            return new Number[] {m_objStart, m_objEnd, m_objStep};
        }

        if (m_objEnd != null)
        {
            return new Number[] {m_objStart, m_objEnd};
        }

        if (m_objStart != null)
        {
            return new Number[] {m_objStart};
        }

        return new Number[] {};
    }

    /**
     * Returns plain Doubles rather than CRangeValue items, so no property name is attached.
     */
    public ArrayList getValuesOriginal()
    {
        if (m_objStart == null)
        {
            return new ArrayList();
        }

        // End and step are read without a null check, so a range with a start needs both set
        // before calling this.
        double nStart = m_objStart.doubleValue();
        double nEnd = m_objEnd.doubleValue();
        double nStep = m_objStep.doubleValue();

        ArrayList arrValues = new ArrayList();

        // Both ends are included: start 1, end 2 and step 0.5 give 1.0, 1.5 and 2.0.
        while (nStart <= nEnd)
        {
            arrValues.add(new Double(nStart));

            nStart += nStep;
        }

        return arrValues;
    }

    /**
     * Returns CRangeValue items tagged with the property name. A start without an end yields one
     * value, and a start and end without a step yield those two. Otherwise the values run from
     * start to end inclusive by step, and step must be positive or the loop does not stop.
     */
    public ArrayList getValues()
    {
        if (m_objStart == null)
        {
            return new ArrayList();
        }

        ArrayList arrValues = new ArrayList();

        double nStart = m_objStart.doubleValue();

        if (m_objEnd == null)
        {
            // Every value is rebuilt as a Double, whatever Number subclass the range stores.
            CRangeValue objValue = new CRangeValue(getPropName(), new Double(nStart));

            arrValues.add(objValue);
        }
        else if (m_objStep == null)
        {
            // Without a step the range gives its start and its end.
            arrValues.add(new CRangeValue(getPropName(), new Double(nStart)));
            arrValues.add(new CRangeValue(getPropName(), new Double(m_objEnd.doubleValue())));
        }
        else
        {
            double nEnd = m_objEnd.doubleValue();
            double nStep = m_objStep.doubleValue();

            // Start 1, end 3 and step 1 give three items, 1.0, 2.0 and 3.0, each tagged with the
            // same property name.
            while (nStart <= nEnd)
            {
                CRangeValue objValue = new CRangeValue(getPropName(), new Double(nStart));

                arrValues.add(objValue);

                nStart += nStep;
            }
        }

        return arrValues;
    }



    // Accessors
    public Number getEnd()
    {
        return m_objEnd;
    }

    /**
     * Going through checkValues keeps the order: setStart(2) then setEnd(1) leaves start 1 and end
     * 2.
     */
    public void setEnd(Number end)
    {
        m_objEnd = end;
        checkValues();
    }

    public Number getStart()
    {
        return m_objStart;
    }

    public void setStart(Number start)
    {
        m_objStart = start;
        checkValues();
    }

    public Number getStep()
    {
        return m_objStep;
    }

    /**
     * The step skips checkValues, so its sign and size are stored unchecked.
     */
    public void setStep(Number step)
    {
        m_objStep = step;
    }

    /**
     * Does nothing until both bounds are set, then swaps the two references when start is greater,
     * so the Number objects keep their own types.
     */
    protected void checkValues()
    {
        if (m_objStart == null || m_objEnd == null)
        {
            // Not set yet.
            return;
        }

        if (m_objStart.doubleValue() > m_objEnd.doubleValue())
        {
            // Swap
            Number objStart = m_objStart;

            m_objStart = m_objEnd;

            m_objEnd = objStart;
        }
    }

    /**
     * The format is given the start's runtime class, and grouping is turned off so large bounds
     * print without thousands separators.
     */
    public String toString()
    {
        CRangeFormat objFormat = new CRangeFormat();

        objFormat.setClassType(m_objStart.getClass());
        objFormat.setGroupingUsed(false);

        String strValue = objFormat.format(this);

        return strValue;
    }

    /**
     * A null or empty string leaves the range unchanged. Any other string is parsed into a
     * temporary CRangeObject, whose fields are copied over without the swap in checkValues.
     */
    public void toValue(String strValue)
        throws ParseException
    {
        if (strValue == null || "".equals(strValue))
        {
            return;
        }

        CRangeFormat objFormat = new CRangeFormat();
        CRangeObject objRangeObject = (CRangeObject)objFormat.parseObject(strValue);

        extractValues(objRangeObject.toArray());
    }


    /**
     * Only array lengths 1 to 3 are read, and fields the array does not cover keep their current
     * values. A length-1 array replaces the start only, so an existing end and step stay.
     */
    protected void extractValues(Number[] arrValues)
    {
        if (arrValues.length == 3)
        {
            m_objStart = arrValues[0];
            m_objEnd = arrValues[1];
            m_objStep = arrValues[2];
        }
        else if (arrValues.length == 2)
        {
            m_objStart = arrValues[0];
            m_objEnd = arrValues[1];
        }
        else if (arrValues.length == 1)
        {
            m_objStart = arrValues[0];
        }
    }

    /**
     * Builds four ranges through the setters; the second and fourth end up swapped to 1..2 and
     * -5..-4. Nothing is printed.
     */
    public static void main(String[] args)
    {
        CRangeObject objInst = new CRangeObject();

        objInst.setStart(new Double(1));
        objInst.setEnd(new Double(2));

        CRangeObject objInst2 = new CRangeObject();

        objInst2.setStart(new Double(2));
        objInst2.setEnd(new Double(1));

        CRangeObject objInst3 = new CRangeObject();

        objInst3.setStart(new Double(-5));
        objInst3.setEnd(new Double(-4));

        CRangeObject objInst4 = new CRangeObject();

        objInst4.setStart(new Double(-4));
        objInst4.setEnd(new Double(-5));


    }

    /**
     * The second range has no start, so its getValues list is empty and nTotal becomes 0; no
     * combination is printed.
     */
    public static void main2(String[] args)
    {
        // Test 1
        CRangeObject objInst = new CRangeObject();

        objInst.setStart(new Double(1));
        objInst.setEnd(new Double(2));
        objInst.setStep(new Double(1));

        CRangeObject objInst2 = new CRangeObject();

        CRangeObject objInst3 = new CRangeObject();

        objInst3.setStart(new Double(33));
        objInst3.setEnd(new Double(34));
        objInst3.setStep(new Double(1));

        ArrayList arrRanges = new ArrayList();

        arrRanges.add(objInst);
        arrRanges.add(objInst2);
        arrRanges.add(objInst3);

        List listCombination = generateCombinations(arrRanges);

        Iterator iter = listCombination.iterator();

        while (iter.hasNext())
        {
            Object objCombination = (Object)iter.next();

            System.out.println("objCombination : " + objCombination);
        }

    }


    /**
     * Equality comes from compareTo, which compares double values, so a range of Integer 1 equals
     * one of Double 1.0. The property name is not compared.
     */
    public boolean equals(Object objOther)
    {
        boolean bResult = false;

        if (objOther instanceof CRangeObject)
        {
            CRangeObject objTarget = (CRangeObject)objOther;

            int nCompare = compareTo(objOther);

            bResult = (nCompare == 0);
        }

        return bResult;
    }

    public int hashCode()
    {
        // Built from the double values of start, end and step, matching compareTo.
        int nHash = 0;
        Number[] arrFields = new Number[] {m_objStart, m_objEnd, m_objStep};

        for (int i = 0; i < arrFields.length; i++)
        {
            nHash = 31 * nHash + (arrFields[i] == null ? 0 : new Double(arrFields[i].doubleValue()).hashCode());
        }

        return nHash;
    }


    /**
     * Produces every choice of one value per non-null range, each as a list in input order. Ranges
     * A (1,2) and B (33,34) give four lists, in order (1,33), (2,33), (1,34) and (2,34).
     */
    public static List generateCombinations(List arrRangeObjects)
    {
        int nCount = arrRangeObjects.size();
        int nNonNullCount = 0;

        int nTotal = 1;

        // The array is sized to the whole input, but null entries are skipped, so only the first
        // nNonNullCount slots are filled.
        List[] arrValues = new List[nCount];

        for (int i = 0; i < arrValues.length; i++)
        {
            CRangeObject objRangeObject = (CRangeObject)arrRangeObjects.get(i);

            if (objRangeObject != null)
            {
                arrValues[nNonNullCount] = objRangeObject.getValues();

                // The product of all value counts. A non-null range with no start adds zero
                // values, which makes the result empty.
                nTotal *= arrValues[nNonNullCount].size();

                nNonNullCount++;
            }
        }

        int[] arrPos = new int[nNonNullCount];

        for (int i = 0; i < arrPos.length; i++)
        {
            arrPos[i] = 0;
        }

        List arrRet = new ArrayList();

        // If every entry is null, nTotal stays 1 and the result is a single empty combination.
        for (int j = 0; j < nTotal; j++)
        {
            List arrCombination = new ArrayList();

            for (int i = 0; i < nNonNullCount; i++)
            {
                arrCombination.add(arrValues[i].get(arrPos[i]));
            }

            // Rotate ...

            int i;

            // Steps the positions like an odometer: index 0 turns fastest, and a position that
            // reaches its list size resets to 0 and carries into the next. After the last
            // combination every position wraps back to 0.
            for (i = 0; i < nNonNullCount; i++)
            {
                int nPos = ++arrPos[i];

                if (nPos < arrValues[i].size())
                {
                    break;
                }

                arrPos[i] = 0;
            }

            arrRet.add(arrCombination);
        }

        return arrRet;
    }


    /**
     * Orders by start, then end, then step, and an unset field sorts before a set one. An argument
     * that is not a CRangeObject throws ClassCastException from the cast.
     */
    public int compareTo(Object objOther)
    {
        CRangeObject objRangeObject = (CRangeObject)objOther;

        int nResult = 0;

        if (this.m_objStart != null)
        {
            if (objRangeObject.m_objStart != null)
            {
                double nCurrent = this.m_objStart.doubleValue();
                double nRange = objRangeObject.m_objStart.doubleValue();

                // Double.compareTo gives a total order: NaN sorts above every number and -0.0
                // sorts below 0.0.
                nResult = (new Double(nCurrent)).compareTo(new Double(nRange));
            }
            else
            {
                nResult = 1;
            }
        }
        else
        {
            if (objRangeObject.m_objStart != null)
            {
                nResult = -1;
            }
        }


        if (nResult == 0)
        {
             if (this.m_objEnd != null)
             {
                 if (objRangeObject.m_objEnd != null)
                 {
                     double nCurrent = this.m_objEnd.doubleValue();
                     double nRange = objRangeObject.m_objEnd.doubleValue();

                     nResult = (new Double(nCurrent)).compareTo(new Double(nRange));
                 }
                 else
                 {
                     nResult = 1;
                 }
             }
             else
             {
                 if (objRangeObject.m_objEnd != null)
                 {
                     nResult = -1;
                 }
             }
        }

        if (nResult == 0)
        {
             if (this.m_objStep != null)
             {
                 if (objRangeObject.m_objStep != null)
                 {
                     double nCurrent = this.m_objStep.doubleValue();
                     double nRange = objRangeObject.m_objStep.doubleValue();

                     nResult = (new Double(nCurrent)).compareTo(new Double(nRange));
                 }
                 else
                 {
                     nResult = 1;
                 }
             }
             else
             {
                 if (objRangeObject.m_objStep != null)
                 {
                     nResult = -1;
                 }
             }
        }

        return nResult;
    }

    public String getPropName()
    {
        return m_strPropName;
    }

    public void setPropName(String propName)
    {
        m_strPropName = propName;
    }

    /**
     * Rebuilt from toArray, so the clone has its own fields but points to the same Number objects.
     */
    public CRangeObject cloneSelf()
    {
        CRangeObject objClone = new CRangeObject(this.toArray());

        objClone.setPropName(this.getPropName());

        return objClone;
    }
}

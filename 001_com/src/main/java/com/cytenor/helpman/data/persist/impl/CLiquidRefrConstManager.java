/*
 * Serves three hard-coded liquids, "water", "ethylene30" and "ethylene45", through the same
 * manager interface, using one lazily created instance. Lookups match names exactly and
 * case-sensitively, and the concentration is ignored. Refrigerant constants are not offered.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;

import java.util.ArrayList;

/**
 * Provides the constants of a fixed set of built-in liquids
 */
public class CLiquidRefrConstManager
        implements ILiquidRefrConstManager
{
    private static Debug debug = Debug.getDebug(CLiquidRefrConstManager.class);

    private static CLiquidRefrConstManager m_objInstance = null;

    private CLiquidRefrConstManager()
    {
    }

    /**
     * The whole method is synchronized, so only one instance is ever created.
     */
    public static synchronized CLiquidRefrConstManager getInstance()
    {
        if (m_objInstance == null)
        {
            m_objInstance = new CLiquidRefrConstManager();
        }
        return m_objInstance;
    }

    /**
     * Creates a new constant object on each call; any other name, including "Custom", ends in
     * ENotSuchDataObject with the name in the message.
     */
    public ILiquidRefrConst getConstant(String strLequidType, int nConcentrate,
                                        double nLequidTemp)
            throws ENotSuchDataObject, EDBFailure
    {
        if (strLequidType.equals("water"))
        {
            CWaterRefrConst objConst = new CWaterRefrConst(nLequidTemp);
            return objConst;
        }
        if (strLequidType.equals("ethylene30"))
        {
            CEthylene30RefrConst objConst = new
                    CEthylene30RefrConst(nLequidTemp);
            return objConst;
        }
        if (strLequidType.equals("ethylene45"))
        {
            CEthylene45RefrConst objConst = new
                    CEthylene45RefrConst(nLequidTemp);
            return objConst;
        }
        throw new ENotSuchDataObject(new StringBuffer(
            "Unknow liquid type = ")
            .append(strLequidType)
            .toString());
    }

    public String getDefaultLiquid()
    {
        return "ethylene30";
    }

    /**
     * Returns a new list on each call, so callers can change it freely; "Custom" is listed but
     * getConstant does not accept it.
     */
    public ArrayList getAllLiquids()
    {
        ArrayList arrLiquids = new ArrayList();

        arrLiquids.add("water");
        arrLiquids.add("ethylene30");
        arrLiquids.add("ethylene45");
        arrLiquids.add("Custom");
        return arrLiquids;
    }

    /**
     * Gives the same contents as getAllLiquids.
     */
    public ArrayList getAllDBLiquids()
    {
        ArrayList arrLiquids = new ArrayList();

        arrLiquids.add("water");
        arrLiquids.add("ethylene30");
        arrLiquids.add("ethylene45");
        arrLiquids.add("Custom");
        return arrLiquids;
    }

    /**
     * Always throws UnsupportedOperationException instead of the declared checked exceptions.
     */
    public ILibraryRefrConst getRefrConstant(String strLiquid, double nLTemp,
                                             double nVTemp) throws
            ENotSuchDataObject, EDBFailure
    {
        throw new UnsupportedOperationException("Not implemented functionality!");
    }
}

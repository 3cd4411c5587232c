/*
 * Serves the rows of the liquid_material table, read in one batch by loadPersistentObjects during
 * initialize. The two lookups scan m_mapProducts on first use, then store each answer by its key
 * and return it from that map afterwards. The cached lists and sets are the same objects callers
 * get, so changing them changes later answers.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.CSingletonManager;
import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.data.persist.CLiquidToMaterial;
import com.cytenor.helpman.data.persist.ILiquidToMaterialManager;
import com.cytenor.helpman.data.persist.IPersistentObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CLiquidToMaterialManager
        extends CBaseManager
        implements ILiquidToMaterialManager
{
    private static Debug debug =
            Debug.getDebug(CLiquidToMaterialManager.class);

    public final static String TABLE_NAME = "liquid_material";
    private Map m_mapMaterialsByLiquid = new HashMap();
    private Map m_mapLiquidsByMaterial = new HashMap();

    public CLiquidToMaterialManager()
            throws EFailure, EDBFailure
    {
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }

    /**
     * Tells the base loader which row class to create for each record.
     */
    protected IPersistentObject createObject()
    {
        return new CLiquidToMaterialImpl();
    }

    protected void initialize()
            throws EFailure, EDBFailure
    {
        loadPersistentObjects();
    }

    /**
     * The instance comes from CSingletonManager, keyed by this class.
     */
    public static synchronized CLiquidToMaterialManager getInstance()
            throws EFailure, EDBFailure
    {
        return ((CLiquidToMaterialManager) CSingletonManager
                .getSingletonInstance(
                        CLiquidToMaterialManager.class));
    }

    /**
     * Returns the CLiquidToMaterial rows for a material ID rather than liquid names; an ID with no
     * rows gives an empty list, which is also cached.
     */
    public ArrayList getLiquidsByMaterial(int nMaterialID)
            throws EFailure, EDBFailure
    {
        ArrayList arrResults = (ArrayList) m_mapLiquidsByMaterial.get(new
                Integer(nMaterialID));
        if (arrResults == null)
        {
            arrResults = new ArrayList();
            Iterator iterator = m_mapProducts.values().iterator();
            CLiquidToMaterial element;
            while (iterator.hasNext())
            {
                element = (CLiquidToMaterial) iterator.next();
                if (element.getMaterialID() == nMaterialID)
                {
                    arrResults.add(element);
                }
            }
            // Cache the result
            m_mapLiquidsByMaterial.put(new Integer(nMaterialID), arrResults);
            return arrResults;
        }
        else
        {
            return arrResults;
        }
    }

    /**
     * Returns the Integer IDs of the materials linked to a liquid, matched with equals; the set
     * removes repeated IDs.
     */
    public Set getMaterialByLiquid(String strLiquid)
            throws EFailure, EDBFailure
    {
        Set setResults = (Set)m_mapMaterialsByLiquid.get(strLiquid);
        if (setResults == null)
        {
            setResults = new HashSet();
            Iterator iterator = m_mapProducts.values().iterator();
            CLiquidToMaterial element;
            while (iterator.hasNext())
            {
                element = (CLiquidToMaterial) iterator.next();
                if (element.getLiquid().equals(strLiquid))
                {
                    setResults.add(new Integer(element.getMaterialID()));
                }
            }
            // Cache the result
            m_mapMaterialsByLiquid.put(strLiquid, setResults);
            return setResults;
        }
        else
        {
            return setResults;
        }
    }

    /**
     * Always throws a RuntimeException.
     */
    public Set getMaterialByLiquids(Set setLiquids)
            throws EFailure, EDBFailure
    {
        throw new RuntimeException("NOT IMPLEMENTED YET...");
    }
}

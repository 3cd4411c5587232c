/*
 * Supplies the physical constants of heat-transfer liquids and refrigerants to callers through a
 * single, lazily created instance. Four built-in liquid names are answered at once by their own
 * constant classes. Any other liquid name is first mapped to its library name through the
 * CLiquidsManager descriptor, then computed by the CLiquidTerm that the constructor set up with
 * the directory found by the static block. Refrigerant and WCC refrigerant constants also go
 * through that CLiquidTerm. Throwables from the library come back as EDBFailure, and null results
 * as ENotSuchDataObject.
 */
package com.cytenor.helpman.data.persist.impl;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.helpman.application.terminal.liquids.CLiquidTerm;
import com.cytenor.helpman.data.persist.CWCCRefrigerant;
import com.cytenor.helpman.data.persist.CWCCRefrigerantDescriptor;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.ILibraryRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConstManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is the gateway to the external library
 */
public class CLibraryLiquidRefrConstManager implements
        ILiquidRefrConstManager {
    /**
     * Shared logger for this class's static and instance code.
     */
    private final static Debug debug =
            Debug.getDebug(CLibraryLiquidRefrConstManager.class);

    /**
     * Only gates the native set-up in the constructor, which overwrites it with the result of
     * initLibrary; getConstant refuses liquids that are not built in while it is false.
     */
    private static boolean s_bInitialized = false;
    /**
     * Liquids directory given to initLibrary; it is built once, in the static block.
     */
    private static String s_strDirectory;

    private static Map m_mapForwardNameMap = new HashMap();
    private static Map m_mapReverseNameMap = new HashMap();
    /**
     * Set only by nativeInitialize, so it stays null when the library set-up is skipped; the
     * refrigerant methods check it before use.
     */
    public CLiquidTerm m_objTerm = null;

    /**
     * Runs before any instance exists, so the constructor always sees the directory and flag it
     * sets.
     */
    static
    {
        // The lax.root.install.dir property must be set, because replace is called on it directly.
        String strRootPath = System.getProperty("lax.root.install.dir");
        // Turns forward slashes into backslashes and appends the liquids folder, e.g. "C:/app"
        // becomes "C:\app\liquids\".
        s_strDirectory = strRootPath.replace('/', '\\') + "\\liquids\\";
        String strDllFile = "LiquidConstantInterface";

        try
        {
            s_bInitialized = true;
        }
        catch (Exception e)
        {
            debug.failure("Could not load required DLL " + strDllFile, e);
        }

    }

    /**
     * Liquids served by Java classes in getConstant; they are also added to the list from
     * getAllLiquids.
     */
    private static String[] LIQUIDS_CODE = {
        "Aspen Temper -20",
        "Aspen Temper -40",
        "Aspen Temper -55",
        "Pekasol 50",
    };

    private static CLibraryLiquidRefrConstManager s_objInstance = null;

    private CLiquidsManager m_objLiquidsManager = null;

    /**
     * Checks for null twice, the second time under the class lock, so two threads racing on the
     * first call still create one manager.
     */
    public static CLibraryLiquidRefrConstManager getInstance()
    {
        if (s_objInstance == null)
        {
            synchronized (CLibraryLiquidRefrConstManager.class)
            {
                if (s_objInstance == null)
                {
                    s_objInstance =
                            new CLibraryLiquidRefrConstManager();
                }
            }
        }
        return s_objInstance;
    }

    /**
     * Protected so that instances come from getInstance; a missing liquids manager is only logged,
     * and the methods that use it check for null.
     */
    protected CLibraryLiquidRefrConstManager()
    {
        if (s_bInitialized)
        {
            // A false result from initLibrary clears the flag, which makes getConstant reject
            // library liquids with "Library not initialized".
            s_bInitialized = nativeInitialize(s_strDirectory);
        }
        try
        {
            m_objLiquidsManager =
                    CLiquidsManager.getInstance();
        }
        catch (EFailure e)
        {
            debug.failure("Cannot get the liquids manager", e);
        }
    }

    private boolean nativeInitialize(String strDirectory)
    {
        debug.trace("CLibraryLiquidRefrConstManager:nativeInitialize : "
                + strDirectory);
        m_objTerm = new CLiquidTerm();
        return m_objTerm.initLibrary(strDirectory);
    }

    /**
     * Fails fast with EDBFailure when the terminal was never created, instead of calling through
     * null.
     */
    private CBaseLiquidRefrConst nativeGetConstant(String strLiquid,
                                                   double nConcentrate,
                                                   double nLiquidTemp)
            throws EDBFailure
    {
        if (m_objTerm == null)
        {
            throw new EDBFailure("Terminal not initialized");
        }
        return m_objTerm.calcLiquid(strLiquid, nConcentrate, nLiquidTemp);
    }

    /**
     * Database liquids plus the built-in names, sorted, with no de-duplication; "Custom" is
     * appended after sorting so it always comes last.
     */
    public ArrayList getAllLiquids()
    {
        ArrayList arrList = new ArrayList();

        if (m_objLiquidsManager != null)
        {
            arrList.addAll(m_objLiquidsManager.getAllLiquids());
        }
        for (int i = 0; i < LIQUIDS_CODE.length; i++)
        {
            arrList.add(LIQUIDS_CODE[i]);
        }
        Collections.sort(arrList);
        arrList.add("Custom");
        return arrList;
    }

    /**
     * Same as getAllLiquids but without the built-in names.
     */
    public ArrayList getAllDBLiquids()
    {
        ArrayList arrList = new ArrayList();

        if (m_objLiquidsManager != null)
        {
            arrList.addAll(m_objLiquidsManager.getAllLiquids());
        }
        Collections.sort(arrList);
        arrList.add("Custom");
        return arrList;
    }

    /**
     * Built-in names are checked before the initialization checks, so they still work when the
     * library failed to start.
     */
    public ILiquidRefrConst getConstant(String strLiquidType,
                                        int nConcentrate,
                                        double nLiquidTemp)
            throws ENotSuchDataObject, EDBFailure
    {
        // The three Aspen Temper constants take only the temperature; the concentration is ignored
        // for them.
        if (strLiquidType.equals("Aspen Temper -20"))
        {
            CAspenTempler20RefrConst objConst =
                    new CAspenTempler20RefrConst(nLiquidTemp);
            return objConst;
        }
        if (strLiquidType.equals("Aspen Temper -40"))
        {
            CAspenTempler40RefrConst objConst =
                    new CAspenTempler40RefrConst(nLiquidTemp);
            return objConst;
        }
        if (strLiquidType.equals("Aspen Temper -55"))
        {
            CAspenTempler55RefrConst objConst =
                    new CAspenTempler55RefrConst(nLiquidTemp);
            return objConst;
        }
        if (strLiquidType.equals("Pekasol 50"))
        {
            // Concentration is divided by 100 here and for the library, e.g. 30 becomes 0.3.
            CPekasol50RefrConst objConst =
                    new CPekasol50RefrConst(nLiquidTemp, nConcentrate / 100.0);
            return objConst;
        }
        if (!s_bInitialized)
        {
            throw new EDBFailure("Library not initialized");
        }
        if (m_objLiquidsManager == null)
        {
            throw new EDBFailure("Liquids manager not initialized");
        }

        // Map the displayed liquid name to the name known by the library
        String strLiquidName = strLiquidType;
        // Without a descriptor the displayed name itself is passed to the library.
        CLiquidDescriptor objDesc =
                m_objLiquidsManager.getLiquidDesc(strLiquidType);
        if (objDesc != null)
        {
            strLiquidName = objDesc.getDllName();
        }
        CBaseLiquidRefrConst objConst = null;
        try
        {
            // The library receives the mapped name, the concentration as a fraction, and the
            // temperature plus 0.15.
            objConst = nativeGetConstant(strLiquidName,
                    nConcentrate / 100.0,
                    nLiquidTemp + 0.15);
        }
        catch (Throwable e)
        {
            // Any Throwable is logged with its cause and rethrown as an EDBFailure without the
            // cause attached.
            debug.failure("Exception while calling the native interface", e);
            throw new EDBFailure("Exception while calling the native interface");
        }
        if (objConst == null)
        {
            throw new ENotSuchDataObject();
        }
        // Only liquids that have a descriptor get a fixed concentration; the others keep the
        // result's default.
        if (objDesc != null)
        {
            objConst.m_nFixedConcentration = m_objLiquidsManager.getLiquidDesc(strLiquidType).
                                             getConcentration();
        }
        return objConst;
    }

    /**
     * Refrigerant constants for a liquid temperature and a vapour temperature, computed directly
     * by the terminal without any name mapping.
     */
    public ILibraryRefrConst getRefrConstant(String strLiquid,
                                             double nLTemp,
                                             double nVTemp)
            throws ENotSuchDataObject, EDBFailure
    {

        if (m_objTerm == null)
        {
            throw new EDBFailure("Terminal not initialized");
        }

        ILibraryRefrConst objConst = null;
        try
        {
            objConst = m_objTerm.calcRefr(strLiquid, nLTemp, nVTemp);
        }
        catch (Throwable e)
        {
            debug.failure("Exception while calling the native interface", e);
            throw new EDBFailure("Exception while calling the native interface");
        }
        if (objConst == null)
        {
            throw new ENotSuchDataObject();
        }
        return objConst;
    }

    /**
     * The refrigerant descriptor is looked up by ID, and the terminal gets the condensing
     * temperature plus the descriptor's getSupDiff, e.g. 40 with 5 gives 45.
     */
    public CWCCRefrigerant getWCCRefrConstant(String strRefrigerant, double nCondTemp)
            throws ENotSuchDataObject, EFailure
    {
        if (m_objTerm == null)
        {
            throw new EDBFailure("Terminal not initialized");
        }

        CWCCRefrigerantDescriptorManager objRDMgr = CWCCRefrigerantDescriptorManager.getInstance();
        CWCCRefrigerantDescriptor objDescriptor = (CWCCRefrigerantDescriptor) objRDMgr.getObjectByID(strRefrigerant);
        try
        {
            // A null descriptor raises its NullPointerException inside this try, so the caller
            // sees an EDBFailure.
            return m_objTerm.calcWCCRefr(objDescriptor, nCondTemp, nCondTemp + objDescriptor.getSupDiff());
        }
        catch (Throwable e)
        {
            debug.failure("Exception while calling the native interface", e);
            throw new EDBFailure("Exception while calling the native interface");
        }
    }

    /**
     * Returns an empty string instead of failing when the liquids manager could not be obtained.
     */
    public String getDefaultLiquid()
    {
        if (m_objLiquidsManager == null)
        {
            return "";
        }
        return m_objLiquidsManager.getDefaultLiquid();
    }

    /**
     * Console check that asks for the liquid "R11" at 100 and 50.0 and prints four of its
     * properties.
     */
    public static void main(String[] arrArgs)
    {
        try
        {
            CLibraryLiquidRefrConstManager objMgr =
                    CLibraryLiquidRefrConstManager.getInstance();
            ILiquidRefrConst objConst = objMgr.getConstant("R11", 100, 50.0);

            System.out.println("rho_liq : " + objConst.getRHOw()
                    + " eta_liq : " + objConst.getVISw() + " cp_liq : "
                    + objConst.getCPw() + " lam_liq : " + objConst.getCONw());
        }
        catch (EDBFailure e)
        {
            debug.failure(e);
        }
        catch (ENotSuchDataObject e)
        {
            debug.failure(e);
        }
    }

    /**
     * Console check for refrigerant "R134a" at 40.0 and 50.0, printed with printRefr.
     */
    public static void main2(String[] arrArgs)
    {
        CLibraryLiquidRefrConstManager objMgr =
                CLibraryLiquidRefrConstManager.getInstance();
        objMgr.getDefaultLiquid();

        try
        {
            ILibraryRefrConst objConst = objMgr.getRefrConstant("R134a", 40.0,
                    50.0);

            printRefr(objConst);

        }
        catch (EDBFailure e)
        {
            debug.failure(e);
        }
        catch (ENotSuchDataObject e)
        {
            debug.failure(e);
        }
    }

    /**
     * Prints a liquid's name, temperature, freezing point and four constants, one per line.
     */
    private static void printLiquid(ILiquidRefrConst objConst)
    {
        System.out.println();

        System.out.println("Liquid: " + objConst.getLiquidName());

        System.out.println("Temperature: " + objConst.getLiquidTemp());

        System.out.println("Freezing point: " + objConst.getFreezTemp());

        System.out.println("RHOw: " + objConst.getRHOw());
        System.out.println("CPw: " + objConst.getCPw());
        System.out.println("VISw: " + objConst.getVISw());
        System.out.println("CONw: " + objConst.getCONw());
    }

    /**
     * Prints a refrigerant result's name and its four values, one per line.
     */
    private static void printRefr(ILibraryRefrConst objConst)
    {
        System.out.println();

        System.out.println("Liquid: " + objConst.getName());

        System.out.println("EntVsup: " + objConst.getEntVsup());
        System.out.println("EntLSat: " + objConst.getEntLsat());
        System.out.println("CpL: " + objConst.getCpL());
        System.out.println("SVL: " + objConst.getSVL());
    }
}

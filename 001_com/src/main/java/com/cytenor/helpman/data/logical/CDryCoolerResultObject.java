package com.cytenor.helpman.data.logical;

import com.galbetec.helpman.project.persist.CHPConTubeType;
import com.cytenor.helpman.data.persist.CFinSpecConst;
import com.cytenor.helpman.data.persist.CFinTypeConst;
import com.cytenor.helpman.data.persist.CProgConst;
import com.cytenor.helpman.data.persist.ILiquidRefrConst;

import java.text.NumberFormat;
import java.util.Map;

/**
 * Result of a dry cooler calculation. Values that only apply to subcooling sections throw instead
 * of returning a value.
 */
public class CDryCoolerResultObject extends CBaseResultObject implements IWGCoolerResultObject
{
	/* Product specific constants */
	/** Refrigerant constants */
	private ILiquidRefrConst m_objLequidRefrConst;
	/** Fin type related constants */
	private CFinTypeConst m_objFinTypeConst;
	/** Fin specification related constants */
	private CFinSpecConst m_objFinSpecConst;
	/** Program constants */
	private CProgConst m_objProgConst;

	/** Result specific data */
	private CWGCalcValues m_objCalcValues = new CWGCalcValues();

	/** Connections side */
	private int m_nConnSide = 1;

	/** Connections size */
	private double m_nConnectionsSize;

	private int m_nPossibleNoOfCircuits;

    /** The new product type name of the dry cooler.
     */
    private String m_strNewProductTypeName;

	/** Sound level */
     private double m_nSoundLevel = 0.0;
	
	/**
	 * Connection tube type.
	 */
	protected CHPConTubeType m_objConnTubeType;
	
	/**
	 * Header tube type.
	 */
	protected CHPConTubeType m_objHeadTubeType;

	/**
	 * Contructor.
	 */
	public CDryCoolerResultObject()
	{
	}

	/**
	 * This method is needed for printing.
	 * 
	 * @return map of the printable values
	 */
	public Map contructValuesMap()
	{
		//Object values for printing. The IDs (key in the map) are used in pattern file, to get the proper values
		Map mapValues = super.contructValuesMap();
		// The calc values are written after the base entries, so any key they share with the base
		// map is overwritten here, and the constant entries below overwrite both in turn.
		m_objCalcValues.fillMap(mapValues);
		
		// Numbers are formatted with the default locale, so the decimal separator and grouping in
		// the printed output follow the machine running the print.
		NumberFormat objFormat = NumberFormat.getInstance();

		//values from ILiquidRefrConst 
		mapValues.put("CONw", objFormat.format(m_objLequidRefrConst.getCONw()));
		mapValues.put("CPw", objFormat.format(m_objLequidRefrConst.getCPw()));
		mapValues.put("FixedConcentration", objFormat.format(m_objLequidRefrConst.getFixedConcentration()));
		mapValues.put("FreezTemp", objFormat.format(m_objLequidRefrConst.getFreezTemp()));
		mapValues.put("LiquidTemp", objFormat.format(m_objLequidRefrConst.getLiquidTemp()));
		mapValues.put("PRw", objFormat.format(m_objLequidRefrConst.getPRw()));
		mapValues.put("RHOw", objFormat.format(m_objLequidRefrConst.getRHOw()));
		mapValues.put("VISw", objFormat.format(m_objLequidRefrConst.getVISw()));
		mapValues.put("LiquidName", m_objLequidRefrConst.getLiquidName());

		//values from CFinTypeConst
		mapValues.put("CH", objFormat.format(m_objFinTypeConst.getCH()));
		mapValues.put("CL", objFormat.format(m_objFinTypeConst.getCL()));
		mapValues.put("Conduct", objFormat.format(m_objFinTypeConst.getConduct()));
		
		mapValues.put("RHf1", objFormat.format(m_objFinTypeConst.getRHf1()));
		mapValues.put("RHf2", objFormat.format(m_objFinTypeConst.getRHf2()));
		mapValues.put("RHf3", objFormat.format(m_objFinTypeConst.getRHf3()));
		
		mapValues.put("FinType", m_objFinTypeConst.getFinType());
		
		//values from CFinSpecConst
		mapValues.put("Al1", objFormat.format(m_objFinSpecConst.getAl1()));
		mapValues.put("Dhyd", objFormat.format(m_objFinSpecConst.getDhyd()));
		mapValues.put("Fau_a", objFormat.format(m_objFinSpecConst.getFau_a()));
		mapValues.put("Fau_b", objFormat.format(m_objFinSpecConst.getFau_b()));
		mapValues.put("Fau_c", objFormat.format(m_objFinSpecConst.getFau_c()));
		mapValues.put("FinSpacing", objFormat.format(m_objFinSpecConst.getFinSpacing()));
		
		//values from CProgConst
		mapValues.put("DP_TOL", objFormat.format(m_objProgConst.getDP_TOL()));
		mapValues.put("QVQT_max", objFormat.format(m_objProgConst.getQVQT_max()));
		mapValues.put("QVQT_min", objFormat.format(m_objProgConst.getQVQT_min()));
		mapValues.put("VEL_smax", objFormat.format(m_objProgConst.getVEL_smax()));
		mapValues.put("VEL_wmax", objFormat.format(m_objProgConst.getVEL_wmax()));
		// Templates look up the key exactly as written, including the trailing parenthesis, so
		// renaming it breaks every pattern file that uses it.
		mapValues.put("VEL_wmin(", objFormat.format(m_objProgConst.getVEL_wmin()));
		mapValues.put("DatabaseVersion", m_objProgConst.getDatabaseVersion());
		
		mapValues.put("ConnSide", objFormat.format(m_nConnSide));
		mapValues.put("ConnectionsSize", objFormat.format(m_nConnectionsSize));
		
		//values for Water/Glycol
		mapValues.put("NoOfCircuits", objFormat.format(m_nPossibleNoOfCircuits));
		// Stored as the raw string and not formatted, so a null name goes into the map as null.
		mapValues.put("NewProductTypeName", m_strNewProductTypeName);
		
		mapValues.put("SoundLevel", objFormat.format(m_nSoundLevel));
		
		return mapValues;
	
	}

	/**
	 * Creates clone of the object!
	 * 
	 * @return the clone
	 */
	public Object cloneSelf()
	{
		//Clone referances first and clone deep on top
		CDryCoolerResultObject objClone = null;; 
		try
		{
			// Object.clone copies fields shallowly, so the constant objects and tube types stay
			// shared between the original and the clone.
			objClone = (CDryCoolerResultObject)clone();
		}
		catch (CloneNotSupportedException e)
		{
			//We will not get here
			throw new RuntimeException("Cannot clone CDryCoolerResultObject result object", e); 
		}

		//Clone deep
		CWGCalcValues objCloneValues = (CWGCalcValues)m_objCalcValues.cloneSelf();
		// Only the calc values are cloned deeply, because they are the per-result data that later
		// steps change; the constants are shared.
		objClone.setCalcValues(objCloneValues);
		
		return objClone;
	}

	/**
	 * getter for m_objFinTypeConst
	 * @return m_objFinTypeConst
	 */
	public CFinTypeConst getFinTypeConst()
	{
		return m_objFinTypeConst;
	}

	/**
	 * setter for m_objFinTypeConst
	 * @param finTypeConst
	 */
	public void setFinTypeConst(CFinTypeConst finTypeConst)
	{
		m_objFinTypeConst = finTypeConst;
	}

	/**
	 * @return m_objProgConst.
	 */
	public CProgConst getProgConst()
	{
		return m_objProgConst;
	}

	/**
	 * @param progConst m_objProgConst to set.
	 */
	public void setProgConst(CProgConst progConst)
	{
		m_objProgConst = progConst;
	}

	/**
	 * @return m_objFinSpecConst.
	 */
	public CFinSpecConst getFinSpecConst()
	{
		return m_objFinSpecConst;
	}

	/**
	 * @param finSpecConst m_objFinSpecConst to set.
	 */
	public void setFinSpecConst(CFinSpecConst finSpecConst)
	{
		m_objFinSpecConst = finSpecConst;
	}

	/**
	 * @return m_objLequidRefrConst.
	 */
	public ILiquidRefrConst getLequidRefrConst()
	{
		return m_objLequidRefrConst;
	}

	/**
	 * @param lequidRefrConst m_objLequidRefrConst to set.
	 */
	public void setLequidRefrConst(ILiquidRefrConst lequidRefrConst)
	{
		m_objLequidRefrConst = lequidRefrConst;
	}

	/**
	 * @return m_objCalcValues.
	 */
	public CWGCalcValues getCalcValues()
	{
		return m_objCalcValues;
	}

	/**
	 * @param calcValues m_objCalcValues to set.
	 */
	public void setCalcValues(CWGCalcValues calcValues)
	{
		m_objCalcValues = calcValues;
	}

	/**
	 * @return m_nConnSide.
	 */
	public int getConnSide()
	{
		return m_nConnSide;
	}

	/**
	 * @param connSide m_nConnSide to set.
	 */
	public void setConnSide(int connSide)
	{
		m_nConnSide = connSide;
	}

	/**
	 * @param possibleNoOfCircuits m_nPossibleNoOfCircuits to set.
	 */
	public void setPossibleNoOfCircuits(int possibleNoOfCircuits)
	{
		m_nPossibleNoOfCircuits = possibleNoOfCircuits;
	}

	/**
	 * @return m_nPossibleNoOfCircuits.
	 */
	public int getPossibleNoOfCircuits()
	{
		return m_nPossibleNoOfCircuits;
	}

	/**
	 * @return m_nConnectionsSize.
	 */
	public double getConnectionsSize()
	{
		return m_nConnectionsSize;
	}

	/**
	 * @param connectionsSize m_nConnectionsSize to set.
	 */
	public void setConnectionsSize(double connectionsSize)
	{
		m_nConnectionsSize = connectionsSize;
	}

	/**
	 * @return capacity of subcooling section
	 */
	public double getCapSub()
	{
		// Callers must check the product type first, because a dry cooler never has a subcooling
		// section.
		throw new UnsupportedOperationException("Not possible value for Dry coolers!"); 
	}

	/**
	 * @return count of tubes in one vertical line for subcooling section
	 */
	public int getSubSecVertTubeCount()
	{
		throw new UnsupportedOperationException("Not possible value for Dry coolers!"); 
	}

	/**
	 * @return Returns the m_strNewProductTypeName.
	 */
	public String getNewProductTypeName()
	{
		return m_strNewProductTypeName;
	}
	/**
	 * @param productTypeName The m_strNewProductTypeName to set.
	 */
	public void setNewProductTypeName(String productTypeName)
	{
		m_strNewProductTypeName = productTypeName;
	}
	public double getSoundLevel()
	{
		return m_nSoundLevel;
	}

	/**
	 * @param soundLevel The m_nSoundLevel to set.
	 */
	public void setSoundLevel(double soundLevel)
	{
		this.m_nSoundLevel = soundLevel;
	}

	public CHPConTubeType getConnTubeType()
	{
		return m_objConnTubeType; 
	}

	/**
	 * @param connTubeType The m_objConnTubeType to set.
	 */
	public void setConnTubeType(CHPConTubeType connTubeType)
	{
		m_objConnTubeType = connTubeType;
	}

	public CHPConTubeType getHeadTubeType()
	{
		return m_objHeadTubeType;
	}

	/**
	 * @param headTubeType The m_objHeadTubeType to set.
	 */
	public void setHeadTubeType(CHPConTubeType headTubeType)
	{
		m_objHeadTubeType = headTubeType;
	}

}

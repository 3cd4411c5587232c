/*
 * Air cooler selection module that supplies the application with its button, menu, component view,
 * query view and query objects, and defines the columns of the sorted results table. Every column
 * takes a CBaseResultObject row, reads a value from its logical product or from the result itself,
 * converts it to the current measurement system where a unit applies, and formats it with the
 * locale of the translation module. Most columns also supply a comparator, and these compare the
 * raw stored values rather than the formatted text. Each factory call builds new objects, so no
 * view, query or column model is shared between callers.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.common.IUnitSelectionModule;
import com.cytenor.helpman.data.logical.CAirCoolerQuery;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.templates.CProductSpecificationDetails;
import com.cytenor.measurement.CAirFlow;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.swing.sortedtable.CSortedColumnModel;
import com.cytenor.swing.sortedtable.ISortedColumn;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Air cooler selection module. 
 * 
 */
public class CAirCoolerSelectionModule implements IModule, IComponentEmbedable, IUnitSelectionModule
{
	//module ID
	public final static String MODULE_ID = "Air_Cooler_Selection_Module";
	
	private static Debug debug = Debug.getDebug(CAirCoolerSelectionModule.class);
	
	/**
	 * Create new air cooler selection module
	 */
	public CAirCoolerSelectionModule()
	{
	}

	/**
	 * @return module id
	 */
	public String getModuleID()
	{
		return MODULE_ID;
	}
	
	
	/**
	 * Builds embedable object component view controler.
	 * @param objEnvironment 
	 */
	public IComponentView createComponentView(CEnvironment objEnvironment)  throws EFailure, EDBFailure
	{
		// Passes this module to the new CUnitSelectionView as its owner, so each call yields a
		// separate view over the same module.
		return new CUnitSelectionView(this,objEnvironment);
	}
	
	/**
	 * Builds the modules button view((button in the left part of the
	 * application window)).
	 * @param objEnvironment 
	 */
	public IButtonView createButtonView(CEnvironment objEnvironment)
	{
		String strImageUrl = "/images/Cooler.gif";
		// The icon path is a classpath resource, and CBaseButtonView leaves the button without an
		// icon when it is not found; the label string is a resource key that the button view
		// localizes.
		return new CBaseButtonView(this, objEnvironment, "air_cooler_button_view", strImageUrl) ;
	}

	/**
	 * Builds the modules menu view.
	 */
	public IMenuView createMenuView(CEnvironment objEnvironment)
	{
		// The key is localized by CBaseMenuView, and choosing the menu item asks the container to
		// activate this module.
		return new CBaseMenuView(this, objEnvironment, "air_cooler_selection_menu_view");
	}
	
	public IQueryView getQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure
	{
		// Each query view gets a fresh query from createQuery, so two query views never share
		// query state.
		return new CAirCoolerQueryView(createQuery(), objEnvironment);
	}
	
	public int getUnitCategory()
	{
		return 0;
	}
	
	
	public CBaseQuery createQuery()
	{
		// A new query object is returned on every call, so the caller owns it.
		return new CAirCoolerQuery();
	}
	

	public ISortedColumnModel getColumnModel(CEnvironment objEnvironment) 
	{	
		// Delegates to createTableColumnModel, so every call creates new column objects and a new
		// model.
		return createTableColumnModel(objEnvironment);
	}
	
	/**
	 * The parameter is final because the anonymous column classes below capture it to build
	 * product specification details.
	 */
	private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment) 
	{
		// The array order is the column order handed to the model: type, options, capacity,
		// capacity factor, air volume, surface, noise, fan count, air throw, price and net price.
		ISortedColumn[] arrColumns = new ISortedColumn[]
		{	//type
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_type")
			{
				public Object getColumnValue(Object objData)
				{
					// Every column casts its row object to CBaseResultObject, so rows of any other
					// type fail with ClassCastException.
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);					
					return objProdSpec.generate(false);
				}
			},

			//options
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|options")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					Collection arrOptions = objBaseResultObjec.getOptionsResult().values();	
					String strResult = null;
					
					// Option codes are listed only when options are accepted and at least one
					// option result exists; otherwise the translated "no options" text is shown.
					if (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0)
					{
						StringBuffer objBuffer = new StringBuffer();
						for (Iterator iter = arrOptions.iterator(); iter.hasNext();)
						{
							COptionResult objOptionResult = (COptionResult) iter.next();
							COption element = objOptionResult.getOption();
							// Codes are joined with ", " and none follows the last, so results
							// with codes A1 and B2 give "A1, B2".
							objBuffer.append(element.getOprionCode());
							if (iter.hasNext())
							{
								objBuffer.append(", ");
							}
						}
						strResult = objBuffer.toString();
					}
					else
					{
						strResult = getTranslator().translate("helpman|application|selected_product_view|no_options");
					}
					
					return strResult;
				}
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							Map arrOpts1 = objRes1.getOptionsResult();
							Map arrOpts2 = objRes2.getOptionsResult();
								
							// Sorts by the number of option entries alone, whatever their codes,
							// and counts them even when isOptionsAccept is false, so a row with
							// three options sorts after a row with one.
							return ( arrOpts1.size() - arrOpts2.size() );
						}
					};
					
					
				}				
			},
			
			
			// capacity			
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacity")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
					
					// The real capacity is converted into the power unit of the current
					// measurement system and then formatted with two decimals.
					Double objNumberValue = new Double(objBaseResultObjec.getRealCapacity());
					CMeasurementUnit objUnit = getMeasureSystem().getUnit(CDimension.POWER);
					Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
						
					String strCapacity = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
						
					return strCapacity;					
				}				
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Compares the unconverted capacities, scaling the difference by 1000
							// and truncating to int. For example, 12.5 against 12.25 gives 250,
							// while values less than 0.001 apart give 0 and tie.
							return (int)( (objRes1.getRealCapacity() - objRes2.getRealCapacity() ) * 1000 );
						}
					};
				}
				
				public String getColumnName()
				{
					HashMap objParams = new HashMap();
					// The header is the translated column key with a "unit" parameter set to the
					// abbreviation of the current power unit.
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.POWER);

					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(),  objParams);
				}
			},
			
			
			//capacity factor
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacty_factor")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					// The capacity factor is formatted to two decimals with no unit conversion.
					String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(), 2);
						
					return strCapacityFactor;					
				}	
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Uses the same scaling by 1000 with truncation, so factors 0.5 and
							// 0.25 compare as 250.
							return (int)((objRes1.getCapacityFactor()- objRes2.getCapacityFactor())*1000);
						}
					};
				}
			},
	
			//air volume
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_volume")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;

					double nAirVolume =	objBaseResultObjec.getLogicalProduct().getDataObject().getAirVolume();
					// The stored air volume is wrapped in CAirFlow to get its value in the current
					// measurement system before it is formatted.
					double nCorrectedAirVolume = new CAirFlow(nAirVolume).getValue(getMeasureSystem());					
							
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());							
					return objConvertorToString.float2string(nCorrectedAirVolume, 2);
				}					
			
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Sorts on the stored air volume, not the converted one, with the
							// difference scaled by 1000 and truncated.
							return (int)((objRes1.getLogicalProduct().getDataObject().getAirVolume()- objRes2.getLogicalProduct().getDataObject().getAirVolume())*1000);
						}
					};
				}			
				
				public String getColumnName()
				{
					HashMap objParams = new HashMap();
					// The header's "unit" parameter is the abbreviation for the air flow dimension
					// in the current measurement system.
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.AIR_FLOW);
					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(), objParams);
				}				
			},			
	
			//surface 
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_surface")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					// The surface is converted into the area unit of the current measurement
					// system and shown with two decimals.
					Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getSurface());
					CMeasurementUnit objUnit = getMeasureSystem().getUnit(CDimension.AREA);
					Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
							
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					String strSurface = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);					
					return strSurface;					
				}	
				
				public Comparator getColumnComparator()
				{	
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Compares the stored surfaces, scaled by 1000 and truncated to int.
							return (int)((objRes1.getLogicalProduct().getDataObject().getSurface() - objRes2.getLogicalProduct().getDataObject().getSurface())*1000);
						}
					};
				}	
				
				public String getColumnName()
				{
					HashMap objParams = new HashMap();
					// The header's "unit" parameter is the area unit abbreviation.
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.AREA);

					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(),  objParams);
				}					
			},			
	
			//noise
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_noise")
	
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					int nNoise = objBaseResultObjec.getLogicalProduct().getDataObject().getSoundPower();
					CProduct objProduct = objBaseResultObjec.getLogicalProduct().getDataObject();
					
					int nSoundDistance = objProduct.getProductType().getSoundDistance();
						
					// The stored sound power is turned into a sound pressure at the sound distance
					// of the product's type, and that pressure is displayed with one decimal.
					double nSoundPressure = CNoiseTransformer.powerToPressure(nNoise, nSoundDistance, objProduct);
						
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					return objConvertorToString.float2string(nSoundPressure, 1);					
				}		
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Sorts by the stored integer sound power, not by the displayed
							// pressure, using a plain int difference.
							return (objRes1.getLogicalProduct().getDataObject().getSoundPower()	- objRes2.getLogicalProduct().getDataObject().getSoundPower());
						}
					};
				}		
			},			
	
			//no of the fans
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_number_fans")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;							
					// The fan count is returned as an Integer rather than formatted text.
					return new Integer(objBaseResultObjec.getLogicalProduct().getDataObject().getFanCount());					
				}
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Orders rows by fan count as a plain int difference.
							return objRes1.getLogicalProduct().getDataObject().getFanCount() - objRes2.getLogicalProduct().getDataObject().getFanCount();
						}
					};
				}
			},
			
			
			//air throw		
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_throw_distance")	
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					// The air throw is converted into the distance unit of the current measurement
					// system and shown with two decimals.
					Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getAirThrow());
					CMeasurementUnit objUnit = getMeasureSystem().getUnit(CDimension.DISTANCE);
					Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
						
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					String strAirThrow = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);					
					return strAirThrow;					
				}				
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Compares the stored throw distances, scaled by 1000 and truncated.
							return (int)((objRes1.getLogicalProduct().getDataObject().getAirThrow() - objRes2.getLogicalProduct().getDataObject().getAirThrow())*1000);
						}
					};
				}				
				
				public String getColumnName()
				{
					HashMap objParams = new HashMap();
					// The header's "unit" parameter is the distance unit abbreviation.
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.DISTANCE);

					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(),  objParams);
				}					
			},			
	
			//price
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_price")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					double objPrice = objBaseResultObjec.getFullPrice();
					// The full price is rounded up to a whole number, so 1234.01 shows as 1235.
					return new Integer((int) Math.ceil(objPrice));
				}		
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Sorts on the unrounded full price. For example, 1234.25 and 1234.75
							// both show 1235 but compare as -500.
							return (int)((objRes1.getFullPrice()	- objRes2.getFullPrice())*1000);
						}
					};
				}						
			},			

			//nettoprice
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|nett_price")
			{
				public Object getColumnValue(Object objData)
				{
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						
					double objPrice = objBaseResultObjec.getNetPrice();
					// The net price is rounded up the same way, so 99.5 shows as 100.
					return new Integer((int) Math.ceil(objPrice));
				}		
				
				public Comparator getColumnComparator()
				{
					return new Comparator() 
					{
						public int compare(Object o1, Object o2) 
						{
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							
							// Compares unrounded net prices, scaled by 1000 and truncated to int.
							return (int)((objRes1.getNetPrice() - objRes2.getNetPrice())*1000);
						}
					};
				}						
			}			
			
			
		};
		
		return new CSortedColumnModel(arrColumns, 10);
	}	
}

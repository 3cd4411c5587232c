/*
 * Plugs dry cooler selection into the application as a module. It supplies its ID, its button,
 * menu, query and result views, and the query object that holds the selection inputs. It also
 * defines the table columns that show matching products. getColumnModel builds the column array
 * once per module instance and then wraps it in a new sorted model on each call. Each column turns
 * a result row into display text, converting physical values into the current measurement unit and
 * locale, and most columns also supply a comparator for sorting.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.application.CSystemConfigManager;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.common.IUnitSelectionModule;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.CDryCoolerQuery;
import com.cytenor.helpman.data.logical.CDryCoolerResultObject;
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.helpman.templates.CProductSpecificationDetails;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasurementUnit;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.swing.sortedtable.CSortedColumnModel;
import com.cytenor.swing.sortedtable.ISortedColumn;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Модуль подбора сухих охладителей (dry cooler)
 */
public class CDryCoolerSelectionModule implements IModule, IComponentEmbedable, IUnitSelectionModule {

	/**
	 * Returned by getModuleID, so every instance of this module reports the same key.
	 */
	public final static String MODULE_ID = "Dry_Cooler_Selection_Module";
	private static Debug debug = Debug.getDebug(CDryCoolerSelectionModule.class);
	/**
	 * Null until the first getColumnModel call, then reused; later calls keep the environment and
	 * the development-version check from that first build.
	 */
	protected ISortedColumn[] m_arrColumns = null;

	public String getModuleID() {
		return MODULE_ID;
	}

	/**
	 * A new view is built on each call, with this module passed in as an argument.
	 */
	public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		debug.trace("createComponentView");
		return new CUnitSelectionView(this, objEnvironment);
	}

	public IButtonView createButtonView(CEnvironment objEnvironment) {
		String strImageUrl = "/images/Drycool.gif";
		return new CBaseButtonView(this, objEnvironment, "dry_cooler_button_view", strImageUrl);
	}

	public IMenuView createMenuView(CEnvironment objEnvironment) {
		return new CBaseMenuView(this, objEnvironment, "dry_cooler_selection_menu_view");
	}

	/**
	 * A fresh query view is created per call; nothing is cached here.
	 */
	public IQueryView getQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		return new CDryCoolerQueryView(objEnvironment);
	}

	public int getUnitCategory() {
		return 5;
	}

	/**
	 * Each call returns a new, independent query; the noise column later casts each row's query
	 * back to CDryCoolerQuery.
	 */
	public CBaseQuery createQuery() {
		return new CDryCoolerQuery();
	}

	/**
	 * The columns are shared across calls, but the model object wrapping them is new each time.
	 */
	public ISortedColumnModel getColumnModel(final CEnvironment objEnvironment) {
		return createTableColumnModel(objEnvironment);
	}

	/**
	 * The parameter is captured by every anonymous column below, which is why it is final; each
	 * column keeps this environment for its whole life.
	 */
	private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment) {
		if( m_arrColumns == null ) {
			ArrayList arrListColumns = new ArrayList();
			// Product description column: builds specification details from the row and generates
			// the text with the false flag; no comparator is overridden here.
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_type") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);
					return objProdSpec.generate(false);
				}
			});
		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|options") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					Collection arrOptions = objBaseResultObjec.getOptionsResult().values();
					String strResult;
					// Codes are listed only when options are accepted and at least one exists;
					// otherwise the translated no-options text is shown. For example, two options
					// with codes A and B give "A, B".
					if (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0) {
						StringBuffer objBuffer = new StringBuffer();
						Iterator iter = arrOptions.iterator();
						while (iter.hasNext()) {
							COptionResult objOptionResult = (COptionResult) iter.next();
							COption element = objOptionResult.getOption();
							objBuffer.append(element.getOprionCode());
							// The separator is added only while more codes follow, so there is no
							// trailing comma.
							if (iter.hasNext()) objBuffer.append(", ");
						}
						strResult = objBuffer.toString();
					} else
						strResult = getTranslator().translate("helpman|application|selected_product_view|no_options");
		
					return strResult;
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							Map arrOpts1 = objRes1.getOptionsResult();
							Map arrOpts2 = objRes2.getOptionsResult();
							// Orders by the number of option results, whether or not the options
							// are accepted.
							return arrOpts1.size() - arrOpts2.size();
						}
					};
				}
			});
		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacity") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					// The raw capacity is converted to the power unit of the current measurement
					// system, then formatted for the locale with two decimals.
					Double objNumberValue = new Double(objBaseResultObjec.getRealCapacity());
					CMeasurementUnit objUnit  = getMeasureSystem().getUnit(CDimension.POWER);
		
					Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
		
					String strCapacity = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
					return strCapacity;
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Compares raw capacities scaled by 1000 and truncated to int. For
							// example, 10.25 against 10.20 gives 0.05 * 1000 = 50, a positive
							// result; differences under 0.001 truncate to 0 and count as equal.
							return (int) ((objRes1.getRealCapacity() - objRes2.getRealCapacity()) * 1000);
						}
					};
				}
		
				// The header is the translated key with its unit placeholder filled by the
				// abbreviation of the selected power unit, recomputed on every call.
				public String getColumnName() {
					HashMap objParams = new HashMap();
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.POWER);
					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(), objParams);
				}
			});
		
		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacty_factor") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());			
					// The capacity factor is formatted with two decimals and no unit conversion,
					// unlike the physical quantities around it.
					String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(), 2);
					return strCapacityFactor;
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Uses the same scale-by-1000 and truncate rule as the capacity
							// comparator, so factors within 0.001 of each other compare as equal.
							return (int) ((objRes1.getCapacityFactor() - objRes2.getCapacityFactor()) * 1000);
						}
					};
				}
			});
		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_volume") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					CMeasurementUnit objUnit = getMeasureSystem().getUnit(CDimension.AIR_FLOW);
					// Air volume is read from the product's data object rather than from the
					// calculated result, and is converted to the selected air-flow unit.
					double nAirVelocity = CMeasurementSystemValidAdaptor.getValueInSelectedDim(new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getAirVolume()), objUnit).doubleValue();
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					return objConvertorToString.float2string(nAirVelocity, 2);
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Sorts on the unconverted air volume, so the order does not depend on
							// the unit shown.
							return (int) ((objRes1.getLogicalProduct().getDataObject().getAirVolume()
							 - objRes2.getLogicalProduct().getDataObject().getAirVolume()) * 1000);
						}
					};
				}
		
				public String getColumnName() {
					HashMap objParams = new HashMap();
					// Fills the same unit placeholder, here with the air-flow abbreviation.
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.AIR_FLOW);
					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(), objParams);
				}
			});

			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_off") {
				public Object getColumnValue(Object objData) {
					// Casts to CDryCoolerResultObject, so rows must be dry cooler results; the
					// connection-side and pressure-drop columns require the same.
					CDryCoolerResultObject objResultObject = (CDryCoolerResultObject) objData;
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
					CMeasurementUnit objUnit = getMeasureSystem().getUnit(CDimension.TEMPERATURE);
					// The calculated Ta2 value is converted to the selected temperature unit and
					// shown with two decimals; this column defines no comparator of its own.
					return objConvertorToString.float2string(CMeasurementSystemValidAdaptor.getValueInSelectedDim(new Double(objResultObject.getCalcValues().getTa2()), objUnit).doubleValue(), 2);
				}

				public String getColumnName() {
					HashMap objParams = new HashMap();
					String strAirOffAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.TEMPERATURE);
					objParams.put("unit", strAirOffAbb);
					return getTranslator().translate(getColumnNameKey(), objParams);
				}
			});

			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_surface") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;	
					// Surface is taken from product data and shown in the selected area unit.
					Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getSurface());
					CMeasurementUnit objUnit  = getMeasureSystem().getUnit(CDimension.AREA);
					Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					String strSurface = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
					return strSurface;
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Sorts on raw surface values with the scale-by-1000 and truncate
							// rule.
							return (int) ((objRes1.getLogicalProduct().getDataObject().getSurface() 
									- objRes2.getLogicalProduct().getDataObject().getSurface()) * 1000);
						}
					};
				}
		
				public String getColumnName() {
					HashMap objParams = new HashMap();
					String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.AREA);
					objParams.put("unit", strCapacityAbb);
					return getTranslator().translate(getColumnNameKey(), objParams);
				}
			});
		
		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_noise") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;		
					// Sound power is read as an int from product data and converted to a sound
					// pressure value for display.
					int nNoise = objBaseResultObjec.getLogicalProduct().getDataObject().getSoundPower();

					CProduct objProduct = objBaseResultObjec.getLogicalProduct().getDataObject();
					CDryCoolerQuery objQuery = ((CDryCoolerQuery) objBaseResultObjec.getBaseQuery());
					// get sound distance
					double nSoundDistance = objProduct.getProductType().getSoundDistance();
					if("Presure".equals(objQuery.getNoiseType())) 
						nSoundDistance = objQuery.getDistanceToProduct();
					double nSoundPressure = CNoiseTransformer.powerToPressure(nNoise, nSoundDistance, objProduct);
					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					
					// Formatted with one decimal, unlike the two used by the other numeric
					// columns.
					return objConvertorToString.float2string(nSoundPressure, 1);
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Sorts by stored sound power, not by the displayed pressure, so the
							// chosen distance does not change the order.
							return objRes1.getLogicalProduct().getDataObject().getSoundPower()
							- objRes2.getLogicalProduct().getDataObject().getSoundPower(); 
						}
					};
				}
			});

			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_number_fans") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					// Returned as an Integer rather than a formatted string, unlike the numeric
					// columns above.
					return new Integer(objBaseResultObjec.getLogicalProduct().getDataObject().getFanCount());
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							return objRes1.getLogicalProduct().getDataObject().getFanCount()
								- objRes2.getLogicalProduct().getDataObject().getFanCount();
						}
					};
				}
			});

			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_connection_side") {
				public Object getColumnValue(Object objData) {
					CDryCoolerResultObject objResultObject = (CDryCoolerResultObject) objData;
					String strConnSide;
					// A value of 1 selects the one-side text; any other value, including 0, shows
					// the both-side text.
					if(objResultObject.getConnSide() == 1)
						strConnSide = getTranslator().translate("one_side_connection");
					else
						strConnSide = getTranslator().translate("both_side_connection");
					return strConnSide;
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CDryCoolerResultObject objRes1 = (CDryCoolerResultObject) o1;
							CDryCoolerResultObject objRes2 = (CDryCoolerResultObject) o2;
							// Plain int difference of the connection-side values, so side 1 sorts
							// before side 2.
							return objRes1.getConnSide() - objRes2.getConnSide();
						}
					};
				}
			});

			// This column is added only in a development version, so the number and positions of
			// columns differ between builds; the same holds for the LGM pressure-drop column
			// below.
			if (CSystemConfigManager.getInstance(m_objEnvironment).isDevelopmentVersion()) {
				arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_2003") {
					public Object getColumnValue(Object objData) {
						CDryCoolerResultObject objBaseResultObject = (CDryCoolerResultObject) objData;
						// The value is taken from the calculation result as is, with no unit
						// conversion, and formatted with two decimals.
						double nPD = objBaseResultObject.getCalcValues().getDPVDI1984();
	
						CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
						String strPressureDrop = objConvertorToString.float2string(nPD, 2);	
						return strPressureDrop;
					}
	
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CDryCoolerResultObject objRes1 = (CDryCoolerResultObject) o1;
								CDryCoolerResultObject objRes2 = (CDryCoolerResultObject) o2;
								// Pressure drops compare with the same scale-by-1000 and truncate
								// rule as the other double-valued columns.
								return (int) ((objRes1.getCalcValues().getDPVDI1984() - objRes2.getCalcValues().getDPVDI1984())*1000);
							}
						};
					}
					});
			}

			// This pressure-drop column is always present, whatever the build.
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_2005") {
				public Object getColumnValue(Object objData) {
					CDryCoolerResultObject objBaseResultObject = (CDryCoolerResultObject) objData;
					double nPD = objBaseResultObject.getCalcValues().getDPVDI1988();

					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
					String strPressureDrop = objConvertorToString.float2string(nPD, 2);	
					return strPressureDrop;
				}

				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CDryCoolerResultObject objRes1 = (CDryCoolerResultObject) o1;
							CDryCoolerResultObject objRes2 = (CDryCoolerResultObject) o2;
							return (int) ((objRes1.getCalcValues().getDPVDI1988() - objRes2.getCalcValues().getDPVDI1988())*1000);
						}
					};
				}
			});

			if (CSystemConfigManager.getInstance(m_objEnvironment).isDevelopmentVersion()) {
				arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_lgm") {
					public Object getColumnValue(Object objData) {
						CDryCoolerResultObject objBaseResultObject = (CDryCoolerResultObject) objData;
						double nPD = objBaseResultObject.getCalcValues().getDPLGM2006();

						CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());	
						String strPressureDrop = objConvertorToString.float2string(nPD, 2);	
						return strPressureDrop;
					}

					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CDryCoolerResultObject objRes1 = (CDryCoolerResultObject) o1;
								CDryCoolerResultObject objRes2 = (CDryCoolerResultObject) o2;
								return (int) ((objRes1.getCalcValues().getDPLGM2006() - objRes2.getCalcValues().getDPLGM2006())*1000);
							}
						};
					}
				});
			}

		
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_price") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					double objPrice = objBaseResultObjec.getFullPrice();
					// Rounds the price up to a whole number: 1234.01 becomes 1235, while 1234.0
					// stays 1234.
					return new Integer((int) Math.ceil(objPrice));
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							// Sorts on the unrounded price, so rows that show the same whole price
							// can still be ordered.
							return (int) ((objRes1.getFullPrice() - objRes2.getFullPrice()) * 1000);
						}
					};
				}
			});
			arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|nett_price") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
					double objPrice = objBaseResultObjec.getNetPrice();
					// Net price is rounded up to a whole number in the same way as the full price.
					return new Integer((int) Math.ceil(objPrice));
		
				}
		
				public Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject) o1;
							CBaseResultObject objRes2 = (CBaseResultObject) o2;
							return (int) ((objRes1.getNetPrice() - objRes2.getNetPrice()) * 1000);
						}
					};
				}
			});

			// Copies the list into the typed array kept in m_arrColumns, which is what stops later
			// calls from rebuilding the columns.
			m_arrColumns = new  ISortedColumn[arrListColumns.size()];
			arrListColumns.toArray(m_arrColumns);
		}
		// The second argument is the index of the last column, the net price column, whatever
		// development-only columns were added.
		return new CSortedColumnModel(m_arrColumns, m_arrColumns.length - 1);
	}

}

/*
 * Plugs the air condenser selection into the application as a module. It hands out the component,
 * button, menu and query views, creates CAirCondenserQuery objects for searches and defines the
 * sortable result table. Every factory method builds a new object from the supplied CEnvironment
 * on each call. The module itself holds only the static MODULE_ID and logger. The column model
 * turns each result row, a CBaseResultObject, into cell text converted to the unit chosen by the
 * environment's measurement system. Most columns also supply a Comparator that sorts on the raw
 * stored value rather than on the formatted text.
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
import com.cytenor.helpman.data.logical.CAirCondResultObject;
import com.cytenor.helpman.data.logical.CAirCondenserQuery;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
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

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Declares no instance fields, so everything that depends on the environment arrives through the
 * CEnvironment parameters of each call.
 */
public class CAirCondSelectionModule implements IModule, IComponentEmbedable, IUnitSelectionModule {

	/**
	 * getModuleID returns this constant, so editing the string changes the identity the module
	 * reports everywhere that method is used.
	 */
	public static final String MODULE_ID = "Air_Condenser_Selection_Module";
    private static Debug debug = Debug.getDebug(CAirCoolerSelectionModule.class);
    /**
    * Returns the module ID string
    */
    public String getModuleID()
        {
        return MODULE_ID;
        }

    /**
     * Passes this module and the environment to a new CUnitSelectionView on every call; failures
     * while building the view propagate as EFailure or EDBFailure.
     */
    public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
        return new CUnitSelectionView(this, objEnvironment);
    }

    public IButtonView createButtonView(CEnvironment objEnvironment) {
            String strImageUrl = "/images/Condens.gif";
            return new CBaseButtonView(this, objEnvironment, "air_codenser_button_view", strImageUrl);
    }

    public IMenuView createMenuView(CEnvironment objEnvironment) {
            CBaseMenuView objMenuView = new CBaseMenuView(this, objEnvironment, "air_codenser_selection_menu_view");
            return objMenuView;
    }

    public IQueryView getQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
        // Unlike the other view factories, this one passes only the environment to the view, not
        // the module.
        return new CAirCondQueryView(objEnvironment);
    }

    public int getUnitCategory() {
        return 1;
    }

    /**
     * Returns a new query on each call; the noise column later casts each result's base query back
     * to CAirCondenserQuery, so rows whose query is of another type would throw ClassCastException
     * there.
     */
    public CBaseQuery createQuery() {
        return new CAirCondenserQuery();
    }

    /**
     * Delegates to createTableColumnModel, so each call builds a new set of column objects and
     * comparators.
     */
    public ISortedColumnModel getColumnModel(final CEnvironment objEnvironment) {
        return createTableColumnModel(objEnvironment);
    }

    /**
     * Builds the eleven result-table columns as anonymous CDefaultColumn subclasses keyed by
     * translation keys. Each column overrides getColumnValue for its cell and, where present,
     * getColumnComparator and getColumnName. The parameter is final because the anonymous classes
     * capture it. Cells cast their Object argument to CBaseResultObject, so rows of any other type
     * would throw ClassCastException.
     */
    private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment) {
        //define array of columns
        ISortedColumn[] arrColumns = new ISortedColumn[] {
                        new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_type") {
                        public Object getColumnValue(Object objData) {
                                CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
                                // A new CProductSpecificationDetails is built for each cell
                                // request, so nothing is cached between repaints.
                                CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);
                                return objProdSpec.generate(false);
                        }
                }, new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|options") {
                        public Object getColumnValue(Object objData) {
                                CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
                                // The order in which the options map yields its values sets the
                                // order of the codes in the cell.
                                Collection arrOptions = objBaseResultObjec.getOptionsResult().values();
                                String strResult;
                                // Codes are listed only when options are accepted and at least one
                                // exists. Otherwise, including the case where options are accepted
                                // but the map is empty, the translated "no options" text is shown.
                                // For example, options with codes A and B give "A, B".
                                if (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0) {
                                        StringBuffer objBuffer = new StringBuffer();
                                        for (Iterator iter = arrOptions.iterator(); iter.hasNext();) {
                                                COptionResult objOptionResult = (COptionResult) iter.next();
                                                COption element = objOptionResult.getOption();
                                                objBuffer.append(element.getOprionCode());
	                                        // The separator is appended only when another entry
	                                        // follows, so the text never ends in a trailing comma.
	                                        if (iter.hasNext()) 
	                                                objBuffer.append(", ");
	                                        
                                        }
                                      strResult = objBuffer.toString();  
                                    } else {
                                    strResult = this.getTranslator().translate("helpman|application|selected_product_view|no_options");
                                }
                                return strResult;
                        }
                        // Sorts by the number of entries in the options map alone; isOptionsAccept
                        // and the codes themselves play no part in the order.
                        public Comparator getColumnComparator() {
                                return new Comparator() {
                                        public int compare(Object o1, Object o2) {
                                                CBaseResultObject objRes1 = (CBaseResultObject)o1;
                                                CBaseResultObject objRes2 = (CBaseResultObject)o2;
                                                Map arrOpts1 = objRes1.getOptionsResult();
                                                Map arrOpts2 = objRes2.getOptionsResult();
                                                return arrOpts1.size() - arrOpts2.size();
                                        }
                                };
                        }
                }, new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacity") {
                        public Object getColumnValue(Object objData) {
                                CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
                                // A locale-bound formatter is created per cell from the
                                // translation module's locale.
                                CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                                //Capacity of products expresed in internal units
                                Double objNumberValue =new Double(objBaseResultObjec.getRealCapacity());
                                CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.POWER);
                                // Converts the internal value into the unit selected for POWER
                                // before formatting it with two decimals.
                                Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue,objUnit);                                
                                String strCapacity = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(),2);
                                return strCapacity;
                        }
                        public Comparator getColumnComparator() {
                                return new Comparator() {
                                        public int compare(Object o1, Object o2) {
                                                CBaseResultObject objRes1 = (CBaseResultObject)o1;
                                                CBaseResultObject objRes2 = (CBaseResultObject)o2;
                                                // The difference is scaled by 1000 and truncated
                                                // toward zero. For example, capacities 10.0015 and
                                                // 10.0010 differ by 0.0005, which becomes 0.5 and
                                                // then 0, so they compare equal, while 10.5 against
                                                // 10.0 gives 500. The comparison uses internal
                                                // units, so the order does not change with the
                                                // selected unit.
                                                return (int)((objRes1.getRealCapacity() - objRes2.getRealCapacity())*1000.0);
                                        }
                                };
                        }
                        // The header is the translation of the column key with a "unit" parameter
                        // set to the abbreviation of the selected POWER unit, so it changes along
                        // with the measurement system.
                        public String getColumnName() {
                                HashMap objParams = new HashMap();
                                String strCapacityAbb = CUtil.getColumnUnitAbbreviation(this.getMeasureSystem(), CDimension.POWER);
                                objParams.put("unit", strCapacityAbb);
                                return this.getTranslator().translate(this.getColumnNameKey(), objParams);
                        }
                },
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacty_factor") {
					public Object getColumnValue(Object objData) {
						CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
						
						// The capacity factor is shown with two decimals and, unlike the other
						// measured columns, goes through no unit conversion.
						String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(),2);
						return strCapacityFactor;
					}
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CBaseResultObject objRes1 = (CBaseResultObject)o1;
								CBaseResultObject objRes2 = (CBaseResultObject)o2;
								// Uses the same scale-by-1000-and-truncate comparison as the
								// capacity column.
								return (int)((objRes1.getCapacityFactor() - objRes2.getCapacityFactor())*1000.0);
							}
						};
					}
				},
				
	                	
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_volume") {
					public Object getColumnValue(Object objData) {
						CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						// Air volume is read from the persisted product, not from the result, so
						// every query that returns this product shows the same stored figure
						// before conversion.
						Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getAirVolume());
						CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.AIR_FLOW);
						double nAirVelocity = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue,objUnit).doubleValue();
						CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
						return objConvertorToString.float2string(nAirVelocity,2);
					}
					
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CBaseResultObject objRes1 = (CBaseResultObject)o1;
								CBaseResultObject objRes2 = (CBaseResultObject)o2;
								// Sorts on the stored air volume. The cell shows that value
								// converted to the selected AIR_FLOW unit, matching the header.
								return (int)((objRes1.getLogicalProduct().getDataObject().getAirVolume() - objRes2.getLogicalProduct().getDataObject().getAirVolume())*1000.0);
							}
						};
					}
					public String getColumnName() {
						HashMap objParams = new HashMap();
						String strCapacityAbb = CUtil.getColumnUnitAbbreviation(this.getMeasureSystem(), CDimension.AIR_FLOW);
						objParams.put("unit", strCapacityAbb);
						return this.getTranslator().translate(this.getColumnNameKey(), objParams);
					}
				},
							
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_off") {
					public Object getColumnValue(Object objData) {
						// This is the only column that casts to CAirCondResultObject, so its rows
						// must be of that subclass; getTa2 supplies the value shown.
						CAirCondResultObject objResultObject = (CAirCondResultObject)objData;
	 					CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
						Double objNumberValue = new Double(objResultObject.getTa2());
						CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.TEMPERATURE);
						Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue,objUnit);
						// Uses the single-argument float2string overload rather than the
						// two-decimal form used by the other converted columns.
						return objConvertorToString.float2string(objValueInSelectedDim.doubleValue());
					}
					public String getColumnName() {
						HashMap objParams = new HashMap();
						String strAirOffAbb = CUtil.getColumnUnitAbbreviation(this.getMeasureSystem(), CDimension.TEMPERATURE);
						objParams.put("unit", strAirOffAbb);
						return this.getTranslator().translate(this.getColumnNameKey(), objParams);
					}
				},
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_surface") {
					public Object getColumnValue(Object objData) {
						CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
							
						// Surface is read from the persisted product and converted into the
						// selected AREA unit.
						Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getSurface());
						CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.AREA);
						Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue,objUnit);
							
						CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
							
						String strSurface = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(),2);
						return strSurface;
					}
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CBaseResultObject objRes1 = (CBaseResultObject)o1;
								CBaseResultObject objRes2 = (CBaseResultObject)o2;
								// Compares stored surfaces in internal units with the same
								// scale-and-truncate rule, independent of the unit shown in the
								// cell.
								return (int)((objRes1.getLogicalProduct().getDataObject().getSurface() - objRes2.getLogicalProduct().getDataObject().getSurface())*1000.0);
							}
						};
					}
					public String getColumnName() {
						HashMap objParams = new HashMap();
						String strCapacityAbb = CUtil.getColumnUnitAbbreviation(this.getMeasureSystem(), CDimension.AREA);
						objParams.put("unit", strCapacityAbb);
						return this.getTranslator().translate(this.getColumnNameKey(), objParams);
					}
				},
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_noise") {
					public Object getColumnValue(Object objData) {
						CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						// The stored value is sound power; the cell shows it converted to sound
						// pressure at a distance.
						int nNoise = objBaseResultObjec.getLogicalProduct().getDataObject().getSoundPower();
						CProduct objProduct = objBaseResultObjec.getLogicalProduct().getDataObject();
						CAirCondenserQuery objQuery = (CAirCondenserQuery)objBaseResultObjec.getBaseQuery();
						
						// The distance defaults to the product type's sound distance. It is
						// replaced by the query's distance to the product only when the noise type
						// equals "Presure" exactly. The match is case-sensitive, and a null noise
						// type keeps the default.
						double nSoundDistance = objProduct.getProductType().getSoundDistance();
						if("Presure".equals(objQuery.getNoiseType()))
							{
							nSoundDistance = objQuery.getDistanceToProduct();
							}
							
						// The resulting pressure is formatted with one decimal place.
						double nSoundPressure = CNoiseTransformer.powerToPressure(nNoise, nSoundDistance, objProduct);
						CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
						return objConvertorToString.float2string(nSoundPressure,1);
					}
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CBaseResultObject objRes1 = (CBaseResultObject)o1;
								CBaseResultObject objRes2 = (CBaseResultObject)o2;
								// Sorts on the stored integer sound power with a plain
								// subtraction, not on the pressure value displayed in the cell.
								return (objRes1.getLogicalProduct().getDataObject().getSoundPower() - objRes2.getLogicalProduct().getDataObject().getSoundPower());
							}
						};
					}
				},
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_number_fans") {
					public Object getColumnValue(Object objData) {
						CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
						// The cell value is an Integer rather than formatted text, unlike most
						// other columns.
						return new Integer(objBaseResultObjec.getLogicalProduct().getDataObject().getFanCount());
					}
					public Comparator getColumnComparator() {
						return new Comparator() {
							public int compare(Object o1, Object o2) {
								CBaseResultObject objRes1 = (CBaseResultObject)o1;
								CBaseResultObject objRes2 = (CBaseResultObject)o2;
								return objRes1.getLogicalProduct().getDataObject().getFanCount() - objRes2.getLogicalProduct().getDataObject().getFanCount();
							}
						};
					}
				},
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_price") {
						public Object getColumnValue(Object objData) {
								CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
								double objPrice = objBaseResultObjec.getFullPrice();
								// The price is rounded up to a whole number before the cast. For
								// example, 1234.01 becomes 1235, while 1234.0 stays 1234.
								return new Integer((int)Math.ceil(objPrice));
						}
						public Comparator getColumnComparator() {
								return new Comparator() {
										public int compare(Object o1, Object o2) {
												CBaseResultObject objRes1 = (CBaseResultObject)o1;
												CBaseResultObject objRes2 = (CBaseResultObject)o2;
												// Compares the unrounded full price, so rows showing
												// the same integer can still be ordered. For
												// example, 99.2 and 99.7 both display 100, yet their
												// difference of -0.5 scales to -500.
												return (int)((objRes1.getFullPrice() - objRes2.getFullPrice())*1000.0);
										}
								};
						}
				},
				
				new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|nett_price") {
						public Object getColumnValue(Object objData) {
								CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
								// Applies the same round-up-then-cast rule to the net price.
								double objPrice = objBaseResultObjec.getNetPrice();
								return new Integer((int)Math.ceil(objPrice));
						}
						public Comparator getColumnComparator() {
								return new Comparator() {
										public int compare(Object o1, Object o2) {
												CBaseResultObject objRes1 = (CBaseResultObject)o1;
												CBaseResultObject objRes2 = (CBaseResultObject)o2;
												// Like the full price column, this sorts on the
												// unrounded net price scaled by 1000 and truncated.
												return (int)((objRes1.getNetPrice() - objRes2.getNetPrice())*1000.0);	
										}
								};
						}
				},
        };
        // Hands the column array, in the order built above, and the integer 10 as given to
        // CSortedColumnModel.
        return new CSortedColumnModel(arrColumns, 10);
    }

}

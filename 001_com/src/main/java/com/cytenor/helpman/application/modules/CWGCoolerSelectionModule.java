/*
 * Plugs the WG cooler selection into the application as a module. It creates the selection,
 * button, menu and query views for a given environment, and creates an empty CWGCoolerQuery for
 * each search. It also supplies the sorted-table column model that lays out result rows. Each
 * column is an anonymous CDefaultColumn subclass that turns one result object into a display
 * value, usually converted to the current measurement unit and formatted for the locale. Most
 * columns also add a comparator and a unit-aware header. The columns are built once and cached in
 * m_arrColumns, then wrapped in a new CSortedColumnModel on every request.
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
import com.cytenor.helpman.data.logical.CNoiseTransformer;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CWGCoolerQuery;
import com.cytenor.helpman.data.logical.CWGCoolerResultObject;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CWGCoolerSelectionModule implements IModule, IComponentEmbedable, IUnitSelectionModule {
    public static final String MODULE_ID = "WG_Cooler_Selection_Module";
    private static Debug debug = Debug.getDebug(CWGCoolerSelectionModule.class);
    /**
     * Cache of the table columns, null until the first getColumnModel call builds it. Every later
     * call reuses the same column objects, which keep the environment passed on that first call.
     */
    protected ISortedColumn[] m_arrColumns = null;

    public String getModuleID() {
        return MODULE_ID;
    }

    /**
     * Each call makes a new CUnitSelectionView bound to this module instance; no view is cached
     * here.
     */
    public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
        return new CUnitSelectionView(this, objEnvironment);
    }

    /**
     * Each call builds a new button view from the fixed image resource path and text key.
     */
    public IButtonView createButtonView(CEnvironment objEnvironment) {
        final String strImageUrl = "/images/Glycol.gif";
        return new CBaseButtonView(this, objEnvironment, "wg_cooler_button_view", strImageUrl);
    }


    public IMenuView createMenuView(CEnvironment objEnvironment) {
        return new CBaseMenuView(this, objEnvironment, "wg_cooler_selection_menu_view");
    }

    /**
     * Returns a new CWGCoolerQueryView on every call, and passes on EFailure or EDBFailure thrown
     * while it is constructed.
     */
    public IQueryView getQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
        return new CWGCoolerQueryView(objEnvironment);
    }

    public int getUnitCategory() {
        return 4;
    }

    /**
     * Starts a fresh CWGCoolerQuery each time, so filling one query never changes an earlier one.
     */
    public CBaseQuery createQuery() {
        return new CWGCoolerQuery(); 
    }

    /**
     * The column list is built only on the first call, but a new model object is returned every
     * time.
     */
    public ISortedColumnModel getColumnModel(CEnvironment objEnvironment) {
        return createTableColumnModel(objEnvironment);
    }

    /**
     * Builds the column array when the cache is empty and wraps it in a CSortedColumnModel. The
     * anonymous columns capture the environment parameter as a final local. Columns appear in the
     * order they are added. The two pressure drop columns guarded by the development check are
     * added only when CSystemConfigManager reports a development version, which gives 14 columns
     * instead of 12.
     */
    private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment) {

        // This null check makes the build happen once, so the development-version checks below are
        // evaluated only once per module instance.
        if(m_arrColumns == null) {
            ArrayList arrListColumns = new ArrayList();
            // Product type column: shows the specification text that CProductSpecificationDetails
            // generates for the row, and defines no comparator of its own here.
            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_type") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    final CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);
                    String strResult = objProdSpec.generate(false);
                    return strResult;
                }
            });


            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|options") {
                public Object getColumnValue(final Object objData) {

                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // The map values are COptionResult entries, and their option codes are listed
                    // in the map's iteration order.
                    final Collection arrOptions =  objBaseResultObjec.getOptionsResult().values();
                    String strResult;
                    // Codes are shown only when the result accepts options and has at least one.
                    // Otherwise the translated no-options text appears, including when the map has
                    // entries but options are not accepted.
                    if (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0) {

                        StringBuffer objBuffer = new StringBuffer();
                        for(Iterator iter = arrOptions.iterator(); iter.hasNext(); ) {
                            final COptionResult objOptionResult = (COptionResult) iter.next();
                            final COption element = objOptionResult.getOption();
                            objBuffer.append(element.getOprionCode());

                            // The separator goes only between items, so codes A and B become "A,
                            // B" with no trailing comma.
                            if(iter.hasNext()) {
                                objBuffer.append(", ");
                            }
                        }
                        strResult = objBuffer.toString();
                    } else {
                        strResult = this.getTranslator().translate("helpman|application|selected_product_view|no_options");
                    }
                    return strResult;
                }

                public Comparator getColumnComparator() {
                    return new Comparator() {
                        // Orders rows by how many entries each options map holds, whatever
                        // isOptionsAccept returns. For example, 3 options against 1 gives 2, so
                        // the first row sorts after the second.
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            final Map arrOpts1 = objRes1.getOptionsResult();
                            final Map arrOpts2 = objRes2.getOptionsResult();

                            return arrOpts1.size()  - arrOpts2.size();
                        }
                    };
                }

            });
            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacity") {
                public Object getColumnValue(final Object objData) {
                    CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // Capacity cell: the real capacity is converted to the power unit of the
                    // current measurement system, then formatted with two decimals for the
                    // translation module's locale.
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                    final Double objNumberValue = new Double(objBaseResultObjec.getRealCapacity());
                    final CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.POWER);
                    final Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
                    String strCapacity = objConvertorToString.float2string( objValueInSelectedDim.doubleValue(), 2);
                    return strCapacity
                            ;
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            // The difference is scaled by 1000 and truncated to int, so capacities
                            // 12.5 and 12.25 give 250 and the first row sorts later. Values closer
                            // than 0.001 compare as equal. Sorting uses the stored value, not the
                            // converted one.
                            return (int) ((objRes1.getRealCapacity()  - objRes2.getRealCapacity()) * 1000);
                        }
                    };
                }

                // The header is the translated column key with the current power unit abbreviation
                // passed as the "unit" parameter, so the header follows the selected measurement
                // system.
                public String getColumnName() {
                    final HashMap objParams = new HashMap();
                    String strCapacityAbb = CUtil.getColumnUnitAbbreviation( getMeasureSystem(), CDimension.POWER );
                    objParams.put("unit", strCapacityAbb);
                    return getTranslator().translate(getColumnNameKey(), objParams);
                }
            });


            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacty_factor") {
                public Object getColumnValue(final Object objData) {
                    CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());

                    // The capacity factor is shown as a plain number with two decimals, with no
                    // unit conversion.
                    String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(), 2);
                    return strCapacityFactor;
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            // Uses the same ×1000 truncation as the capacity column: factors 1.5
                            // and 1.25 give 250, and differences under 0.001 give 0.
                            return (int) ((objRes1.getCapacityFactor()  - objRes2.getCapacityFactor()) * 1000);
                        }
                    };
                }

            });
            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_air_volume") {
                public Object getColumnValue(final Object objData) {
                    CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // Air volume is read from the persisted product, not from the result. CAirFlow
                    // converts it to the current measurement system before it is formatted to two
                    // decimals.
                    double nAirVolume = objBaseResultObjec.getLogicalProduct().getDataObject().getAirVolume();

                    double nCorrectedAirVolume = new CAirFlow(nAirVolume).getValue(getMeasureSystem());
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());

                    return objConvertorToString.float2string(nCorrectedAirVolume, 2);
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            // Compares the stored air volumes, before any unit conversion.
                            return (int) ((objRes1.getLogicalProduct().getDataObject().getAirVolume()  - objRes2.getLogicalProduct().getDataObject().getAirVolume()) * 1000);
                        }
                    };
                }

                public String getColumnName() {
                    final HashMap objParams = new HashMap();
                    // The header carries the air flow unit abbreviation of the current measurement
                    // system.
                    String strCapacityAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(), CDimension.AIR_FLOW);
                    objParams.put("unit", strCapacityAbb );
                    return getTranslator().translate(getColumnNameKey(), objParams);
                }
            });

            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_surface") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // Surface is converted to the AREA unit of the measurement system, following
                    // the same path as the capacity column.
                    final Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getSurface());
                    final CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.AREA);
                    final Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());

                    String strSurface = objConvertorToString.float2string( objValueInSelectedDim.doubleValue(), 2);
                    return strSurface;
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            return (int) ((objRes1.getLogicalProduct().getDataObject().getSurface()  - objRes2.getLogicalProduct().getDataObject().getSurface()) * 1000);
                        }
                    };
                }

                public String getColumnName() {
                    final HashMap objParams = new HashMap();
                    String strCapacityAbb = CUtil.getColumnUnitAbbreviation( getMeasureSystem(), CDimension.AREA );
                    objParams.put("unit", strCapacityAbb);
                    return getTranslator().translate(getColumnNameKey(), objParams);
                }
            });



            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_noise") {
                public Object getColumnValue(final Object objData) {
                    CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // The stored value is sound power. The cell shows the sound pressure derived
                    // from it at the product type's sound distance, with one decimal.
                    int nNoise = objBaseResultObjec.getLogicalProduct().getDataObject().getSoundPower();

                    CProduct objProduct = objBaseResultObjec.getLogicalProduct().getDataObject();
                    int nSoundDistance = objProduct.getProductType().getSoundDistance();
                    double nSoundPressure = CNoiseTransformer.powerToPressure(nNoise, nSoundDistance, objProduct);

                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                    return objConvertorToString.float2string(nSoundPressure, 1);
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            // Sorts by the integer sound power rather than the displayed pressure,
                            // using plain int subtraction with no scaling.
                            return objRes1.getLogicalProduct().getDataObject().getSoundPower()  - objRes2.getLogicalProduct().getDataObject().getSoundPower();
                        }
                    };
                }

            });


            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_number_fans") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // Returns an Integer object rather than a formatted string like the other
                    // numeric columns.
                    return new Integer(objBaseResultObjec.getLogicalProduct().getDataObject().getFanCount());
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            return objRes1.getLogicalProduct().getDataObject().getFanCount()  - objRes2.getLogicalProduct().getDataObject().getFanCount();
                        }
                    };
                }
            });

            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_throw_distance") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // Air throw is converted to the DISTANCE unit of the measurement system and
                    // formatted to two decimals.
                    final Double objNumberValue = new Double(objBaseResultObjec.getLogicalProduct().getDataObject().getAirThrow());
                    final CMeasurementUnit objUnit = this.getMeasureSystem().getUnit(CDimension.DISTANCE);
                    final Number objValueInSelectedDim = CMeasurementSystemValidAdaptor.getValueInSelectedDim(objNumberValue, objUnit);
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                    String strAirThrow = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
                    return strAirThrow;
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            return (int) ((objRes1.getLogicalProduct().getDataObject().getAirThrow()  - objRes2.getLogicalProduct().getDataObject().getAirThrow()) * 1000);
                        }
                    };
                }

                public String getColumnName() {
                    final HashMap objParams = new HashMap();
                    String strCapacityAbb = CUtil.getColumnUnitAbbreviation( getMeasureSystem(), CDimension.DISTANCE);
                    objParams.put("unit", strCapacityAbb);
                    return getTranslator().translate(getColumnNameKey(), objParams);
                }
            });


            // extra pressure drop columns are only shown in development builds
            if( CSystemConfigManager.getInstance(m_objEnvironment).isDevelopmentVersion()) {
                arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_2003") {
                    public Object getColumnValue(final Object objData) {
                        // The cast requires each row to be a CWGCoolerResultObject. The cell shows
                        // getDPVDI1984 from the calculation values with two decimals and no unit
                        // conversion.
                        final CWGCoolerResultObject objBaseResultObjec = (CWGCoolerResultObject) objData;
                        final Double objNumberValue = new Double(objBaseResultObjec.getCalcValues().getDPVDI1984());
                        final Number objValueInSelectedDim = objNumberValue;
                        final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                        String strAirThrow = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
                        return strAirThrow;
                    }

                    public Comparator getColumnComparator()
                    {
                        return new Comparator() {
                            public int compare(Object o1, Object o2) {
                                CWGCoolerResultObject objRes1 = (CWGCoolerResultObject)o1;
                                CWGCoolerResultObject objRes2 = (CWGCoolerResultObject)o2;
                                return (int) ((objRes1.getCalcValues().getDPVDI1984()  - objRes2.getCalcValues().getDPVDI1984()) * 1000);
                            }
                        };
                    }

                });
            }

            // This pressure drop column is always present. It shows getDPVDI1988 from the
            // calculation values with two decimals and no unit conversion, and its rows must also
            // be CWGCoolerResultObject.
            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_2005") {
                public Object getColumnValue(final Object objData) {
                    final CWGCoolerResultObject objBaseResultObjec = (CWGCoolerResultObject) objData;
                    final Double objNumberValue = new Double(objBaseResultObjec.getCalcValues().getDPVDI1988());
                    final Number objValueInSelectedDim = objNumberValue;
                    final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                    String strAirThrow = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
                    return strAirThrow;
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CWGCoolerResultObject objRes1 = (CWGCoolerResultObject)o1;
                            CWGCoolerResultObject objRes2 = (CWGCoolerResultObject)o2;
                            return (int) ((objRes1.getCalcValues().getDPVDI1988()  - objRes2.getCalcValues().getDPVDI1988()) * 1000);
                        }
                    };
                }

            });


            // Second development-only column, showing getDPLGM2006. When enabled it sits after the
            // always-present pressure drop column and before the price columns.
            if( CSystemConfigManager.getInstance(m_objEnvironment).isDevelopmentVersion()) {
                arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop_lgm") {
                    public Object getColumnValue(final Object objData) {
                        final CWGCoolerResultObject objBaseResultObjec = (CWGCoolerResultObject) objData;
                        final Double objNumberValue = new Double(objBaseResultObjec.getCalcValues().getDPLGM2006());
                        final Number objValueInSelectedDim = objNumberValue;
                        final CFloatToString objConvertorToString = new CFloatToString(this.getTranslationModule().getLocale());
                        String strAirThrow = objConvertorToString.float2string(objValueInSelectedDim.doubleValue(), 2);
                        return strAirThrow;
                    }

                    public Comparator getColumnComparator()
                    {
                        return new Comparator() {
                            public int compare(Object o1, Object o2) {
                                CWGCoolerResultObject objRes1 = (CWGCoolerResultObject)o1;
                                CWGCoolerResultObject objRes2 = (CWGCoolerResultObject)o2;
                                return (int) ((objRes1.getCalcValues().getDPLGM2006()  - objRes2.getCalcValues().getDPLGM2006()) * 1000);
                            }
                        };
                    }

                });
            }

            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_price") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    // The full price is rounded up to a whole number, so 1234.01 becomes 1235
                    // while 1234.0 stays 1234.
                    final double objPrice  = objBaseResultObjec.getFullPrice();
                    return new Integer((int) Math.ceil(objPrice));
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            // Sorts on the unrounded prices scaled by 1000. For example, 1234.25
                            // against 1234.5 gives -250, although both display as 1235.
                            return (int) ((objRes1.getFullPrice()  - objRes2.getFullPrice()) * 1000);

                        }
                    };
                }

            });

            // Net price column: rounded up and sorted the same way as the full price column, but
            // reads getNetPrice.
            arrListColumns.add(new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|nett_price") {
                public Object getColumnValue(final Object objData) {
                    final CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
                    final double objPrice  = objBaseResultObjec.getNetPrice();
                    return new Integer((int) Math.ceil(objPrice));
                }

                public Comparator getColumnComparator()
                {
                    return new Comparator() {
                        public int compare(Object o1, Object o2) {
                            CBaseResultObject objRes1 = (CBaseResultObject)o1;
                            CBaseResultObject objRes2 = (CBaseResultObject)o2;
                            return (int) ((objRes1.getNetPrice()  - objRes2.getNetPrice()) * 1000);
                        }
                    };
                }

            });

            // Copies the list into the typed array that is cached for later calls.
            m_arrColumns = new ISortedColumn[arrListColumns.size()];
            arrListColumns.toArray(m_arrColumns);
        }
        // The second argument is the index of the last column, which is always the net price
        // column: 11 with 12 columns, or 13 with 14 in development builds.
        return new CSortedColumnModel(m_arrColumns, m_arrColumns.length -1);
    }

}

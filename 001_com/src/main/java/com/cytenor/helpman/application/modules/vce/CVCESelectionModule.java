/*
 * Plugs product selection for category 16 into the application as a module. It returns a fixed
 * module ID and creates the component, button, menu and query views. It also supplies the query
 * type the views work with and the seven-column model for the result table. Each column turns a
 * CBaseResultObject row into display text or a number, and most columns also bring a comparator
 * for sorting.
 */
package com.cytenor.helpman.application.modules.vce;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.util.number.CFloatToString;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IMenuView;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.application.common.IQueryView;
import com.cytenor.helpman.application.common.IUnitSelectionModule;
import com.cytenor.helpman.application.modules.CBaseButtonView;
import com.cytenor.helpman.application.modules.CBaseMenuView;
import com.cytenor.helpman.application.modules.CDefaultColumn;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CVCEQuery;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.templates.CProductSpecificationDetails;
import com.cytenor.swing.sortedtable.CSortedColumnModel;
import com.cytenor.swing.sortedtable.ISortedColumn;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class CVCESelectionModule implements IModule, IComponentEmbedable, IUnitSelectionModule {

	/**
	 * Returned by getModuleID.
	 */
	public static final String MODULE_ID = "VCE_Selection_Module";
	
	private static Debug debug = Debug.getDebug(CVCESelectionModule.class);

	//-----------------------------------------------------------------------------
	
	public String getModuleID() {
		return MODULE_ID;
	}

	/**
	 * Each call builds a new view, so views are not shared between callers.
	 */
	public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		return new CVCESelectionView(this, objEnvironment);
	}

	public IButtonView createButtonView(CEnvironment objEnvironment) {
		String strImageUrl = "/images/wcc.gif";
		return new CBaseButtonView(this, objEnvironment, "vce_button_view", strImageUrl);
	}

	public IMenuView createMenuView(CEnvironment objEnvironment) {
		return new CBaseMenuView(this, objEnvironment, "vce_selection_menu_view");
	}

	public IQueryView getQueryView(CEnvironment objEnvironment) throws EFailure, EDBFailure {
		return new CVCEQueryView(objEnvironment, this);
	}
	
	/**
	 * The same category number CSelectVCEView passes when it loads product types.
	 */
	public int getUnitCategory() {
		return 16;
	}
	
	/**
	 * A new empty query on every call.
	 */
	public CBaseQuery createQuery() {
		return new CVCEQuery();
	}

	//-----------------------------------------------------------------------------
	
	public ISortedColumnModel getColumnModel(CEnvironment objEnvironment) {
		return createTableColumnModel(objEnvironment);
	}

	/**
	 * Despite the field-style name this is a parameter, made final so the anonymous column classes
	 * can capture it.
	 */
	private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment) {
		ISortedColumn[] arrColumns = new ISortedColumn[] {
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_type") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					// Сформировать строку Типо размера
					CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);
					// The size string comes from CProductSpecificationDetails; this column does
					// not override getColumnComparator.
					String strResult = objProdSpec.generate(false);

					return strResult;
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|options") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					
					Collection arrOptions = objBaseResultObjec.getOptionsResult().values();
					String strResult;
					// Accepted options print as their codes joined by ", ", for example X and Y
					// give "X, Y". An empty or unaccepted option set prints the translated
					// no-options text.
					if (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0) {
						StringBuffer objBuffer = new StringBuffer();
						for (Iterator iter = arrOptions.iterator(); iter.hasNext();) {
							COptionResult objOptionResult = (COptionResult)iter.next();
							COption element = objOptionResult.getOption();
							objBuffer.append(element.getOprionCode());
							if (iter.hasNext()) {
								objBuffer.append(", ");
							}
						}
						strResult = objBuffer.toString();
					} else {
						strResult = getTranslator().translate("helpman|application|selected_product_view|no_options");
					}
					return strResult;
				}
				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							Map arrOpts1 = objRes1.getOptionsResult();
							Map arrOpts2 = objRes2.getOptionsResult();

							// Sorts rows by how many options they carry, not by the option text
							// shown.
							return arrOpts1.size() - arrOpts2.size();
						}
					};
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_capacty_factor") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;

					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
					// Formatted to two decimals using the translation module's locale.
					String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(), 2);

					return strCapacityFactor;
				}
				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;

							// The difference is scaled by 1000 and truncated toward zero. 0.8505
							// against 0.8500 gives 0.5, then 0, so differences below 0.001 compare
							// as equal.
							return (int)((objRes1.getCapacityFactor() - objRes2.getCapacityFactor()) * 1000);
						}
					};
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_presure_drop") {
				public Object getColumnValue(Object objData) {
          // Shows -1 formatted with zero decimals for every row, and its comparator treats all
          // rows as equal.
          double nPD = -1;

					CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
					String strPressureDrop = objConvertorToString.float2string(nPD, 0);
					return strPressureDrop;
				}
				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							return 0;
						}
					};
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|connection_side") {
				public Object getColumnValue(Object objData) {
					// The same Integer -1 for every row, with a comparator that leaves row order
					// unchanged.
					return new Integer(-1);
				}

				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							return 0;
						}
					};
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|product_price_options") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					double objPrice = objBaseResultObjec.getFullPrice();
					// Rounded up to a whole number: 1234.01 shows as 1235.
					return new Integer((int)Math.ceil(objPrice));
				}
				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							// The same scaled-difference sort as the capacity column. A huge gap
							// saturates the int cast but keeps its sign, so the order stays
							// correct.
							return (int)((objRes1.getFullPrice() - objRes2.getFullPrice()) * 1000);
						}
					};
				}
			},
			new CDefaultColumn(m_objEnvironment, "helpman|application|selected_product_view|wcc_net_price") {
				public Object getColumnValue(Object objData) {
					CBaseResultObject objBaseResultObjec = (CBaseResultObject)objData;
					double objPrice = objBaseResultObjec.getNetPrice();
					// The net price is rounded up the same way as the full price.
					return new Integer((int)Math.ceil(objPrice));
				}
				public java.util.Comparator getColumnComparator() {
					return new Comparator() {
						public int compare(Object o1, Object o2) {
							CBaseResultObject objRes1 = (CBaseResultObject)o1;
							CBaseResultObject objRes2 = (CBaseResultObject)o2;
							return (int)((objRes1.getNetPrice() - objRes2.getNetPrice()) * 1000);
						}
					};
				}
			},
		};
		// The 7 matches the number of columns in the array above.
		return new CSortedColumnModel(arrColumns, 7);
	}

}

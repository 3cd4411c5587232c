/*
 * Wires water-cooled condenser selection into the application. It hands out a new component view,
 * button view, menu view and query view, plus a fresh query object and a results-table column
 * model. The column model has eight anonymous columns. Each one turns a result row into display
 * text, and six of them also supply a comparator for sorting. Numbers are formatted with the
 * translation module's locale, and water velocity is converted to the active measure system.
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
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CWCCondensorQuery;
import com.cytenor.helpman.data.logical.CWCCondensorResultObject;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.templates.CProductSpecificationDetails;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CVelocity;
import com.cytenor.swing.sortedtable.CSortedColumnModel;
import com.cytenor.swing.sortedtable.ISortedColumn;
import com.cytenor.swing.sortedtable.ISortedColumnModel;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;



public class CWCCondensorsSelectionModule implements IModule, IComponentEmbedable , IUnitSelectionModule{

    public final static String MODULE_ID="Water_Cooled_Condensor_Selection_Module";

    private static Debug debug = Debug.getDebug(CWCCondensorsSelectionModule.class);

    public String getModuleID(){
	return MODULE_ID;
	}

    /**
     * Each call builds a new selection view bound to this module and the given environment;
     * construction failures propagate as EFailure or EDBFailure.
     */
    public IComponentView createComponentView(CEnvironment objEnvironment) throws EFailure ,EDBFailure{
	return new CWCCondensorSelectionView(this, objEnvironment);
	}

    public IButtonView createButtonView(CEnvironment objEnvironment){
	String strImageUrl = "/images/wcc.gif";
	return new CBaseButtonView(this,objEnvironment , "water_cooled_condensor_button_view" , strImageUrl);
	}

    public IMenuView createMenuView(CEnvironment objEnvironment){
	return new CBaseMenuView(this ,objEnvironment, "water_cooled_condensor_selection_menu_view");
	}

    public IQueryView getQueryView(CEnvironment objEnvironment ) throws EFailure,EDBFailure{
	    // Returns a new query view on every call, so no query view is shared between callers of
	    // this method.
	    return (IQueryView)(new CWCCondensorQueryView(objEnvironment,this));
    }

    public int getUnitCategory(){
	 return 8;
	}

    /**
     * Every call yields a new, separate query object rather than a shared instance.
     */
    public CBaseQuery createQuery(){
	 return new CWCCondensorQuery();
	}

    /**
     * Delegates to the builder, so each call creates a new set of column objects.
     */
    public ISortedColumnModel getColumnModel(CEnvironment objEnvironment){
	return createTableColumnModel(objEnvironment);
    }



	/**
	 * The parameter is final because the anonymous columns below read it; the order of the array
	 * is the left-to-right column order of the table.
	 */
	private ISortedColumnModel createTableColumnModel(final CEnvironment m_objEnvironment){

	    ISortedColumn []arrColumns ={

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|product_type")
		    {
		    public Object getColumnValue(Object objData) {
			// Rows are assumed to be CBaseResultObject; any other row type fails here with a
			// ClassCastException.
			CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
			CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objBaseResultObjec);
			return objProdSpec.generate(false);
		    }
		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|options")
		    {
		    public Object getColumnValue(Object objData) {
			CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
			String strResult;
			Collection  arrOptions = objBaseResultObjec.getOptionsResult().values();
			// Option codes are listed only when options are accepted and at least one exists;
			// otherwise the translated "no options" text is shown.
			if(! (objBaseResultObjec.isOptionsAccept() && arrOptions.size() > 0) )
			    strResult = getTranslator().translate("helpman|application|selected_product_view|no_options");
			else{
			    StringBuffer objBuffer = new StringBuffer();
			    for(Iterator iter = arrOptions.iterator(); iter.hasNext();){
				COptionResult objOptionResult = (COptionResult) iter.next();
				COption element = objOptionResult.getOption();
				objBuffer.append(element.getOprionCode() );
				// The separator is added only between codes, so options A and B render as "A, B"
				// with no trailing comma.
				if(iter.hasNext())
				    objBuffer.append(", ");
				}
			    strResult = objBuffer.toString();
			    }
			return strResult;
			}

		    // Sorting uses only how many options a row has, not their codes, so a row with three
		    // options sorts after a row with one.
		    public Comparator getColumnComparator(){
			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CBaseResultObject objRes1 = (CBaseResultObject) o1;
			     CBaseResultObject objRes2 = (CBaseResultObject) o2;

			     Map arrOpts1 = objRes1.getOptionsResult();
			     Map arrOpts2 = objRes2.getOptionsResult();

			     // The result is negative when the first row has fewer options, zero when both
			     // have the same count.
			     return arrOpts1.size() - arrOpts2.size();
			     }
			 };
		    }
		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|product_capacty_factor")
		    {
		    public Object getColumnValue(Object objData) {
			CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
			// A new formatter is built per cell from the translation module's locale; the 2 here
			// matches the water velocity column, while pressure drop passes 0.
			CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
			String strCapacityFactor = objConvertorToString.float2string(objBaseResultObjec.getCapacityFactor(),2);
			return strCapacityFactor;
			}

		    public Comparator getColumnComparator(){
			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CBaseResultObject objRes1 = (CBaseResultObject) o1;
			     CBaseResultObject objRes2 = (CBaseResultObject) o2;

			     // scaled so that fractional differences still order the rows
			     return (int) (  (objRes1.getCapacityFactor() - objRes2.getCapacityFactor())  * 1000.0);
			     }
			 };
		    }

		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|water_velocity")
		    {
		    public Object getColumnValue(Object objData) {
			CWCCondensorResultObject objResultObject =  (CWCCondensorResultObject)objData;
			// The raw velocity is wrapped in CVelocity so it can be read in whichever measure
			// system is active before formatting.
			CVelocity objVelocity = new CVelocity(objResultObject.getWaterVel());
			CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
			return objConvertorToString.float2string(objVelocity.getValue(getMeasureSystem()),2);
			}

		    // The header is translated with a "unit" parameter set to the velocity abbreviation of
		    // the current measure system, so the header text follows that system.
		    public String getColumnName()
			{
			HashMap objParams = new HashMap<Object,Object>();
			String strWaterVelAbb = CUtil.getColumnUnitAbbreviation(getMeasureSystem(),CDimension.VELOCITY);
			objParams.put("unit" , strWaterVelAbb);
			return getTranslator().translate(getColumnNameKey(), objParams);
			}

		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|product_presure_drop")
		    {
		    public Object getColumnValue(Object objData) {
			CWCCondensorResultObject objResultObject = (CWCCondensorResultObject) objData;
			  // Pressure drop is formatted with 0 passed as the precision argument, unlike the
			  // two-place capacity and velocity columns.
			  double nPD = objResultObject.getPressureDrop();
			CFloatToString objConvertorToString = new CFloatToString(getTranslationModule().getLocale());
			String strPressureDrop = objConvertorToString.float2string(nPD, 0);
			return strPressureDrop;
			}

		    public Comparator getColumnComparator(){

			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CWCCondensorResultObject objRes1 = (CWCCondensorResultObject) o1;
			     CWCCondensorResultObject objRes2 = (CWCCondensorResultObject) o2;

			     // Example: pressure drops 12.5 and 10.0 give (2.5 * 1000) = 2500, so the first
			     // row sorts after the second.
			     return (int) ((objRes1.getPressureDrop() - objRes2.getPressureDrop()) *1000);
			     }

			 };

		    }
		    },

		 new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|connection_side")
		    {
		    public Object getColumnValue(Object objData) {
			CWCCondensorResultObject objResultObject = (CWCCondensorResultObject)objData;
			// The pass count selects the text: 1 pass shows the "both" connection-side text, 2
			// passes the "one" text, and any other count falls through to an empty string.
			int nPasses=  objResultObject.getPasses();

			switch(nPasses){
			case 1:
			    return getTranslator().translate("helpman|application|selected_product_view|connection_side|both");

			case 2:
			    return getTranslator().translate("helpman|application|selected_product_view|connection_side|one");

			}
			return "";
			}

		    public Comparator getColumnComparator(){
			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CWCCondensorResultObject objRes1 = (CWCCondensorResultObject) o1;
			     CWCCondensorResultObject objRes2 = (CWCCondensorResultObject) o2;

			     // Ordering by pass count puts one-pass rows before two-pass rows.
			     return objRes1.getPasses() - objRes2.getPasses();
			     }
			 };
		    }
		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|product_price_options")
		    {
		    public Object getColumnValue(Object objData) {
			CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
			double objPrice = objBaseResultObjec.getFullPrice();
			// The price is rounded up to a whole number and boxed as an Integer, e.g. 1234.01
			// becomes 1235.
			return new Integer((int)java.lang.Math.ceil(objPrice));
			}

		    public Comparator getColumnComparator(){
			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CBaseResultObject objRes1 = (CBaseResultObject) o1;
			     CBaseResultObject objRes2 = (CBaseResultObject) o2;

			     // Sorting uses the unrounded full price: 100.2 and 100.7 both display as 101, yet
			     // compare as (-0.5 * 1000) = -500.
			     return (int) (  (objRes1.getFullPrice() - objRes2.getFullPrice()) * 1000);
			     }
			 };
		    }
		    },

		new CDefaultColumn(m_objEnvironment,"helpman|application|selected_product_view|wcc_net_price")
		    {
		    public Object getColumnValue(Object objData) {
			CBaseResultObject objBaseResultObjec = (CBaseResultObject) objData;
			double objPrice = objBaseResultObjec.getNetPrice();
			// Net price is rounded up the same way as the full price column, e.g. 99.1 displays as
			// 100.
			return new Integer((int)java.lang.Math.ceil(objPrice));
			}

		    public Comparator getColumnComparator(){
			return new java.util.Comparator(){
			 public int compare(Object o1 ,Object o2){
			     CBaseResultObject objRes1 = (CBaseResultObject) o1;
			     CBaseResultObject objRes2 = (CBaseResultObject) o2;

			     // As with full price, ordering uses the unrounded net price scaled by 1000, not
			     // the displayed whole number.
			     return  (int) ( (objRes1.getNetPrice() - objRes2.getNetPrice()) * 1000);
			     }
			 };
		    }

		    }


		};

		// The column array is handed over in the order built above; the second argument is passed
		// through as the literal 7.
		return new CSortedColumnModel(arrColumns ,7);
	}


}

/*
 * Builds the HTML fragments shared by product detail pages: a drawing section, a price table with
 * option surcharges, and common header fields. Each generator fills a key-to-value map and
 * substitutes it into a template loaded from the classpath with StringUtil.format. generateDrawing
 * relies on fillCommonMapFields, which runs the superclass version first and then adds the product
 * name, the specification block and the SVG check script URLs. The price path nests:
 * generatePricesString calls generateOptionsStringWithPrice, whose per-option handler output is
 * wrapped in its own template and inserted into the main price template. Subclasses supply the
 * result object that every method reads.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.CHelpmanApp;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.CProductCategory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.multilang.ITranslator;

import java.awt.Dimension;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Produce details pages
 * 
 */
public abstract class CBaseProductDetails extends CBaseDetails {

	private static Debug debug = Debug.getDebug(CBaseProductDetails.class);

	public CBaseProductDetails(CEnvironment objEnvironment) {
		super(objEnvironment);
	}

	/**
	 * Returns the drawing section for the current result object, or an empty string when a
	 * template or image cannot be read, because the IOException is logged and not rethrown.
	 */
	protected String generateDrawing(CTemplateOptions objOptions) throws EFailure {
		try {
			// The map is shared by all generators, so it is cleared first to drop keys left over
			// from an earlier call.
			getMap().clear();
			fillCommonMapFields(objOptions);

			//Drawing
			String strDrawing = getResultObject().getLogicalProduct().getDataObject().getDrawingSketch();
			// A sketch name such as "valve" resolves to the classpath resource
			// "/images/valve.gif".
			String strImageFile = new StringBuffer("/images/").append(strDrawing).append(".gif").toString();

			URL objURL = getClass().getResource(strImageFile);
			// With no matching image, the source is set to an empty string and no width or height
			// keys are put.
			if (objURL != null) {
	
				put("Timage_source", objURL.toString());

				// Calculate scale
				double nScale = objOptions.getScale();
				Dimension objImageSize = getImageSize(strImageFile);

				// The target width is 440 pixels times the option scale, and the height keeps the
				// image's aspect ratio. Example: scale 0.5 and a 200x100 image give width 220,
				// ratio 1.1 and height 110.
				int nDesiredWidth = (int) (440D * nScale);
				double nRatio = nDesiredWidth / objImageSize.getWidth();
				// Compute and Set size to put in template
				put("Timage_width", (int) (nRatio * objImageSize.getWidth()));
				put("Timage_height", (int) (nRatio * objImageSize.getHeight()));

			} else {
				put("Timage_source", "");
			}

			String strTemplate = loadTemplate("/templates/DrawingTemplate.html");

			return StringUtil.format(strTemplate, getMap());

		} catch (IOException e) {
			debug.failure(e);
			return "";
		}

	}

	/**
	 * Adds product-level fields after the base fields. The result object must already be
	 * available, because its query and category are read without null checks.
	 */
	protected void fillCommonMapFields(CTemplateOptions objOptions) {
		super.fillCommonMapFields(objOptions);

		CBaseResultObject objResultObject = getResultObject();
		CBaseQuery objQuery = objResultObject.getBaseQuery();

		objQuery.getQueryType();

		//Category

		CProductCategory objProductCategory = objResultObject.getProductCategory();

		String strCategoryKey = objProductCategory.getDescriptionKey();
		String strCategory = m_objTranslator.translate(strCategoryKey);
		
		// The displayed product name is the translated category description, not a name of the
		// individual product.
		String strProductName = strCategory;

		put("Tproduct_name", strProductName);

		// product specification
		CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, objResultObject);
		// The specification block is generated separately and inserted whole as the product id
		// field.
		put("Tproduct_id", objProdSpec.generate(true));
		
		// svg missing script urls
		put("Tsvg_check_js", getClass().getResource("/images/svgcheck.js").toString());
		// Both script resources must exist on the classpath. If one is missing, getResource
		// returns null and the toString call throws.
		put("Tsvg_check_vbs", getClass().getResource("/images/svgcheck.vbs").toString());
	}

	/**
	 * Fills PriceTemplate.html with translated labels and amounts from the result object. Failures
	 * to read the template are rethrown as EFailure.
	 */
	protected String generatePricesString(StringUtil objStrUtil) throws EFailure {
		
		try {
			String filename = "/templates/PriceTemplate.html";
			String strRead = loadTemplate(filename);
	
			CBaseResultObject objResultObject = this.getResultObject();
			objResultObject.getBaseQuery();
	
			Map mapParams = new HashMap();
	
			mapParams.put("Tprice_label", m_objTranslator.translate("Tprice_label"));
			mapParams.put("Tprice_code_label", m_objTranslator.translate("Tprice_code_label"));
			mapParams.put("Tunit_price_label", m_objTranslator.translate("Tunit_price_label"));
	
			double nUnitPrice = objResultObject.getProductPrice();
			mapParams.put("Tunit_price", float2string(nUnitPrice, 2, 2));
	
			// The options section is itself a rendered template, and it is placed unchanged into
			// this template.
			String strOptionsPrices = generateOptionsStringWithPrice(objStrUtil);
			mapParams.put("Tplace_for_option_prices", strOptionsPrices);
	
			mapParams.put("Ttotal_price_label", m_objTranslator.translate("Ttotal_price_label"));
	
			double nTotalPrice = objResultObject.getFullPrice();
			mapParams.put("Ttotal_price", float2string(nTotalPrice, 2, 2));
	
			mapParams.put("Tdiscount_price_label", m_objTranslator.translate("Tdiscount_price_label"));
	
			double nNetPrice = objResultObject.getNetPrice();
			// The discount is the full price minus the net price, and the ratio put under the
			// percent key is net divided by full. Example: full 200 and net 150 give a discount of
			// 50 and a ratio of 0.75. A zero full price makes the double division non-finite.
			double nDiscount = nTotalPrice - nNetPrice;
			double nDiscountRatio = nNetPrice / nTotalPrice;
			mapParams.put("Tdiscount_persent", float2string(nDiscountRatio, 2, 2));
			mapParams.put("Tdiscount_price", float2string(nDiscount, 2, 2));
	
			mapParams.put("Ttotal_net_price_label", m_objTranslator.translate("Ttotal_net_price_label"));
			mapParams.put("Ttotal_net_price", float2string(nNetPrice, 2, 2));
			
			// expiration message
			String strExpirationMessage = "";
			// The expiry warning text is added only when the environment reports expiry. Otherwise
			// the key holds an empty string, so the placeholder still resolves.
			if (CHelpmanApp.isExpired(m_objEnvironment)) {
				strExpirationMessage = m_objTranslator.translate("helpman|application|warning|expired|text");
			} 
			mapParams.put("Texpiration_message", strExpirationMessage);
	
			String strResult = StringUtil.format(strRead, mapParams);
	
			return strResult;
		}catch(FileNotFoundException ex) {
			debug.trace("File not found",ex);
			throw new EFailure("Cannot parse a air cooler's template.",ex);
		}
		catch(IOException ex) {
			debug.trace("File not found",ex);
			throw new EFailure("Cannot parse a air cooler's template.",ex);
		}		
	}

	protected String generateOptionsString(StringUtil objStrUtil) throws EFailure {
		return COptionDetails.generateOptionsString(m_objEnvironment, getResultObject()); 
	}

	/**
	 * Collects the priced rows of every option section plus any extra price, and wraps them in
	 * PriceTemplateOptions.html. It returns an empty string when there are no sections and the
	 * extra price is zero.
	 */
	protected String generateOptionsStringWithPrice(StringUtil objStrUtil) throws EFailure {
		
		COptionTemplateHandlerRegistry objRegistry = COptionTemplateHandlerRegistry.getInstance();
		
		CBaseResultObject objResultObject = this.getResultObject();
		
		StringBuffer arrBuffer = new StringBuffer();

		Collection colSections = objResultObject.getOptionsResult().values();
		
		double nExtraPrice = objResultObject.getExtraPrice();
		if(colSections.isEmpty() && nExtraPrice == 0) return "";
		
		Iterator iter = colSections.iterator();
		while (iter.hasNext()) {
			
			COptionResult element = (COptionResult) iter.next();

			try {
				
				// If the handler for one option fails, the failure is logged and that row is left
				// out. The remaining options are still rendered.
				IOptionTemplateHandler objHandler = objRegistry.getHandler(element.getOption());
				String strResult = objHandler.getTemplateWithPrice(
					element, objResultObject,
					m_objTranslator, m_objMeasureSystem, m_objLocale
				);

				arrBuffer.append(strResult);
				
			} catch (EDBFailure e) {
				debug.failure("Cannot generate a option template.",e);
			} catch (EFailure e) {
				debug.failure("Cannot generate a option template.",e);
			} catch (ENotSuportedOption e) {
				debug.failure("Cannot generate a option template.",e);
			}

		}
		
		// A nonzero extra price, whether positive or negative, is appended after all option rows.
		if(nExtraPrice != 0) {
			String strResult = getExtraPriceTemplate(
				nExtraPrice, objResultObject,
				m_objTranslator, m_objMeasureSystem, m_objLocale);
			
			arrBuffer.append(strResult);
		}
		
		try {
			String filename = "/templates/PriceTemplateOptions.html";
			String strRead = loadTemplate(filename);
					
			Map mapParams = new HashMap();
	
			mapParams.put("Toptions_price_label", m_objTranslator.translate("Toptions_price_label"));
			mapParams.put("Tplace_for_option_prices", arrBuffer.toString());
	
			return StringUtil.format(strRead, mapParams);
			
		}catch(FileNotFoundException ex) {
			debug.trace("File not found",ex);
			throw new EFailure("Cannot parse a air cooler's template.",ex);
		}
		catch(IOException ex) {
			debug.trace("File not found",ex);
			throw new EFailure("Cannot parse a air cooler's template.",ex);
		}		
		
	}
	
	
	/**
	 * The row text is a translated template whose option_price placeholder receives the amount,
	 * formatted the same way as the other prices.
	 */
	protected String getExtraPriceTemplate(double nExtraPrice, CBaseResultObject objResultObject, 
			ITranslator objTranslator, CMeasureSystem objMeasureSystem, Locale objLocale) {
		
		String strTemplate = objTranslator.translate("core|helpman|options|extra_price_template");
		
		Map mapParams = new HashMap();
		mapParams.put("option_price",float2string(nExtraPrice,2,2));
		
		return StringUtil.format(strTemplate,mapParams);
	}	
	
	/**
	 * The unit abbreviation comes from the active measure system, so it matches values converted
	 * with that same system.
	 */
	protected String getHtmlAbbrev(CDimension objDimension) {
		return getMeasureSystem().getUnit(objDimension).getHtmlAbbreviation();
	}	
	
	//Abstract
	protected abstract CBaseResultObject getResultObject();

}

/*
 * Renders the spare-parts selection page as HTML by filling named keys in templates loaded by
 * path. generate clears the shared map from CBaseDetails and adds common fields, the product
 * specification code, and the fan, motor, blade and guard data. It then calls generateOtherParts
 * and generateDefrostData, which add keys to that same map and format their own sub-templates;
 * each result is stored under a placeholder key before the main template is formatted. Each part
 * block shows either gross, discount and net prices or empty strings, depending on the price flag
 * in the template options. A missing part is replaced by a placeholder with article "- -" and
 * price 0.
 */
package com.cytenor.helpman.templates;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.common.StringUtil;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.data.logical.COptionResult;
import com.cytenor.helpman.data.logical.CSparePartsSelectionQuery;
import com.cytenor.helpman.data.logical.CSparePartsSelectionResultObject;
import com.cytenor.helpman.data.logical.ENotSuportedOption;
import com.cytenor.helpman.data.persist.CFan;
import com.cytenor.helpman.data.persist.CFanPart;
import com.cytenor.helpman.data.persist.COption;
import com.cytenor.helpman.data.persist.COptionsElectricalInfo;
import com.cytenor.helpman.data.persist.CProduct;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMotorPower;
import com.cytenor.measurement.CSize;

import java.io.IOException;

public class CSparePartsSelectionDetails extends CBaseDetails
{
  /**
   * The result object is stored through the setter, and the environment goes to CBaseDetails.
   */
  public CSparePartsSelectionDetails( CEnvironment objEnvironment, CSparePartsSelectionResultObject objResultObject )
  {
    super(objEnvironment);
    setResultObject(objResultObject);
  }  

  public CSparePartsSelectionResultObject getResultObject()
  {
     return m_objResultObject;
  }
  public void setResultObject( CSparePartsSelectionResultObject objResultObject )
  {
    this.m_objResultObject = objResultObject;
  }

  /**
   * Always one page; generate does not read its page number.
   */
  public int getPageCount( CTemplateOptions objOptions )
  {
    return 1;
  }

  /**
   * Returns the whole page, or an empty string if the main template cannot be loaded. A failed
   * sub-template load blanks only that section.
   */
  public String generate( CTemplateOptions objOptions, int nPage ) throws EFailure
  {
    CSparePartsSelectionResultObject objResultObject = getResultObject();
    CSparePartsSelectionQuery        objQuery        = objResultObject.getQuery();
    CProduct                         objProduct      = objQuery.getLogicalProduct().getDataObject();
    // The fan chosen in the query supplies every part and motor value below.
    CFan                             objFan          = objQuery.getFan();
    
    // load template
    String strTemplate;
    try
    {
      strTemplate = super.loadTemplate( "/templates/SparePartsDetails.html" );
    }
    catch( IOException e )
    {
      return "";
    }

    // Clearing first drops keys left over from an earlier call on the same map, since the
    // sub-section methods below reuse and extend the map without clearing it.
    getMap().clear();
    fillCommonMapFields(objOptions);
    put( "Tproduct_name", m_objTranslator.translate("helpman|application|spare_parts_module|template|name") );

    // The product code is built with option codes appended. The spare-parts result is passed as a
    // base result, so generate picks its path by the result's runtime type.
    CProductSpecificationDetails objProdSpec = new CProductSpecificationDetails(m_objEnvironment, getResultObject());
    put( "Tproduct_id", objProdSpec.generate(true));
    
    // The same ratio is applied to every part. The net price is gross times ratio, e.g. a gross of
    // 120.00 with a ratio of 0.75 gives a net of 90.00, and the discount column shows the ratio
    // itself.
    double nDiscountRatio = objResultObject.getDiscount();

    // Fan data
    put( "Tfan_data_label" );
    put( "Tfan_code_label" );
    put( "Tfan_code_value", objFan.getFanCode() );
    put( "Tfan_number_label" );
    put( "Tfan_number_value", objProduct.getFanCount() );
    
    // Motor data
    CFanPart objPart = objFan.getFanMotor();
    // A fan without a motor part still renders: the placeholder part shows article "- -" and, with
    // prices on, a price of 0.
    if( objPart == null )
      objPart = getDummyPart();
    
    put( "Tmotor_data_label" );
    put( "Tmotor_article_label" );
    put( "Tmotor_article_value", objPart.getArticle() );

    // Both powers are converted into the current measure system before formatting and are shown
    // together as "nominal / absorbed" with that system's power unit.
    double nFanNominalPower = new CMotorPower(objFan.getNominalPower()).getValue(getMeasureSystem());
    double nFanAbsolutePower= new CMotorPower(objFan.getAbsorbedPower()).getValue(getMeasureSystem());
    put( "Tpower_nom_abs_label" );
    put( "Tpower_nom_abs_value", new StringBuffer(String.valueOf(float2string(nFanNominalPower , 1))).append(" / ").append(float2string(nFanAbsolutePower, 1)).toString() );
    put( "Tpower_nom_abs_unit", getMeasureSystem().getUnit(CDimension.MOTOR_POWER).getHtmlAbbreviation() );

    put( "Tmotor_voltage_label" );
    put( "Tmotor_voltage_value", objFan.getVoltageID() );

    put( "Tmotor_speed_label" );
    put( "Tmotor_speed_value", objFan.getSpeed() );
    put( "Tmotor_speed_unit", "rpm" );

    put( "Tadjusting_therm_label" );
    put( "Tadjusting_therm_value", float2string(objFan.getThermalRelay() , 1) );
    put( "Tadjusting_therm_unit", "A" );

    // Price keys are set either to values or to empty strings, so the template finds each of them
    // filled in both cases.
    if( objOptions.isPrice() )
    {
      double nMotorPrice = objPart.getPrice();
      // Shared label keys such as Tspare_gross_price_label are written again by every part block
      // and by the sub-section methods, with the same call each time.
      put( "Tspare_gross_price_label" );
      put( "Tmotor_gross_price_value", float2string(nMotorPrice, 2, 2) );
      put( "Tmotor_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tmotor_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tmotor_net_price_value", float2string(nMotorPrice*nDiscountRatio, 2, 2) );
      put( "Tmotor_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tmotor_gross_price_value", "" );
      put( "Tmotor_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tmotor_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tmotor_net_price_value", "" );
      put( "Tmotor_net_price_unit", "" );
    }
    
    // Blade data
    objPart = objFan.getFanBlade();
    if( objPart == null )
      objPart = getDummyPart();

    put( "Tblade_data_label" );
    put( "Tblade_article_label" );
    put( "Tblade_article_value", objPart.getArticle() );
    
    // The blade diameter is converted to the current measure system, and its unit comes from the
    // same system.
    double nFanDialmeter = new CSize(objFan.getDiameter()).getValue(getMeasureSystem());
    put( "Tblade_diameter_label" );
    put( "Tblade_diameter_value", float2string(nFanDialmeter, 1) );
    put( "Tblade_diameter_unit", getMeasureSystem().getUnit(CDimension.SIZE).getHtmlAbbreviation() );

    put( "Tblade_pitch_label" );
    put( "Tblade_pitch_value", objFan.getPitch() );
    put( "Tblade_pitch_unit", "\u00b0" );
    
    if( objOptions.isPrice() )
    {
      double nBladePrice = objPart.getPrice();
      put( "Tspare_gross_price_label" );
      put( "Tblade_gross_price_value", float2string(nBladePrice, 2, 2) );
      put( "Tblade_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tblade_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tblade_net_price_value", float2string(nBladePrice*nDiscountRatio, 2, 2) );
      put( "Tblade_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tblade_gross_price_value", "" );
      put( "Tblade_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tblade_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tblade_net_price_value", "" );
      put( "Tblade_net_price_unit", "" );
    }
    
    // Guard data
    objPart = objFan.getFanGuard();
    if( objPart == null )
      objPart = getDummyPart();

    put( "Tfan_guard_label" );
    put( "Tguard_article_label" );
    put( "Tguard_article_value", objPart.getArticle() );
    
    // The guard block has no technical values, only its article and prices.
    if( objOptions.isPrice() )
    {
      double nGuardPrice = objPart.getPrice();
      put( "Tspare_gross_price_label" );
      put( "Tguard_gross_price_value", float2string(nGuardPrice, 2, 2) );
      put( "Tguard_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tguard_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tguard_net_price_value", float2string(nGuardPrice*nDiscountRatio, 2, 2) );
      put( "Tguard_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tguard_gross_price_value", "" );
      put( "Tguard_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tguard_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tguard_net_price_value", "" );
      put( "Tguard_net_price_unit", "" );
    }
    
    // Sub-sections are rendered after the main keys are in the map, so their templates can also
    // use those keys. Each returns an empty string when there is no damper or no defrost option.
    put( "Tplace_for_other_parts", generateOtherParts(objOptions, nDiscountRatio) );

    put( "Tplace_for_electric_defrost", generateDefrostData(objOptions, nDiscountRatio) );
    
    return StringUtil.format( strTemplate, getMap() );
  }

  /**
   * Renders the damper and mount rows from their own template, using the map as generate left it
   * rather than clearing it. Returns an empty string when the fan has no damper, so the mount row
   * appears only together with a damper.
   */
  public String generateOtherParts( CTemplateOptions objOptions, double nDiscountRatio )
  {
    CSparePartsSelectionResultObject objResultObject = getResultObject();
    CSparePartsSelectionQuery        objQuery        = objResultObject.getQuery();
    CProduct                         objProduct      = objQuery.getLogicalProduct().getDataObject();
    CFan                             objFan          = objQuery.getFan();

    if( objFan.getFanDamper() == null )
      return "";
    
    // load template
    String strTemplate;
    try
    {
      strTemplate = super.loadTemplate( "/templates/SparePartsOthers.html" );
    }
    catch( IOException e )
    {
      return "";
    }

    // Damper data
    CFanPart objPart = objFan.getFanDamper();
    if( objPart == null )
      objPart = getDummyPart();

    put( "Tdamper_data_label" );
    put( "Tdamper_article_label" );
    put( "Tdamper_article_value", objPart.getArticle() );
    
    // Damper and mount prices follow the same gross, ratio and net rule as in generate.
    if( objOptions.isPrice() )
    {
      double nDamperPrice = objPart.getPrice();
      put( "Tspare_gross_price_label" );
      put( "Tdamper_gross_price_value", float2string(nDamperPrice, 2, 2) );
      put( "Tdamper_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tdamper_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tdamper_net_price_value", float2string(nDamperPrice*nDiscountRatio, 2, 2) );
      put( "Tdamper_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tdamper_gross_price_value", "" );
      put( "Tdamper_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tdamper_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tdamper_net_price_value", "" );
      put( "Tdamper_net_price_unit", "" );
    }
    
    // Mount data
    objPart = objFan.getFanMount();
    // The mount part may be absent even when a damper exists; the placeholder covers that case.
    if( objPart == null )
      objPart = getDummyPart();

    put( "Tmount_data_label" );
    put( "Tmount_article_label" );
    put( "Tmount_article_value", objPart.getArticle() );
    
    if( objOptions.isPrice() )
    {
      double nMountPrice = objPart.getPrice();
      put( "Tspare_gross_price_label" );
      put( "Tmount_gross_price_value", float2string(nMountPrice, 2, 2) );
      put( "Tmount_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tmount_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tmount_net_price_value", float2string(nMountPrice*nDiscountRatio, 2, 2) );
      put( "Tmount_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tmount_gross_price_value", "" );
      put( "Tmount_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tmount_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tmount_net_price_value", "" );
      put( "Tmount_net_price_unit", "" );
    }

    return StringUtil.format( strTemplate, getMap() );
  }

  /**
   * Renders the defrost section when the query carries a defrost option. It returns an empty
   * string when there is no such option, when its template cannot be loaded, or when the
   * electrical handler rejects the option.
   */
  public String generateDefrostData( CTemplateOptions objOptions, double nDiscountRatio ) throws EFailure
  {
    CSparePartsSelectionResultObject objResultObject = getResultObject();
    CSparePartsSelectionQuery        objQuery        = objResultObject.getQuery();
    COption                          objDefrost      = objQuery.getDefrost();
    COptionsElectricalInfo           objInfo         = objQuery.getDefrostInfo();

    if( objDefrost == null )
      return "";
    
    // load template
    String strTemplate;
    try
    {
      strTemplate = super.loadTemplate( "/templates/SparePartsDefrost.html" );
    }
    catch( IOException e )
    {
      return "";
    }

    // General Defrost info
    put( "Tdefrost_data_label" );
    put( "Tdefrost_type_label" );
    // The defrost type shown is the translated description key of the option.
    put( "Tdefrost_type_value", m_objTranslator.translate(objDefrost.getDescriptionKey()) );
    
    // The electrical description comes from the handler registered under "Electrical" in the
    // option template handler registry; the cast assumes that handler type.
    COptionTemplateHandlerRegistry objRegistry = COptionTemplateHandlerRegistry.getInstance();
    COptionElectricalTemplateHandler objElectricalHandler = (COptionElectricalTemplateHandler)objRegistry.getHandlerByType("Electrical");
    // A new option result wraps the query's defrost option and its electrical info, so the handler
    // receives them in the form its getTemplate takes.
    COptionResult objOptionResult = new COptionResult();
    objOptionResult.setOption(objDefrost);
    objOptionResult.setOptionInfo(objInfo);
    
    String strOptionDesc;
    try
    {
      strOptionDesc = objElectricalHandler.getTemplate(objOptionResult, objResultObject, m_objTranslator, m_objMeasureSystem, m_objLocale);
    }
    catch (ENotSuportedOption e1)
    {
      // An unsupported option is logged, and the whole defrost section is left out.
      debug.failure(e1);
      return "";
    }
    put( "Tdefrost_desc_value", strOptionDesc );
    
    // The spare part comes from the defrost electrical info, with the placeholder used when none
    // is set.
    CFanPart objPart = objInfo.getSparePart();
    if( objPart == null )
      objPart = getDummyPart();

    put( "Tdefrost_article_label" );
    put( "Tdefrost_article_value", objPart.getArticle() );
    
    if( objOptions.isPrice() )
    {
      double nDefrostPrice = objPart.getPrice();
      put( "Tspare_gross_price_label" );
      put( "Tdefrost_gross_price_value", float2string(nDefrostPrice, 2, 2) );
      put( "Tdefrost_gross_price_unit", "Euro" );

      put( "Tspare_discount_label" );
      put( "Tdefrost_discount_value", float2string(nDiscountRatio, 2, 2) );

      put( "Tspare_net_price_label" );
      put( "Tdefrost_net_price_value", float2string(nDefrostPrice*nDiscountRatio, 2, 2) );
      put( "Tdefrost_net_price_unit", "Euro" );
    }
    else
    {
      put( "Tspare_gross_price_label", "" );
      put( "Tdefrost_gross_price_value", "" );
      put( "Tdefrost_gross_price_unit", "" );

      put( "Tspare_discount_label", "" );
      put( "Tdefrost_discount_value", "" );

      put( "Tspare_net_price_label", "" );
      put( "Tdefrost_net_price_value", "" );
      put( "Tdefrost_net_price_unit", "" );
    }
    
    return StringUtil.format( strTemplate, getMap() );
  }

  /**
   * Placeholder used wherever a fan or defrost part is missing: article "- -" and price 0.0, so
   * its net price is 0 too.
   */
  private CFanPart getDummyPart()
  {
    CFanPart objPart = new CFanPart();
    
    objPart.setArticle( "- -" );
    objPart.setPrice( 0.0 );
    
    return objPart;
  }

  /**
   * This is an instance field, so it is set at construction, after the static thisClass field has
   * been filled.
   */
  private Debug debug = Debug.getDebug(thisClass);
  static Class thisClass = thisClass();
  /**
   * Resolves and caches the class object on the first call; a missing class is rethrown as
   * NoClassDefFoundError.
   */
  static Class thisClass()
  {
    if (thisClass == null)
    {
      try
      {
        thisClass = Class.forName("com.cytenor.helpman.templates.CSparePartsSelectionDetails");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    return thisClass;
  }
  /**
   * Result object read by every generate method; it is set in the constructor.
   */
  private CSparePartsSelectionResultObject m_objResultObject;
}

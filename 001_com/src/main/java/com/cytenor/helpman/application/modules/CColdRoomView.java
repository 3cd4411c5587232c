/*
 * Builds the Swing input form for a cold room calculation and turns what the user enters into a
 * calculation query. The constructor runs initialize, which creates the listener list, error set
 * and verifier and then calls initComponents to build every field, list and button and fill in
 * defaults, before the captions and panels are laid out. Each verified field reports to this view
 * through errorAcquire and noError, and the Calculate button is disabled while any field is in
 * error. Pressing Calculate recomputes the derived product values, builds a query with getQuery,
 * shows the result in a new full-screen frame and then notifies every registered
 * IColdRoomViewListener.
 */
package com.cytenor.helpman.application.modules;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.ui.CGBOptions;
import com.cytenor.dataobjects.swing.valid.CSwingValidatorAdaptor;
import com.cytenor.dataobjects.valid.IDataValidator;
import com.cytenor.dataobjects.valid.IExtendedDataValidator;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CFormattedTextFieldVerifier;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.common.IButtonView;
import com.cytenor.helpman.application.common.IComponentEmbedable;
import com.cytenor.helpman.application.common.IComponentView;
import com.cytenor.helpman.application.common.IErrorListener;
import com.cytenor.helpman.data.logical.CColdRoomCalculator;
import com.cytenor.helpman.data.logical.CColdRoomQuery;
import com.cytenor.helpman.data.logical.CColdRoomResulObject;
import com.cytenor.helpman.data.logical.CConstants;
import com.cytenor.helpman.data.persist.CManagersFactory;
import com.cytenor.helpman.data.persist.CRoomIsolationMaterial;
import com.cytenor.helpman.data.persist.CStoredProduct;
import com.cytenor.helpman.data.persist.ENotSuchDataObject;
import com.cytenor.helpman.data.persist.IPersistentObjectManager;
import com.cytenor.helpman.data.persist.IStoredProductManager;
import com.cytenor.helpman.templates.CColdRoomDetails;
import com.cytenor.helpman.valid.CColdRoomValidatorsFactory;
import com.cytenor.measurement.CDimension;
import com.cytenor.measurement.CMeasureSystem;
import com.cytenor.measurement.swing.CMeasurementSystemLabelDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemTextDelegate;
import com.cytenor.measurement.swing.CMeasurementSystemValidAdaptor;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.localize.CLocalizedBorderDelegate;
import com.cytenor.swing.localize.CLocalizedButtonDelegate;
import com.cytenor.swing.localize.CLocalizedLabelDelegate;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Component for cool roomview
 * 
 */
public class CColdRoomView extends JPanel implements IComponentView, IErrorListener
{
	/**
	 * Shared logger for the class; the catch blocks in initDefaultValues and displayResultView
	 * hand their exceptions to its failure method.
	 */
	private static Debug debug = Debug.getDebug(CColdRoomView.class);

	/**
	 * view listeners collection
	 */
	private Vector m_arrListeners;

	/**
	 * cold room module
	 */
	private CColdRoomModule m_objModule;
	/**
	 * application environment
	 */
	private CEnvironment m_objEnvironment;
	/**
	 * measure system
	 */
	private CMeasureSystem m_objMeasureSystem;
	/**
	 * translator
	 */
	private ITranslator m_objTranslator;
	// *************** COMPONENTS **************
	/**
	 * toolbar
	 */
	protected JToolBar m_objToolBar;
	/**
	 * project reference
	 */
	private JFormattedTextField m_objTextProjectRef;
	/**
	 * Room tempreature
	 */
	private JFormattedTextField m_objTextRoomTemp;
	/**
	 * outside tempreature
	 */
	private JFormattedTextField m_objTextOutsideTemp;
	/**
	 * running time
	 */
	private JFormattedTextField m_objTextRunningTime;
	/**
	 * loading percentage
	 */
	private JFormattedTextField m_objTextLoadingPercRoom;
	/**
	 * Ventilation Factor
	 */
	private JComboBox m_objVentLossFactor;
	/**
	 * lenght
	 */
	private JFormattedTextField m_objTextLenght;
	/**
	 * widht
	 */
	private JFormattedTextField m_objTextWidth;
	/**
	 * height
	 */
	private JFormattedTextField m_objTextHeight;
	/**
	 * Isolation material thickness
	 */
	private JFormattedTextField m_objTextIsolationMaterialThickness;
	/**
	 * floor thickness
	 */
	private JFormattedTextField m_objTextFloorIsolationThickness;
	/**
	 * isolation material
	 */
	private JComboBox m_objIsolationMaterial;
	/**
	 * floor isolation
	 */
	private JComboBox m_objFloorIsolation;
	/**
	 * floor isolation lable
	 */
	private JLabel m_objFloorIsolationThicknessLabel;
	/**
	 * floor isolation abbreviation lable
	 */
	private JLabel m_objFloorIsolationThicknessAbbLabel;
	/**
	 * fans power
	 */
	private JFormattedTextField m_objTextFansPower;
	/**
	 * fans working time
	 */
	private JFormattedTextField m_objTextFansWorkingTime;
	/**
	 * illumination
	 */
	private JFormattedTextField m_objTextIllumination;
	/**
	 * illumination working time
	 */
	private JFormattedTextField m_objTextIlluminationWorkingTime;
	/**
	 * number of perons
	 */
	private JFormattedTextField m_objTextNumberOfPersons;
	/**
	 * persons working time
	 */
	private JFormattedTextField m_objTextPersonsWorkingTime;
	/**
	 * forkklisft power
	 */
	private JFormattedTextField m_objTextForkliftsPower;
	/**
	 * forkklisft working time
	 */
	private JFormattedTextField m_objTextForkliftsWorkingTime;
	/**
	 * product
	 */
	private JComboBox m_objProducts;
	/**
	 * maximum storage
	 */
	private JFormattedTextField m_objTextMaximumStorage;
	/**
	 * recommended
	 */
	private JFormattedTextField m_objTextRecommendedTemp;
	/**
	 * storage quantity
	 */
	private JFormattedTextField m_objTextStorageQuantity;
	/**
	 * stock shift
	 */
	private JFormattedTextField m_objTextStockShift;
	/**
	 * entering tempertatue
	 */
	private JFormattedTextField m_objTextEnteringTemp;
	/**
	 * congelations time
	 */
	private JFormattedTextField m_objTextCongelationTime;
	/**
	 * calulate button
	 */
	private JButton m_objButtonCalculate;
	/**
	 * formated text verifier
	 */
	private CFormattedTextFieldVerifier m_objVerifier;
	/**
	 * set of text filed that containt error
	 */
	private Set m_setErrorFields;

	/**
	 * Constructs View<br>
	 * 
	 * @param objModule
	 *            cold room module
	 * @param objEnvironment
	 *            source environmnet
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	public CColdRoomView(
		CColdRoomModule objModule,
		CEnvironment objEnvironment) throws EFailure, EDBFailure
	{
		// Module and environment must be stored before initialize runs, because initialize and
		// initComponents look up the translation, user and root modules through m_objEnvironment.
		// Any EFailure or EDBFailure raised while the components are built leaves the constructor,
		// so no half-built view is handed back.
		m_objModule = objModule;
		m_objEnvironment = objEnvironment;

		initialize();
	}

	/**
	 * Add view Listener<br>
	 * 
	 * @param objListener
	 */
	public void addListener(IColdRoomViewListener objListener)
	{
		// Listeners are kept in registration order, and actionCalculate calls them in that order.
		// The Vector accepts duplicates, so a listener added twice is notified twice per click.
		m_arrListeners.add(objListener);
	}

	/**
	 * Remove view Listener<br>
	 * 
	 * @param objListener
	 */
	public void removeListener(IColdRoomViewListener objListener)
	{
		// Vector.remove drops only the first matching entry, so a listener registered twice stays
		// registered once; removing a listener that was never added changes nothing.
		m_arrListeners.remove(objListener);
	}

	/**
	 * Get query *
	 * @return
	 */
	public CColdRoomQuery getQuery()
	{
		// Reads every input widget into a fresh query on each call and caches nothing, so the
		// query reflects the values the fields have committed at that moment.
		CColdRoomQuery objQuery = new CColdRoomQuery();

		// The project reference gets no default in initDefaultValues, so its value can be null
		// until the user commits text; an empty string is sent in that case.
		String strProjectRef = (String) m_objTextProjectRef.getValue();
		if (strProjectRef == null)
			strProjectRef = "";
		objQuery.setReferenceNumber(strProjectRef);
		// Each cast assumes the field hands back the wrapper type that initDefaultValues stored,
		// Double for measured values and Integer for hours, percentages and counts; the unwrapped
		// value then goes to the query's one-letter setter.
		double nRoomTemp = ((Double) m_objTextRoomTemp.getValue()).doubleValue();
		objQuery.setA(nRoomTemp);
		double nOutsideTemp = ((Double) m_objTextOutsideTemp.getValue()).doubleValue();
		objQuery.setB(nOutsideTemp);

		// The combo holds only the CAirDirectionIntWraper entries built in initComponents, so the
		// cast matches; the query receives the entry's ID, one of the LIGHT, NORMAL or HEAVY
		// constants, not the wrapper.
		CAirDirectionIntWraper objVentFactorWrp =
			(CAirDirectionIntWraper) m_objVentLossFactor.getSelectedItem();
		objQuery.setC(objVentFactorWrp.getID());

		// Running time and loading percentage are whole numbers, read as Integer and passed on as
		// int.
		int nRunningTime = ((Integer) m_objTextRunningTime.getValue()).intValue();
		objQuery.setD(nRunningTime);
		int nLoadingPerct = ((Integer) m_objTextLoadingPercRoom.getValue()).intValue();
		objQuery.setE(nLoadingPerct);

		// Length, width and height go to setF, setG and setH; productChanged reads the same three
		// fields when it derives the maximum storage.
		double nLength = ((Double) m_objTextLenght.getValue()).doubleValue();
		objQuery.setF(nLength);
		double nWidth = ((Double) m_objTextWidth.getValue()).doubleValue();
		objQuery.setG(nWidth);
		double nHeight = ((Double) m_objTextHeight.getValue()).doubleValue();
		objQuery.setH(nHeight);

		// The selected material object itself is unwrapped from the combo entry and placed in the
		// query, followed by the wall isolation thickness.
		CRoomIsolationMaterialWraper objRoomIsolationWrp =
			(CRoomIsolationMaterialWraper) m_objIsolationMaterial.getSelectedItem();
		objQuery.setRoomIsolationMaterial(objRoomIsolationWrp.getMaterial());
		double nIMThickness =
			((Double) m_objTextIsolationMaterialThickness.getValue()).doubleValue();
		objQuery.setI(nIMThickness);

		// The floor choice decides the thickness sent: with FLOOR_ISOLATION_NO the query gets 0
		// whatever the hidden thickness field still holds, otherwise the entered thickness is
		// used. For example, typing 100 and then choosing no sends 0.
		CAirDirectionIntWraper objFloorIsoWrp =
			(CAirDirectionIntWraper) m_objFloorIsolation.getSelectedItem();
		if (CConstants.FLOOR_ISOLATION_NO.equals(objFloorIsoWrp.getID()))
		{
			objQuery.setJ(0);
		} else
		{
			double nFloorIsoTkns = ((Double) m_objTextFloorIsolationThickness.getValue()).doubleValue();
			objQuery.setJ(nFloorIsoTkns);
		}

		// Fans power is a decimal value while the fans working time is a whole number of hours.
		double nFansPower = ((Double) m_objTextFansPower.getValue()).doubleValue();
		objQuery.setK(nFansPower);
		int nFansWorkTime = ((Integer) m_objTextFansWorkingTime.getValue()).intValue();
		objQuery.setL(nFansWorkTime);

		double nIlluminationPower = ((Double) m_objTextIllumination.getValue()).doubleValue();
		objQuery.setM(nIlluminationPower);
		int nIlluminationWorkTime =
			((Integer) m_objTextIlluminationWorkingTime.getValue()).intValue();
		objQuery.setN(nIlluminationWorkTime);

		// The person count is an Integer field and goes to setO as an int, next to the persons
		// working time.
		int nPersonsPower = ((Integer) m_objTextNumberOfPersons.getValue()).intValue();
		objQuery.setO(nPersonsPower);
		int nPersonsWorkTime = ((Integer) m_objTextPersonsWorkingTime.getValue()).intValue();
		objQuery.setP(nPersonsWorkTime);

		double nForkliftsPower = ((Double) m_objTextForkliftsPower.getValue()).doubleValue();
		objQuery.setQ(nForkliftsPower);
		int nForkliftsWorkTime =
			((Integer) m_objTextForkliftsWorkingTime.getValue()).intValue();
		objQuery.setR(nForkliftsWorkTime);

		// The product is unwrapped from its combo entry. The maximum storage and recommended
		// temperature that follow come from the two read-only fields filled by productChanged, so
		// they are only as current as its last run; actionCalculate runs it just before the query
		// is built.
		CStoredProductWraper objStoredPWrp =
			(CStoredProductWraper) m_objProducts.getSelectedItem();
		objQuery.setStoredProduct(objStoredPWrp.getStoredProduct());
		double nMaxAllowedStorage =
			((Double) m_objTextMaximumStorage.getValue()).doubleValue();
		objQuery.setS(nMaxAllowedStorage);
		double nRecStprageTemp =
			((Double) m_objTextRecommendedTemp.getValue()).doubleValue();
		objQuery.setT(nRecStprageTemp);

		// Storage quantity, stock shift and entering temperature are the user-editable product
		// fields, each read as Double.
		double nStorageQuantity =
			((Double) m_objTextStorageQuantity.getValue()).doubleValue();
		objQuery.setU(nStorageQuantity);

		double nStockShift = ((Double) m_objTextStockShift.getValue()).doubleValue();
		objQuery.setV(nStockShift);

		double nEntTemp = ((Double) m_objTextEnteringTemp.getValue()).doubleValue();
		objQuery.setW(nEntTemp);
		// Congelation time is the last input and is read as an Integer.
		int nCongTime = ((Integer) m_objTextCongelationTime.getValue()).intValue();
		objQuery.setX(nCongTime);

		return objQuery;
	}

	/**
	 * @see com.cytenor.helpman.application.common.IComponentView#getEmbedableObject()
	 */
	public IComponentEmbedable getEmbedableObject()
	{
		// Hands back the module given to the constructor, so hosting code can reach the module
		// that owns this view.
		return m_objModule;
	}

	/**
	 * @see com.cytenor.helpman.application.common.IComponentView#getComponent()
	 */
	public Component getComponent()
	{
		// A new JScrollPane wraps this panel on every call; because a Swing component sits in only
		// one container at a time, the most recently created pane is the one that holds the form.
		return new JScrollPane(this);
	}

	/**
	 * @see com.cytenor.helpman.application.common.IErrorListener#errorAcquire(javax.swing.JFormattedTextField, java.lang.String)
	 */
	public void errorAcquire(JFormattedTextField objOwner, String strErrorMessage)
	{
		// The set makes repeated errors from one field count once, and the button is disabled at
		// once; the message text is not used here.
		m_setErrorFields.add(objOwner);
		m_objButtonCalculate.setEnabled(false);

	}

	/**
	 * @see com.cytenor.helpman.application.common.IErrorListener#noError(javax.swing.JFormattedTextField)
	 */
	public void noError(JFormattedTextField objTarget)
	{
		// The button comes back only when the last field in error clears. For example, with room
		// temperature and length both wrong, fixing the length alone leaves Calculate disabled.
		// Removing a field that was never in error is harmless and re-enables the button if the
		// set is empty.
		m_setErrorFields.remove(objTarget);
		if (m_setErrorFields.size() == 0)
			m_objButtonCalculate.setEnabled(true);
	}

	// ********************* Helpers *********************
	/**
	 * initialize View<br>
	 * 
	 * @throws EFailure
	 * @throws EDBFailure
	 */
	private void initialize() throws EFailure, EDBFailure
	{
		// The listener list, error set and verifier must exist before initComponents, because
		// initComponents attaches this verifier to the text fields and its reports arrive in
		// errorAcquire and noError, which use the error set.
		m_arrListeners = new Vector();
		m_setErrorFields = new HashSet();
		m_objVerifier = new CFormattedTextFieldVerifier();
		m_objVerifier.addErrorListener(this);

		// Fields are created first so that the captions, unit labels and panels built below can
		// place them.
		initComponents();
		setLayout(new GridBagLayout());
		// ************ Translation ************
		CTranslationModule objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		// The translator is kept in a field; the translation module itself is what each localized
		// delegate below receives.
		m_objTranslator = objTranslModule.getTranslator();

		// *********** Measureent system **********
		CUserMeasurementPrefModule objMSPref =
			(CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
		// The measure system must be fetched before the abbreviations below, since getHtmlAbbrev
		// reads m_objMeasureSystem; initComponents ran earlier and works with the preference
		// module directly.
		m_objMeasureSystem = objMSPref.getMeasureSystem();

		// ************* Abbreviations ************
		String strTempAbb = getHtmlAbbrev(CDimension.TEMPERATURE);
		// Each abbreviation is read once from the current measure system and reused as the
		// starting text of every unit label of that dimension.
		String strDistanceAbb = getHtmlAbbrev(CDimension.DISTANCE);
		String strSizeAbb = getHtmlAbbrev(CDimension.SIZE);
		String strPowerAbb = getHtmlAbbrev(CDimension.POWER);
		String strWeightAbb = getHtmlAbbrev(CDimension.WEIGHT);

		// room temoerature
		JLabel objRoomTempAbbLabel = new JLabel(strTempAbb);
		// Every unit label is created with its abbreviation and then handed, with the preference
		// module, its dimension and the translation module, to a CMeasurementSystemLabelDelegate.
		// The delegate is not kept in any field, so the view has no handle on it afterwards.
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.TEMPERATURE,
			objTranslModule,
			objRoomTempAbbLabel);
		// outside
		JLabel objOutsideTempAbbLabel = new JLabel(strTempAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.TEMPERATURE,
			objTranslModule,
			objOutsideTempAbbLabel);
		// lenght
		JLabel objLengthAbbLabel = new JLabel(strDistanceAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.DISTANCE,
			objTranslModule,
			objLengthAbbLabel);
		// width
		JLabel objWidthAbbLabel = new JLabel(strDistanceAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.DISTANCE,
			objTranslModule,
			objWidthAbbLabel);
		// height
		JLabel objHeightAbbLabel = new JLabel(strDistanceAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.DISTANCE,
			objTranslModule,
			objHeightAbbLabel);
		// isolation thickness
		JLabel objIsolationMaterialThicknessAbbLabel = new JLabel(strSizeAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.SIZE,
			objTranslModule,
			objIsolationMaterialThicknessAbbLabel);
		// floor thickness
		m_objFloorIsolationThicknessAbbLabel = new JLabel(strSizeAbb);
		// Unlike the other unit labels, the floor thickness unit is a field, because
		// floorIsolationChanged shows and hides it together with the thickness caption and field.
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.SIZE,
			objTranslModule,
			m_objFloorIsolationThicknessAbbLabel);
		// fork lifts power
		JLabel objForkliftsPowerAbbLabel = new JLabel(strPowerAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.POWER,
			objTranslModule,
			objForkliftsPowerAbbLabel);
		// max allowed storage
		JLabel objMaxAllowedStorageAbbLabel = new JLabel(strWeightAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.WEIGHT,
			objTranslModule,
			objMaxAllowedStorageAbbLabel);
		// recommended storage temp
		JLabel objRecStorageTempAbbLabel = new JLabel(strTempAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.TEMPERATURE,
			objTranslModule,
			objRecStorageTempAbbLabel);
		// storage quontity
		JLabel objStorageQuantityAbbLabel = new JLabel(strWeightAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.WEIGHT,
			objTranslModule,
			objStorageQuantityAbbLabel);
		// stock shift
		JLabel objStockShiftAbbLabel = new JLabel(strWeightAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.WEIGHT,
			objTranslModule,
			objStockShiftAbbLabel);
		// entering temperature
		JLabel objEnteringTempAbbLabel = new JLabel(strTempAbb);
		new CMeasurementSystemLabelDelegate(
			objMSPref,
			CDimension.TEMPERATURE,
			objTranslModule,
			objEnteringTempAbbLabel);

		// Captions start with fixed English text and are passed, with a pipe-separated resource
		// key and the translation module, to a CLocalizedLabelDelegate; the keys are grouped by
		// form section such as general_data, room_dimentions and other_sources.
		JLabel objProjectRefLabel = new JLabel("Project ref.");
		new CLocalizedLabelDelegate(
			objProjectRefLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|projectref_label");

		JLabel objRoomTempLabel = new JLabel("Room temp.");
		new CLocalizedLabelDelegate(
			objRoomTempLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|roomtemp_label");

		JLabel objOutsideTempLabel = new JLabel("Outside temp.");
		new CLocalizedLabelDelegate(
			objOutsideTempLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|outsidetemp_label");

		JLabel objVentilationFactorLabel = new JLabel("Outside temp.");
		new CLocalizedLabelDelegate(
			objVentilationFactorLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|ventilationfactor_label");

		JLabel objRunningTimeInstLabel = new JLabel("Outside temp.");
		new CLocalizedLabelDelegate(
			objRunningTimeInstLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|runningtimeinst_label");

		JLabel objLoadingPercentageRoomLabel = new JLabel("Outside temp.");
		new CLocalizedLabelDelegate(
			objLoadingPercentageRoomLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|general_data|loadingpercentageroom_label");

		// room dimensions
		JLabel objLengthLabel = new JLabel("Length");
		new CLocalizedLabelDelegate(
			objLengthLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|length_label");

		JLabel objWidthLabel = new JLabel("Width");
		new CLocalizedLabelDelegate(
			objWidthLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|width_label");

		JLabel objHeightLabel = new JLabel("Height");
		new CLocalizedLabelDelegate(
			objHeightLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|height_label");

		JLabel objIsolationThicknessLabel = new JLabel("Thickness");
		new CLocalizedLabelDelegate(
			objIsolationThicknessLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|isolationthickness_label");

		JLabel objIsolationMaterialLabel = new JLabel("Isolation material");
		new CLocalizedLabelDelegate(
			objIsolationMaterialLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|isolationmaterial_label");

		JLabel objFloorIsolationLabel = new JLabel("Floor isolation");
		new CLocalizedLabelDelegate(
			objFloorIsolationLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|floorisolation_label");

		// The floor thickness caption is kept in a field for the same show and hide logic as its
		// unit label.
		m_objFloorIsolationThicknessLabel = new JLabel("Thickness");
		new CLocalizedLabelDelegate(
			m_objFloorIsolationThicknessLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|room_dimentions|floorthickness_label");

		JLabel objFansLabel = new JLabel("Fans");
		new CLocalizedLabelDelegate(
			objFansLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|fans_label");

		JLabel objFansWorkingTimeLabel = new JLabel("Fans working time");
		new CLocalizedLabelDelegate(
			objFansWorkingTimeLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|fansworkingtime_label");

		JLabel objIlluminationLabel = new JLabel("Illumination");
		new CLocalizedLabelDelegate(
			objIlluminationLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|illumination_label");

		JLabel objIlluminationWorkingTimeLabel = new JLabel("Illumination working time");
		new CLocalizedLabelDelegate(
			objIlluminationWorkingTimeLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|illuminationworkingtime_label");

		JLabel objPersonsLabel = new JLabel("Persons");
		new CLocalizedLabelDelegate(
			objPersonsLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|persons_label");

		JLabel objPersonsWorkingTimeLabel = new JLabel("Persons working time");
		new CLocalizedLabelDelegate(
			objPersonsWorkingTimeLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|personsworkingtime_label");

		JLabel objForkLiftsLabel = new JLabel("Forklifts");
		new CLocalizedLabelDelegate(
			objForkLiftsLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|forklifts_label");

		JLabel objForkliftsWorkingTimeLabel = new JLabel("Working time");
		new CLocalizedLabelDelegate(
			objForkliftsWorkingTimeLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|forkliftsworkingtime_label");

		JLabel objStoredProductsLabel = new JLabel("Stored products");
		new CLocalizedLabelDelegate(
			objStoredProductsLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|storedproducts_label");

		JLabel objMaxAllowedStorageLabel = new JLabel("Maximun allowed storage");
		new CLocalizedLabelDelegate(
			objMaxAllowedStorageLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|maxallowedstorage_label");

		JLabel objRecStorageTempLabel = new JLabel("Recommended storage temp");
		new CLocalizedLabelDelegate(
			objRecStorageTempLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|recstoragetemp_label");

		JLabel objStorageQuantityLabel = new JLabel("Storage quantity");
		new CLocalizedLabelDelegate(
			objStorageQuantityLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|storagequantity_label");

		JLabel objStockShiftLabel = new JLabel("Stock shift");
		new CLocalizedLabelDelegate(
			objStockShiftLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|stockshift_label");

		JLabel objEnteringTempLabel = new JLabel("Entering temperature");
		new CLocalizedLabelDelegate(
			objEnteringTempLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|enteringtemp_label");

		JLabel objCongelationTimeLabel = new JLabel("Cool down/Congelation time");
		new CLocalizedLabelDelegate(
			objCongelationTimeLabel,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|other_sources|congelationtime_label");

		// ************ General Data boreder ************
		Border objLineBorder = BorderFactory.createLineBorder(Color.black);
		// One black line border backs all four titled borders. Each title is created with its
		// resource key as its text, and the key, border and panel are then handed to a
		// CLocalizedBorderDelegate.
		String strGeneralDataTitle =
			"helpman|application|cold_room_calculator|view|general_data|border_label";
		TitledBorder objGeneralDataTitle =
			BorderFactory.createTitledBorder(objLineBorder, strGeneralDataTitle);
		JPanel objGeneralDataPanel = new JPanel(new GridBagLayout());
		objGeneralDataPanel.setBorder(objGeneralDataTitle);
		new CLocalizedBorderDelegate(
			objGeneralDataTitle,
			objGeneralDataPanel,
			objTranslModule,
			strGeneralDataTitle);

		// *************** Panel gerenal date **************
		objGeneralDataPanel.add(objProjectRefLabel, new CGBOptions("f=h il=10"));
		// Rows in the general data panel follow one pattern: caption, input, an optional unit
		// label, then an empty JLabel with its own options that ends the row. The option strings
		// are parsed by CGBOptions for the panel's GridBagLayout.
		objGeneralDataPanel.add(m_objTextProjectRef, new CGBOptions("f=h il=5"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objGeneralDataPanel.add(objRoomTempLabel, new CGBOptions("f=h il=10"));
		objGeneralDataPanel.add(m_objTextRoomTemp, new CGBOptions("f=h il=5"));
		objGeneralDataPanel.add(objRoomTempAbbLabel, new CGBOptions("f=h"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objGeneralDataPanel.add(objOutsideTempLabel, new CGBOptions("f=h il=10"));
		objGeneralDataPanel.add(m_objTextOutsideTemp, new CGBOptions("f=h il=5"));
		objGeneralDataPanel.add(objOutsideTempAbbLabel, new CGBOptions("f=h"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objGeneralDataPanel.add(objVentilationFactorLabel, new CGBOptions("f=h il=10"));
		objGeneralDataPanel.add(m_objVentLossFactor, new CGBOptions("f=h il=5"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objGeneralDataPanel.add(objRunningTimeInstLabel, new CGBOptions("f=h il=10"));
		objGeneralDataPanel.add(m_objTextRunningTime, new CGBOptions("f=h il=5"));
		// The hours and percent units are plain labels with no delegate attached, unlike the
		// temperature units above that follow the measure system.
		objGeneralDataPanel.add(new JLabel("hrs"), new CGBOptions("f=h"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objGeneralDataPanel.add(objLoadingPercentageRoomLabel, new CGBOptions("f=h il=10"));
		objGeneralDataPanel.add(m_objTextLoadingPercRoom, new CGBOptions("f=h il=5"));
		objGeneralDataPanel.add(new JLabel("%"), new CGBOptions("f=h"));
		objGeneralDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		// ************ Room Dimension boreder ************
		String strRoomDimTitle = "helpman|application|cold_room_calculator|view|room_dimentions|border_label";
		TitledBorder objRoomDimTitle =
			BorderFactory.createTitledBorder(objLineBorder, strRoomDimTitle);
		JPanel objRoomDimPanel = new JPanel(new GridBagLayout());
		objRoomDimPanel.setBorder(objRoomDimTitle);
		new CLocalizedBorderDelegate(
			objRoomDimTitle,
			objRoomDimPanel,
			objTranslModule,
			strRoomDimTitle);

		//*********** panel room dimension *************
		objRoomDimPanel.add(objLengthLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objTextLenght, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(objLengthAbbLabel, new CGBOptions("f=h"));
		// Room dimension rows add two more empty labels before the one that ends the row, unlike
		// the general data rows.
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objRoomDimPanel.add(objWidthLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objTextWidth, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(objWidthAbbLabel, new CGBOptions("f=h"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objRoomDimPanel.add(objHeightLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objTextHeight, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(objHeightAbbLabel, new CGBOptions("f=h"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		// The isolation row puts the material combo and its thickness input, with caption and
		// unit, on one line.
		objRoomDimPanel.add(objIsolationMaterialLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objIsolationMaterial, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(objIsolationThicknessLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objTextIsolationMaterialThickness, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(objIsolationMaterialThicknessAbbLabel, new CGBOptions("f=h"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h w=rem"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objRoomDimPanel.add(objFloorIsolationLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objFloorIsolation, new CGBOptions("f=h il=5"));
		// The floor thickness caption, field and unit are placed through their field references so
		// that floorIsolationChanged can hide them in place.
		objRoomDimPanel.add(m_objFloorIsolationThicknessLabel, new CGBOptions("f=h il=10"));
		objRoomDimPanel.add(m_objTextFloorIsolationThickness, new CGBOptions("f=h il=5"));
		objRoomDimPanel.add(m_objFloorIsolationThicknessAbbLabel, new CGBOptions("f=h"));
		objRoomDimPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		// ************ Other Sources boreder ************
		String strOtherTitle = "helpman|application|cold_room_calculator|view|other_sources|border_label";
		TitledBorder objOtherTitle = BorderFactory.createTitledBorder(objLineBorder, strOtherTitle);
		JPanel objOtherPanel = new JPanel(new GridBagLayout());
		objOtherPanel.setBorder(objOtherTitle);
		new CLocalizedBorderDelegate(
			objOtherTitle,
			objOtherPanel,
			objTranslModule,
			strOtherTitle);

		// ************ Panel Other Sources ************
		objOtherPanel.add(objFansLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextFansPower, new CGBOptions("f=h il=5"));
		// Units in this panel, such as Watt, Watt/m2 and hrs/day, are plain labels with no
		// delegate, so they stay the same whatever measure system the user picks.
		objOtherPanel.add(new JLabel("Watt"), new CGBOptions("f=h"));
		objOtherPanel.add(objFansWorkingTimeLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextFansWorkingTime, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("hrs/day"), new CGBOptions("f=h"));
		objOtherPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objOtherPanel.add(objIlluminationLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextIllumination, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("Watt/m2"), new CGBOptions("f=h"));
		objOtherPanel.add(objIlluminationWorkingTimeLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextIlluminationWorkingTime, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("hrs/day"), new CGBOptions("f=h"));
		objOtherPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objOtherPanel.add(objPersonsLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextNumberOfPersons, new CGBOptions("f=h il=5"));
		// An empty label takes the unit position after the person count, so this row has as many
		// cells as the fans, illumination and forklift rows.
		objOtherPanel.add(new JLabel(), new CGBOptions("f=h"));
		objOtherPanel.add(objPersonsWorkingTimeLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextPersonsWorkingTime, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("hrs/day"), new CGBOptions("f=h"));
		objOtherPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objOtherPanel.add(objForkLiftsLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextForkliftsPower, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("Watt"), new CGBOptions("f=h"));
		objOtherPanel.add(objForkliftsWorkingTimeLabel, new CGBOptions("f=h il=10"));
		objOtherPanel.add(m_objTextForkliftsWorkingTime, new CGBOptions("f=h il=5"));
		objOtherPanel.add(new JLabel("hrs/day"), new CGBOptions("f=h"));
		objOtherPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		// ************ Product data border ************
		String strProductDataTitle = "helpman|application|cold_room_calculator|view|product_data|border_label";
		TitledBorder objProductDataTitle =
			BorderFactory.createTitledBorder(objLineBorder, strProductDataTitle);
		JPanel objProductDataPanel = new JPanel(new GridBagLayout());
		objProductDataPanel.setBorder(objProductDataTitle);
		new CLocalizedBorderDelegate(
			objProductDataTitle,
			objProductDataPanel,
			objTranslModule,
			strProductDataTitle);

		//************* Panel product data ****************
		objProductDataPanel.add(objStoredProductsLabel, new CGBOptions("f=h il=10"));
		// The product combo gets its own option string, unlike the other inputs of this panel.
		objProductDataPanel.add(m_objProducts, new CGBOptions("f=h w=2 il=5"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objMaxAllowedStorageLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextMaximumStorage, new CGBOptions("f=h wx=0.1 il=5"));
		objProductDataPanel.add(objMaxAllowedStorageAbbLabel, new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objRecStorageTempLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextRecommendedTemp, new CGBOptions("f=h il=5"));
		objProductDataPanel.add(objRecStorageTempAbbLabel, new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objStorageQuantityLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextStorageQuantity, new CGBOptions("f=h il=5"));
		objProductDataPanel.add(objStorageQuantityAbbLabel, new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objStockShiftLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextStockShift, new CGBOptions("f=h il=5"));
		objProductDataPanel.add(objStockShiftAbbLabel, new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objEnteringTempLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextEnteringTemp, new CGBOptions("f=h il=5"));
		objProductDataPanel.add(objEnteringTempAbbLabel, new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		objProductDataPanel.add(objCongelationTimeLabel, new CGBOptions("f=h il=10"));
		objProductDataPanel.add(m_objTextCongelationTime, new CGBOptions("f=h il=5"));
		// The congelation time unit is a plain label, matching the Integer hours value in
		// getQuery.
		objProductDataPanel.add(new JLabel("hr"), new CGBOptions("f=h"));
		objProductDataPanel.add(new JLabel(), new CGBOptions("f=h wx=1 w=rem"));

		//************ buttons panel *******************
		JPanel objButtonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Only the Calculate button goes into this right-aligned flow panel.
		objButtonsPanel.add(m_objButtonCalculate);
		// *********** Helpman logo *****************
		URL objHelpmanLogo = getClass().getResource("/images/HelpmanLogoSmall.gif");
		// getResource returns null when the image is not on the classpath, and the label is then
		// left without an icon.
		JLabel objHelpmanLogoLabel = new JLabel();
		objHelpmanLogoLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
		if (objHelpmanLogo != null)
			objHelpmanLogoLabel.setIcon(new ImageIcon(objHelpmanLogo));

		//************ build main pannel ********************
		add(m_objToolBar, new CGBOptions("f=h it=10 ib=10 wx=1"));
		// The panels are added in the order toolbar, logo, general data, room dimensions, other
		// sources, product data and buttons, followed by a last empty label; their placement comes
		// from the CGBOptions strings.
		add(objHelpmanLogoLabel, new CGBOptions("ir=20 f=v a=e w=rem"));
		add(objGeneralDataPanel, new CGBOptions("f=b it=10 wx=0.4 a=w"));
		add(objRoomDimPanel, new CGBOptions("f=b it=10 a=w wx=0.6 w=rem"));
		add(objOtherPanel, new CGBOptions("f=b it=10 a=w"));
		add(objProductDataPanel, new CGBOptions("f=b it=10 a=w w=rem"));
		add(objButtonsPanel, new CGBOptions("f=b it=10 a=e w=rem"));
		add(new JLabel(), new CGBOptions("f=h wx=1 wy=1 w=rem"));
	}

	/**
	 * Inits component<br>
	 * @throws EFailure 
	 * @throws EDBFailure 
	 */
	private void initComponents() throws EFailure, EDBFailure
	{
		// ***************** management ****************
		CTranslationModule objTranslModule =
			(CTranslationModule) m_objEnvironment.getModule("resource_module");
		// The modules are looked up here again instead of read from fields, because initialize
		// stores the translator and measure system only after this method returns.
		CUserMeasurementPrefModule objMSPref =
			(CUserMeasurementPrefModule) m_objEnvironment.getModule("user_module");
		CManagersFactory objFactory = CManagersFactory.getInstance();

		// ************** toolbar *****************
		m_objToolBar = new JToolBar();
		// The toolbar cannot be dragged out; its one entry comes from the root module.
		m_objToolBar.setFloatable(false);
		IComponentEmbedable objRMEmbedable =
			(IComponentEmbedable) m_objEnvironment.getModule("root_module");
		// The cast assumes the root_module entry implements IComponentEmbedable; the button view
		// it builds for this environment becomes the toolbar's component.
		IButtonView objRMButtonView = objRMEmbedable.createButtonView(m_objEnvironment);
		m_objToolBar.add(objRMButtonView.getComponent());

		// ************* componeynts *****************
		// *** project ref.
		IDataValidator objTextProjectRefValidator = CColdRoomValidatorsFactory.getProjectRefValidator();
		// Each input gets a validator from CColdRoomValidatorsFactory, wrapped in an adaptor built
		// from a field name, the validator and the translation module, and that adaptor is passed
		// to the JFormattedTextField constructor.
		CSwingValidatorAdaptor objProjectRefAdaptor =
			new CSwingValidatorAdaptor(
				"ProjectRef",
				objTextProjectRefValidator,
				objTranslModule);
		m_objTextProjectRef = new JFormattedTextField(objProjectRefAdaptor);
		// *** room temp.
		CDimension objRoomTempDim = CDimension.TEMPERATURE;
		IExtendedDataValidator objRoomTempNumberValidator =
			CColdRoomValidatorsFactory.getRoomTempValidator();
		// Measured fields use CMeasurementSystemValidAdaptor, which also takes the dimension and
		// the preference module, and each one gets a CMeasurementSystemTextDelegate; hours,
		// counts, percentages and the fan, illumination and forklift powers use
		// CSwingValidatorAdaptor only.
		CMeasurementSystemValidAdaptor objRoomTempSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"RoomTemp",
				objRoomTempNumberValidator,
				objRoomTempDim,
				objMSPref,objTranslModule);	
		m_objTextRoomTemp = new JFormattedTextField(objRoomTempSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextRoomTemp);

		// ** outside temp
		CDimension objOutsideTempDim = CDimension.TEMPERATURE;
		IExtendedDataValidator objOutsideTempNumberValidator =
			CColdRoomValidatorsFactory.getOutsideTempValidator();
		CMeasurementSystemValidAdaptor objOutsideTempSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"OutsideTemp",
				objOutsideTempNumberValidator,
				objOutsideTempDim,
				objMSPref,objTranslModule);	
		m_objTextOutsideTemp = new JFormattedTextField(objOutsideTempSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextOutsideTemp);

		// ** running time
		IExtendedDataValidator objTextRunningTimeValidator =
			CColdRoomValidatorsFactory.getRunningTimeValidator();
		CSwingValidatorAdaptor objRunningTimeAdaptor =
			new CSwingValidatorAdaptor(
				"RunningTime",
				objTextRunningTimeValidator,
				objTranslModule);
		m_objTextRunningTime = new JFormattedTextField(objRunningTimeAdaptor);

		// ** loading preventage roon
		IExtendedDataValidator objTextLoadingPercRoomValidator =
			CColdRoomValidatorsFactory.getLoadingPercRoomValidator();
		CSwingValidatorAdaptor objLoadingPercRoomAdaptor =
			new CSwingValidatorAdaptor(
				"LoadingPercRoom",
				objTextLoadingPercRoomValidator,
				objTranslModule);
		m_objTextLoadingPercRoom = new JFormattedTextField(objLoadingPercRoomAdaptor);

		// ** ventilation
		List arrVentilationFactors = new ArrayList();
		// light
		CAirDirectionIntWraper objDefaultVoltage =
			new CAirDirectionIntWraper(
				CConstants.LIGHT,
				"helpman|application|cold_room_calculator|ventilation_loss_factor|light",
				m_objEnvironment);
		// The ventilation entries are added in the order light, normal, heavy; initDefaultValues
		// selects index 1, so normal is the starting choice.
		arrVentilationFactors.add(objDefaultVoltage);
		// normal
		CAirDirectionIntWraper objVoltage230V =
			new CAirDirectionIntWraper(
				CConstants.NORMAL,
				"helpman|application|cold_room_calculator|ventilation_loss_factor|normal",
				m_objEnvironment);
		arrVentilationFactors.add(objVoltage230V);
		// heavy
		CAirDirectionIntWraper objVoltage400V =
			new CAirDirectionIntWraper(
				CConstants.HEAVY,
				"helpman|application|cold_room_calculator|ventilation_loss_factor|heavy",
				m_objEnvironment);
		arrVentilationFactors.add(objVoltage400V);

		// The combo is built from an array copy of the list, so later changes to the list would
		// not reach it.
		m_objVentLossFactor = new JComboBox(arrVentilationFactors.toArray());

		// ** lenght
		IExtendedDataValidator objLenghtValidator = CColdRoomValidatorsFactory.getLenghtValidator();
		CDimension objLenghtDim = CDimension.DISTANCE;
		CMeasurementSystemValidAdaptor objLenghtSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"Lenght",
				objLenghtValidator,
				objLenghtDim,
				objMSPref,objTranslModule);	
		m_objTextLenght = new JFormattedTextField(objLenghtSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextLenght);

		// ** width
		CDimension objWidthDim = CDimension.DISTANCE;
		IExtendedDataValidator objWidthValidator = CColdRoomValidatorsFactory.getWidthValidator();
		CMeasurementSystemValidAdaptor objWidthSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"Width",
				objWidthValidator,
				objWidthDim,
				objMSPref,objTranslModule);	
		m_objTextWidth = new JFormattedTextField(objWidthSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextWidth);

		// ** height
		CDimension objHeightDim = CDimension.DISTANCE;
		IExtendedDataValidator objHeightValidator = CColdRoomValidatorsFactory.getHeightValidator();
		CMeasurementSystemValidAdaptor objHeightSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"Height",
				objHeightValidator,
				objHeightDim,
				objMSPref,objTranslModule);	
		m_objTextHeight = new JFormattedTextField(objHeightSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextHeight);

		// ** Isolationmaterial
		CDimension objIsolationMaterialThicknessDim = CDimension.SIZE;
		IExtendedDataValidator objIsolationMaterialThicknessNumberValidator =
			CColdRoomValidatorsFactory.getIsolationMaterialThicknessValidator();
		CMeasurementSystemValidAdaptor objIsolationMaterialThicknessSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"IsolationMaterialThickness",
				objIsolationMaterialThicknessNumberValidator,
				objIsolationMaterialThicknessDim,
				objMSPref,objTranslModule);
		m_objTextIsolationMaterialThickness =
			new JFormattedTextField(objIsolationMaterialThicknessSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(
			objMSPref,
			objTranslModule,
			m_objTextIsolationMaterialThickness);

		// ** floor thickness
		CDimension objFloorIsolationThicknessDim = CDimension.SIZE;
		IExtendedDataValidator objFloorIsolationThicknessNumberValidator =
			CColdRoomValidatorsFactory.getFloorIsolationThicknessValidator();
		CMeasurementSystemValidAdaptor objFloorIsolationThicknessSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"FloorIsolationThickness",
				objFloorIsolationThicknessNumberValidator,
				objFloorIsolationThicknessDim,
				objMSPref,objTranslModule);
		m_objTextFloorIsolationThickness =
			new JFormattedTextField(objFloorIsolationThicknessSwingAdaptor);
		// delegate
		new CMeasurementSystemTextDelegate(
			objMSPref,
			objTranslModule,
			m_objTextFloorIsolationThickness);

		// ** isolation material
		IPersistentObjectManager objIsolationMaterialMgr = objFactory.getRoomIsolationMaterialManager();
		// Materials come from the manager's map of all persisted objects; the map's iteration
		// order does not matter, because the list is sorted below.
		Map mapMaterials = objIsolationMaterialMgr.getAllPersitentObjects();
		List arrMaterials = new ArrayList();
		Iterator iter = mapMaterials.values().iterator();
		while (iter.hasNext())
		{
			CRoomIsolationMaterial element = (CRoomIsolationMaterial) iter.next();
			CRoomIsolationMaterialWraper objWraper =
				new CRoomIsolationMaterialWraper(element, m_objEnvironment);
			arrMaterials.add(objWraper);
		}
		
		// Sorting compares material names with String.compareTo, which is case-sensitive and
		// orders by character code; for example, Polystyrene sorts before mineral wool because
		// capitals come first. The default at index 0 is therefore the first name in this order.
		Collections.sort(arrMaterials, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				CRoomIsolationMaterialWraper objWraper1 = (CRoomIsolationMaterialWraper) o1;
				CRoomIsolationMaterialWraper objWraper2 = (CRoomIsolationMaterialWraper) o2;
				
				String strMaterial1 = objWraper1.getMaterial().getMaterial();
				String strMaterial2 = objWraper2.getMaterial().getMaterial();
								
				return strMaterial1.compareTo(strMaterial2);
			}
		});
		
		m_objIsolationMaterial = new JComboBox(arrMaterials.toArray());

		// ** floor isoalation
		List arrFloorIsolations = new ArrayList();
		// Floor options are added as FLOOR_ISOLATION_NO, then FLOOR_ISOLATION_YES, so index 0
		// selected in initDefaultValues means no floor isolation.
		CAirDirectionIntWraper objFloorIsolationYes =
			new CAirDirectionIntWraper(
				CConstants.FLOOR_ISOLATION_NO,
				"helpman|application|cold_room_calculator|floor_isolation|no",
				m_objEnvironment);
		arrFloorIsolations.add(objFloorIsolationYes);
		CAirDirectionIntWraper objFloorIsolationNo =
			new CAirDirectionIntWraper(
				CConstants.FLOOR_ISOLATION_YES,
				"helpman|application|cold_room_calculator|floor_isolation|yes",
				m_objEnvironment);
		arrFloorIsolations.add(objFloorIsolationNo);
		m_objFloorIsolation = new JComboBox(arrFloorIsolations.toArray());
		// A JComboBox selection change fires one deselect and one select event, so
		// floorIsolationChanged runs twice per change; it reads only the current selection, so the
		// second run gives the same result.
		m_objFloorIsolation.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				floorIsolationChanged();
			}
		});

		// ** fans power
		IExtendedDataValidator objFansPowerNumberValidator =
			CColdRoomValidatorsFactory.getFansPowerValidator();
		// Fan power uses the plain adaptor, so it carries no measure-system dimension and its unit
		// label stays Watt.
		CSwingValidatorAdaptor objFansPowerSwingAdaptor =
			new CSwingValidatorAdaptor(
				"FansPower",
				objFansPowerNumberValidator,
				objTranslModule);
		m_objTextFansPower = new JFormattedTextField(objFansPowerSwingAdaptor);
		// ** fans working tie
		IExtendedDataValidator objTextFansWorkingTimeValidator =
			CColdRoomValidatorsFactory.getFansWorkingTimeValidator();
		CSwingValidatorAdaptor objFansWorkingTimeAdaptor =
			new CSwingValidatorAdaptor(
				"FansWorkingTime",
				objTextFansWorkingTimeValidator,
				objTranslModule);
		m_objTextFansWorkingTime = new JFormattedTextField(objFansWorkingTimeAdaptor);

		// ** illumination
		IExtendedDataValidator objTextIlluminationValidator =
			CColdRoomValidatorsFactory.getIlluminationPowerValidator();
		CSwingValidatorAdaptor objIlluminationAdaptor =
			new CSwingValidatorAdaptor(
				"FIllumination",
				objTextIlluminationValidator,
				objTranslModule);
		m_objTextIllumination = new JFormattedTextField(objIlluminationAdaptor);
		// ** illumination working time
		IExtendedDataValidator objTextIlluminationWorkingTimeValidator =
			CColdRoomValidatorsFactory.getIlluminationWorkingTimeValidator();
		CSwingValidatorAdaptor objIlluminationWorkingTimeAdaptor =
			new CSwingValidatorAdaptor(
				"IlluminationWorkingTime",
				objTextIlluminationWorkingTimeValidator,
				objTranslModule);
		m_objTextIlluminationWorkingTime =
			new JFormattedTextField(objIlluminationWorkingTimeAdaptor);

		// ** number of persons
		IExtendedDataValidator objTextNumberOfPersonsValidator =
			CColdRoomValidatorsFactory.getNumberOfPersonsValidator();
		CSwingValidatorAdaptor objNumberOfPersonsAdaptor =
			new CSwingValidatorAdaptor(
				"NumberOfPersons",
				objTextNumberOfPersonsValidator,
				objTranslModule);
		m_objTextNumberOfPersons = new JFormattedTextField(objNumberOfPersonsAdaptor);
		// ** persons working time
		IExtendedDataValidator objTextPersonsWorkingTimeValidator =
			CColdRoomValidatorsFactory.getPersonsWorkingTimeValidator();
		CSwingValidatorAdaptor objPersonsWorkingTimeAdaptor =
			new CSwingValidatorAdaptor(
				"PersonsWorkingTime",
				objTextPersonsWorkingTimeValidator,
				objTranslModule);
		m_objTextPersonsWorkingTime = new JFormattedTextField(objPersonsWorkingTimeAdaptor);

		// ** forklifts power
		IExtendedDataValidator objForkliftsPowerNumberValidator =
			CColdRoomValidatorsFactory.getForkliftsPowerValidator();
		CSwingValidatorAdaptor objForkliftsPowerSwingAdaptor =
			new CSwingValidatorAdaptor(
				"ForkliftsPower",
				objForkliftsPowerNumberValidator,
				objTranslModule);
		m_objTextForkliftsPower = new JFormattedTextField(objForkliftsPowerSwingAdaptor);
		// ** forlkilfts working time
		IExtendedDataValidator objTextForkliftsWorkingTimeValidator =
			CColdRoomValidatorsFactory.getForkliftsWorkingTimeValidator();
		CSwingValidatorAdaptor objForkliftsWorkingTimeAdaptor =
			new CSwingValidatorAdaptor(
				"ForkliftsWorkingTime",
				objTextForkliftsWorkingTimeValidator,
				objTranslModule);
		m_objTextForkliftsWorkingTime = new JFormattedTextField(objForkliftsWorkingTimeAdaptor);

		// ** stred products
		IPersistentObjectManager objStoredProductsMgr = objFactory.getStoredProductManager();
		// Products are loaded from the manager's map of all persisted objects and each is wrapped
		// for display in the combo.
		Map mapStoredProducts = objStoredProductsMgr.getAllPersitentObjects();
		List arrProducts = new ArrayList();
		Iterator iter1 = mapStoredProducts.values().iterator();
		while (iter1.hasNext())
		{
			CStoredProduct element = (CStoredProduct) iter1.next();
			CStoredProductWraper objWraper =
				new CStoredProductWraper(element, m_objEnvironment);
			arrProducts.add(objWraper);
		}
		
		// This sort relies on the natural ordering of CStoredProductWraper, which must therefore
		// be Comparable; the resulting order decides which entry the fallback at index 1 in
		// initDefaultValues picks.
		Collections.sort(arrProducts);
		m_objProducts = new JComboBox(arrProducts.toArray());
		// Fires on each change of selection and recomputes max storage and recommended
		// temperature; initDefaultValues calls productChanged itself.
		m_objProducts.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// As with the floor combo, each change fires a deselect and a select event, so
				// productChanged runs twice per change and the derived fields end up the same.
				productChanged();
			}
		});

		// ** maximum storage
		CDimension objMaximumStorageDim = CDimension.WEIGHT;
		IExtendedDataValidator objMaximumStorageNumberValidator =
			CColdRoomValidatorsFactory.getMaximumStorageValidator();

		CMeasurementSystemValidAdaptor objMaximumStorageSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"MaximumStorage",
				objMaximumStorageNumberValidator,
				objMaximumStorageDim,
				objMSPref,objTranslModule);
		m_objTextMaximumStorage = new JFormattedTextField(objMaximumStorageSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextMaximumStorage);
		// Maximum storage is not editable because productChanged writes it from the room volume,
		// the loading percentage and the product; it also gets no input verifier.
		m_objTextMaximumStorage.setEditable(false);

		// ** recommended temp
		CDimension objRecommendedTempDim = CDimension.TEMPERATURE;
		IExtendedDataValidator objRecommendedTempNumberValidator =
			CColdRoomValidatorsFactory.getRecommendetTempValidator();
		CMeasurementSystemValidAdaptor objRecommendedTempSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"RecommendetTemp",
				objRecommendedTempNumberValidator,
				objRecommendedTempDim,
				objMSPref,objTranslModule);
		m_objTextRecommendedTemp = new JFormattedTextField(objRecommendedTempSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextRecommendedTemp);
		// The recommended temperature is copied from the selected product by productChanged and is
		// read-only for the same reason.
		m_objTextRecommendedTemp.setEditable(false);

		// ** storage quantity
		CDimension objStorageQuantityDim = CDimension.WEIGHT;
		IExtendedDataValidator objStorageQuantityValidator =
			CColdRoomValidatorsFactory.getStorageQuantityValidator();
		CMeasurementSystemValidAdaptor objStorageQuantitySwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"StorageQuantity",
				objStorageQuantityValidator,
				objStorageQuantityDim,
				objMSPref,objTranslModule);
		m_objTextStorageQuantity = new JFormattedTextField(objStorageQuantitySwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextStorageQuantity);

		// ** stock shift
		CDimension objStockShiftDim = CDimension.WEIGHT;
		IExtendedDataValidator objStockShiftValidator =
			CColdRoomValidatorsFactory.getStockShiftValidator();
		CMeasurementSystemValidAdaptor objStockShiftSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"StockShift",
				objStockShiftValidator,
				objStockShiftDim,
				objMSPref,objTranslModule);
		m_objTextStockShift = new JFormattedTextField(objStockShiftSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextStockShift);

		// ** entering temp
		CDimension objEnteringTempDim = CDimension.TEMPERATURE;
		IExtendedDataValidator objEnteringTempNumberValidator =
			CColdRoomValidatorsFactory.getEnteringTempValidator();
		CMeasurementSystemValidAdaptor objEnteringTempSwingAdaptor =
			new CMeasurementSystemValidAdaptor(
				"EnteringTemp",
				objEnteringTempNumberValidator,
				objEnteringTempDim,
				objMSPref,objTranslModule);
		m_objTextEnteringTemp = new JFormattedTextField(objEnteringTempSwingAdaptor);
		new CMeasurementSystemTextDelegate(objMSPref, objTranslModule, m_objTextEnteringTemp);

		//** congelitation time
		IExtendedDataValidator objTextCongelationTimeValidator =
			CColdRoomValidatorsFactory.getCongelationTimeValidator();
		CSwingValidatorAdaptor objCongelationTimeAdaptor =
			new CSwingValidatorAdaptor(
				"CongelationTime",
				objTextCongelationTimeValidator,
				objTranslModule);
		m_objTextCongelationTime = new JFormattedTextField(objCongelationTimeAdaptor);

		// ********** buttons ******************
		m_objButtonCalculate = new JButton("Calculate");
		// The button starts with the English text Calculate and is localized through its resource
		// key.
		new CLocalizedButtonDelegate(
			m_objButtonCalculate,
			objTranslModule,
			"helpman|application|cold_room_calculator|view|buttons|calculate");
		m_objButtonCalculate.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clicking runs actionCalculate on the event thread, so the result frame is built
				// and shown before the click handler returns.
				actionCalculate();
			}
		});

		// Preferred widths are fixed before the defaults are set; they only touch preferred sizes,
		// which the layout reads later.
		initDimension();
		initializeTextFieldsFormater();
		// Defaults come after the verifier is attached, and after all fields exist, because
		// setting the default product runs productChanged, which reads the length, width,
		// height and loading fields.
		initDefaultValues();
	}

	/**
	 * Initilizes text fields formater
	 *
	 */
	private void initializeTextFieldsFormater()
	{
		// The shared verifier is attached to 21 fields; the project reference, maximum storage and
		// recommended temperature get none, so they never enter the error set.
		m_objTextRoomTemp.setInputVerifier(m_objVerifier);
		m_objTextOutsideTemp.setInputVerifier(m_objVerifier);
		m_objTextRunningTime.setInputVerifier(m_objVerifier);
		m_objTextLoadingPercRoom.setInputVerifier(m_objVerifier);
		m_objTextLenght.setInputVerifier(m_objVerifier);
		m_objTextWidth.setInputVerifier(m_objVerifier);
		m_objTextHeight.setInputVerifier(m_objVerifier);
		m_objTextIsolationMaterialThickness.setInputVerifier(m_objVerifier);
		m_objTextFloorIsolationThickness.setInputVerifier(m_objVerifier);
		m_objTextFansPower.setInputVerifier(m_objVerifier);
		m_objTextFansWorkingTime.setInputVerifier(m_objVerifier);
		m_objTextIllumination.setInputVerifier(m_objVerifier);
		m_objTextIlluminationWorkingTime.setInputVerifier(m_objVerifier);
		m_objTextPersonsWorkingTime.setInputVerifier(m_objVerifier);
		m_objTextNumberOfPersons.setInputVerifier(m_objVerifier);
		m_objTextForkliftsPower.setInputVerifier(m_objVerifier);
		m_objTextForkliftsWorkingTime.setInputVerifier(m_objVerifier);
		m_objTextStorageQuantity.setInputVerifier(m_objVerifier);
		m_objTextStockShift.setInputVerifier(m_objVerifier);
		m_objTextEnteringTemp.setInputVerifier(m_objVerifier);
		m_objTextCongelationTime.setInputVerifier(m_objVerifier);
	}

	/**
	 * Initilizes dimantions
	 *
	 */
	private void initDimension()
	{
		// The width is fixed at 50 pixels while the height is taken from the field's current
		// preferred size, so the row keeps the height the look and feel gives it.
		Dimension objPrefSizeIsolationMaterialThickness = new Dimension();
		objPrefSizeIsolationMaterialThickness.setSize(
			50,
			m_objTextIsolationMaterialThickness.getPreferredSize().getHeight());
		m_objTextIsolationMaterialThickness.setPreferredSize(objPrefSizeIsolationMaterialThickness);
		//***
		Dimension objPrefSizeFansPower = new Dimension();
		// Fans power and fans working time get the same 50-pixel width with their own preferred
		// heights.
		objPrefSizeFansPower.setSize(50, m_objTextFansPower.getPreferredSize().getHeight());
		m_objTextFansPower.setPreferredSize(objPrefSizeFansPower);
		//***
		Dimension objPrefSizeFansWorkingTime = new Dimension();
		objPrefSizeFansWorkingTime.setSize(50, m_objTextFansWorkingTime.getPreferredSize().getHeight());
		m_objTextFansWorkingTime.setPreferredSize(objPrefSizeFansWorkingTime);
	}

	/**
	 * Initialize components with default values<br>
	 * @throws EDBFailure 
	 * @throws EFailure 
	 */
	private void initDefaultValues() throws EFailure, EDBFailure
	{
		// The wrapper types here must match the casts in getQuery and productChanged: Double for
		// measured and power values, Integer for hours, percentages and counts.
		m_objTextRoomTemp.setValue(new Double(1));
		m_objTextOutsideTemp.setValue(new Double(25));
		m_objTextRunningTime.setValue(new Integer(20));
		m_objTextLoadingPercRoom.setValue(new Integer(80));
		// These defaults describe a room 5 by 5 by 3, a volume of 75, which with 80 percent
		// loading puts 60 into the maximum storage calculation.
		m_objTextLenght.setValue(new Double(5));
		m_objTextWidth.setValue(new Double(5));
		m_objTextHeight.setValue(new Double(3));
		m_objTextIsolationMaterialThickness.setValue(new Double(150));
		// The floor thickness starts at 0, in line with the default choice of no floor isolation
		// at index 0.
		m_objTextFloorIsolationThickness.setValue(new Double(0));
		m_objTextFansPower.setValue(new Double(250));
		m_objTextFansWorkingTime.setValue(new Integer(20));
		m_objTextIllumination.setValue(new Double(15));
		m_objTextIlluminationWorkingTime.setValue(new Integer(8));
		m_objTextNumberOfPersons.setValue(new Integer(2));
		m_objTextPersonsWorkingTime.setValue(new Integer(8));
		m_objTextForkliftsPower.setValue(new Double(0));
		m_objTextForkliftsWorkingTime.setValue(new Integer(0));
		m_objTextStorageQuantity.setValue(new Double(15000));
		m_objTextStockShift.setValue(new Double(1500));
		m_objTextEnteringTemp.setValue(new Double(8));
		m_objTextCongelationTime.setValue(new Integer(6));
		
		// Index 1 of the ventilation list is normal, and index 0 of the material list is the first
		// name after sorting.
		m_objVentLossFactor.setSelectedIndex(1);
		m_objIsolationMaterial.setSelectedIndex(0);
		m_objFloorIsolation.setSelectedIndex(0);
		
		// **** products **********
		// set default product
		CManagersFactory objFactory = CManagersFactory.getInstance();
		// The manager is typed as IStoredProductManager here because getDefaultProduct is needed,
		// not only the map of all products.
		IStoredProductManager objStoredProductsMgr = objFactory.getStoredProductManager();
		try
		{
			CStoredProduct element = objStoredProductsMgr.getDefaultProduct(); 
			// A new wrapper is built around the default product. setSelectedItem on a non-editable
			// JComboBox selects a matching entry by equals and leaves the selection unchanged if
			// none matches, so the wrapper's equals decides whether the default is found.
			CStoredProductWraper objWraper =
				new CStoredProductWraper(element, m_objEnvironment);
			m_objProducts.setSelectedItem(objWraper);
		} catch (ENotSuchDataObject e)
		{
			// With no default product the failure is logged and the entry at index 1 is selected
			// instead, or index 0 when only one product exists.
			debug.failure(e);	
			m_objProducts.setSelectedIndex(m_objProducts.getItemCount() > 1 ? 1 : 0);
		}
		// No item event fires when the default is the item the combo already shows.
		productChanged();
	}

	/**
	 * Processes floor isolation changed<br>
	 *
	 */
	private void floorIsolationChanged()
	{
		// Hides the thickness caption, field and unit together for the no choice and shows them
		// for yes; the field keeps its value while hidden, which is why getQuery checks the choice
		// and sends 0 itself.
		CAirDirectionIntWraper objWraper =
			(CAirDirectionIntWraper) m_objFloorIsolation.getSelectedItem();
		if (objWraper.getID().equals(CConstants.FLOOR_ISOLATION_NO))
		{
			m_objFloorIsolationThicknessLabel.setVisible(false);
			m_objFloorIsolationThicknessAbbLabel.setVisible(false);
			m_objTextFloorIsolationThickness.setVisible(false);
		} else
		{
			m_objFloorIsolationThicknessLabel.setVisible(true);
			m_objFloorIsolationThicknessAbbLabel.setVisible(true);
			m_objTextFloorIsolationThickness.setVisible(true);
		}
		// The layout is redone so the row shrinks or grows at once, without waiting for a resize.
		repaitnView();
	}

	/**
	 * Repaits instance<br>
	 *
	 */
	private void repaitnView()
	{
		// doLayout places the children at once, validate lays out any invalid subtree and repaint
		// schedules a redraw, so the shown or hidden row appears or disappears immediately.
		doLayout();
		validate();
		repaint();
	}

	/**
	 * Get html abbrfiviation for dimesion<br>
	 * @param objDimension source dimesnion
	 * @return abbrefivation
	 */
	protected String getHtmlAbbrev(CDimension objDimension)
	{
		// Works only after initialize has set m_objMeasureSystem; the unit depends on that measure
		// system, so the same dimension can give different abbreviations for different user
		// preferences.
		return m_objMeasureSystem.getUnit(objDimension).getHtmlAbbreviation();
	}
	/**
	 * Processes calculat button clicked<br>
	 */
	private void actionCalculate()
	{
		// productChanged runs first so that the maximum storage and recommended temperature
		// reflect the current dimensions, loading and product before getQuery reads them.
		productChanged();
		displayResultView();
		

		//		notify listeners
		Iterator iter = m_arrListeners.iterator();
		// Listeners are notified after the result has been handled, including when the calculation
		// failed, because displayResultView returns normally after its warning dialog.
		while (iter.hasNext())
		{
			IColdRoomViewListener element = (IColdRoomViewListener) iter.next();
			element.presedCalculate();
		}
	}

	/**
	 * Displays reuslt view<br>
	 *
	 */
	private void displayResultView()
	{
		CProductDetailsView objView;
		try
		{
			// A new calculator on each click turns the query into a result object, which is
			// wrapped in details and then in a CProductDetailsView; an EFailure in any of these
			// steps skips the result frame.
			CColdRoomCalculator objCalculator = new CColdRoomCalculator();
			CColdRoomResulObject objResultObject = objCalculator.calculate(getQuery());
			CColdRoomDetails objDetails = new CColdRoomDetails(m_objEnvironment, objResultObject);
			objView = new CProductDetailsView(m_objEnvironment, objDetails);
		} catch (EFailure e)
		{
			// The failure is logged, then a warning dialog with one translated OK button is shown
			// over the root frame taken from the environment context.
			debug.failure(e);

			CTranslationModule objTranslModule =
				(CTranslationModule) m_objEnvironment.getModule("resource_module");
			ITranslator objTranslator = objTranslModule.getTranslator();

			// The cast assumes the root_frame property holds a JFrame; when the property is null,
			// JOptionPane falls back to its default frame.
			JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");
			String strErrorMessage =
				objTranslator.translate(
					"helpman|applicarion|unit_selection_view|show_detail|unknown_resutl_object");
			String strErrorTitle = objTranslator.translate("helpman|application|warning");
			String strButtonName =
				objTranslator.translate("helpman|application|error_message_dialog|button|ok");
			String[] arr = { strButtonName };

			// The dialog is modal and blocks until it is closed; which button was pressed does not
			// matter, since there is only one.
			JOptionPane.showOptionDialog(
				objRootFrame,
				strErrorMessage,
				strErrorTitle,
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.WARNING_MESSAGE,
				null,
				arr,
				null);
			// Leaving here means no result frame is opened, while actionCalculate still notifies
			// its listeners.
			return;
		}

		JFrame objRootFrame = (JFrame) m_objEnvironment.getContext().getProperty("root_frame");

		// Each successful calculation opens its own frame; closing it hides and disposes that
		// frame only, leaving the form and any other result frames open.
		JFrame objFrame = new JFrame();
		objFrame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				Window objWindow = e.getWindow();
				objWindow.setVisible(false);
				objWindow.dispose();
			}
		});

		Container objContPane = objFrame.getContentPane();
		objContPane.setLayout(new BorderLayout());
		objContPane.add(objView.getComponent(), BorderLayout.CENTER);

		// The frame covers the rectangle from CSwingUtil.getFullScreenRectangle and shows the
		// details view in its centre.
		objFrame.setBounds(CSwingUtil.getFullScreenRectangle());
		objFrame.setVisible(true);
	}
	/**
	 * Processes product changed<br>
	 */
	private void productChanged()
	{
		// Runs on a change of product selection, once when the defaults are set, and before each
		// calculation.
		CStoredProductWraper objWraper =
			(CStoredProductWraper) m_objProducts.getSelectedItem();
		// The product's storage quantity and recommended storage temperature drive the two derived
		// fields below.
		CStoredProduct objProduct = objWraper.getStoredProduct();

		// The dimension and loading values are read back from the same fields getQuery uses, so
		// both see the same numbers in one calculation.
		double nF = ((Double) m_objTextLenght.getValue()).doubleValue();
		double nG = ((Double) m_objTextWidth.getValue()).doubleValue();
		double nH = ((Double) m_objTextHeight.getValue()).doubleValue();
		int nE = ((Integer) m_objTextLoadingPercRoom.getValue()).intValue();
		// The volume is length times width times height, and the maximum storage is that volume
		// times the loading percentage over 100 times the product's storage quantity. With the
		// defaults, 5 x 5 x 3 = 75 and 75 x 80 / 100 = 60; a product quantity of 250 would then
		// give 15000.
		double nAA = nF * nG * nH;
		double nS = nAA * nE / 100.0 * objProduct.getStorageQuantity();
		m_objTextMaximumStorage.setValue(new Double(nS));

		// The recommended temperature is copied unchanged from the product into the read-only
		// field.
		m_objTextRecommendedTemp.setValue(new Double(objProduct.getRecStorageTemp()));
	}
}

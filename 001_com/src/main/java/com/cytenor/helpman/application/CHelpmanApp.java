/*
 * Main frame and entry point. main constructs it, and the constructor does all startup work in
 * initialize. That work shows a splash screen, installs the Metal look and feel, and fills the
 * environment context with the root frame, the install directory and values read from the config
 * file. It then registers every module, builds the application view (whose menu and root view look
 * those modules up by id), shows the frame full screen, starts the manager preloader thread and
 * finally checks expiration. isExpired is static and compares the expiration date stored in the
 * context with the current time.
 */
package com.cytenor.helpman.application;

import com.cytenor.common.Debug;
import com.cytenor.common.EFailure;
import com.cytenor.config.xml.CXMLConfigManager;
import com.cytenor.helpman.application.common.CBaseConfigManager;
import com.cytenor.helpman.application.common.CContext;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.CSwingUtil;
import com.cytenor.helpman.application.modules.CAirCondSelectionModule;
import com.cytenor.helpman.application.modules.CAirCoolerSelectionModule;
import com.cytenor.helpman.application.modules.CClientInfoModule;
import com.cytenor.helpman.application.modules.CColdRoomModule;
import com.cytenor.helpman.application.modules.CDiscountsModule;
import com.cytenor.helpman.application.modules.CDryCoolerSelectionModule;
import com.cytenor.helpman.application.modules.CHelpModule;
import com.cytenor.helpman.application.modules.CLFModule;
import com.cytenor.helpman.application.modules.CResourceModule;
import com.cytenor.helpman.application.modules.CRootModule;
import com.cytenor.helpman.application.modules.CSelectionRestDetailsModul;
import com.cytenor.helpman.application.modules.CSparePartsSelectionModule;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.application.modules.CUserMeasurementPrefModule;
import com.cytenor.helpman.application.modules.CWCCondensorsSelectionModule;
import com.cytenor.helpman.application.modules.CWGCoolerSelectionModule;
import com.cytenor.helpman.application.modules.imex.CInputVariableExporter;
import com.cytenor.helpman.application.modules.vce.CVCESelectionModule;
import com.cytenor.helpman.application.svg.SVGContentHandler;
import com.cytenor.multilang.ITranslator;
import com.cytenor.swing.common.CSplashScreen;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Main class for the application. Creates  swing frame
 *  with menu bar and starts application. Is responsible for 
 * creating and initializing system modules(user preferences module,
 * translation module, etc).
 */
public class CHelpmanApp extends JFrame {
	/**
	 * Package-private and static so that the anonymous window listener in initialize can log
	 * through it.
	 */
	static Debug debug = Debug.getDebug(CHelpmanApp.class);

	/**
	 * Name of the config section from which the general settings are read.
	 */
	public final static String GENERAL_SECTION = "general";

	/**
	 * Classpath resource path, resolved through Class.getResource.
	 */
	private final static String SPLASH_SCREEN = "/images/bitmap.gif";

	private CSplashScreen m_objSplash = null;
	private CEnvironment m_objEnvironment;
	private CTranslationModule m_objTranslationModule;
	private CUserMeasurementPrefModule m_objUserPrefModule;
	private CResourceModule m_objResourceModule;
	private CRootModule m_objRootModule;
	private CApplicationView m_objMainView;
	private CAirCoolerSelectionModule m_objAirCoolerSelectionModule;
	private CSelectionRestDetailsModul m_objSelectionRestDetailsModul;
	private CAirCondSelectionModule m_objAirCondSelectionModule;
	private CWGCoolerSelectionModule m_objWGCoolerSelectionModule;
	private CDryCoolerSelectionModule m_objDryCoolerSelectionModule;
	private CWCCondensorsSelectionModule m_objWCCondensorSelectionModule;
	private CVCESelectionModule m_objVCESelectionModule;
	private CLFModule m_objLFModule;
	private CClientInfoModule m_objClientInfoModule;
	private CDiscountsModule m_objDiscountsModule;
	private CHelpModule m_objHelpModule;
	private CColdRoomModule m_objColdRoomModule;
	private CSparePartsSelectionModule m_objSparePartsModule;
	private CSystemConfigManager m_objSystemConfigModule;

	/**
	 * Constructor.
	 */
	public CHelpmanApp() {
		// The frame title is a fixed string; all startup happens inside the constructor.
		super("Cooler selection program");

		initialize();		
	}


	/**
	 * Initialize application. 
	 */
	private void initialize() {
		// create and show splash screen
		URL objSplashUrl = getClass().getResource(SPLASH_SCREEN);
		// Class.getResource returns null when the resource is absent, and that value is passed to
		// CSplashScreen unchanged.
		m_objSplash = new CSplashScreen(objSplashUrl);
		m_objSplash.setVisible(true);

		//init SVG engine
		SVGContentHandler.setup();

		try {
			// The theme is set before the look and feel is installed, because MetalLookAndFeel
			// picks up the current theme when it is installed.
			MetalLookAndFeel.setCurrentTheme(new CHelpmanMetalTheme());
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		}
		catch(UnsupportedLookAndFeelException e) {
			// The failure is only logged, and startup continues with whatever look and feel is
			// current.
			debug.failure(e);
		}

		// create base structures
		m_objEnvironment = new CEnvironment();

		// create Context
		CContext objContext = new CContext();
		// The frame stores itself under ROOT_FRAME_ID so that dialogs elsewhere can use it as
		// their parent.
		objContext.setProperty(CConstants.ROOT_FRAME_ID, this);
		m_objEnvironment.setContext(objContext);
		
		// If the system property is not set, null is stored under ROOT_PATH_ID.
		String strRootPath = System.getProperty("lax.root.install.dir");
		objContext.setProperty(CConstants.ROOT_PATH_ID, strRootPath);

		String strConfigFile = CConstants.CONFIG_FILE_NAME;


		// create xml config manager. that means the -system conf file-
		CXMLConfigManager objXMLConfigManager = new CXMLConfigManager(strConfigFile);
		m_objEnvironment.setXMLConfigManager(objXMLConfigManager);
		
		// Each value read from the general section falls back to the given default and is copied
		// into the context under the same key.
		CBaseConfigManager objConfigManager = new CBaseConfigManager(m_objEnvironment, GENERAL_SECTION);
		String strWebSite = objConfigManager.getProperty(CConstants.WEB_SITE, "http://www.selector.example");
		objContext.setProperty(CConstants.WEB_SITE, strWebSite);
		
		String strEmail = objConfigManager.getProperty(CConstants.EMAIL, "info@selector.example");
		objContext.setProperty(CConstants.EMAIL, strEmail);

		String strVersion = objConfigManager.getProperty(CConstants.VERSION, "1.00");
		objContext.setProperty(CConstants.VERSION, strVersion);

		try {
			// The pattern is day, month and year separated by dots.
			DateFormat objDF = new SimpleDateFormat("dd.MM.yyyy");
			String strExpirationDate = objConfigManager.getProperty(CConstants.EXPIRATION, "1.1.2010");
			// A Date is stored only if parsing succeeds; on ParseException nothing is stored, and
			// isExpired then returns false.
			objContext.setProperty(CConstants.EXPIRATION, objDF.parse(strExpirationDate));
		}
		catch (ParseException e) {
			debug.failure("Cannot parse expiration date", e);
		}

		// init modules
		initModules();

		// create Container
		m_objMainView = new CApplicationView(m_objEnvironment); 
		// The container is registered only after the view is fully constructed.
		m_objEnvironment.setContainer(m_objMainView);

		// create GUI
		Container objContPane = getContentPane();
		objContPane.setLayout(new BorderLayout());
		// "Center" is the value of BorderLayout.CENTER, so the view fills the frame.
		objContPane.add(m_objMainView, "Center");
		
		// close application windows
		addWindowListener( new WindowAdapter(){
			// Closing the window logs a warning and ends the whole JVM with status 0.
			public void windowClosing(WindowEvent e){
				debug.warning("UNPERMITED EXIT!!!!");
				System.exit(0);
			}
		});

		// hide splash
		if (m_objSplash != null) {
			// The splash is disposed only after the main view exists, just before the frame is
			// sized and shown.
			m_objSplash.dispose();
		}
		
		//set full screen
		setBounds(CSwingUtil.getFullScreenRectangle());
		
		// The frame is shown before the preloader starts and before the expiration check, so any
		// expiry dialog appears over a visible window.
		setVisible(true);
		
		//start managers preloader
		CAppPreloader objPreloader = new CAppPreloader();
		// init starts the preloader thread, which runs at the same time as the rest of startup.
		objPreloader.init(m_objEnvironment);
		
		// check if application is expired
		verifyExpiration(m_objEnvironment);
	}
	

	/**
	 * Inits modules. 
	 */
	private void initModules() {
		// Modules are added in this order; the translation and discounts modules are skipped if
		// their constructors throw EFailure.
		m_objResourceModule = new CResourceModule(m_objEnvironment);
		m_objEnvironment.addModule(m_objResourceModule);

		m_objSystemConfigModule = new CSystemConfigManager(m_objEnvironment);
		m_objEnvironment.addModule(m_objSystemConfigModule);
		
		// If the translation module fails to load, the error is logged, the field stays null and
		// registration of the remaining modules continues.
		try {
			m_objTranslationModule = new CTranslationModule(m_objEnvironment);
			m_objEnvironment.addModule(m_objTranslationModule);
		}
		catch(EFailure e) {
			debug.failure("Could not load tranlation module date from config file.", e);
		}
		
		m_objUserPrefModule = new CUserMeasurementPrefModule(m_objEnvironment);
		m_objEnvironment.addModule(m_objUserPrefModule);

		m_objSelectionRestDetailsModul = new CSelectionRestDetailsModul(m_objEnvironment);
		m_objEnvironment.addModule(m_objSelectionRestDetailsModul);
		
		// These selection modules take no environment in their constructors.
		m_objAirCoolerSelectionModule = new CAirCoolerSelectionModule();
		m_objEnvironment.addModule(m_objAirCoolerSelectionModule);

		m_objAirCondSelectionModule = new CAirCondSelectionModule();
		m_objEnvironment.addModule(m_objAirCondSelectionModule);
		
		m_objRootModule = new CRootModule();
		m_objEnvironment.addModule(m_objRootModule);

		m_objWGCoolerSelectionModule = new CWGCoolerSelectionModule();
		m_objEnvironment.addModule(m_objWGCoolerSelectionModule);
		
		m_objDryCoolerSelectionModule = new CDryCoolerSelectionModule();
		m_objEnvironment.addModule(m_objDryCoolerSelectionModule);

		m_objWCCondensorSelectionModule = new CWCCondensorsSelectionModule();
		m_objEnvironment.addModule(m_objWCCondensorSelectionModule);

		m_objVCESelectionModule = new CVCESelectionModule();
		m_objEnvironment.addModule(m_objVCESelectionModule);

		m_objClientInfoModule = new CClientInfoModule(m_objEnvironment);
		m_objEnvironment.addModule(m_objClientInfoModule);

		m_objHelpModule = new CHelpModule();
		m_objEnvironment.addModule(m_objHelpModule);

		m_objColdRoomModule = new CColdRoomModule();
		m_objEnvironment.addModule(m_objColdRoomModule);

		m_objSparePartsModule = new CSparePartsSelectionModule();
		m_objEnvironment.addModule(m_objSparePartsModule);
		
		// A failure here is logged, the discounts module is left unregistered and startup
		// continues.
		try {
			m_objDiscountsModule = new CDiscountsModule(m_objEnvironment);
			m_objEnvironment.addModule(m_objDiscountsModule);
		}
		catch(EFailure e) {
			debug.failure("Could not load discount module", e);
		}		

		//import export module
		CInputVariableExporter objImexModule = new CInputVariableExporter(m_objEnvironment);
		m_objEnvironment.addModule(objImexModule);
	}

	
	private void verifyExpiration(CEnvironment objEnv) {
		// Nothing is shown unless isExpired reports true.
		if (!isExpired(objEnv)) {
			return;
		} 

		//else
		CTranslationModule objTranslModule = (CTranslationModule)objEnv.getModule("resource_module");
		ITranslator objTranslator = objTranslModule.getTranslator();
		
		String strExpiredTitle = objTranslator.translate("helpman|application|warning|expired|title");
		String strExpiredText = objTranslator.translate("helpman|application|warning|expired|text");
		
		// Only an information dialog is shown; the application keeps running after it is closed.
		JOptionPane.showMessageDialog(m_objMainView, strExpiredText, strExpiredTitle, JOptionPane.INFORMATION_MESSAGE); 
	}

	
	/**
	 * Check if application is expired. 
	 * 
	 * @return true if application is expired otherwise false
	 */ 
	public static boolean isExpired(CEnvironment objEnv) {
		CContext objContext = objEnv.getContext();
		
		// Holds a Date only when the configured expiration string parsed; otherwise it is null.
		Date objExpirationDate = (Date)objContext.getProperty(CConstants.EXPIRATION);
		
		// A missing or unparsable expiration date means the application never counts as expired.
		if (objExpirationDate == null) {
			return false;
		}
		
		Date objCurrentDate = new Date();
		
		
		//return true if current date >= expiration date
		if (objExpirationDate.after(objCurrentDate)) {
			return false;
		}
		
		return true;		
	}

	public static void main(String [] arrArguments) {
		// The reference is not kept; the constructor builds and shows the frame, and the window
		// listener ends the process.
		new CHelpmanApp();
	}
}

/*
 * Writes input name-value pairs from a query or a result object into Excel workbooks through the
 * jxl library. The two-argument exportInput methods build a new workbook with one "Input Values"
 * sheet, a bold "Name"/"Value" header and one row per pair. exportInputNew instead fills a bundled
 * template: format replaces template labels that match map keys and removes those keys, and the
 * leftover pairs are appended to the sheet named from getQueryTypeAbbr. The one-argument
 * exportInput methods show a Swing save dialog, make sure the path ends in ".xls" and pass it to a
 * file-based export. File, I/O and jxl failures are logged and rethrown as EExportException, and
 * the environment given at construction supplies the translator and the root frame.
 */
package com.cytenor.helpman.application.modules.imex;

import com.cytenor.common.Debug;
import com.cytenor.common.EDBFailure;
import com.cytenor.common.EFailure;
import com.cytenor.common.excel.ExcelUtils;
import com.cytenor.helpman.application.common.CEnvironment;
import com.cytenor.helpman.application.common.IModule;
import com.cytenor.helpman.application.modules.CTranslationModule;
import com.cytenor.helpman.data.logical.CBaseQuery;
import com.cytenor.helpman.data.logical.CBaseResultObject;
import com.cytenor.multilang.ITranslator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import jxl.Cell;
import jxl.CellType;
import jxl.Workbook;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * This exporter is used to export query's input variables to a
 * selected file in the local file system
 */
public class CInputVariableExporter implements IInputVariableExporter, IModule {

    /**
     * One Debug instance for the whole class; each failure path reports here, with the target file
     * name, before it wraps and rethrows the exception.
     */
    private static Debug debug = Debug.getDebug(CInputVariableExporter.class);

    /**
     * The Module ID
     */
    public static final String MODULE_ID = "imex";

    /**
     * Constructor
     * @param objEnvironment the environment 
     */
    public CInputVariableExporter(CEnvironment objEnvironment) {
        // Kept for getEnvironment, which the dialog-driven exports use to look up the translation
        // module and the root frame.
        m_objEnvironment = objEnvironment;
    }

    /**
     * This will return the Module ID as a string
     * @return The module's ID as string
     */
    public String getModuleID() {
        return MODULE_ID;
    }


    /**
     * Export the query's input values to the specified
     * file
     * @param objQuery  the query
     * @param strFileName the export file name
     */
    public void exportInput(CBaseQuery objQuery, String strFileName) throws EFailure, EDBFailure, EExportException {
        // Declared outside the try so that the finally block can still close the stream when
        // workbook creation or writing fails.
        FileOutputStream objFileOS = null;
        try {
            // Get the name-value pairs
            Map mapValues = new HashMap();
            // The empty map and a default-locale NumberFormat go to fillValues, which populates
            // mapValues; that map is the only source of the rows written below.
            NumberFormat objNumberFormat = NumberFormat.getInstance();
            objQuery.fillValues(mapValues, objNumberFormat);
        	
            //  Open the file and save the name-value pairs into an Excel
            // worksheet
            objFileOS = new FileOutputStream(strFileName);
            // Cells added from here on are held in the workbook and reach objFileOS only when
            // write() is called.
            WritableWorkbook objWorkbook = Workbook.createWorkbook(objFileOS);
            WritableSheet objSheet = objWorkbook.createSheet("Input Values", 0);
            WritableFont objFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD);
            WritableCellFormat objFormat = new WritableCellFormat(objFont);
            WritableFont objBoldFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
            WritableCellFormat objBoldFormat = new WritableCellFormat(objBoldFont);
            // Row 0 is the bold header, so data rows start at row 1.
            objSheet.addCell(new Label(0, 0, "Name", objBoldFormat));
            objSheet.addCell(new Label(1, 0, "Value", objBoldFormat));
            String strName;
            String strValue;
            int i = 0;
            // i counts entries from 0 and each pair goes to row i + 1, so three keys fill rows 1
            // to 3 in unspecified HashMap order, and an empty map leaves only the header. The
            // String casts throw ClassCastException for any other key or value type, and that
            // exception is not among those caught below.
            for (Iterator iter = mapValues.keySet().iterator(); iter.hasNext(); i++) {
                strName = (String)iter.next();
                strValue = (String)mapValues.get(strName);
                Label objNameLabel = new Label(0, i + 1, strName, objFormat);
                Label objValueLabel = new Label(1, i + 1, strValue, objFormat);
                objSheet.addCell(objNameLabel);
                objSheet.addCell(objValueLabel);
            }
            // write() serialises every sheet to the stream and close() finishes the workbook; the
            // finally block also closes objFileOS for paths where an exception skips these lines.
            objWorkbook.write();
            objWorkbook.close();
            objFileOS.close();

        } //end of try block
        catch(FileNotFoundException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(IOException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);    
            throw new EExportException(e);
        }
        catch(RowsExceededException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(WriteException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        finally {
            // Runs on success and on failure; an error while closing is only logged, so it never
            // replaces an exception that is already propagating.
            if(objFileOS != null) {
                try {
                    objFileOS.close();
                }
                catch(IOException e) {
                    debug.failure("Cannot cloase the File OS");
                } //end of catch
            } //end of if(objFileOS != null)
        } //end of finally block
    } //end of exportInput(objQuery)
    

    /**
     * Get the environment
     * @return  The environment
     */
    public CEnvironment getEnvironment() {
        return m_objEnvironment;
    }


    /**
     * Export the query's input variables to a file
     * @param objQuery the query to be exported
     */
    public void exportInput(CBaseQuery objQuery) {
        // The casts require "resource_module" to be a CTranslationModule and "root_frame" to be a
        // JFrame, otherwise ClassCastException is thrown before any dialog opens.
        CEnvironment objEnv = getEnvironment();
        final CTranslationModule objTranslModule = (CTranslationModule)objEnv.getModule("resource_module");
        final ITranslator objTranslator = objTranslModule.getTranslator();
        final JFrame objRootFrame = (JFrame)objEnv.getContext().getProperty("root_frame");
        // The filter only decides which files the chooser lists (names ending in ".xls", ignoring
        // case); its description is translated each time the chooser asks for it.
        FileFilter objHPDFilter = new FileFilter() {
            public boolean accept(File objFile) {
                return (objFile.getName().toLowerCase().endsWith(".xls"));
            }
            public String getDescription() {
                return objTranslator.translate("helpman-project|modules|main|export_input|project_files");
            }
        };

        JFileChooser objFileChooser = new JFileChooser();
        objFileChooser.setFileFilter(objHPDFilter);        
        // Cancel, closing the dialog or a dialog error all return here without writing anything.
        int nRet = objFileChooser.showSaveDialog(objRootFrame);
        if(nRet != JFileChooser.APPROVE_OPTION) {
            return;
        } //end of if(nRet != JFileChooser.APPROVE_OPTION)
        String strFile = objFileChooser.getSelectedFile().getAbsolutePath();
        // Appends ".xls" only when the path lacks it in any letter case, so "report" becomes
        // "report.xls" while "Report.XLS" is kept as is.
        if(!strFile.toLowerCase().endsWith(".xls") && !strFile.toLowerCase().endsWith(".xls")) {
            strFile = strFile + ".xls";
        } //end of if(!strFile.toLowerCase().endsWith(".xls"))
        System.out.println("strFile : "+strFile);
        
        try {
            // Every exception, runtime ones included, is caught; its message fills the "error"
            // argument of the translated text shown in a modal error dialog, so this overload
            // never throws to its caller.
            exportInput(objQuery,strFile);
        }
        catch(Exception e) {
            Map objArgMap = new HashMap();
            objArgMap.put("error",e.getMessage());
            String strErrMsg = objTranslator.translate("helpman-project|modules|main|export_input|save_failed_message",objArgMap);
            String strErrTitle = objTranslator.translate("helpman-project|modules|main|export_input|save_failed_title");
            JOptionPane.showMessageDialog(objRootFrame,strErrMsg,strErrTitle,JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    } //end of exportInput(objQuery)
    
    /**
     * Export the result object's input values to the specified
     * file, based on the export template
     * @param objResultObject  the result object
     * @param strFileName the export file name
     */
    public void exportInputNew(CBaseResultObject objResultObject, String strFileName) throws EFailure, EDBFailure, EExportException {
        // Declared outside the try so that the finally block can close objFileOS on every path.
        FileOutputStream objFileOS = null;
        InputStream objFileIS = null;

        try {
            // Get the name-value pairs
            Map mapValues = objResultObject.contructValuesMap();
        	
            //  Open the file and save the name-value pairs into an Excel
            // worksheet
            objFileOS = new FileOutputStream(strFileName);
            // The template is read from the classpath, and ExcelUtils.createFromTemplate builds
            // from it a writable workbook that writes to objFileOS; a BiffException raised while
            // reading it is handled by the last catch.
            objFileIS = CInputVariableExporter.class.getResourceAsStream("/resources/ExportTemplate.xls");
            WritableWorkbook objWorkbook = ExcelUtils.createFromTemplate(objFileIS, objFileOS);
            
            //replace titles
            format(objWorkbook, mapValues, objResultObject);
            
            // The target sheet is "<abbreviation>-Export", so query type 4 gives "WGC-Export" and
            // an unmapped type gives "-Export"; the template needs a sheet with that exact name
            // for the rows below to be added.
            String strQueryAbbr = getQueryTypeAbbr(objResultObject);
            String strSheetName = strQueryAbbr + "-Export";
            WritableSheet objSheet = objWorkbook.getSheet(strSheetName);
            
            NumberFormat.getInstance();
            
            WritableFont objFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD);
            WritableCellFormat objFormat = new WritableCellFormat(objFont);
            
            String strName;
            String strValue;
            // Each pair goes to zero-based row i + 1, so the first lands in row 72 (6 + 65 + 1),
            // with the name in column 2 and the value in column 4; every further pair moves down
            // one row, in the map's iteration order.
            int i = 6 + 65;
            for (Iterator iter = mapValues.keySet().iterator(); iter.hasNext(); i++) {
                strName = (String)iter.next();
                strValue = (String)mapValues.get(strName);
                Label objNameLabel = new Label(2, i + 1, strName, objFormat);
                Label objValueLabel = new Label(4, i + 1, strValue, objFormat);
                objSheet.addCell(objNameLabel);
                objSheet.addCell(objValueLabel);
            }
            objWorkbook.write();
            objWorkbook.close();
            objFileOS.close();

        } //end of try block
        catch(FileNotFoundException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(IOException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);    
            throw new EExportException(e);
        }
        catch(RowsExceededException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(WriteException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(BiffException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        finally {
            if(objFileOS != null) {
                try {
                    objFileOS.close();
                }
                catch(IOException e) {
                    debug.failure("Cannot cloase the File OS");
                } //end of catch
            } //end of if(objFileOS != null)
        } //end of finally block
    }

    /**
     * Maps the base query's type code to a sheet-name abbreviation: 0 gives "RC", 1 "AC", 4 "WGC"
     * and 5 "DC", and any other code gives an empty string.
     */
    public static String getQueryTypeAbbr(CBaseResultObject objResultObject) {
        int nQueryType = objResultObject.getBaseQuery().getQueryType();
        String strResult = null;

        switch (nQueryType) {
            case 0:
                strResult = "RC";
                break;
            case 4:
                strResult = "WGC";
                break;
            case 1:
                strResult = "AC";
                break;
            case 5:
                strResult = "DC";
                break;
            default:
                strResult = "";
        }

        return strResult;
    }

    /**
     * Rewrites template text in place. On each sheet whose name contains the query abbreviation,
     * every label cell whose complete text is a key of mapValues gets that key's value, unless the
     * value equals the text. The keys that were replaced are then removed from mapValues, so the
     * caller writes only the remaining pairs as extra rows.
     */
    public static void format(WritableWorkbook objWorkbook, Map mapValues, CBaseResultObject objResultObject) {
        String strQueryAbbr = getQueryTypeAbbr(objResultObject);
        ArrayList arrUsed = new ArrayList();
        WritableSheet[] arrSheets = objWorkbook.getSheets();

        for (int i = 0; i < arrSheets.length; i++) {
            WritableSheet objSheet = arrSheets[i];
            String strSheetName = objSheet.getName();

            // indexOf is a substring test, not an equality test, so "AC" matches any sheet name
            // that contains "AC"; an empty abbreviation matches every sheet, because indexOf("")
            // returns 0.
            if ((strSheetName != null) && (strSheetName.indexOf(strQueryAbbr) != -1)) {
                // getColumns and getRows give the sheet's used extent, and getCell takes the
                // column first and the row second.
                int nColumns = objSheet.getColumns();
                int nRows = objSheet.getRows();

                for (int j = 0; j < nRows; j++) {
                    for (int k = 0; k < nColumns; k++) {
                        Cell objCell = objSheet.getCell(k, j);
                            
						// Only text label cells are candidates; numbers, formulas and blank cells
						// are never changed.
						if( objCell.getType() == CellType.LABEL ) {
                            Label objLabelCell = (Label)objCell;
                            
							String strText = objLabelCell.getString();
                            String strNewText = (String)mapValues.get(strText);
                            
							// A key whose value equals its own text is left in the map and is
							// therefore still written as a data row; a key found in several cells
							// replaces all of them.
							if( strNewText != null && !strNewText.equals(strText)) {
                                objLabelCell.setString( strNewText );
                                arrUsed.add(strText);
                            }
                        }
                    }
                }
            }
        }

        // Keys are removed only after the full scan so that a key still matches later cells; a key
        // recorded more than once is simply removed again, which has no effect.
        for( int i=0; i < arrUsed.size(); ++i) {
            Object objKey = arrUsed.get(i);
			mapValues.remove(objKey);
		}
    }

    /**
     * Export the result object's input values to the specified
     * file
     * @param objResultObject  the result object
     * @param strFileName the export file name
     */
    public void exportInput(CBaseResultObject objResultObject, String strFileName) throws EFailure, EDBFailure, EExportException {
        // Same plain single-sheet layout as the query overload, with header row 0 and pair n in
        // row n + 1, but the pairs come from contructValuesMap instead of fillValues.
        FileOutputStream objFileOS = null;
        try {
            // Get the name-value pairs
            Map mapValues = objResultObject.contructValuesMap();
        	
            //  Open the file and save the name-value pairs into an Excel
            // worksheet
            objFileOS = new FileOutputStream(strFileName);
            WritableWorkbook objWorkbook = Workbook.createWorkbook(objFileOS);
            WritableSheet objSheet = objWorkbook.createSheet("Input Values", 0);
            WritableFont objFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD);
            WritableCellFormat objFormat = new WritableCellFormat(objFont);
            WritableFont objBoldFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.BOLD);
            WritableCellFormat objBoldFormat = new WritableCellFormat(objBoldFont);
            objSheet.addCell(new Label(0, 0, "Name", objBoldFormat));
            objSheet.addCell(new Label(1, 0, "Value", objBoldFormat));
            String strName;
            String strValue;
            int i = 0;
            for (Iterator iter = mapValues.keySet().iterator(); iter.hasNext(); i++) {
                strName = (String)iter.next();
                strValue = (String)mapValues.get(strName);
                Label objNameLabel = new Label(0, i + 1, strName, objFormat);
                Label objValueLabel = new Label(1, i + 1, strValue, objFormat);
                objSheet.addCell(objNameLabel);
                objSheet.addCell(objValueLabel);
            }
            objWorkbook.write();
            objWorkbook.close();
            objFileOS.close();

        } //end of try block
        catch(FileNotFoundException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(IOException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);    
            throw new EExportException(e);
        }
        catch(RowsExceededException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        catch(WriteException e) {
            debug.failure("Cannot save the input variable in file : "+strFileName,e);
            throw new EExportException(e);
        }
        finally {
            if(objFileOS != null) {
                try {
                    objFileOS.close();
                }
                catch(IOException e) {
                    debug.failure("Cannot cloase the File OS");
                } //end of catch
            } //end of if(objFileOS != null)
        } //end of finally block
    }

    /**
     * Export the result object's input variables to a file
     * @param objResultObject the result object to be exported
     */
    public void exportInput(CBaseResultObject objResultObject) throws EFailure, EDBFailure, EExportException {
        // Same lookups and cast requirements as the query overload: the translator labels the
        // filter, and the root frame is the parent of the dialog.
        CEnvironment objEnv = getEnvironment();
        final CTranslationModule objTranslModule = (CTranslationModule)objEnv.getModule("resource_module");
        final ITranslator objTranslator = objTranslModule.getTranslator();
        final JFrame objRootFrame = (JFrame)objEnv.getContext().getProperty("root_frame");
        FileFilter objHPDFilter = new FileFilter() {
            public boolean accept(File objFile) {
                return (objFile.getName().toLowerCase().endsWith(".xls"));
            }
            public String getDescription() {
                return objTranslator.translate("helpman-project|modules|main|export_input|project_files");
            }
        };

        JFileChooser objFileChooser = new JFileChooser();
        objFileChooser.setFileFilter(objHPDFilter);        
        int nRet = objFileChooser.showSaveDialog(objRootFrame);
        if(nRet != JFileChooser.APPROVE_OPTION) {
            return;
        } //end of if(nRet != JFileChooser.APPROVE_OPTION)
        String strFile = objFileChooser.getSelectedFile().getAbsolutePath();
        // Same rule: ".xls" is added only when the path lacks it in any letter case.
        if(!strFile.toLowerCase().endsWith(".xls") && !strFile.toLowerCase().endsWith(".xls")) {
            strFile = strFile + ".xls";
        } //end of if(!strFile.toLowerCase().endsWith(".xls"))
        System.out.println("strFile : "+strFile);
        
        // Unlike the query overload, this one uses the template export and lets EExportException
        // and any other failure reach the caller instead of showing a dialog.
        exportInputNew(objResultObject,strFile);
    }

    /**
     * The environment
     */
    protected CEnvironment m_objEnvironment = null;
}

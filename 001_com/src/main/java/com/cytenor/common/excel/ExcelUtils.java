/*
 * Fills spreadsheet templates with values. createFromTemplate reads a template workbook with
 * ISO-8859-1 encoding and returns a writable copy bound to the output stream. format then visits
 * every cell of every sheet and runs each text cell through StringUtil.format. The output only
 * receives data once the caller writes and closes the returned workbook.
 */
package com.cytenor.common.excel;

import com.cytenor.common.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import jxl.Cell;
import jxl.CellType;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class ExcelUtils {

    public static WritableWorkbook createFromTemplate(
        InputStream templateStream,
        OutputStream output)
        throws WriteException, IOException, BiffException {
        WorkbookSettings settings = new WorkbookSettings();
        settings.setEncoding("ISO-8859-1");
        Workbook template = Workbook.getWorkbook(templateStream, settings);
        // Property sets are switched off only after the template has been read, so the change
        // affects only how the copy is created.
        settings.setPropertySets(false);
        WritableWorkbook workbook =
            Workbook.createWorkbook(output, template, settings);
        return workbook;
    }

    public static void format(WritableWorkbook workbook, Map values) {
        WritableSheet[] sheets = workbook.getSheets();
        for (int i = 0; i < sheets.length; i++) {
            WritableSheet sheet = sheets[i];
            int columns = sheet.getColumns();
            int rows = sheet.getRows();
            for (int row = 0; row < rows; row++) {
                for (int column = 0; column < columns; column++) {
                    Cell cell = sheet.getCell(column, row);
                    // Only text cells can hold placeholders; numbers, formulas and blanks are left
                    // as they are.
                    if (cell.getType() == CellType.LABEL) {
                        Label labelCell = (Label) cell;
                        String text = labelCell.getString();
                        String newText = StringUtil.format(text, values);
                        // A cell is rewritten only when expansion changed it. Missing keys become
                        // "", so a placeholder for an absent key leaves the cell without that
                        // text.
                        if (!newText.equals(text)) {
                            labelCell.setString(newText);
                        }
                    }
                }
            }
        }
    }
}

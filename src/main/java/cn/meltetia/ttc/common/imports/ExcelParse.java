package cn.meltetia.ttc.common.imports;

import cn.meltetia.ttc.common.POIWordUtil;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads an uploaded .xls or .xlsx workbook cell by cell. Sheet, row and cell numbers given to
 * readExcelByRowAndCell count from 1, as the import's x/y positions do.
 */
public class ExcelParse {

    private static final Logger log = LoggerFactory.getLogger(ExcelParse.class);

    private Workbook workbook;
    private InputStream inputStream;

    /**
     * Opens the workbook from the stream; the format (xls or xlsx) is taken from the content.
     */
    public void loadExcel(String fileName, InputStream in) throws IOException, InvalidFormatException {
        log.info("load excel:{}", fileName);
        this.inputStream = in;
        this.workbook = WorkbookFactory.create(in);
    }

    /**
     * Zero-based index of the last row of the sheet (numbered from 1) that has a non-blank cell,
     * so trailing empty or formatted-only rows are not counted; -1 when the sheet has none.
     */
    public int getRealRowCount(int sheetNo) {
        Sheet sheet = workbook.getSheetAt(sheetNo - 1);
        for (int i = sheet.getLastRowNum(); i >= 0; i--) {
            Row row = sheet.getRow(i);
            if (row == null) {
                continue;
            }
            for (Cell cell : row) {
                if (StringUtils.isNotBlank(POIWordUtil.getCellStringvalue(cell))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Text of one cell, all positions numbered from 1; "" for a missing row or cell.
     */
    public String readExcelByRowAndCell(int sheetNo, int rowNo, int cellNo) {
        Sheet sheet = workbook.getSheetAt(sheetNo - 1);
        Row row = sheet.getRow(rowNo - 1);
        if (row == null) {
            return "";
        }
        Cell cell = row.getCell(cellNo - 1);
        if (cell == null) {
            return "";
        }
        return POIWordUtil.getCellStringvalue(cell).trim();
    }

    /**
     * Closes the workbook and its stream; failures are only logged.
     */
    public void close() {
        try {
            if (workbook != null) {
                workbook.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            log.error("close excel failed", e);
        }
    }
}

/*
 * Locates the rows, columns and cells of an HTML table element by position or by the text they
 * contain. Rows are every tr under the table, headers every th, and a row's cells are both its td
 * and its th, so a header row counts as row 1 and its th cells line up with the data columns.
 * Every index returned or accepted is 1-based. Every lookup that finds nothing throws a plain
 * Exception carrying one of the fixed messages below.
 */
package com.draralio.testengine.nlpsnippets.web;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class TableNlpSnippet extends ElementActionNlpSnippet {

    private static final String COLUMN_NOT_FOUND = "Specified column is not found in given table element";
    private static final String ROW_NOT_FOUND = "Row with specified text is not found in given table";
    private static final String ROW_NOT_FOUND_IN_COLUMN = "Row with specified text is not found in specified column in given table";
    private static final String COLUMN_WITH_TEXT_NOT_FOUND = "Column with specified text is not found in given table";
    private static final String ROW_INDEX_OUT_OF_BOUND = "Given row number is not valid";
    private static final String COLUMN_INDEX_OUT_OF_BOUND = "Given column number is not valid";

    protected List<WebElement> getRows(WebElement table) {
        // findElements searches all descendants, so rows of any table nested inside this one are
        // included and shift the numbering.
        return table.findElements(By.tagName("tr"));
    }

    protected List<WebElement> getHeaders(WebElement table) {
        return table.findElements(By.tagName("th"));
    }

    protected List<WebElement> getCellsOfRow(WebElement row) {
        return row.findElements(By.cssSelector("td, th"));
    }

    protected int getColumnIndex(String columnName, WebElement table) throws Exception {
        // TO DO : Also support td in this method
        List<WebElement> headers = getHeaders(table);
        for (int i = 0; i < headers.size(); i++) {
            // Exact, case-sensitive match on the th text; with headers Name and Age, the
            // columnName Age gives 2.
            if (headers.get(i).getText().equals(columnName)) {
                return i + 1;
            }
        }
        throw new Exception(COLUMN_NOT_FOUND);
    }

    protected int getRowIndexOfTextInColumn(String text, String columnName, WebElement table) throws Exception {
        int columnIndex = getColumnIndex(columnName, table);
        List<WebElement> rows = getRows(table);
        for (int i = 0; i < rows.size(); i++) {
            // The 1-based column index is turned back into a list position. Each row scanned
            // before a match needs at least that many cells, or get throws
            // IndexOutOfBoundsException before the not-found message is reached.
            WebElement cell = getCellsOfRow(rows.get(i)).get(columnIndex - 1);
            // This is a substring match, so searching for 1 in a column holding 10 and 21 returns
            // the first of those two rows.
            if (cell.getText().contains(text)) {
                return i + 1;
            }
        }
        throw new Exception(ROW_NOT_FOUND_IN_COLUMN);
    }

    protected int getRowIndexOfText(String text, WebElement table) throws Exception {
        List<WebElement> rows = getRows(table);
        for (int i = 0; i < rows.size(); i++) {
            // Matches against the whole row's text, so the first row that contains the text in any
            // cell wins.
            if (rows.get(i).getText().contains(text)) {
                return i + 1;
            }
        }
        throw new Exception(ROW_NOT_FOUND);
    }

    protected List<Integer> getAllRowIndexesOfText(String text, WebElement table) throws Exception {
        List<WebElement> rows = getRows(table);
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getText().contains(text)) {
                indexes.add(i + 1);
            }
        }
        if( indexes.isEmpty()) {
            throw new Exception(ROW_NOT_FOUND);
        }
        return indexes;
    }

    protected int getColumnIndexOfText(String text, WebElement table) throws Exception {
        List<WebElement> rows = getRows(table);
        // Scans rows top to bottom and cells left to right, and returns the column of the first
        // cell containing the text, whatever row it is in.
        for (WebElement row : rows) {
            List<WebElement> cells = getCellsOfRow(row);
            for (int j = 0; j < cells.size(); j++) {
                if (cells.get(j).getText().contains(text)) {
                    return j + 1;
                }
            }
        }
        throw new Exception(COLUMN_WITH_TEXT_NOT_FOUND);
    }

    protected List<Integer> getAllColumnIndexesOfText(String text, WebElement table) throws Exception {
        List<WebElement> rows = getRows(table);
        // Throws the row-not-found message itself when no row contains the text, so callers see
        // that message rather than the column one.
        List<Integer> rowIndexes = getAllRowIndexesOfText(text, table);
        List<Integer> indexes = new ArrayList<>();
        for (int i : rowIndexes) {
            // Row indexes are 1-based, so i-1 gets back to the list position.
            List<WebElement> cells = getCellsOfRow(rows.get(i-1));
            int cellSize = cells.size();
            for (int j = 0; j < cellSize; j++) {
                // Keeps each column once, in the order first met: if row 2 matches in column 3 and
                // row 4 matches in columns 1 and 3, the result is [3, 1].
                if (cells.get(j).getText().contains(text) && !indexes.contains(j + 1)) {
                    indexes.add(j + 1);
                }
            }
        }
        // Reached when the matching rows hold the text only across more than one cell, since no
        // single cell then contains it.
        if( indexes.isEmpty()) {
            throw new Exception(COLUMN_WITH_TEXT_NOT_FOUND);
        }
        return indexes;
    }

    protected WebElement getCell(int rowIndex, int columnIndex, WebElement table) throws Exception {
        List<WebElement> rows = getRows(table);
        // Zero or a value past the row count throws the row message; for a 3-row table, rowIndex 3
        // maps to rows.get(2) while 4 fails.
        if (rowIndex > 0 && rowIndex <= rows.size()) {
            List<WebElement> cells = getCellsOfRow(rows.get(rowIndex - 1));
            // The column is checked against this row's own cell count, so the same columnIndex can
            // be valid in one row and out of range in a shorter one.
            if (columnIndex > 0 && columnIndex <= cells.size()) {
                return cells.get(columnIndex - 1);
            } else {
                throw new Exception(COLUMN_INDEX_OUT_OF_BOUND);
            }
        } else {
            throw new Exception(ROW_INDEX_OUT_OF_BOUND);
        }
    }
}

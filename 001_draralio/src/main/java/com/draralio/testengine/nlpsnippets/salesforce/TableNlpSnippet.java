/*
 * Helpers for an HTML table WebElement that find its rows, header cells and row cells, and turn
 * column or cell text into 1-based positions. When nothing matches, the index methods throw
 * TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import com.draralio.testengine.exceptions.TestEngineException;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

@EqualsAndHashCode(callSuper = true)
@Data
@Log4j2
public abstract class TableNlpSnippet extends ElementActionNlpSnippet {
  private static final String COLUMN_NOT_FOUND = "Specified column is not found in given table element";
  private static final String ROW_NOT_FOUND = "Row with specified text is not found in given table";
  private static final String ROW_NOT_FOUND_IN_COLUMN = "Row with specified text is not found in specified column in given table";
  private static final String COLUMN_WITH_TEXT_NOT_FOUND = "Column with specified text is not found in given table";
  private static final String ROW_INDEX_OUT_OF_BOUND = "Given row number is not valid";
  private static final String COLUMN_INDEX_OUT_OF_BOUND = "Given column number is not valid";

  protected List<WebElement> getRows(WebElement table) {
    return table.findElements(By.tagName("tr"));
  }

  protected List<WebElement> getHeaders(WebElement table) {
    return table.findElements(By.tagName("th"));
  }

  protected List<WebElement> getCellsOfRow(WebElement row) {
    // Both td and th are counted, so in a row that starts with a th cell the positions still line
    // up with the header columns.
    return row.findElements(By.cssSelector("td, th"));
  }

  /**
   * The whole-word regex runs first and the first header that matches wins. For example, "Name"
   * matches "Account Name" at position 2 before any exact "Name" header further on. The
   * exact-equality pass catches names whose ends are not word characters, such as "(Id)", where \b
   * cannot match.
   */
  protected int getColumnIndex(String columnName, WebElement table) throws TestEngineException {
    List<WebElement> headers = getHeaders(table);
    Pattern pattern = Pattern.compile("\\b" + Pattern.quote(columnName) + "\\b");
    for (int i = 0; i < headers.size(); i++) {
      Matcher matcher = pattern.matcher(headers.get(i).getText());
      if (matcher.find())
        return i + 1;
    }
    for (int i = 0; i < headers.size(); i++) {
      if (headers.get(i).getText().equals(columnName))
        return i + 1;
    }
    throw new TestEngineException(COLUMN_NOT_FOUND);
  }


  /**
   * Every tr is scanned, header row included, so the result counts from the first tr. Matching is
   * by substring. A row with fewer cells than columnIndex throws IndexOutOfBoundsException from
   * get.
   */
  protected int getRowIndexOfTextInColumn(String text, String columnName, WebElement table) throws TestEngineException {
    int columnIndex = getColumnIndex(columnName, table);
    List<WebElement> rows = getRows(table);
    for (int i = 0; i < rows.size(); i++) {
      WebElement cell = getCellsOfRow(rows.get(i)).get(columnIndex - 1);
      if (cell.getText().contains(text)) {
        return i + 1;
      }
    }
    throw new TestEngineException(ROW_NOT_FOUND_IN_COLUMN);
  }
}

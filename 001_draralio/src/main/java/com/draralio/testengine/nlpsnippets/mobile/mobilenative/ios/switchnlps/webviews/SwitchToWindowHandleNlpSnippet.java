package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps.webviews;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.openqa.selenium.WebDriver;

/**
 * Switches the driver to a window handle found by title match or by zero-based index.
 */
public class SwitchToWindowHandleNlpSnippet extends DriverNlpSnippet {

  @Override
  protected void execute() throws Exception {
    String by = getTestData("test-data1").toLowerCase();
    String operator = getTestData("operator");
    String value = getTestData("test-data2");

    WebDriver driver = getDriver();
    Set<String> handles = driver.getWindowHandles();

    String targetHandle;

    switch (by) {
      case "title":
        targetHandle = findHandleByTitle(handles, operator, value);
        break;
      case "index":
        targetHandle = findHandleByIndex(handles, value);
        break;
      default:
        throw new TestEngineException("Unsupported lookup type: " + by);
    }

    if (targetHandle == null) {
      throw new TestEngineException(String.format("No window found for %s %s '%s'", by, operator, value));
    }

    driver.switchTo().window(targetHandle);
    setSuccessMessage(String.format("Switched to window: %s", targetHandle));
  }

  /**
   * Switches to each window in turn to read its page title, which equals and contains compare
   * against; with no match the driver is switched back to the window it was on.
   */
  private String findHandleByTitle(Set<String> handles, String operator, String expectedTitle) {
    Predicate<String> matchCondition;

    switch (operator) {
      case "equals":
        matchCondition = title -> title != null && title.equals(expectedTitle);
        break;
      case "contains":
        matchCondition = title -> title != null && title.contains(expectedTitle);
        break;
      default:
        throw new IllegalArgumentException("Unsupported handle operator: " + operator);
    }

    String current = getDriver().getWindowHandle();
    for (String handle : handles) {
      if (matchCondition.test(getDriver().switchTo().window(handle).getTitle())) {
        return handle;
      }
    }
    getDriver().switchTo().window(current);
    return null;
  }

  /**
   * Handles come from getWindowHandles, so index order follows that set's iteration order.
   */
  private String findHandleByIndex(Set<String> handles, String indexStr) throws TestEngineException {
    int index;
    try {
      index = Integer.parseInt(indexStr);
    } catch (NumberFormatException e) {
      throw new TestEngineException("Index must be an integer: " + indexStr);
    }

    List<String> handleList = new ArrayList<>(handles);
    // Negative or too-large indexes throw here rather than returning null, so the null check in
    // execute only catches title misses.
    if (index >= 0 && index < handleList.size()) {
      return handleList.get(index);
    } else {
      throw new TestEngineException(String.format("Index out of bounds. Provided: %d, Available: %d", index, handleList.size()));
    }
  }
}

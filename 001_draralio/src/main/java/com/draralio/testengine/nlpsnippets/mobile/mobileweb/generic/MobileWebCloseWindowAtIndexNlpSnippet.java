/*
 * Copies the window handles into a list and closes the one at the zero-based index given in the
 * test data. It then focuses the first of the remaining handles, if any are left.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the window at the zero-based index in the test data and focuses the first window left.
 */
public class MobileWebCloseWindowAtIndexNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully closed the window at index %s";
  private static final String FAILURE_MESSAGE = "There is no window at index <b>%s</b>; <b>%s</b> window(s) are open";

  @Override
  protected void execute() throws Exception {
    List<String> handles = new ArrayList<>(getDriver().getWindowHandles());
    // Test data that is not a number throws from parseInt before the range check runs.
    int index = Integer.parseInt(getTestData().trim());
    // With three windows open, index 2 passes and index 3 fails, reporting index 3 and a count of
    // 3.
    StepAssert.testDataValid(index >= 0 && index < handles.size(), String.format(FAILURE_MESSAGE, index, handles.size()));
    // remove takes the closed handle out of the list, so the first handle left in the list is a
    // different window.
    getDriver().switchTo().window(handles.remove(index)).close();
    if (!handles.isEmpty()) {
      getDriver().switchTo().window(handles.get(0));
    }
    setSuccessMessage(String.format(SUCCESS_MESSAGE, index));
  }
}

/*
 * Picks a window by its position among the driver's window handles, after checking that the parsed
 * index lies within range.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.switchsnp;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;
import com.draralio.testengine.utilities.StepAssert;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches to the window at the zero-based index in the test data.
 */
public class WebSwitchToWindowByIndexNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully switched to the window at index %s";
  private static final String FAILURE_MESSAGE = "There is no window at index <b>%s</b>; <b>%s</b> window(s) are open";

  @Override
  protected void execute() throws Exception {
    // Copied into a list so a handle can be taken by index; positions follow the iteration order
    // of the set the driver returns.
    List<String> handles = new ArrayList<>(getDriver().getWindowHandles());
    // Surrounding spaces are trimmed; text that is not an integer makes parseInt throw
    // NumberFormatException.
    int index = Integer.parseInt(getTestData().trim());
    // With three windows open, 0 to 2 pass, while 3 or -1 fail with a message naming the index and
    // the window count.
    StepAssert.testDataValid(index >= 0 && index < handles.size(), String.format(FAILURE_MESSAGE, index, handles.size()));
    getDriver().switchTo().window(handles.get(index));
    setSuccessMessage(String.format(SUCCESS_MESSAGE, index));
  }
}

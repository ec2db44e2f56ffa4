/*
 * Lists the application windows the driver can see and builds a context name for each. It finds
 * all elements with tag "Window", then appends one name per element to applicationContexts in the
 * order found. Duplicate names are kept. The list is never cleared, so running execute twice on
 * one instance accumulates entries. openWindows keeps the raw elements for callers through the
 * getter.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.app;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

@Log4j2
@Getter
public class FindAllOpenedApplicationsNlpSnippet extends DriverSessionNlpSnippet {
  protected static final String UNNAMED_DEFAULT = "Unnamed-";
  private static final String SUCCESS_MESSAGE = "Successfully fetched windows applications";
  protected List<String> applicationContexts = new ArrayList<>();
  protected List<WebElement> openWindows;

  @Override
  protected void execute() throws Exception {
    log.info("Fetching all opened Windows applications");
    openWindows = getDriver().findElements(By.tagName("Window"));
    log.debug("Total opened windows applications found: {}", openWindows.size());
    processWindows(openWindows);
    log.info("Completed fetching {} window contexts", applicationContexts.size());
    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private void processWindows(List<WebElement> windows) {
    for (WebElement window : windows) {
      String contextName = getWindowContextName(window);
      applicationContexts.add(contextName);
      log.info("Added window context: '{}'", contextName);
    }
  }

  private String getWindowContextName(WebElement window) {
    String windowName = window.getAttribute("Name");
    log.debug("Window name attribute: {}", windowName);

    // Only a null Name triggers the fallback; an empty Name is returned unchanged.
    if (windowName == null) {
      return handleUnnamedWindow(window);
    }
    return windowName;
  }

  /**
   * Example: a ProcessId of "4120" yields "Unnamed-4120". A null ProcessId yields "Unnamed-null"
   * through string concatenation.
   */
  private String handleUnnamedWindow(WebElement window) {
    String processId = window.getAttribute("ProcessId");
    log.debug("Window name missing; using Process ID: {}", processId);
    return UNNAMED_DEFAULT + processId;
  }
}

/*
 * Base for web snippets that act on a located element: each action first resolves an element
 * through findElement, then hands the driver and that element to an element-action service for
 * clicking, JavaScript clicking or scrolling. The service is created in postConstruct, so actions
 * depend on that hook having run. Scrolling during lookup is governed by optional test data.
 */
package com.draralio.testengine.nlpsnippets.web;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.service.nlp.ElementActionNLPService;
import com.draralio.testengine.service.nlp.IElementActionNLPService;

import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebElement;

@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ElementActionNlpSnippet extends ElementNlpSnippet {

  private static final String SCROLL_FAILED_MESSAGE = "Scroll to element failed <br>";
  private static final String SCROLL_SUCCESS_MESSAGE = "Successfully scrolled to the element <br>";
  private IElementActionNLPService elementActionNLPService;

  @Override
  protected void postConstruct() {
    super.postConstruct();
    // The service field stays null until this runs, after the parent's own setup.
    this.elementActionNLPService = new ElementActionNLPService();
  }

  protected void click(String uiIdentifierVariableName, boolean retry) throws Exception {
    findElement(uiIdentifierVariableName);
    // getElement is read only after findElement, and the search criteria's By is passed along for
    // the service to use on retry.
    elementActionNLPService.click(getDriver(), getElement(), getElementSearchCriteria().getBy(), retry);
  }

  protected void clickElement(WebElement element, boolean retry) throws Exception {
    // The By comes from the most recent element search, not from the element passed in.
    elementActionNLPService.click(getDriver(), element, getElementSearchCriteria().getBy(), retry);
  }

  @TimeIt(key = "Click using javascript")
  protected void clickJavascript(String elementVariableName) throws Exception {
    log.info("Performing click using javascript function");
    findElement(elementVariableName);
    elementActionNLPService.forceJSClick(getDriver(), getElement());
  }

  @TimeIt(key = "Scroll element into view")
  protected void scrollToElement(String uiIdentifierVariableName) throws Exception {
    findElement(uiIdentifierVariableName);
    elementActionNLPService.scrollIntoView(getDriver(), getElement());
  }

  @TimeIt(key = "Find Element and Scroll element into view if required")
  protected void findElementAndScrollIfRequire() throws Exception {
    findElementAndScrollIfRequire("ui-identifier");
  }

  @TimeIt(key = "Find Element and Scroll element into view if required with given uiIdentifierVariableName")
  protected void findElementAndScrollIfRequire(String uiIdentifierVariableName) throws Exception {
    // Read before the try so the catch block can still decide whether to report a scroll failure.
    final boolean isScrollEnabled = isScrollEnabled();
    try {
      findElement(uiIdentifierVariableName);
      if (!isScrollEnabled) {
        log.info("Skipping Scroll to the element as is-scroll is FALSE");
        return;
      }
      log.info("Scrolling to the element as is-scroll is TRUE");
      elementActionNLPService.scrollIntoView(getDriver(), getElement());
      setSuccessMessage(SCROLL_SUCCESS_MESSAGE);
    } catch (Exception e) {
      // A failed lookup also reports the scroll-failed message when scrolling was requested; the
      // exception is still rethrown.
      if (isScrollEnabled) {
        setSuccessMessage(SCROLL_FAILED_MESSAGE);
      }
      log.error("Error during find and scroll operation", e);
      throw e;
    }
  }

  // Scrolling is enabled only when the optional "is-scroll" test data is exactly "TRUE"
  private boolean isScrollEnabled() {
    Optional<String> isScrollEnabled = getOptionalTestData("is-scroll");
    // "true" or any other casing gives false, and a missing value gives false.
    return isScrollEnabled.map(s -> s.equals(Boolean.TRUE.toString().toUpperCase()))
            .orElse(false);
  }
}

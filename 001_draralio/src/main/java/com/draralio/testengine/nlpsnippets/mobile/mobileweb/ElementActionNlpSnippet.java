/*
 * Base for mobile-web element snippets. It locates an element through the inherited findElement
 * and then acts on it through an ElementActionNLPService created in postConstruct. The service
 * gets the driver and the located element for clicking and scrolling, and also the element's By
 * locator for clicking. findElementAndScrollIfRequire scrolls to the element only when the
 * "is-scroll" test data is exactly "TRUE".
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.nlpsnippets.exceptions.ElementCriteriaMismatchException;
import com.draralio.testengine.service.nlp.IElementActionNLPService;
import com.draralio.testengine.service.nlp.mobile.mobileweb.ElementActionNLPService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class ElementActionNlpSnippet extends ElementNlpSnippet {
  private static final String FAILURE_MESSAGE_UNMATCHED_ELEMENT_TYPE = "Element with locator <b>\"%s:%s\"</b>"
      + " is not pointing to a %s.<br>Expected Element Type:\"%s\"<br>Actual Element Type:\"%s\"";
  private static final String SCROLL_FAILED_MESSAGE = "Scroll to element failed <br>";
  private static final String SCROLL_SUCCESS_MESSAGE = "Successfully scrolled to the element <br>";
  /**
   * This field is null until postConstruct runs, so every action method depends on that hook
   * having been called first.
   */
  private IElementActionNLPService elementActionNLPService;

  @Override
  protected void postConstruct() {
    super.postConstruct();
    elementActionNLPService = new ElementActionNLPService();

  }

  protected void click(String uiIdentifierVariableName, boolean retry) throws Exception {
    findElement(uiIdentifierVariableName);
    elementActionNLPService.click(getDriver(), getElement(), getElementSearchCriteria().getBy(), retry);
  }

  @TimeIt(key = "Scroll element into view")
  protected void scrollToElement(String uiIdentifierVariableName) throws Exception {
    findElement(uiIdentifierVariableName);
    elementActionNLPService.scrollIntoView(getDriver(), getElement());
  }

  /**
   * The element's "type" attribute is compared without regard to case, so "Checkbox" matches
   * "checkbox". A missing attribute counts as a mismatch, and the error message shows the locator
   * type, its definition, the expected type and the actual type.
   */
  protected void validateElementType(String targetElementType) {
    var sourceElementType = getElement().getAttribute("type");
    if (sourceElementType == null || !sourceElementType.equalsIgnoreCase(targetElementType)) {
      throw new ElementCriteriaMismatchException(String.format(
          FAILURE_MESSAGE_UNMATCHED_ELEMENT_TYPE,
          getFindByType(),
          getElementDefinition(),
          targetElementType,
          targetElementType,
          sourceElementType));
    }
  }

  @TimeIt(key = "Find Element and Scroll element into view if required")
  protected void findElementAndScrollIfRequire() throws Exception {
    // Falls back to the "ui-identifier" test-data variable.
    findElementAndScrollIfRequire("ui-identifier");
  }


  @TimeIt(key = "Find Element and Scroll element into view if required with given uiIdentifierVariableName")
  protected void findElementAndScrollIfRequire(String uiIdentifierVariableName) throws Exception {
    // The flag is read before the try block so the catch block can use it. Failures from
    // findElement and from the scroll both reach the same catch.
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
      if (isScrollEnabled) {
        // When scrolling was requested, the scroll-failed text is recorded through the
        // success-message setter. The exception is then rethrown, so the step still fails.
        setSuccessMessage(SCROLL_FAILED_MESSAGE);
      }
      log.error("Error during find and scroll operation", e);
      throw e;
    }
  }

  private boolean isScrollEnabled() {
    java.util.Optional<String> isScrollEnabled = getOptionalTestData("is-scroll");
    // Only the exact upper-case string "TRUE" turns scrolling on. Values such as "true" or "True",
    // or a missing value, give false.
    return isScrollEnabled.map(s -> s.equals(Boolean.TRUE.toString().toUpperCase())).orElse(false);
  }
}

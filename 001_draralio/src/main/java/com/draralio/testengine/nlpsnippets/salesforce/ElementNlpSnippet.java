/*
 * Locates the web element a Salesforce test step acts on and turns lookup failures into
 * user-facing error messages. findElement reads the step's element properties by NLP variable
 * name, builds search criteria and finds the element through the Salesforce element service. When
 * the properties mark a host element, it searches inside the resolved search context, and
 * otherwise the whole page. The criteria and field entity stored during lookup are read later by
 * handleException to choose the message. afterExecute returns the driver to the top document when
 * any element of the step sits under an iframe host.
 */
package com.draralio.testengine.nlpsnippets.salesforce;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.SalesforceObjectFieldEntity;
import com.draralio.testengine.exceptions.TestEngineError;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.service.findelement.HostElementHelperService;
import com.draralio.testengine.service.nlp.IElementNLPService;
import com.draralio.testengine.service.nlp.web.salesforce.ElementNLPService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

/**
 * Lombok generates accessors for every field. Equality also compares the inherited snippet state,
 * so two snippets are equal only when the parent's fields match too.
 */
@Log4j2
@Data
@EqualsAndHashCode(callSuper = true)
public abstract class ElementNlpSnippet extends DriverNlpSnippet {
  /**
   * Keyed by NLP variable name, such as the default "ui-identifier". findElement reads one entry,
   * while isAnyElementInsideIframe scans every entry.
   */
  protected Map<String, ElementPropertiesEntity> elementPropertiesEntityMap;
  private WebElement element;
  private List<WebElement> elements;
  /**
   * Assigned at the start of findElement and read by handleException, so it is still null if a
   * failure happens before the criteria are built.
   */
  private ElementSearchCriteria elementSearchCriteria;
  private IElementNLPService elementNLPService;
  /**
   * Assigned only on the host-element path, so a search without a host leaves whatever context an
   * earlier lookup stored.
   */
  private SearchContext searchContext = null;
  /**
   * Copied from the element properties during findElement so that handleException can tell whether
   * the Salesforce field was marked deleted.
   */
  private SalesforceObjectFieldEntity salesforceObjectFieldEntity;

  @Override
  protected void postConstruct() {
    super.postConstruct();
    // Runs after parent setup. Every lookup, highlight, frame switch and error translation in this
    // class goes through this one service instance.
    elementNLPService = new ElementNLPService();
  }

  @Override
  protected void afterExecute() throws TestEngineException {
    // Parent cleanup runs first. The driver then goes back to the top document if any mapped
    // element, not only the one found, has an iframe host, so the next step does not start inside
    // a frame.
    super.afterExecute();
    if (isAnyElementInsideIframe()) {
      log.debug("Switching to iframe for element");
      getElementNLPService().switchToParentDocument(getDriver());
    }
  }

  @Override
  protected void handleException(Exception e) {
    super.handleException(e);
    // The parent has already recorded the failure, and a TestStepFailureException keeps that
    // message and code unchanged.
    if (e instanceof TestStepFailureException)
      return;
    // Every other exception is translated by the service into a message and error code, using the
    // criteria stored during lookup.
    TestEngineError testStudioException = elementNLPService.handleElementException(e, this.elementSearchCriteria);
    String errorMessage = testStudioException.getMessage();
      // Only a missing element with known criteria, flagged as a Salesforce field whose field
      // entity is marked deleted, gets the HTML message pointing to the help page on deprecated
      // elements.
      if (e instanceof NoSuchElementException && this.elementSearchCriteria != null) {
          if (this.elementSearchCriteria.getIsSfField()
                  && this.salesforceObjectFieldEntity != null && this.salesforceObjectFieldEntity.getIsDeleted()) {
              errorMessage = "The element wasn't found in current page." +
                      "<br> Please visit below page for more details" +
                      "<br> <a class=\"text-link\" href = \""
                      + "https://docs.example/docs/salesforce-testing/error-handling/#handling-deprecated-elements"
                      + "\" target=\"_blank\">"
                      + "https://docs.example/docs/salesforce-testing/error-handling/#handling-deprecated-elements"
                      + "</a>";
          }
      }
    setErrorMessage(errorMessage);
    // The code always comes from the translated error, even when the message was replaced above.
    setErrorCode(testStudioException.getErrorCode());
  }

  protected void findElement() throws Exception {
    findElement("ui-identifier");
  }

  @TimeIt(key = "'Find element ' + #elementNLPVariableName", eval = true)
  protected void findElement(String elementNLPVariableName)
    throws TestEngineException, NoSuchElementException {
    try {
      ElementPropertiesEntity elementPropertiesEntity = getElementPropertiesEntity(elementNLPVariableName);
      log.info("Finding an element for NLP variable: {} and elementPropertiesEntity : {}",
        elementNLPVariableName, elementPropertiesEntity);
      setElementSearchCriteria(elementNLPService.getElementSearchCriteria(getElementPropertiesEntity(elementNLPVariableName)));
      setSalesforceObjectFieldEntity(elementPropertiesEntity.getSalesforceObjectField());
      // Host-element path: resolve the host chain first, within the step timeout, then search
      // inside it.
      if (elementPropertiesEntity.isInsideHostElement()) {
        log.debug("Finding element using criteria - <b>\"{}:{}\"</b> inside host element",
          this.elementSearchCriteria.getFindByType(), this.elementSearchCriteria.getByValue());
        searchContext = new HostElementHelperService().resolveSearchContextFromHostElements(elementPropertiesEntity,
          this.getDriver(), getTimeout());
        // If no context resolves, the search falls back to the whole driver with the step timeout,
        // the same as the non-host branch.
        if (searchContext == null) {
          this.element = elementNLPService.findElement(this.getDriver(), this.elementSearchCriteria.getBy(), this.timeout);
        } else {
          this.element = elementNLPService
            .findElementInsideSearchContext(searchContext, this.elementSearchCriteria);
        }
      } else {
        log.debug("Finding element using criteria - <b>\"{}:{}\"</b> on parent document",
          this.elementSearchCriteria.getFindByType(), this.elementSearchCriteria.getByValue());
        this.element = elementNLPService.findElement(this.getDriver(), this.elementSearchCriteria.getBy(), this.timeout);
      }
      log.debug("Found element {}", this.element);
      if (this.element == null) {
        throw new NoSuchElementException(String.format("Element could not be found using the given criteria - <b>\"%s:%s\"</b>",
          this.elementSearchCriteria.getFindByType(), this.elementSearchCriteria.getByValue()));
      }
      // Highlight details are added to the current step result only once an element is confirmed.
      elementNLPService.addHighLightElementDetails(this.getDriver(), this.element, TestStepStateService.getCurrentStepResult());
    } catch (StaleElementReferenceException staleElementReferenceException) {
      log.error("Stale element reference exception occurred while finding element for NLP variable: {}",
        elementNLPVariableName);
      // On a stale reference the element is replaced by waiting on the same By from the stored
      // criteria.
      this.element = elementNLPService.waitForElementToBeNonStale(this.getDriver(), this.elementSearchCriteria.getBy());
    } catch (ClassCastException e) {
      log.debug("Class cast exception occurred while finding element, transforming to NoSuchElementException {}", e.getMessage());
      // A ClassCastException during lookup is reported as a NoSuchElementException with the
      // locator type, the value and a troubleshooting link.
      ElementSearchCriteria criteria = getElementSearchCriteria();
      String message = String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found.For more information -<a class=\"text-link\" href = \"https://docs.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.example/docs/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
        criteria.getFindByType(), criteria.getByValue());
      throw new NoSuchElementException(message);
    }
  }

  /**
   * Returns true if any element of the current step has an iframe host element
   *
   * @return true/false
   */
  private boolean isAnyElementInsideIframe() {
    // Returns false for an empty map.
    return getElementPropertiesEntityMap().values()
      .stream().anyMatch(ElementPropertiesEntity::isHasAnyIframeHostElement);
  }

  protected ElementPropertiesEntity getElementPropertiesEntity(String elementNlpVarName) {
    // Returns null when the variable has no entry.
    return elementPropertiesEntityMap.get(elementNlpVarName);
  }

  protected void setElementPropertiesEntity(String elementNlpVarName,
                                            ElementPropertiesEntity elementPropertiesEntity) {
    elementPropertiesEntityMap.put(elementNlpVarName, elementPropertiesEntity);
  }
}

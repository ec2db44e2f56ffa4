package com.draralio.testengine.service.findelement;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.HostType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.nlpsnippets.ElementSearchCriteria;
import com.draralio.testengine.nlpsnippets.FindByType;

import java.time.Duration;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.By;
import org.openqa.selenium.JavascriptExecutor;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;
import org.openqa.selenium.support.ui.WebDriverWait;
import org.springframework.stereotype.Service;

/**
 * This service handles finding the WebElement inside host elements.
 * <p>
 * @see ElementEntity
 * </p>
 */
@Service
@Log4j2
public class HostElementHelperService {

  private static final ExecutionLogger elog = ExecutionLogger.create(HostElementHelperService.class);

  /**
   * Resolves the search context from host elements based on element properties.
   *
   * @param elementPropertiesEntity Element properties entity containing host elements.
   * @param driver WebDriver instance to interact with the browser.
   * @param timeout Timeout value for waiting operations.
   * @return SearchContext representing the resolved context.
   * @throws TestEngineException if there is an error resolving the search context.
   */
  public SearchContext resolveSearchContextFromHostElements(ElementPropertiesEntity elementPropertiesEntity, WebDriver driver, Long timeout) throws TestEngineException {
    log.debug("Finding webElement inside host elements");

    if (elementPropertiesEntity.getUiIdentifierEntity() == null) {
      throw new TestEngineException("Element uiIdentifierEntity is not available for resolving host context. Ensure the step payload includes element details.");
    }

    List<ElementEntity> hostElements = elementPropertiesEntity.getUiIdentifierEntity().getHostElements();
    // An empty host list gives null, so the caller searches the current document.
    SearchContext searchContext = determineInnermostSearchContext(hostElements, driver, timeout);
    log.debug("Found SearchContext {}", searchContext);

    return searchContext;
  }

  /**
   * Determines the innermost search context by iterating through host elements.
   *
   * @param hostElements List of host elements to traverse.
   * @param driver WebDriver instance to interact with the browser.
   * @param timeout Timeout value for waiting operations.
   * @return SearchContext representing the innermost context.
   * @throws TestEngineException if there is an error determining the context.
   */
  private SearchContext determineInnermostSearchContext(List<ElementEntity> hostElements, WebDriver driver, Long timeout) throws TestEngineException {
    log.debug("Finding innermost search context");
    // Holds the shadow root reached so far; null means the current frame's document.
    SearchContext shadowRootSearchContext = null;

    // Order matters: each host is looked up inside the context left by the one before it,
    // outermost first.
    for (ElementEntity hostElement : hostElements) {
      HostType hostType = hostElement.getHostType();

      if (hostType.isShadowHost()) {
        shadowRootSearchContext = retrieveShadowRootSearchContext(hostElement.getDefinition(), shadowRootSearchContext, driver, timeout);
      } else if (hostType.isFrameHost()) {
        switchToIframeAndUpdateContext(shadowRootSearchContext, hostElement, driver);
        // After switching into a frame, any shadow root found earlier belongs to the outer
        // document, so the context resets to the frame's document.
        shadowRootSearchContext = null;
      }
    }

    // Null when the list ends with a frame host or has no shadow host after the last frame.
    return shadowRootSearchContext;
  }

  /**
   * Retrieves the shadow root search context for a given shadow DOM definition.
   *
   * @param shadowDomDefinition Definition of the shadow DOM.
   * @param searchContext Current search context.
   * @param driver WebDriver instance to interact with the browser.
   * @param timeout Timeout value for waiting operations.
   * @return SearchContext for the shadow root.
   * @throws TestEngineException if there is an error retrieving the shadow root context.
   */
  @TimeIt(key = "Retrieve Shadow Root Context")
  private SearchContext retrieveShadowRootSearchContext(String shadowDomDefinition, SearchContext searchContext, WebDriver driver, Long timeout)
          throws TestEngineException {
    log.debug("Retrieving shadow root search context");
    elog.debug("Retrieving shadow root search context with timeout - {}", timeout);
    // The timeout is taken in seconds; a null timeout throws on unboxing.
    WebDriverWait wait = new WebDriverWait(driver, Duration.ofSeconds(timeout));
    // Polls until the condition returns a non-null root; a shadow host without an open root keeps
    // it polling until the timeout.
    return wait.until(searchContextExpectedCondition(shadowDomDefinition, searchContext, timeout));
  }

  /**
   * Creates an ExpectedCondition for retrieving the shadow root search context.
   *
   * @param shadowDomDefinition Definition of the shadow DOM.
   * @param searchContext Current search context.
   * @param timeout Timeout value for waiting operations.
   * @return ExpectedCondition instance representing the shadow root search context.
   */
  private ExpectedCondition<SearchContext> searchContextExpectedCondition(String shadowDomDefinition, SearchContext searchContext, Long timeout) {
    return new ExpectedCondition<SearchContext>() {

      /**
       * Applies the expected condition and retrieves the shadow root search context.
       *
       * @param driver WebDriver instance to interact with the browser.
       * @return SearchContext for the shadow root or null if not found.
       */
      @Override
      public SearchContext apply(WebDriver driver) {
        JavascriptExecutor js = (JavascriptExecutor) driver;
        WebElement shadowHost;

        if (searchContext != null) {
          try {
            // A shadow root context may not support every locator, so the script query below is
            // the second try.
            shadowHost = searchContext.findElement(By.cssSelector(shadowDomDefinition));
          } catch (NoSuchElementException e) {
            // Selector is passed as a script argument so quotes in it cannot break the script
            shadowHost = (WebElement) js.executeScript("return arguments[0].querySelector(arguments[1]);", searchContext, shadowDomDefinition);
          }
        } else {
          // No shadow root yet, so the host is searched from the top of the current frame.
          shadowHost = driver.findElement(By.cssSelector(shadowDomDefinition));
        }

        if (shadowHost == null) {
          // Null tells the wait to poll again rather than fail at once.
          return null;
        }
        return (SearchContext) js.executeScript("return arguments[0].shadowRoot;", shadowHost);
      }
    };
  }

  /**
   * Switches to the iframe for a given host element and updates the search context.
   *
   * @param shadowRootSearchContext Current search context.
   * @param hostElement Host element representing the iframe.
   * @param driver WebDriver instance to interact with the browser.
   * @throws TestEngineException if there is an error switching to the iframe context.
   */
  private void switchToIframeAndUpdateContext(SearchContext shadowRootSearchContext, ElementEntity hostElement, WebDriver driver) throws TestEngineException {
    log.debug("Switching to iframe host");
    FindByType findByType = FindByType.getType(hostElement.getLocatorType());
    ElementSearchCriteria elementSearchCriteria = new ElementSearchCriteria(findByType, hostElement.getDefinition());
    // The iframe is looked for inside the current shadow root when there is one, so frames nested
    // in shadow DOM are reachable.
    WebElement iframeElement = (shadowRootSearchContext != null)
            ? shadowRootSearchContext.findElement(elementSearchCriteria.getBy())
            : driver.findElement(elementSearchCriteria.getBy());
    driver.switchTo().frame(iframeElement);
  }
}

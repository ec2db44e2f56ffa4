package com.draralio.testengine.runners.step.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealStatus;
import com.draralio.testengine.entity.autoheal.AutoHealTestCaseResult;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.AutoHealedStepResult;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.LocatorService;
import com.draralio.testengine.service.state.TestCaseStateService;

import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections4.CollectionUtils;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * Runner for saved locator-based auto-heal
 *
 * Uses saved healed locators to heal broken UI identifiers.
 * Looks up the saved healed element in the current test case result first, then via the healed element API.
 *
 * Auto-heal Event Types Generated:
 * - PERFORMED: Saved locator heal execution
 * - DATA_VALIDATION: Validation that the saved locator finds a unique element
 */
@Log4j2
public class SavedLocatorHealRunner extends NlpStepRunner implements Healer<AutoHealedElement> {
  protected AutoHealedElement savedHealedElement;
  private boolean healAttempted = false;
  private long healDuration = 0L;
  protected Boolean lastIsDataValidResult;
  private Integer originalWaitTime;

  public SavedLocatorHealRunner(TestCaseStepEntity testCaseStep) {
    super(testCaseStep);
  }

  @Override
  public void performAutoHeal() {
    log.debug("Performing saved locator auto heal");
    try {
      // Implicit and step waits are set to zero so probing the saved locator fails fast instead of
      // waiting the full timeout; the finally block always puts them back, even when a step
      // throws.
      removeTimeouts();
      fetchSavedHealedElement();
      if (!isDataFetched(savedHealedElement)) {
        log.debug("No saved healed element found, skipping");
        return;
      }
      if (!isDataValid()) {
        log.debug("Saved healed element data is invalid, skipping");
        return;
      }
      performHeal();
    } catch (Exception e) {
      log.error("Failed to perform saved locator auto heal for testStep {}", testStep, e);
      // Any exception during healing marks the step as FAILURE rather than letting it escape the
      // runner.
      getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
    } finally {
      // Set in finally so isHealComplete reports true after any attempt, including skipped or
      // failed ones.
      healAttempted = true;
      resetTimeoutsToOriginal();
      log.debug("Completed saved locator auto heal");
    }
  }

  @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
      @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
      @CustomAttribute(key = "autoheal.type", value = "SAVED_LOCATOR_HEAL")
  })
  protected void performHeal() {
    populatePerformedEventDetails(getCurrentStepResult(), AutoHealType.SAVED_LOCATOR_HEAL);
    executeWithSavedLocator();
  }

  @Override
  public boolean isHealComplete() {
    return healAttempted;
  }

  @Override
  public boolean isDataFetched(AutoHealedElement fetchedData) {
    return fetchedData != null;
  }

  @Override
  @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
      @CustomAttribute(key = "autoheal.action", value = "DATA_VALIDATION"),
      @CustomAttribute(key = "autoheal.type", value = "SAVED_LOCATOR_HEAL")
  })
  public boolean isDataValid() {
    populateDataValidationEventDetails(getCurrentStepResult(), AutoHealType.SAVED_LOCATOR_HEAL);
    // Dereferences savedHealedElement, so this is only called after isDataFetched has confirmed it
    // is non-null.
    boolean result = isElementPresent(savedHealedElement.getHealedLocatorValue(), savedHealedElement.getHealedLocatorType());
    lastIsDataValidResult = result;
    return result;
  }

  /**
   * Check if a single element can be found by the healed locator
   */
  private boolean isElementPresent(String locatorValue, LocatorType locatorType) {
    log.debug("Finding element by healed locator: {}:{}", locatorType, locatorValue);
    List<WebElement> elements = findElement(locatorValue, locatorType);
    // Only an exact match of one element counts as valid; zero matches also return false, although
    // the log line says "Multiple".
    if (elements.size() == 1) {
      log.debug("Unique element found for locator {}", locatorValue);
      return true;
    } else {
      log.debug("Multiple elements found for locator {}", locatorValue);
      return false;
    }
  }

  /**
   * Replaces the existing host elements details with the host elements details obtained from the Healed UI Identifier
   */
  private void replaceHostElements(List<ElementEntity> elementEntities,
      List<AutoHealedElement.HostElementInfo> savedHostElements) {
    if (savedHostElements.isEmpty()) {
      return;
    }
    // Pairs host elements by index, so savedHostElements must have at least as many entries as
    // elementEntities or get(i) throws. An empty saved list leaves the hosts untouched.
    for (int i = 0; i < elementEntities.size(); i++) {
      ElementEntity elementEntity = elementEntities.get(i);
      AutoHealedElement.HostElementInfo hostElement = savedHostElements.get(i);
      elementEntity.setDefinition(hostElement.getHealedLocatorValue());
      elementEntity.setLocatorType(hostElement.getHealedLocatorType());
    }
  }

  /**
   * Updates Step's Element details with the healed locator details. And executes step with those
   * details.
   */
  protected void executeWithSavedLocator() {
    if (savedHealedElement == null) {
      log.debug("No saved healed element available for healing");
      return;
    }
    ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
    // This is the result-side record for the same "ui-identifier" key; heal details and lineage
    // are written into it, not into savedHealedElement.
    AutoHealedElement elementDetails = getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");

    // Keyed by host index; filled only when the element is inside hosts, so the later reset gets
    // an empty map otherwise.
    Map<Integer, Map.Entry<String, LocatorType>> oldHostElementData = new HashMap<>();
    FindByType oldFindByType = elementPropertiesEntity.getFindByType();
    String oldUiIdentifierDefinition = elementPropertiesEntity.getUiIdentifierDefinition();
    // Old host locators must be captured before replaceHostElements overwrites them, or they
    // cannot be restored.
    if (elementPropertiesEntity.getUiIdentifierEntity().getIsInsideHosts()) {
      LocatorService.populateOldHostLocatorDetails(elementPropertiesEntity, oldHostElementData);
      replaceHostElements(elementPropertiesEntity.getUiIdentifierEntity().getHostElements(), savedHealedElement.getHostElements());
    }

    String healedLocatorValue = savedHealedElement.getHealedLocatorValue();
    LocatorType healedLocatorType = savedHealedElement.getHealedLocatorType();

    elementPropertiesEntity.setUiIdentifierDefinition(healedLocatorValue);
    elementPropertiesEntity.setFindByType(FindByType.getType(healedLocatorType));

    // Done after the healed locator is applied so the captured details describe what will actually
    // be executed.
    captureElementDetails(elementPropertiesEntity, elementDetails);
    log.info("Attempting saved locator heal with locator value: {}", healedLocatorValue);
    executeStep(true);
    healAttempted = true;
    log.debug("Saved locator heal result: {}", getCurrentStepResult().getResult());
    boolean isSuccessful = isResultSuccess(getCurrentStepResult(), testStep);
    if (isSuccessful) {
      log.debug("Saved locator heal PASSED");
    } else {
      log.debug("Saved locator heal FAILED");
    }
    AutoHealService.populateHealDetails(elementDetails, getCurrentStepResult(), testStep);
    // Source, temporary-primary flag and anchors are copied from the saved heal only on success,
    // so a failed retry does not inherit the saved lineage.
    if (isSuccessful) {
      propagateSavedLineage(elementDetails, savedHealedElement);
    }
    //Restoring back all original elements
    elementPropertiesEntity.setUiIdentifierDefinition(oldUiIdentifierDefinition);
    elementPropertiesEntity.setFindByType(oldFindByType);
    LocatorService.resetOldHostLocatorDetails(elementPropertiesEntity, oldHostElementData);
  }

  private void propagateSavedLineage(AutoHealedElement elementDetails,
      AutoHealedElement saved) {
    if (saved == null || elementDetails == null) {
      return;
    }
    if (saved.getSource() != null) {
      elementDetails.setSource(saved.getSource());
    }
    // Only a true flag is copied; a false or null saved value never clears an existing flag.
    if (Boolean.TRUE.equals(saved.getIsTmpPrimary())) {
      elementDetails.setIsTmpPrimary(true);
    }
    if (saved.getAnchoredBy() != null && !saved.getAnchoredBy().isEmpty()) {
      elementDetails.setAnchoredBy(saved.getAnchoredBy());
    }
  }

  private void captureElementDetails(ElementPropertiesEntity elementPropertiesEntity,
      AutoHealedElement autoHealedElement) {
    AutoHealService.captureElementDetails(elementPropertiesEntity, autoHealedElement);
    // When no healed locator value was captured, the duration and heal type are left unset.
    if (autoHealedElement.getHealedLocatorValue() == null) {
      return;
    }
    // healDuration holds only time spent on the API lookup; it stays 0 when the element came from
    // memory.
    autoHealedElement.addHealDuration(healDuration);
    autoHealedElement.setHealType(AutoHealType.SAVED_LOCATOR_HEAL);
  }

  /**
   * Fetch saved healed element details for the step's element
   */
  private void fetchSavedHealedElement() {
    ElementEntity element = findElement();
    savedHealedElement = fetchSavedHealedElement(element);
  }

  /**
   * Fetch or reuse saved healed element for the element
   * 1. Check in memory first
   * 2. If not found, fetch from API if hasHealedElement is true
   */
  private AutoHealedElement fetchSavedHealedElement(ElementEntity element) {
    AutoHealedElement healedElement = fetchSavedHealedElementFromMemory(element.getId());
    // The API is queried only when nothing is in memory and the element is flagged as having a
    // healed element, avoiding a network call per step.
    if (healedElement == null && element.getHasHealedElement()) {
      healedElement = fetchSavedHealedElementFromAPI(element.getId(), element.getApplicationVersionId());
    }
    return healedElement;
  }

  /**
   * Fetch saved healed element from memory
   * Traverse current test case result backwards and find if any healed element is present for the given elementId
   */
  private AutoHealedElement fetchSavedHealedElementFromMemory(Long elementId) {
    TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
    if (testCaseResult != null && testCaseResult.getAutoHealTestCaseResult() != null) {
      AutoHealTestCaseResult autoHealTestCaseResult = testCaseResult.getAutoHealTestCaseResult();
      List<AutoHealedStepResult> healedStepResults = autoHealTestCaseResult.getAllHealedStepResults();
      if (CollectionUtils.isEmpty(healedStepResults)) {
        return null;
      }
      // Walks from the newest step result backwards, so the most recent successful heal for this
      // element wins over older ones.
      for (int i = healedStepResults.size() - 1; i >= 0; i--) {
        AutoHealedStepResult healedStepResult = healedStepResults.get(i);
        Collection<AutoHealedElement> healedElements = healedStepResult.getHealedElements().values();
        for (AutoHealedElement healedElement : healedElements) {
          // Only SUCCESS entries are reused; a failed heal for the same element id is skipped.
          if (healedElement.getElementId().equals(elementId)
              && AutoHealStatus.SUCCESS.equals(healedElement.getStatus())) {
            log.debug("Found saved healed element for element {}", elementId);
            return healedElement;
          }
        }
      }
    } else {
      log.warn("Current test case result is null, cannot fetch healed element from memory");
      return null;
    }
    return null;
  }

  /**
   * Fetch saved healed element from API
   */
  private AutoHealedElement fetchSavedHealedElementFromAPI(Long elementId, Long applicationVersionId) {
    long startTime = System.currentTimeMillis();
    String url = CloudApiUrlBuilder.getHealedElementURI(elementId, applicationVersionId);
    String authHeader = getAuthHeader();

    try {
      HttpResponse<AutoHealedElement> response = TestDeviceRunner.getHttpClient().get(
          url,
          new TypeReference<AutoHealedElement>() {},
          authHeader
      );
      // 404 means no saved heal and is treated like any other non-200 status: null, so healing is
      // skipped rather than failing the step.
      if (response.getStatusCode() == 200) {
        log.debug("Successfully fetched saved healed element for element {}", elementId);
        return response.getResponseEntity();
      } else if (response.getStatusCode() == 404) {
        log.debug("No saved healed element found for element {}", elementId);
        return null;
      } else {
        log.error("Failed to fetch saved healed element for element {}. Status: {}, Response: {}",
            elementId, response.getStatusCode(), response.getResponseText());
        return null;
      }
    } catch (Exception e) {
      log.error("Error fetching saved healed element for element {}", elementId, e);
      return null;
    } finally {
      // Accumulates rather than assigns, so repeated lookups on the same runner add up; for
      // example, two 150 ms calls give 300.
      this.healDuration += (System.currentTimeMillis() - startTime);
    }
  }

  private ElementEntity findElement() {
    ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
    return elementPropertiesEntity.getUiIdentifierEntity();
  }

  private String getAuthHeader() {
    EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
    return "Bearer " + envSettings.getJwtApiKey();
  }

  private void setTimeout(int implicitTimeout, Integer stepTimeout) {
    WebDriver driver = DriverManager.getRemoteWebDriver();
    driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
    testStep.setWaitTime(stepTimeout);
  }

  private void removeTimeouts() {
    log.debug("Removing implicit timeout and step timeout before auto healing operation");
    originalWaitTime = testStep.getWaitTime();
    setTimeout(0, 0);
  }

  private void resetTimeoutsToOriginal() {
    log.debug("Restoring implicit timeout and step timeout after auto healing operation");
    ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
    // Implicit wait comes from the execution settings' step timeout, while the step wait is the
    // one removeTimeouts saved before setting it to 0.
    setTimeout(executionSettings.getStepTimeOut(), originalWaitTime);
  }
}

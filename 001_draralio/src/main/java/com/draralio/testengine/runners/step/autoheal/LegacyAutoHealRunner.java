/*
 * Retries a failing UI step by swapping in candidate XPath locators one at a time until the step
 * passes. performAutoHeal first zeroes the driver's implicit wait and the step's wait, then
 * fetches candidates from SelfHealUtil and stops early if there are none. Otherwise
 * executeIteration writes each candidate into the step's "ui-identifier" properties, reruns the
 * step and records heal details. On success the element's self-heal metadata is updated; if every
 * candidate fails, a not-found message is set. The original locator and waits are restored
 * afterwards, and healAttempted becomes true even when healing throws.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioException;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.utilities.ElementUtil;
import com.draralio.testengine.utilities.SelfHealUtil;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

@Log4j2
public class LegacyAutoHealRunner extends NlpStepRunner implements Healer<List<Map<String, Object>>> {
    /**
     * Set only in performAutoHeal's finally block, so isHealComplete turns true after any attempt,
     * whether it passed, failed or threw.
     */
    private boolean healAttempted = false;
    /**
     * Index of the candidate being tried; it is left at its final value so hasReachedAutoHealLimit
     * can tell after the loop whether every candidate was used.
     */
    private int autoHealIterationIndex;
    private List<Map<String, Object>> possibleXpathList;
    private static final Integer MAX_AUTO_HEAL_ITERATIONS = 21;
    /**
     * Milliseconds spent building the candidate list; the total is added to the healed element
     * each time a locator value is captured.
     */
    private long healDuration = 0L;
    /**
     * Step wait saved by removeTimeouts and put back by resetTimeoutsToOriginal.
     */
    private Integer originalWaitTime;

    public LegacyAutoHealRunner(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
        this.autoHealIterationIndex = 0;
        this.possibleXpathList = null;
    }

    @Override
    public void performAutoHeal() {
        log.debug("[AutoHeal] Performing legacy auto heal");
        try {
            // Waits go to zero so a candidate that matches nothing fails at once instead of
            // waiting; the finally block restores them even when an exception is thrown.
            removeTimeouts();
            this.possibleXpathList = getPossibleXpathList();
            if (!isDataValid()) {
                log.debug("No possible xpaths found");
                return;
            }
            performHeal();
            // With 3 candidates that all fail, the loop ends at index 3 and 3 <= 3 triggers the
            // not-found message; if the loop stops on an abort at index 0, neither test holds and
            // no message is set.
            if (!isResultSuccess(getCurrentStepResult(), this.testStep) && hasReachedAutoHealLimit()) {
                log.debug("Auto heal iteration limit reached without success");
                handleIterationLimitReached();
            }
        } catch (Exception e) {
            log.error("[AutoHeal] Failed to perform auto heal using legacy auto heal for testStep {}", this.testStep, e);
            getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
        } finally {
            healAttempted = true;
            resetTimeoutsToOriginal();
            log.debug("[AutoHeal] Completed legacy auto heal");
        }
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
            @CustomAttribute(key = "autoheal.type", value = "LEGACY_AUTOHEAL")
    })
    private void performHeal() throws DraralioException {
        populatePerformedEventDetails(getCurrentStepResult(), AutoHealType.LEGACY_AUTOHEAL);
        executeIteration();
    }

    @Override
    public boolean isHealComplete() {
        return healAttempted;
    }

    @Override
    public boolean isDataFetched(List<Map<String, Object>> fetchedData) {
        return false;
    }


    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "DATA_VALIDATION"),
            @CustomAttribute(key = "autoheal.type", value = "LEGACY_AUTOHEAL")
    })
    public boolean isDataValid() {
        populateDataValidationEventDetails(getCurrentStepResult(), AutoHealType.LEGACY_AUTOHEAL);
        // An empty list means there is nothing to try, so performAutoHeal returns before
        // performHeal while still restoring timeouts.
        return !this.possibleXpathList.isEmpty();
    }

    private void executeIteration() throws DraralioException {
        // Each candidate is written into the step's own element properties, not a copy, so the
        // original definition and find-by type are saved here and put back after the loop.
        ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
        AutoHealedElement elementDetails = getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");
        String oldUiIdentifierDefinition = elementPropertiesEntity.getUiIdentifierDefinition();
        FindByType oldFindByType = elementPropertiesEntity.getFindByType();
        this.autoHealIterationIndex = 0;
        // Stops at the first candidate whose rerun succeeds, when the heal context asks remaining
        // healers to abort, or when the list runs out.
        while (this.autoHealIterationIndex < this.possibleXpathList.size()) {
            Map<String, Object> xpathAndAttrs = this.possibleXpathList.get(this.autoHealIterationIndex);
            String newUiIdentifierDefinition = (String) xpathAndAttrs.get("xpath");
            elementPropertiesEntity.setUiIdentifierDefinition(newUiIdentifierDefinition);
            elementPropertiesEntity.setFindByType(FindByType.XPATH);
            // Heal details are captured before each rerun so they describe the candidate being
            // tried.
            captureElementDetails(elementPropertiesEntity, elementDetails);
            log.info("Executing auto heal Iteration - autoHealIteration : {}, newUiIdentifierDefinition: {}", this.autoHealIterationIndex, newUiIdentifierDefinition);
            executeStep(true);
            log.debug("Auto heal Iteration result value : {}", getCurrentStepResult().getResult());
            // Heal details are recorded after every attempt, including failed ones.
            AutoHealService.populateHealDetails(elementDetails, getCurrentStepResult(), testStep, "ui-identifier");
            boolean isSuccessful = isResultSuccess(getCurrentStepResult(), testStep);
            if (isSuccessful) {
                List<String> attributesCombination = (List<String>) xpathAndAttrs.get("attrs_used");
                // Receives the original definition, not the candidate, because the properties are
                // reset below.
                updateUiIdentifierDetailsPostAutoHealing(attributesCombination, elementPropertiesEntity, oldUiIdentifierDefinition);
                break;
            }
            if (AutoHealStateService.getAutoHealContext().isAbortRemainingHealers()) {
                log.warn("[AutoHeal] Remote session unavailable; stopping legacy heal iterations for step {}", testStep);
                break;
            }
            this.autoHealIterationIndex++;
        }
        // The original locator is restored even after a success; the healed XPath is kept only
        // through the recorded heal details and ElementUtil's metadata update.
        elementPropertiesEntity.setUiIdentifierDefinition(oldUiIdentifierDefinition);
        elementPropertiesEntity.setFindByType(oldFindByType);
    }

    private void captureElementDetails(ElementPropertiesEntity elementPropertiesEntity, AutoHealedElement autoHealedElement) {
        AutoHealService.captureElementDetails(elementPropertiesEntity, autoHealedElement);
        // Without a captured locator value there is no heal to report, so the duration and heal
        // type are not added.
        if (autoHealedElement.getHealedLocatorValue() == null) {
            return;
        }
        autoHealedElement.addHealDuration(healDuration);
        autoHealedElement.setHealType(AutoHealType.LEGACY_AUTOHEAL);
    }

    private void updateUiIdentifierDetailsPostAutoHealing(List<String> attrsCombination, ElementPropertiesEntity elementPropertiesEntity, String oldUiIdentifierDefinition) throws DraralioException {
        log.info("Updating element details post auto healing - {} ", attrsCombination);
        ElementUtil elementUtil = new ElementUtil();
        ElementEntity elementEntity = elementPropertiesEntity.getUiIdentifierEntity();
        // The rerun passed, so the error code from the earlier failure is cleared.
        getCurrentStepResult().setErrorCode(null);
        elementUtil.updateOrAddSelfHealMetadataXpaths(oldUiIdentifierDefinition, elementEntity);
        log.info("Done updating element details post auto healing - {} ", attrsCombination);
    }

    private boolean hasReachedAutoHealLimit() {
        // True when every candidate was tried or the index has reached 21; the loop itself is
        // bounded only by the list size.
        return this.possibleXpathList.size() <= this.autoHealIterationIndex || this.autoHealIterationIndex >= MAX_AUTO_HEAL_ITERATIONS;
    }

    private void handleIterationLimitReached() {
        log.info("Reached Auto heal Iteration Limit. Exiting Auto heal Execution");
        // Reports the first map entry's find-by type and definition, which by this point have been
        // reset to their pre-heal values.
        getCurrentStepResult().setMessage(String.format("The element corresponding to the locator type \"%s\" and locator \"%s\" is not found, No Such Element Found." +
                        "For more information -<a class=\"text-link\" href = \"https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/\" target=\"_blank\">https://docs.example/troubleshooting/web-apps/issues-with-ui-Identifiers/</a>",
                testStep.uiIdentifiersMap.entrySet().iterator().next().getValue().getFindByType(),
                testStep.uiIdentifiersMap.entrySet().iterator().next().getValue().getUiIdentifierDefinition()));
    }

    private List<Map<String, Object>> getPossibleXpathList() throws TestEngineException {
        log.info("Determining possible xpath list for testStep {}", this.testStep);
        ElementPropertiesEntity elementPropertiesEntity = this.testStep.getUiIdentifiersMap().get("ui-identifier");
        SelfHealUtil selfHealUtil = new SelfHealUtil(DriverManager.getRemoteWebDriver(), getCurrentStepResult(), testStep, elementPropertiesEntity.getUiIdentifierEntity());
        // Only the candidate search is timed, not the step reruns.
        long startTime = System.currentTimeMillis();
        List<Map<String, Object>> possibleXpathsFromAttributes = selfHealUtil.getPossibleXpathsFromAttributes();
        this.healDuration += System.currentTimeMillis() - startTime;
        return possibleXpathsFromAttributes;
    }

    private void setTimeout(int implicitTimeout, Integer stepTimeout) {
        // Applies the implicit wait in seconds to the shared remote driver and sets the step's own
        // wait time.
        WebDriver driver = DriverManager.getRemoteWebDriver();
        driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
        this.testStep.setWaitTime(stepTimeout);
    }

    private void removeTimeouts() {
        log.debug("Removing implicit timeout and step timeout before auto healing operation");
        // Must be read before setTimeout(0, 0) overwrites it.
        originalWaitTime = this.testStep.getWaitTime();
        setTimeout(0, 0);
    }

    private void resetTimeoutsToOriginal() {
        log.debug("Restoring implicit timeout and step timeout after auto healing operation");
        ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
        // The implicit wait comes from execution settings, while the step wait is the one
        // removeTimeouts saved before setting it to zero.
        setTimeout(executionSettings.getStepTimeOut(), originalWaitTime);
    }
}

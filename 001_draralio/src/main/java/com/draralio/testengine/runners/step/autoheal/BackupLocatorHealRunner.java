/*
 * Heals a failing test step by retrying it with backup locators fetched from the cloud API for its
 * target element. performAutoHeal drives the sequence: zero the implicit and step waits, fetch the
 * locators, number them, let a mobile or web validator sort them, build host-by-child
 * combinations, and then, if any exist, re-run the step with each combination in turn. The locator
 * lists, the combination list, the accumulated heal duration and the saved wait time are instance
 * state shared by these steps. So isDataValid and executeWithBackupLocator depend on
 * buildSuccessfulCombinations having run first.
 */
package com.draralio.testengine.runners.step.autoheal;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.CustomAttribute;
import com.draralio.testengine.annotations.Metric;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.LocatorType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealedElement;
import com.draralio.testengine.entity.autoheal.BackupLocator;
import com.draralio.testengine.entity.autoheal.BackupLocatorsRequestEntity;
import com.draralio.testengine.entity.autoheal.BackupLocatorsResponseEntity;
import com.draralio.testengine.enums.AutoHealType;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.metric.enums.MetricEventType;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.NlpStepRunner;
import com.draralio.testengine.service.AutoHealStateService;
import com.draralio.testengine.service.autoheal.AutoHealService;
import com.draralio.testengine.service.autoheal.LocatorService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;

@Log4j2
public class BackupLocatorHealRunner extends NlpStepRunner implements Healer<BackupLocatorsResponseEntity> {

    /**
     * Set in performAutoHeal's finally block, so it turns true after any attempt, whether the heal
     * found no data, passed, failed or threw.
     */
    private boolean healAttempted = false;
    /**
     * Child-element locators the validator accepted, in the order it returned them; each one
     * becomes the single child of its combinations. This class only appends to these collections.
     */
    protected final List<BackupLocator> successfulLocators = new ArrayList<>();
    protected final List<BackupLocator> failedLocators = new ArrayList<>();
    /**
     * Accepted host locators keyed by host order; the sorted key order decides which position each
     * host locator takes in a combination, and replaceHostElements applies them by that position.
     */
    protected final Map<Integer, List<BackupLocator>> successfulHostLocators = new HashMap<>();
    /**
     * Stays null until buildSuccessfulCombinations runs; isDataValid and executeWithBackupLocator
     * read it without a null check.
     */
    protected List<Map<String, List<BackupLocator>>> successfulLocatorsCombinations;
    private final BackupLocatorValidator backupLocatorValidator;
    /**
     * Milliseconds spent fetching and validating, summed by the finally blocks; the time spent
     * re-running the step is not included.
     */
    private long healDuration = 0L;
    /**
     * Step wait time saved by removeTimeouts and put back by resetTimeoutsToOriginal.
     */
    private Integer originalWaitTime;

    public BackupLocatorHealRunner(TestCaseStepEntity testStep) {
        super(testStep);
        ApplicationType appType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
        // The validator is chosen once per runner from the environment's application type: mobile
        // native apps get the mobile validator, every other type gets the web one.
        this.backupLocatorValidator = ApplicationType.isMobileNative(appType)
                ? new MobileBackupLocatorValidator() : new WebBackupLocatorValidator();
    }

    @Override
    public void performAutoHeal() {
        log.debug("[AutoHeal] Performing backup locator auto heal");
        // Each early return still passes through the finally block, so the waits are restored and
        // the heal is marked attempted even when nothing was tried.
        try {
            // Zeroing the waits first keeps a locator that does not match from blocking for the
            // full timeout during the heal.
            removeTimeouts();
            BackupLocatorsResponseEntity backupLocatorsResponse = fetchBackupLocatorsForElement();
            if (!isDataFetched(backupLocatorsResponse)) {
                log.debug("No backup locators fetched");
                return;
            }
            buildSuccessfulCombinations(backupLocatorsResponse);
            if (!isDataValid()) {
                log.debug("No possible successful backup locators found");
                return;
            }
            performHeal();
        } catch (Exception ex) {
            log.error("[AutoHeal] Failed to perform auto heal using backup locator for testStep {}", testStep, ex);
            // Any exception, including one from the validator or from a retried step, marks the
            // step as failed.
            getCurrentStepResult().transitionResult(ResultConstant.FAILURE);
        } finally {
            healAttempted = true;
            resetTimeoutsToOriginal();
            log.debug("[AutoHeal] Completed backup locator auto heal");
        }
    }

    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "PERFORMED"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL")
    })
    private void performHeal() {
        // Reached only once data was fetched and at least one combination exists, so the PERFORMED
        // event is recorded only for real attempts.
        populatePerformedEventDetails(getCurrentStepResult(), AutoHealType.BACKUP_LOCATOR_HEAL);
        executeWithBackupLocator();
    }

    @Override
    public boolean isHealComplete() {
        return healAttempted;
    }

    /**
     * Overwrites each host element's definition and locator type with the backup at the same
     * index. Nothing changes when there are no backups or the counts differ. That happens when a
     * host with no accepted locator was skipped while building combinations, leaving that
     * combination shorter than the host list.
     */
    private void replaceHostElements(List<ElementEntity> elementEntities, List<BackupLocator> hostElementBackups) {
        if (hostElementBackups == null || hostElementBackups.isEmpty() || elementEntities.size() != hostElementBackups.size()) {
            return;
        }
        // We will have a list of elements in case of multiple hosts or one element in case of single host
        for (int i = 0; i < elementEntities.size(); i++) {
            ElementEntity hostElementEntity = elementEntities.get(i);
            BackupLocator hostElement = hostElementBackups.get(i);
            hostElementEntity.setDefinition(hostElement.getValue());
            // valueOf throws for a locator type string that matches no constant; performAutoHeal's
            // catch turns that into a step failure.
            hostElementEntity.setLocatorType(LocatorType.valueOf(hostElement.getLocatorType()));
        }
    }

    private void executeWithBackupLocator() {
        // The step's element properties and the healed-element metadata are both read under the
        // same "ui-identifier" key, so the metadata entry must already exist before healing
        // starts.
        ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
        AutoHealedElement autoHealedElement = getCurrentStepResult().getAutoHealMetadata().getHealedElements().get("ui-identifier");

        // The original locator and each host's old locator are saved so the step entity can be put
        // back after the loop.
        Map<Integer, Map.Entry<String, LocatorType>> oldHostElementData = new HashMap<>();
        FindByType oldFindByType = elementPropertiesEntity.getFindByType();
        String oldUiIdentifierDefinition = elementPropertiesEntity.getUiIdentifierDefinition();

        // Tries at most 20 combinations. With 3 children and 8 host combinations (24 entries), the
        // first two children get all 8 tries, the third gets only 4, and its last 4 never run.
        int totalCombinations = Math.min(successfulLocatorsCombinations.size(), 20);
        for (int i = 0; i < totalCombinations; i++) {
            Map<String, List<BackupLocator>> backupElementCombinations = successfulLocatorsCombinations.get(i);

            List<BackupLocator> hostElementBackups = backupElementCombinations.get("hostBackupElements");
            List<BackupLocator> childElements = backupElementCombinations.get("childBackupElements");

            if (elementPropertiesEntity.getUiIdentifierEntity().getIsInsideHosts()) {
                // The old host details are captured on every iteration, before that iteration's
                // host replacement.
                LocatorService.populateOldHostLocatorDetails(elementPropertiesEntity, oldHostElementData);
                replaceHostElements(elementPropertiesEntity.getUiIdentifierEntity().getHostElements(), hostElementBackups);
            }

            // Each combination holds exactly one child locator, because getCartesianProduct wraps
            // every child in a single-element list.
            BackupLocator childElement = childElements.get(0);
            String newUiIdentifierDefinition = childElement.getValue();
            elementPropertiesEntity.setUiIdentifierDefinition(newUiIdentifierDefinition);
            elementPropertiesEntity.setFindByType(FindByType.getType(LocatorType.valueOf(childElement.getLocatorType())));

            // Capture failed element details
            captureElementDetails(elementPropertiesEntity, autoHealedElement);
            log.info("Executing step with backup locator. Iteration: {}, New Locator: {}", i, newUiIdentifierDefinition);
            // Re-runs the step with the swapped locator; the outcome is read from the current step
            // result just afterwards.
            executeStep(true);
            log.debug("Auto heal Iteration result value : {}", getCurrentStepResult().getResult());

            // Record how many backup iterations were attempted
            autoHealedElement.setBackupIterations(i + 1);
            // Set heal statuses in the heal result
            AutoHealService.populateHealDetails(autoHealedElement, getCurrentStepResult(), testStep);

            // A condition step passes on its conditional result; any other step passes on its main
            // result.
            boolean isSuccessful = isResultSuccess(getCurrentStepResult(), testStep);
            if (isSuccessful) {
                log.debug("Auto heal iteration PASSED");
                break;
            }
            log.debug("Auto heal iteration FAILED");
            // Stop iterating once the heal context asks to abort the remaining healers
            var healContext = AutoHealStateService.getAutoHealContext();
            // Checked only after a failed iteration, so a passing iteration ends the loop before
            // this point.
            if (healContext.isAbortRemainingHealers()) {
                log.warn("[AutoHeal] Remote session unavailable; stopping backup-locator heal iterations for step {}", testStep);
                break;
            }
        }

        // The original locator is restored whether or not an iteration passed, so the step entity
        // keeps its saved definition. The heal shows only through the metadata written during the
        // loop.
        elementPropertiesEntity.setUiIdentifierDefinition(oldUiIdentifierDefinition);
        elementPropertiesEntity.setFindByType(oldFindByType);

        // Reset host elements with old host locator details
        LocatorService.resetOldHostLocatorDetails(elementPropertiesEntity, oldHostElementData);
    }

    private void captureElementDetails(ElementPropertiesEntity targetElementProperties, AutoHealedElement source) {
        AutoHealService.captureElementDetails(targetElementProperties, source);
        // Duration and heal type are set only when a healed locator value has been recorded on the
        // element.
        if (source.getHealedLocatorValue() == null) {
            return;
        }
        source.addHealDuration(healDuration);
        source.setHealType(AutoHealType.BACKUP_LOCATOR_HEAL);
    }

    private BackupLocatorsResponseEntity fetchBackupLocatorsForElement() {
        long startTime = System.currentTimeMillis();
        try {
            ElementEntity uiIdentifier = findElement();
            // Without a locator tree id no request is sent, and the null return makes
            // isDataFetched report false. The request itself is keyed by the element id.
            if (uiIdentifier.getLocatorTreeId() == null) {
                log.error("Element {} does not have locatorTreeId, cannot fetch backup locators", uiIdentifier.getId());
                return null;
            }
            return fetchBackupLocators(uiIdentifier.getId());
        } finally {
            // Adding in finally counts the time even for the null return or an exception.
            healDuration += System.currentTimeMillis() - startTime;
        }
    }

    private void buildSuccessfulCombinations(BackupLocatorsResponseEntity backupLocatorsResponse) {
        long startTime = System.currentTimeMillis();
        try {
            // Numbers are assigned before validation so every locator carries its rank in the
            // server's list: the first gets 0, the second 1, and so on.
            addPreferenceOrderToBackUps(backupLocatorsResponse);
            ValidatedLocatorResponse validatedLocatorResponse = backupLocatorValidator.validate(backupLocatorsResponse);
            successfulLocators.addAll(validatedLocatorResponse.getSuccessfulLocators());
            failedLocators.addAll(validatedLocatorResponse.getFailedLocators());
            successfulHostLocators.putAll(validatedLocatorResponse.getSuccessfulHostLocators());
            // Create Cartesian product of successful host and child locators
            this.successfulLocatorsCombinations = getCartesianProduct(this.successfulHostLocators, this.successfulLocators);
        } finally {
            healDuration += System.currentTimeMillis() - startTime;
        }
    }

    private void addPreferenceOrderToBackUps(BackupLocatorsResponseEntity backupLocatorsResponse) {
        int order = 0;
        for (BackupLocator backupLocator: backupLocatorsResponse.getBackupLocators()) {
            backupLocator.setPreferenceOrder(order++);
        }
    }

    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "DATA_FETCH"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL")
    })
    public boolean isDataFetched(BackupLocatorsResponseEntity backupLocatorsResponse) {
        populateDataFetchEventDetails(getCurrentStepResult(), AutoHealType.BACKUP_LOCATOR_HEAL);
        // A non-null response with an empty locator list also counts as no data.
        return backupLocatorsResponse != null && !backupLocatorsResponse.getBackupLocators().isEmpty();
    }

    @Override
    @Metric(type = MetricEventType.AUTO_HEAL, attributes = {
            @CustomAttribute(key = "autoheal.action", value = "DATA_VALIDATION"),
            @CustomAttribute(key = "autoheal.type", value = "BACKUP_LOCATOR_HEAL")
    })
    public boolean isDataValid() {
        populateDataValidationEventDetails(getCurrentStepResult(), AutoHealType.BACKUP_LOCATOR_HEAL);
        // Empty when the validator accepted no child locator, since the product then has no rows
        // even if some hosts succeeded.
        return !successfulLocatorsCombinations.isEmpty();
    }

    private List<Map<String, List<BackupLocator>>> getCartesianProduct(Map<Integer, List<BackupLocator>> successfulHostLocators, List<BackupLocator> successfulLocators) {
        List<Map<String, List<BackupLocator>>> cartesianProduct = new ArrayList<>();

        // Handle case where there are no host locators
        if (successfulHostLocators.isEmpty()) {
            // A single host entry with an empty list makes buildHostCombinations skip it and
            // return one empty combination. Each child then still yields exactly one row, with no
            // host backups.
            successfulHostLocators = Map.of(0, List.of());
        }

        // Get sorted host orders to ensure consistent ordering
        List<Integer> hostOrders = new ArrayList<>(successfulHostLocators.keySet());
        Collections.sort(hostOrders);

        // Generate all possible combinations of host locators, ensuring one from each host
        List<List<BackupLocator>> hostCombinations = buildHostCombinations(successfulHostLocators, hostOrders, 0);

        // Create cartesian product with child locators
        for (BackupLocator childLocator : successfulLocators) {
            // The loops are child-major, so every host combination is tried with the first child
            // before the second child is used.
            for (List<BackupLocator> hostCombination : hostCombinations) {
                Map<String, List<BackupLocator>> combinedMap = new HashMap<>();
                combinedMap.put("hostBackupElements", hostCombination);
                combinedMap.put("childBackupElements", List.of(childLocator));
                cartesianProduct.add(combinedMap);
            }
        }

        return cartesianProduct;
    }

    /**
     * Helper method to recursively build combinations of host locators,
     * ensuring exactly one locator is selected from each host.
     */
    private List<List<BackupLocator>> buildHostCombinations(Map<Integer, List<BackupLocator>> hostLocators,
                                                           List<Integer> hostOrders, int currentHostOrderIndex) {
        // Returning a list holding one empty combination, rather than no combinations, lets the
        // caller prepend its locator and keeps the product non-empty.
        if (currentHostOrderIndex == hostOrders.size()) {
            // Base case: return a list with an empty combination
            return List.of(new ArrayList<>());
        }

        int currentHostOrder = hostOrders.get(currentHostOrderIndex);
        List<BackupLocator> currentHostLocators = hostLocators.get(currentHostOrder);

        // Skip this host if it has no successful locators
        if (currentHostLocators.isEmpty()) {
            // A host with no accepted locator contributes nothing, so the resulting combinations
            // have one entry fewer than there are hosts.
            return buildHostCombinations(hostLocators, hostOrders, currentHostOrderIndex + 1);
        }

        List<List<BackupLocator>> combinations = new ArrayList<>();
        List<List<BackupLocator>> subCombinations = buildHostCombinations(hostLocators, hostOrders, currentHostOrderIndex + 1);

        // For each locator in the current host
        for (BackupLocator locator : currentHostLocators) {
            // For each sub-combination
            for (List<BackupLocator> subCombination : subCombinations) {
                // The count is the product of the non-empty host list sizes: hosts with 2 and 3
                // locators give 6 combinations, each listed in sorted host order.
                List<BackupLocator> newCombination = new ArrayList<>();
                newCombination.add(locator);
                newCombination.addAll(subCombination);
                combinations.add(newCombination);
            }
        }

        return combinations;
    }

    protected BackupLocatorsResponseEntity fetchBackupLocators(Long elementId) {
        BackupLocatorsRequestEntity backupLocatorsRequestEntity = new BackupLocatorsRequestEntity();
        backupLocatorsRequestEntity.setElementId(elementId);
        // GET on the backup-locators endpoint, with the element id appended as a path segment.
        String buildInfoUrl = CloudApiUrlBuilder.getBackupLocatorsUrl() + "/" + elementId;
        String auth = getAuthHeader();
        try {
            HttpResponse<BackupLocatorsResponseEntity> backupLocatorsResponse = TestDeviceRunner.getHttpClient().get(
                    buildInfoUrl,
                    new TypeReference<BackupLocatorsResponseEntity>() {
                    },
                    auth);
            // Only status 200 yields a body. Any other status, or an exception, is logged and
            // gives null, which isDataFetched treats as no data.
            if (backupLocatorsResponse.getStatusCode() == 200) {
                return backupLocatorsResponse.getResponseEntity();
            }
            log.error("Could not fetch backup locators for element {}, response={}", elementId, backupLocatorsResponse);
        } catch (Exception e) {
            log.error("Error fetching backup locators for element {}", elementId, e);
        }
        return null;
    }

    private ElementEntity findElement() {
        ElementPropertiesEntity elementPropertiesEntity = testStep.getUiIdentifiersMap().get("ui-identifier");
        return elementPropertiesEntity.getUiIdentifierEntity();
    }

    private String getAuthHeader(){
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        // Bearer token built from the JWT API key in the runner's environment settings.
        return "Bearer " + envSettings.getJwtApiKey();
    }

    private void setTimeout(int implicitTimeout, Integer selfHealTimeout) {
        WebDriver driver = DriverManager.getRemoteWebDriver();
        // The implicit wait is set in seconds on the shared remote driver; the step wait time is
        // set alongside it on the step entity.
        driver.manage().timeouts().implicitlyWait(Duration.ofSeconds(implicitTimeout));
        testStep.setWaitTime(selfHealTimeout);
    }

    protected void removeTimeouts() {
        log.debug("Removing implicit timeout and step timeout before auto healing operation");
        // Saved before zeroing so the restore can put back the step's own wait time.
        originalWaitTime = testStep.getWaitTime();
        setTimeout(0, 0);
    }

    private void resetTimeoutsToOriginal() {
        log.debug("Restoring implicit timeout and step timeout after auto healing operation");
        ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
        // The implicit wait comes back as the execution settings' step timeout, so any other
        // driver wait in place before removeTimeouts is not preserved.
        int implicitTimeout = executionSettings.getStepTimeOut();
        // The step's wait time is the one removeTimeouts saved before setting it to 0. Only the
        // implicit wait comes from the execution settings.
        Integer selfHealTimeout = originalWaitTime;
        setTimeout(implicitTimeout, selfHealTimeout);
    }
}

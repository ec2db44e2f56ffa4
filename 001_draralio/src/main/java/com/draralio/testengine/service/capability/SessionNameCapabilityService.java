/*
 * Stamps a build name and a session name into WebDriver capability lists. Both public entry points
 * build the two names and pass them to includeSessionCapability. That method first appends a pair
 * of ts: capabilities, then rewrites the options map of the first vendor entry it recognises
 * (sauce:options, bstack:options or LT:options). The suite- and case-level names read run state
 * from TestDeviceRunner, TestSuiteStateService and TestCaseStateService, so they only work while
 * that state is set. Any exception is logged and swallowed, which can leave the capability list
 * partly updated.
 */
package com.draralio.testengine.service.capability;

import com.draralio.testengine.constants.DriverSessionType;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;

import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class SessionNameCapabilityService {

    /**
     * Acts only when a runner environment exists and its lab type counts as external; otherwise
     * the capabilities are left alone. The list it mutates is the one held by the environment's
     * web driver settings, so the changes show up wherever that same list is read later.
     */
    public void includeExecutionSessionName(DriverSessionType driverSessionType) {
        try {
            EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
            if (environment != null && ExecutionLabType.isExternalLabType(environment.getExecutionLabType())) {
                String buildName = createBuildName(environment.getEnvSettings().getTenantId());
                String sessionName = createSessionName(driverSessionType);
                includeSessionCapability(environment.getWebDriverSettings().getWebDriverCapabilities(), buildName, sessionName);
            }
        } catch (Exception e) {
            // This catches missing suite or case state, a null session type and a capability value
            // that is not a mutable map, so the caller never sees the failure.
            log.error("Failed to include session name {}", e.getMessage(), e);
        }
    }

    /**
     * Skips the external-lab check: the caller supplies both the capability list and the tenant,
     * and the session name depends on no runner state.
     */
    public void updateMobileInspectionSessionName(List<WebDriverCapability> caps, String tenantId) {
        try {
            String buildName = createBuildName(tenantId);
            String sessionName = createMobileInspectionSessionName(tenantId);
            includeSessionCapability(caps, buildName, sessionName);
        } catch (Exception e) {
            log.error("Failed to include mobile inspection session name {}", e.getMessage(), e);
        }
    }

    private String createBuildName(String tenantId) {
        // The stack name comes from a JVM system property, not an environment variable, and
        // defaults to dev; e.g. property prod and tenant acme give "[prod] acme".
        String stackName = System.getProperty("TS_STACK_NAME", "dev");
        return String.format("[%s] %s", stackName, tenantId);
    }

    private String createSessionName(DriverSessionType driverSessionType) {
        // A switch expression over the enum, so a null type throws NullPointerException, which the
        // public caller's catch logs.
        return switch (driverSessionType) {
            case ENVIRONMENT_SESSION -> createTestDeviceLevelSessionName();
            case TEST_SUITE_SESSION -> createTestSuiteLevelSessionName();
            case TEST_CASE_SESSION -> createTestCaseLevelSessionName();
        };
    }

    private String createTestDeviceLevelSessionName() {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        // Example: runBy ci, run id 12, environment result id 34 and execution Nightly give
        // "[ci][P-12][D-34] Nightly".
        return String.format("[%s][P-%d][D-%d] %s",
                environment.getEnvSettings().getRunBy(),
                environment.getExecutionRunId(),
                environment.getEnvironmentResultId(),
                environment.getEnvSettings().getExecutionName());
    }

    private String createTestSuiteLevelSessionName() {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        // Adds the suite's group result id as S-, e.g. "[ci][P-12][D-34][S-56] Nightly", so
        // TestSuiteStateService must hold a suite entity.
        return String.format("[%s][P-%d][D-%d][S-%d] %s",
                environment.getEnvSettings().getRunBy(),
                environment.getExecutionRunId(),
                environment.getEnvironmentResultId(),
                TestSuiteStateService.getTestSuiteEntity().getGroupResultId(),
                environment.getEnvSettings().getExecutionName());
    }

    private String createTestCaseLevelSessionName() {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        // Adds the current test case result id as T-, so both suite state and case state must be
        // set.
        return String.format("[%s][P-%d][D-%d][S-%d][T-%d] %s",
                environment.getEnvSettings().getRunBy(),
                environment.getExecutionRunId(),
                environment.getEnvironmentResultId(),
                TestSuiteStateService.getTestSuiteEntity().getGroupResultId(),
                TestCaseStateService.getCurrentTestCaseResult().getId(),
                environment.getEnvSettings().getExecutionName());
    }

    private String createMobileInspectionSessionName(String tenantId) {
        return String.format("[%s] - Mobile Inspection", tenantId);
    }

    private void includeSessionCapability(List<WebDriverCapability> caps, String buildName, String sessionName) {
        log.debug("Build name: {}, Session name: {}", buildName, sessionName);

        // The ts: pair is appended before the vendor scan, so it is added even when no vendor
        // entry matches. Because it appends rather than replaces, repeated calls on the same list
        // leave several ts:sessionName entries.
        updateApexSessionCapabilities(caps, buildName, sessionName);

        // Only the first recognised vendor entry is updated, because each matching case returns. A
        // capability with a null name makes the string switch throw.
        for (WebDriverCapability capability : caps) {
            String name = capability.getCapabilityName();
            switch (name) {
                case "sauce:options" -> {
                    updateSauceLabsExecutionName(capability, buildName, sessionName);
                    return;
                }
                case "bstack:options" -> {
                    updateBrowserStackExecutionName(capability, buildName, sessionName);
                    return;
                }
                case "LT:options" -> {
                    updateLambdaTestSessionName(capability, buildName, sessionName);
                    return;
                }
                default -> {
                }
            }
        }
    }

    private void updateBrowserStackExecutionName(WebDriverCapability capability, String buildName, String sessionName) {
        // Unchecked cast: the value must be a mutable Map, or the put fails and the public
        // caller's catch logs it. BrowserStack takes the keys buildName and sessionName, whereas
        // the Sauce and LambdaTest maps use build and name.
        Map<String, Object> browserStackOptions = (Map<String, Object>) capability.getCapabilityValue();
        browserStackOptions.put("buildName", buildName);
        browserStackOptions.put("sessionName", sessionName);
    }

    private void updateSauceLabsExecutionName(WebDriverCapability capability, String buildName, String sessionName) {
        Map<String, Object> sauceOptions = (Map<String, Object>) capability.getCapabilityValue();
        sauceOptions.put("build", buildName);
        sauceOptions.put("name", sessionName);
    }

    private void updateLambdaTestSessionName(WebDriverCapability capability, String buildName, String sessionName) {
        Map<String, Object> ltOptions = (Map<String, Object>) capability.getCapabilityValue();
        ltOptions.put("build", buildName);
        ltOptions.put("name", sessionName);
    }

    private void updateApexSessionCapabilities(List<WebDriverCapability> caps, String buildName, String sessionName) {
        // The count of earlier ts:sessionName entries is only logged, to show how many have built
        // up over earlier calls; it never stops the new pair from being added.
        long existingCount = caps.stream()
                .filter(c -> "ts:sessionName".equals(c.getCapabilityName()))
                .count();
        log.info("Setting apex session caps - sessionName={} accumulatedCount={}", sessionName, existingCount);
        caps.add(new WebDriverCapability("ts:buildName", buildName));
        caps.add(new WebDriverCapability("ts:sessionName", sessionName));
    }
}

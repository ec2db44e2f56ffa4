package com.draralio.testengine.smartexecution;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.smartexecution.boundary.HealProbeDetector;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfig;
import com.draralio.testengine.smartexecution.config.SmartExecutionConfigFactory;
import com.draralio.testengine.smartexecution.model.ExecutionPath;
import com.draralio.testengine.smartexecution.model.SmartAction;

import java.time.Duration;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Decides, for a single step, whether the smart path runs and with which
 * {@link SmartExecutionConfig}.
 */
@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class SmartExecutionGate {

    private static final String NOT_ENABLED = "smart execution is not enabled for this application";
    private static final String NO_DEFINITION = "no smart-execution definition was sent for this action";
    private static final String DEFINITION_UNUSABLE = "the smart-execution definition for this action could not be used";

    private final SmartExecutionConfigFactory smartExecutionConfigFactory;
    private final HealProbeDetector healProbeDetector;

    /**
     * Decides how one action will run.
     *
     * @param action      the action the runner is about to execute
     * @param stepTimeout the time the step may run for
     * @return a decision, never null
     */
    public Decision decide(SmartAction action, Duration stepTimeout) {
        // The application switch is checked first; when it is off the config factory is never
        // called.
        if (!isEnabledForApplication()) {
            return new Decision(null, ExecutionPath.CLASSIC, NOT_ENABLED);
        }

        SmartExecutionConfig config;
        try {
            // The factory may return null, when no definition was sent, or throw, when the
            // definition cannot be used; both lead to the classic path but with different reasons.
            config = smartExecutionConfigFactory.configFor(action, stepTimeout);
        } catch (RuntimeException unusable) {
            // A definition that cannot be used falls back to the classic path.
            log.warn("Could not settle how {} should behave; running it the classic way",
                    action, unusable);
            return new Decision(null, ExecutionPath.CLASSIC, DEFINITION_UNUSABLE);
        }

        if (config == null) {
            log.debug("Running {} the classic way: {}", action, NO_DEFINITION);
            return new Decision(null, ExecutionPath.CLASSIC, NO_DEFINITION);
        }

        // Checked last, only once a usable config exists; a probe never turns a classic decision
        // into a smart one.
        if (healProbeDetector.isProbeInProgress()) {
            // A heal probe runs with the probe variant of the config.
            return new Decision(config.asHealProbe(), ExecutionPath.SMART, null);
        }
        return new Decision(config, ExecutionPath.SMART, null);
    }

    /**
     * Whether smart execution is switched on for the application being tested.
     */
    private boolean isEnabledForApplication() {
        try {
            // A missing environment or failing read falls to the catch below and counts as off.
            EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
            EnvironmentSettings settings = environment.getEnvSettings();
            // Only an explicit true enables it; a null flag or null settings mean off.
            return settings != null && Boolean.TRUE.equals(settings.getIsAdvancedSmartActionsEnabled());
        } catch (RuntimeException unavailable) {
            // If the setting cannot be read, it is treated as off.
            log.warn("Could not read whether smart execution is enabled; treating it as off",
                    unavailable);
            return false;
        }
    }

    /**
     * The outcome of the decision: the config if the smart path runs, the path
     * taken, and — when it is not smart — the reason in plain words.
     *
     * <p>{@code reason} is null whenever the smart path runs.</p>
     */
    public record Decision(SmartExecutionConfig config, ExecutionPath pathTaken, String reason) {

        /**
         * Keyed on config, not on the path, so it agrees with pathTaken only because config is
         * null exactly when the path is classic.
         */
        public boolean isSmart() {
            return config != null;
        }
    }
}

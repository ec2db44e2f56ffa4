package com.draralio.testengine.smartexecution.config;

import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.smartexecution.SmartExecutionEntity;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.smartexecution.model.ExecutionModel;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.draralio.testengine.smartexecution.registry.ActionRegistryClient;
import com.draralio.testengine.smartexecution.registry.DefaultActionDefinitions;
import com.draralio.testengine.smartexecution.registry.RegistryActionDefinition;
import com.draralio.testengine.smartexecution.registry.StepOverrideResolver;
import com.draralio.testengine.smartexecution.registry.StepOverrides;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Resolves the {@link SmartExecutionConfig} for one smart-action invocation.
 *
 * <p>The action's definition comes from the registry client, or from the defaults shipped with
 * the engine ({@link DefaultActionDefinitions}) when none was sent; the current step's declarations
 * are then applied over it by {@link StepOverrideResolver}. Returns {@code null} when neither
 * source has a definition for the action.
 */
@Log4j2
@Service
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class SmartExecutionConfigFactory {

    private final ActionRegistryClient actionRegistryClient;
    private final DefaultActionDefinitions defaultActionDefinitions;
    private final StepOverrideResolver stepOverrideResolver;

    /**
     * @param action      the smart action being run
     * @param stepTimeout the step's timeout, handed to the override resolver
     * @return the resolved configuration, or {@code null} if neither source defines the action
     */
    public SmartExecutionConfig configFor(SmartAction action, Duration stepTimeout) {
        RegistryActionDefinition definition = definitionFor(action);
        if (definition == null) {
            return null;
        }
        SmartExecutionConfig config =
                stepOverrideResolver.apply(definition, declaredOverrides(), stepTimeout);
        log.debug("Smart execution resolved for {}: model {}, budget {}",
                action, config.executionModel(), config.smartBudget());
        return config;
    }

    private RegistryActionDefinition definitionFor(SmartAction action) {
        // A definition from the registry client always wins; the shipped defaults are consulted
        // only when it returns null.
        RegistryActionDefinition sent = actionRegistryClient.definitionFor(action);
        if (sent != null) {
            return sent;
        }
        RegistryActionDefinition shipped = defaultActionDefinitions.forAction(action);
        if (shipped != null) {
            // Logged only when the shipped defaults supply the definition; when both sources are
            // empty nothing is logged and configFor returns null.
            log.debug("No definition was sent for {}; running it on the defaults shipped with the engine",
                    action);
        }
        return shipped;
    }

    /**
     * The current step's declarations, or {@link StepOverrides#none()} when the step carries none.
     */
    private StepOverrides declaredOverrides() {
        // A missing step or a step without smart settings still resolves, using
        // StepOverrides.none() so only the action's definition applies.
        SmartExecutionEntity declared = declaredSettings();
        if (declared == null) {
            return StepOverrides.none();
        }
        // Keys in both maps are wire codes rather than enum constants, so the resolver can match
        // them against the definition's codes.
        return new StepOverrides(
                enabledFlags(declared),
                values(declared),
                model(declared.getExecutionModel()),
                seconds(declared.getSmartBudgetSeconds()));
    }

    /**
     * The smart execution settings of the current step from {@link TestStepStateService}, or null
     * when there is no current step or it carries no settings.
     */
    private SmartExecutionEntity declaredSettings() {
        // The current step is read from static state, so this must run on the thread where the
        // step was set.
        TestCaseStepEntity step = TestStepStateService.getCurrentStep();
        return step == null ? null : step.getSmartExecutionEntity();
    }

    /**
     * Only four conditions can be toggled per step; the others keep whatever state the definition
     * gives them.
     */
    private Map<String, Boolean> enabledFlags(SmartExecutionEntity declared) {
        Map<String, Boolean> flags = new HashMap<>();
        putIfPresent(flags, SmartCondition.WAIT_UNTIL_VISIBLE, declared.getWaitUntilVisibleEnabled());
        putIfPresent(flags, SmartCondition.RETRIES_PER_CONDITION, declared.getRetriesPerConditionEnabled());
        putIfPresent(flags, SmartCondition.SCROLL_TO_ELEMENT, declared.getScrollToElementEnabled());
        putIfPresent(flags, SmartCondition.RETRY_ON_VERIFY_FAIL, declared.getRetryOnVerifyFailEnabled());
        return flags;
    }

    /**
     * Only three figures are declared per step; scroll-retries and enabled-poll-timeout always
     * come from the definition or the enum fallback.
     */
    private Map<String, Long> values(SmartExecutionEntity declared) {
        Map<String, Long> figures = new HashMap<>();
        putIfPresent(figures, SmartCondition.WAIT_UNTIL_VISIBLE, declared.getWaitUntilVisibleSeconds());
        putIfPresent(figures, SmartCondition.RETRIES_PER_CONDITION, declared.getRetriesPerCondition());
        putIfPresent(figures, SmartCondition.RETRY_ON_VERIFY_FAIL, declared.getRetryOnVerifyFail());
        return figures;
    }

    /**
     * A null declaration adds no entry, so the key stays absent.
     */
    private <T> void putIfPresent(Map<String, T> settings, SmartCondition condition, T declared) {
        if (declared != null) {
            // A declared false or zero is still stored, so a step can switch a condition off or
            // set a figure of 0.
            settings.put(condition.code(), declared);
        }
    }

    /**
     * A blank or unknown name resolves to null rather than throwing; an unknown one is logged.
     */
    private ExecutionModel model(String declared) {
        if (declared == null || declared.isBlank()) {
            return null;
        }
        try {
            // Trimmed and upper-cased before lookup, so " parallel " style input matches a
            // constant named in capitals; the default locale applies to the case change.
            return ExecutionModel.valueOf(declared.trim().toUpperCase());
        } catch (IllegalArgumentException unknown) {
            log.warn("Step asks for execution model '{}', which this engine does not have", declared);
            // An unknown model becomes null, as if none was declared, so a bad value never fails
            // the step.
            return null;
        }
    }

    private Duration seconds(Long declared) {
        // Whole seconds only; a null declaration leaves the budget to the definition, or finally
        // to the 25-second default.
        return declared == null ? null : Duration.ofSeconds(declared);
    }
}

/*
 * Decides whether a failed step may be auto-healed and, if so, runs the inherited healing cascade
 * with healers drawn from the V2 source. processStep marks the shared auto-heal context as the V2
 * flow, checks isEligibleForAutoHeal, copies the failure's error code and message into that
 * context, then calls performAutoHeal, which only delegates to the superclass. nextHealer
 * overrides the base hook so healers come from AutoHealStateService.getNextHealerV2. elementIdSafe
 * serves only the log lines.
 */
package com.draralio.testengine.runners.step;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.autoheal.Healer;
import com.draralio.testengine.service.AutoHealStateService;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class AutoHealRunnerV2 extends AutoHealRunner {

  private static final ExecutionLogger elog = ExecutionLogger.create(AutoHealRunnerV2.class);

  public AutoHealRunnerV2(TestCaseStepEntity testCaseStep, TestEngineException testEngineException) {
    super(testCaseStep, testEngineException);
  }

  public AutoHealRunnerV2(TestCaseStepEntity testCaseStep, TestEngineException testEngineException, boolean isLearning) {
    super(testCaseStep, testEngineException, isLearning);
  }

  @Override
  public void processStep() {
    // The V2 flag is set before the eligibility check, so the context is marked V2 even when the
    // step is then skipped.
    AutoHealStateService.getAutoHealContext().setV2Flow(true);
    Long elementId = elementIdSafe();
    Integer errorCode = testEngineException == null ? null : testEngineException.getErrorCode();
    elog.tsinfo("[AutoHealV2] phase=entry step={} element_id={} isLearning={} errorCode={}",
      testStep, elementId, isLearning, errorCode);
    log.info("[AutoHealV2] Auto healing testCaseStep {}", testStep);
    if (!isEligibleForAutoHeal()) {
      log.info("[AutoHealV2] Step not eligible for V2 auto heal, skipping");
      return;
    }
    elog.tsinfo("[AutoHealV2] phase=eligibility eligible=true; starting cascade for element_id={}", elementId);
    // Failure details reach the context only for eligible steps that carry an exception; otherwise
    // the context's failure fields are not touched here.
    if (testEngineException != null) {
      AutoHealStateService.getAutoHealContext().setFailureErrorCode(testEngineException.getErrorCode());
      AutoHealStateService.getAutoHealContext().setFailureErrorMessage(testEngineException.getMessage());
    }
    performAutoHeal();
    elog.tsinfo("[AutoHealV2] phase=exit element_id={} step_result={}", elementId,
      getCurrentStepResult() == null ? null : getCurrentStepResult().getResult());
  }

  /**
   * Checks run in a fixed order and the first failing one decides: unsupported application type,
   * ineligible element property, then, outside learning mode, soft condition steps, codes other
   * than NO_SUCH_ELEMENT and dynamic locators. Learning mode skips the last three, so a learning
   * run heals whatever its error code, even none.
   */
  @Override
  public boolean isEligibleForAutoHeal() {
    ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
    if (!applicationType.isWeb() && !applicationType.isMobileNative() && !applicationType.isSalesforce()) {
      elog.tsinfo("[AutoHealV2] phase=eligibility eligible=false reason=unsupported_app_type appType={}", applicationType);
      log.info("[AutoHealV2] Application type {} not eligible for V2 auto heal", applicationType);
      return false;
    }
    ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
    if (!isElementPropertyEligibleForAutoHeal(ep)) {
      elog.tsinfo("[AutoHealV2] phase=eligibility eligible=false reason=element_property_ineligible element_id={}", elementIdSafe());
      return false;
    }
    if (isLearning) {
      return true;
    }
    if (testStep.isSoftConditionCheckStep()) {
      elog.tsinfo("[AutoHealV2] phase=eligibility eligible=false reason=soft_condition_step conditionType={}",
        testStep.getConditionType());
      log.debug("[AutoHealV2] Soft condition step is not eligible for auto heal, conditionType={}", testStep.getConditionType());
      return false;
    }
    if (!isEligibleErrorCodeForAutoHeal()) {
      return false;
    }
    if (isDynamicLocatorElement(ep)) {
      elog.tsinfo("[AutoHealV2] phase=eligibility eligible=false reason=dynamic_locator element_id={}", elementIdSafe());
      return false;
    }
    return true;
  }

  private boolean isEligibleErrorCodeForAutoHeal() {
    Integer errorCode = testEngineException == null ? null : testEngineException.getErrorCode();
    // Both codes are compared as long values, not as boxed objects, so equal numbers match even
    // when their wrapper types differ; a null exception or null code gives false.
    boolean match = errorCode != null
      && ErrorCodes.NO_SUCH_ELEMENT.getErrorCode().longValue() == errorCode.longValue();
    if (!match) {
      elog.tsinfo("[AutoHealV2] phase=eligibility eligible=false reason=error_code_not_eligible errorCode={}", errorCode);
      log.info("[AutoHealV2] Error code {} is not NO_SUCH_ELEMENT, skipping V2 auto heal", errorCode);
    }
    return match;
  }

  /**
   * Returns the "ui-identifier" element's id, or null when that entry or its identifier entity is
   * missing; any exception while reading, such as a null identifiers map, also yields null, so
   * logging cannot abort the heal.
   */
  private Long elementIdSafe() {
    try {
      ElementPropertiesEntity ep = testStep.getUiIdentifiersMap().get("ui-identifier");
      return ep != null && ep.getUiIdentifierEntity() != null ? ep.getUiIdentifierEntity().getId() : null;
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  protected Healer nextHealer() {
    return AutoHealStateService.getNextHealerV2(testStep, isLearning);
  }

  @Override
  protected void performAutoHeal() {
    super.performAutoHeal();
  }
}

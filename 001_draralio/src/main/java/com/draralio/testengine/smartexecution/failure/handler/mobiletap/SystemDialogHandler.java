package com.draralio.testengine.smartexecution.failure.handler.mobiletap;

import com.draralio.testengine.smartexecution.constants.SmartExecutionConstants;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.failure.handler.mobile.MobileDeviceFailureHandler;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogDismissalRegistry;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogPolicy;
import com.draralio.testengine.smartexecution.mobile.diagnostics.DialogRule;
import com.draralio.testengine.smartexecution.model.FailureResolution;
import com.draralio.testengine.smartexecution.model.MobileActionRequest;
import com.draralio.testengine.smartexecution.model.RecoveryCursor;

import java.util.Optional;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Reads the dialog and answers it as the matching rule in the rule table says.
 */
@Log4j2
@Component
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class SystemDialogHandler implements MobileDeviceFailureHandler {
  private static final String ID = "system-dialog";

  private final MobileDeviceOpsFactory mobileDeviceOpsFactory;
  private final DialogDismissalRegistry dialogDismissalRegistry;

  @Override
  public String id() {
    return ID;
  }

  @Override
  public boolean handles(SmartExecutionFailureCode code) {
    return code == SmartExecutionFailureCode.SYSTEM_DIALOG_BLOCKED;
  }

  @Override
  public FailureResolution handle(FailureContext failure, MobileActionRequest request) {
    // No attempt is marked until a rule matches, so a dialog that has already gone, or one no rule
    // knows, uses up no recovery attempt.
    MobileStateOps state = mobileDeviceOpsFactory.stateFor(request.driver());

    String dialogText = state.alertText();
    if (dialogText == null) {
      // The dialog has gone by now.
      log.info("The dialog that was in the way has gone; tapping again");
      return FailureResolution.RETRY_ACTION;
    }

    Optional<DialogRule> matched = dialogDismissalRegistry.ruleFor(dialogText);
    if (matched.isEmpty()) {
      return reportUnknown(request, dialogText);
    }
    DialogRule rule = matched.get();

    RecoveryCursor cursor = request.cursor();
    // The attempt is keyed by the rule's type, so different dialogs each get one answer, while the
    // same dialog type seen twice fails.
    if (!cursor.markAttempted(failure.code(), rule.type())) {
      // The same dialog back after it was answered once: the answer did not take. Stop.
      log.warn("The {} dialog is back after being answered once; the application is asking again", rule.type());
      return FailureResolution.FAILED;
    }

    return apply(rule, request, state);
  }

  /**
   * No rule recognizes it, so nothing is tapped. It is reported, and the tap is not repeated
   * against it.
   */
  private FailureResolution reportUnknown(MobileActionRequest request, String dialogText) {
    request.trace().attribute("dialog_dismissed", "unrecognized");
    log.error("A system dialog no rule recognizes is blocking {}: {}", request.record().name(), dialogText);
    return FailureResolution.FAILED;
  }

  private FailureResolution apply(DialogRule rule, MobileActionRequest request,
                                  MobileStateOps state) {
    // A crash rule still answers the dialog so it is cleared, but the step fails because the
    // application is gone.
    if (rule.signalsCrash()) {
      return reportCrash(rule, request, state);
    }

    answer(rule.policy(), state);
    request.trace().attribute("dialog_dismissed", rule.type());
    log.info("Answered the {} dialog with {}; tapping again", rule.type(), rule.policy());

    // An interrupted pause fails the step even though the dialog was already answered; the
    // interrupt flag is kept set for the caller.
    if (!pause(request)) {
      return FailureResolution.FAILED;
    }

    // One more pass. If the answer did not take, the same dialog comes back and is handled above
    // rather than looped on here.
    return FailureResolution.RETRY_ACTION;
  }

  /**
   * The application has stopped, and tapping it again will not bring it back.
   */
  private FailureResolution reportCrash(DialogRule rule, MobileActionRequest request,
                                        MobileStateOps state) {
    answer(rule.policy(), state);
    request.trace().attribute("dialog_dismissed", rule.type());
    log.error("The application under test has crashed; {} could not be tapped", request.record().name());
    return FailureResolution.FAILED;
  }

  private void answer(DialogPolicy policy, MobileStateOps state) {
    switch (policy) {
      case GRANT -> state.acceptAlert();
      case DENY, DISMISS -> state.dismissAlert();
      // WAIT taps nothing; the pause below is the only thing that lets the dialog clear.
      case WAIT -> log.info("Leaving the dialog alone and giving it a moment");
      // Any policy beyond these four leaves the dialog untouched, and the action is still retried.
      default -> { /* anything else: nothing to do */ }
    }
  }

  private boolean pause(MobileActionRequest request) {
    try {
      Thread.sleep(SmartExecutionConstants.DIALOG_SETTLE.toMillis());
      // The budget is charged only after a full sleep; an interrupted sleep charges nothing.
      request.budget().charge(SmartExecutionConstants.DIALOG_SETTLE);
      return true;
    } catch (InterruptedException stopping) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
}

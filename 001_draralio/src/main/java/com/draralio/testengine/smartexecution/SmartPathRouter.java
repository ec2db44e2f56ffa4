package com.draralio.testengine.smartexecution;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.enums.ElementLocatorType;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.smartexecution.boundary.ImplicitWaitSuspension;
import com.draralio.testengine.smartexecution.boundary.SmartFailureReport;
import com.draralio.testengine.smartexecution.failure.FailureContext;
import com.draralio.testengine.smartexecution.failure.FailureGroup;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailure;
import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.model.ElementRecord;
import com.draralio.testengine.smartexecution.model.HostRecord;
import com.draralio.testengine.smartexecution.model.LocatorSpec;
import com.draralio.testengine.smartexecution.model.ResolvedTestData;
import com.draralio.testengine.smartexecution.model.SmartAction;
import com.draralio.testengine.smartexecution.model.StepContext;
import com.draralio.testengine.smartexecution.model.StepOutcome;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import lombok.extern.log4j.Log4j2;

/**
 * Runs one smart-eligible step: decides whether it runs the smart way or the classic way, performs
 * it, and turns the outcome into the {@link NlpSnippetResult} the step returns.
 * <p>
 * Every classic hand-off records its reason, so a run that steps off the smart path says so in the
 * report instead of only in the server log.
 */
@Log4j2
public final class SmartPathRouter {
  private static final ExecutionLogger elog = ExecutionLogger.create(SmartPathRouter.class);
  private static final String NO_SERVICE = "no smart implementation is registered for this action";
  private static final String BAD_PAYLOAD_MESSAGE =
      "the step's element or test data could not be read";
  private static final SmartExecutionFailureCode BAD_PAYLOAD =
      SmartExecutionFailureCode.PAYLOAD_UNREADABLE;
  private static final String ENGINE_FAULT_MESSAGE =
      "smart execution could not complete this step";
  private static final String UNRESOLVABLE_LOCATOR =
      "the element is addressed by a locator type this engine cannot resolve";
  /** Locator types this engine cannot resolve; steps that use them run the classic way. */
  private static final Set<ElementLocatorType> UNRESOLVABLE = Set.of(ElementLocatorType.JS_PATH);

  private final SmartSnippetHost host;

  private SmartPathRouter(final SmartSnippetHost host) {
    this.host = host;
  }

  /** Runs the step host via the smart or classic path and returns its result. */
  public static NlpSnippetResult route(final SmartSnippetHost host) throws TestEngineException {
    return new SmartPathRouter(host).run();
  }

  private NlpSnippetResult run() throws TestEngineException {
    // The gate decides from the action and outer timeout alone; the service lookup and locator
    // checks in runSmart can still send the step to the classic path.
    final SmartExecutionGate.Decision decision = SmartExecutionBeans.gate()
        .decide(host.smartAction(), host.outerTimeout());
    if (!decision.isSmart()) {
      return runClassic(decision.reason());
    }
    return runSmart(decision);
  }

  /** Runs the step the classic way, recording why it left the smart path. */
  private NlpSnippetResult runClassic(final String reason) throws TestEngineException {
    final SmartAction action = host.smartAction();
    log.debug("Running {} the classic way: {}", action, reason);
    // The hand-off reason is recorded on the current step result before the classic body runs, so
    // it stays even if that body throws.
    SmartExecutionBeans.stepResults()
        .recordClassicPath(TestStepStateService.getCurrentStepResult(), reason);
    return host.runClassicBody();
  }

  private NlpSnippetResult runSmart(final SmartExecutionGate.Decision decision)
      throws TestEngineException {
    final ExecutionTrace trace = new ExecutionTrace();
    trace.attribute("path_taken", decision.pathTaken().label());
    // A missing service or an unresolvable locator hands off before the before-execute hook runs,
    // so neither hook runs on those paths and the classic body runs its own setup.
    final SmartStepService service = SmartExecutionBeans.getSmartStepService(host.smartAction());
    if (service == null) {
      return runClassic(NO_SERVICE);
    }
    if (usesUnresolvableLocator()) {
      return runClassic(UNRESOLVABLE_LOCATOR);
    }
    try {
      // The inner try returns the setup failure as a step result, yet the outer finally still runs
      // the teardown, so a half-finished setup is always undone.
      try {
        host.runBeforeExecute();
      } catch (final RuntimeException setupFailed) {
        return reportSetupFailure(setupFailed, trace);
      }
      // The implicit wait stays suspended while the step is resolved and performed.
      try (ImplicitWaitSuspension suspended =
          ImplicitWaitSuspension.on(host.driver(), host.outerTimeout())) {
        return perform(service, decision, trace);
      }
    } finally {
      // The teardown runs on every path once the smart path has been entered.
      runTeardown();
    }
  }

  /** Whether the payload addresses the element or a host by a locator this engine cannot resolve. */
  private boolean usesUnresolvableLocator() {
    try {
      final ElementRecord element = host.elementRecord();
      if (element == null) {
        return false;
      }
      // The element's own locators, its backups and the locators of its hosts all count.
      final Stream<LocatorSpec> hostLocators =
          element.hosts().stream().map(HostRecord::locator);
      final Stream<LocatorSpec> ownLocators = Stream.concat(
          Stream.of(element.primary(), element.temporaryPrimary()),
          element.backupLocators().stream());
      return Stream.concat(ownLocators, hostLocators)
          .filter(Objects::nonNull)
          .anyMatch(locator -> UNRESOLVABLE.contains(locator.type()));
    } catch (final RuntimeException unreadable) {
      // An unreadable payload is reported by the smart path when it reads the payload again.
      log.debug("Could not read the payload to check its locator types; running smart", unreadable);
      return false;
    }
  }

  private NlpSnippetResult reportSetupFailure(final RuntimeException setupFailed,
      final ExecutionTrace trace) {
    log.error("Could not set up {} before running it", host.smartAction(), setupFailed);
    final SmartExecutionFailureCode code =
        SmartExecutionBeans.failureClassifier().classify(setupFailed);
    return reportFailure(StepOutcome.failed(code, setupFailed.getMessage()), trace);
  }

  /** Runs the teardown on whatever path returned; a runtime failure here is logged and swallowed. */
  private void runTeardown() throws TestEngineException {
    // Only runtime failures are swallowed; a TestEngineException from the hook propagates out of
    // the finally block and replaces the result being returned.
    try {
      host.runAfterExecute();
    } catch (final RuntimeException undoFailed) {
      log.error("Could not run the step teardown; the result already recorded stands", undoFailed);
    }
  }

  private NlpSnippetResult perform(final SmartStepService service,
      final SmartExecutionGate.Decision decision, final ExecutionTrace trace) {
    final ElementRecord element;
    final ResolvedTestData data;
    try {
      element = host.elementRecord();
      data = host.resolvedTestData();
    } catch (final SmartExecutionFailure diagnosed) {
      log.error("Could not read the payload for {}: {}", host.smartAction(),
          diagnosed.getCode(), diagnosed);
      return reportFailure(StepOutcome.failed(diagnosed.getCode(), diagnosed.getMessage()), trace);
    } catch (final RuntimeException unreadable) {
      // Any other read failure is reported as an unreadable payload.
      log.error("Could not read the payload for {}", host.smartAction(), unreadable);
      return reportFailure(StepOutcome.failed(BAD_PAYLOAD, BAD_PAYLOAD_MESSAGE), trace);
    }
    try {
      final StepContext context = new StepContext(decision.config(), host.outerTimeout(), trace);
      final StepOutcome outcome = service.run(host.driver(), element, data, context);
      // A non-successful outcome that returned normally goes through the same failure report as a
      // thrown exception, so both set the error code, message and result the same way.
      return outcome.succeeded() ? reportSuccess(trace) : reportFailure(outcome, trace);
    } catch (final Exception escaped) {
      // Contain the Exception, not the Throwable, so an Error still propagates. The escape is
      // mapped to its code; one the classifier cannot place is reported as an engine fault.
      log.error("Smart execution failed while running {}", host.smartAction(), escaped);
      return reportFailure(escapedOutcome(escaped), trace);
    }
  }

  /**
   * UNEXPECTED is reported as ENGINE_FAULT with a fixed message, so a raw message from an
   * unclassified exception never reaches the step report.
   */
  private StepOutcome escapedOutcome(final Exception escaped) {
    final SmartExecutionFailureCode code = SmartExecutionBeans.failureClassifier().classify(escaped);
    if (code == SmartExecutionFailureCode.UNEXPECTED) {
      return StepOutcome.failed(SmartExecutionFailureCode.ENGINE_FAULT, ENGINE_FAULT_MESSAGE);
    }
    return StepOutcome.failed(code, escaped.getMessage());
  }

  private NlpSnippetResult reportSuccess(final ExecutionTrace trace) {
    final String message = withTimeline(host.successMessage(), trace);
    host.setSuccessMessage(message);
    return SmartExecutionBeans.stepResults().recordSuccess(
        TestStepStateService.getCurrentStepResult(), trace, message);
  }

  /**
   * Appends the recorded timeline to the success message, indented under a "Time" heading, and
   * logs it to the execution log. A missing or empty trace leaves the message untouched.
   */
  private String withTimeline(final String message, final ExecutionTrace trace) {
    if (trace == null || trace.entries().isEmpty()) {
      return message;
    }
    final String timeline = trace.renderTimeline();
    elog.tsinfo("Time\n{}", timeline);
    // Continuation lines are indented eight spaces to line up under the text after "Time    "; for
    // example, a timeline "a\nb" becomes "Time    a\n        b".
    return message + "\n\nTime    " + timeline.replace("\n", "\n        ");
  }

  private NlpSnippetResult reportFailure(final StepOutcome outcome, final ExecutionTrace trace) {
    // The element is read again here and may fail again, so a failure report never depends on the
    // payload being readable.
    final ElementRecord element = elementRecordOrNull();
    recordFailureFacts(outcome, trace, element);
    // The cause is passed as null, so the exception set on the host by causeOf stays null on every
    // path shown here.
    final FailureContext failure = new FailureContext(outcome.failureCode(), null, element,
        host.elementDefinition(), host.smartAction().key(), outcome.chainLevel(),
        outcome.detail(), trace.attemptedLabels(), Map.of());
    // The brief is published before the result is recorded, so the heal cascade can use it; if
    // publishing fails, recording still goes ahead.
    publishHealerBrief(failure);
    final SmartFailureReport report = SmartExecutionBeans.stepResults().recordFailure(
        TestStepStateService.getCurrentStepResult(), failure, trace,
        TestStepStateService.isCurrentStepConditional());
    host.setErrorCode(report.errorCode());
    host.setErrorMessage(report.message());
    host.setException(causeOf(failure));
    return report.result();
  }

  private Exception causeOf(final FailureContext failure) {
    final Throwable cause = failure.cause();
    if (cause == null) {
      return null;
    }
    // A cause that is not an Exception, such as an Error, is wrapped because the host only accepts
    // an Exception.
    return cause instanceof Exception thrown ? thrown : new Exception(cause);
  }

  /**
   * Publishes a brief of the failure for the heal cascade. If that is not possible, the cascade
   * reads the step message instead.
   */
  private void publishHealerBrief(final FailureContext failure) {
    try {
      final String brief = SmartExecutionBeans.healerBriefs().describe(failure);
      SmartExecutionBeans.healContext().publishBrief(brief);
    } catch (final RuntimeException unavailable) {
      log.warn("Could not hand the heal cascade a failure brief; it will read the step message",
          unavailable);
    }
  }

  /**
   * Records the failure code, its group and, when the element is known, its record id on the
   * trace.
   */
  private void recordFailureFacts(final StepOutcome outcome, final ExecutionTrace trace,
      final ElementRecord element) {
    final SmartExecutionFailureCode failureCode = outcome.failureCode();
    trace.attribute("smart_failure_code", failureCode.name());
    final FailureGroup failureGroup = failureCode.group();
    trace.attribute("failure_group", failureGroup.getDisplayName());
    if (element == null) {
      return;
    }
    trace.attribute("element_record_id", element.recordId());
  }

  private ElementRecord elementRecordOrNull() {
    try {
      return host.elementRecord();
    } catch (final RuntimeException unmappable) {
      // A payload that could not be mapped is still reported, just without its element.
      log.debug("Element could not be mapped; reporting the failure without it", unmappable);
      return null;
    }
  }
}

/*
 * Holds per-thread auto-heal state: a stack of Healer runners and an AutoHealContext, both created
 * lazily on first access. getNextHealer and getNextHealerV2 build a cascade of healers when the
 * stack is empty. They push healers in reverse of run order, so the top is the first to try. Each
 * call then pops healers that report completion and returns the current top without removing it,
 * so callers keep asking until null comes back. An abort flag in the context empties the stack.
 * Feature and app-type checks read settings from TestDeviceRunner's runner environment entity.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.autoheal.AutoHealContext;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.autoheal.AIHealRunner;
import com.draralio.testengine.runners.step.autoheal.BackupLocatorHealRunner;
import com.draralio.testengine.runners.step.autoheal.ComputerUseHealRunner;
import com.draralio.testengine.runners.step.autoheal.Healer;
import com.draralio.testengine.runners.step.autoheal.LegacyAutoHealRunner;
import com.draralio.testengine.runners.step.autoheal.SavedLocatorHealRunner;
import com.draralio.testengine.runners.step.autoheal.v2.BackupLocatorHealRunnerV2;
import com.draralio.testengine.runners.step.autoheal.v2.ComputerHealRunnerV2;
import com.draralio.testengine.runners.step.autoheal.v2.GenAiHealRunnerV2;
import com.draralio.testengine.runners.step.autoheal.v2.SavedLocatorHealRunnerV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class AutoHealStateService {

    /**
     * Execution logger for the V2 heal cascade.
     */
    private static final ExecutionLogger elog = ExecutionLogger.create(AutoHealStateService.class);
	/**
	 * ThreadLocal gives each runner thread its own cascade; on a pooled thread the values stay
	 * until removed.
	 */
	private static final ThreadLocal<Stack<Healer>> healerStack = new ThreadLocal<>();
	private static final ThreadLocal<AutoHealContext> autoHealContext = new ThreadLocal<>();

	public static Stack<Healer> getHealerStack() {
		Stack<Healer> stack = healerStack.get();
		if (stack == null) {
			stack = new Stack<>();
			healerStack.set(stack);
		}
		return stack;
	}

	public static AutoHealContext getAutoHealContext() {
		AutoHealContext autoHealContextInstance = autoHealContext.get();
		if (autoHealContextInstance == null) {
			autoHealContextInstance = new AutoHealContext();
			autoHealContext.set(autoHealContextInstance);
		}
		return autoHealContextInstance;
	}

	/**
	 * The resolved type is cached in the context. If resolution throws, null is returned and
	 * nothing is cached, so a later call tries again.
	 */
	public static ApplicationType getApplicationType() {
		AutoHealContext ctx = getAutoHealContext();
		ApplicationType cached = ctx.getApplicationType();
		if (cached != null) {
			return cached;
		}
		try {
			ApplicationType resolved = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
			ctx.setApplicationType(resolved);
			return resolved;
		} catch (Exception e) {
			return null;
		}
	}

	public static String getApplicationTypeName() {
		ApplicationType appType = getApplicationType();
		return appType == null ? null : appType.name();
	}
	/**
	 * Unlike getNextHealer, this variant logs the lineup and each runner change, and never
	 * includes a legacy runner.
	 */
	public static Healer getNextHealerV2(TestCaseStepEntity testStep,
			boolean isLearning) {
		Stack<Healer> stack = getHealerStack();

		// If an upstream healer asked to abort, drain any already-pushed runners
		// and stop the chain here.
		if (getAutoHealContext().isAbortRemainingHealers()) {
			if (!stack.isEmpty()) {
				elog.tsinfo("[AutoHealV2] cascade_aborted upstream_flag=true cleared_pending={}",
						stack.size());
				stack.clear();
			}
			return null;
		}

		// Build the runners the first time they are requested, gated on the
		// feature flags, so we can emit a single line listing them in execution
		// order. The stack is LIFO so we push in reverse of execution order.
		if (stack.isEmpty() && isAppTypeEligibleForAutoHeal()) {
			if (isLearning) {
				if (isComputerUseHealEnabled()) {
					stack.push(new ComputerHealRunnerV2(testStep, true));
					elog.tsinfo("[AutoHealV2] cascade_lineup mode=LEARN runners=[COMPUTER_USE_AUTOHEAL]");
				} else if (isGenAIHealEnabled()) {
					stack.push(new GenAiHealRunnerV2(testStep, true));
					elog.tsinfo("[AutoHealV2] cascade_lineup mode=LEARN runners=[GEN_AI_AUTOHEAL]");
				} else {
					elog.tsinfo("[AutoHealV2] cascade_lineup mode=LEARN runners=[]");
				}
			} else {
				// Collect runner names in push order, then reverse for exec order.
				List<String> pushed = new ArrayList<>();
				if (isComputerUseHealEnabled()) {
					stack.push(new ComputerHealRunnerV2(testStep));
					pushed.add("COMPUTER_USE_AUTOHEAL");
				}
				if (isGenAIHealEnabled()) {
					stack.push(new GenAiHealRunnerV2(testStep));
					pushed.add("GEN_AI_AUTOHEAL");
				}
				if (isBackupLocatorHealEnabled()) {
					stack.push(new BackupLocatorHealRunnerV2(testStep));
					pushed.add("BACKUP_LOCATOR_HEAL");
				}
				// The saved locator healer is not gated by any flag and is pushed last, so it
				// always runs first.
				stack.push(new SavedLocatorHealRunnerV2(testStep));
				pushed.add("SAVED_LOCATOR_HEAL");
				Collections.reverse(pushed);
				elog.tsinfo("[AutoHealV2] cascade_lineup mode=AUTOHEAL runners={} exec_order={}",
						pushed.size(), pushed);
			}
		}

		// Pop any completed runners so we never hand back an already-done healer.
		while (!stack.isEmpty() && stack.peek().isHealComplete()) {
			Healer done = stack.pop();
			elog.tsinfo("[AutoHealV2] runner_completed name={}",
					done.getClass().getSimpleName());
		}
		// peek rather than pop: the same healer keeps coming back until it reports isHealComplete.
		Healer runner = stack.isEmpty() ? null : stack.peek();
		if (runner != null) {
			elog.tsinfo("[AutoHealV2] next_runner name={}",
					runner.getClass().getSimpleName());
		}
		return runner;
	}

	/**
	 * Boolean.TRUE.equals treats a null flag as off, and any exception while reading settings also
	 * yields false.
	 */
	public static boolean isLocatorAnalyserClassicEnabled() {
		try {
			return isAppTypeEligibleForAutoHeal()
					&& Boolean.TRUE.equals(TestDeviceRunner.getRunnerEnvironmentEntity()
					.getEnvSettings()
					.getAutohealSettings()
					.getIsLocatorAnalyserClassicEnabled());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The run order here is saved locator, backup locator, legacy, AI, then computer-use, each
	 * present only when its check passes.
	 */
	public static Healer getNextHealer(TestCaseStepEntity testStep, boolean isLearning) {
		Stack<Healer> stack = getHealerStack();

		if (getAutoHealContext().isAbortRemainingHealers()) {
			if (!stack.isEmpty()) {
				log.info("[AutoHeal] cascade aborted by upstream healer; clearing {} pending healer(s)", stack.size());
				stack.clear();
			}
			return null;
		}

		if (stack.isEmpty()
				&& isAppTypeEligibleForAutoHeal()) {
			if (isLearning) {
				if (isComputerUseHealEnabled()) {
					stack.push(new ComputerUseHealRunner(testStep, true));
				} else if (isGenAIHealEnabled()) {
					stack.push(new AIHealRunner(testStep, true));
				}
			} else {
				if (isComputerUseHealEnabled()) {
					stack.push(new ComputerUseHealRunner(testStep, false));
				}
				if (isGenAIHealEnabled()) {
					stack.push(new AIHealRunner(testStep));
				}
				if (isLegacyHealEnabled()) {
					stack.push(new LegacyAutoHealRunner(testStep));
				}
				if (isBackupLocatorHealEnabled()) {
					stack.push(new BackupLocatorHealRunner(testStep));
				}
				stack.push(new SavedLocatorHealRunner(testStep));
			}
		}

		while (!stack.isEmpty() && stack.peek().isHealComplete()) {
			stack.pop();
		}

		if (stack.isEmpty()) {
			return null;
		}

		return stack.peek();
	}

	/**
	 * Web, Salesforce and native mobile app types are eligible for auto-heal.
	 */
	private static boolean isAppTypeEligibleForAutoHeal() {
		ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
		return applicationType.isWeb()
				|| applicationType == ApplicationType.Salesforce
				|| applicationType.isMobileNative();
	}

	/**
	 * Computer-use healing needs a web or Salesforce app and the GenAI flag, so it never appears
	 * without GenAI healing.
	 */
	private static boolean isComputerUseHealEnabled() {
		ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
		boolean isAppTypeEligible = applicationType.isWeb()
				|| applicationType == ApplicationType.Salesforce;
		return isAppTypeEligible && isGenAIHealEnabled();
	}

	private static boolean isGenAIHealEnabled() {
		Boolean enabled = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings()
				.getIsGenAIAutohealFeatureEnabled();
		// A null flag counts as disabled.
		return enabled != null && enabled;
	}

	private static boolean isLegacyHealEnabled() {
		ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
		boolean isAppTypeEligible = applicationType.isWeb()
				|| applicationType == ApplicationType.Salesforce;
		Boolean enabled = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getAutohealSettings()
				.getIsLegacyAutohealFeatureEnabled();
		return isAppTypeEligible && enabled != null && enabled;
	}

	/**
	 * There is no settings flag here, and the app types match isAppTypeEligibleForAutoHeal. Inside
	 * a cascade build this is therefore always true, so the backup healer is always included
	 * outside learning mode.
	 */
	private static boolean isBackupLocatorHealEnabled() {
		ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
		return applicationType.isWeb()
				|| applicationType == ApplicationType.Salesforce ||
				applicationType.isMobileNative();
	}

	/**
	 * Empties the thread's existing stack instance but keeps it bound to the ThreadLocal.
	 */
	public static void clearHealerStack() {
		getHealerStack().clear();
	}

	/**
	 * Removes only the healer stack; the AutoHealContext stays until clearAutoHealContext is
	 * called.
	 */
	public static void clearAllThreadLocals() {
		try {
			log.debug("Clearing all ThreadLocal variables in AutoHealStateService");
			healerStack.remove();
			log.debug("Cleared all ThreadLocal variables in AutoHealStateService");
		} catch (Exception e) {
			log.error("Exception occurred while clearing ThreadLocal variables {}", e.getMessage(),e);
		}
	}

	public static void clearAutoHealContext() {
		autoHealContext.remove();
	}
}

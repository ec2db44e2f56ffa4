/*
 * Explains why an element could not be found by asking the device about its own state. diagnose
 * reads the state through the MobileStateOps that the factory supplies, times that reading, and
 * writes the result into the trace as a NOT_FOUND step. verdictFor is separate from this: it maps
 * a diagnosis to a failure code, or to null when no device-level cause applies. Any
 * RuntimeException raised while reading turns the whole reading into the unknown diagnosis.
 */
package com.draralio.testengine.smartexecution.mobile.diagnostics;

import com.draralio.testengine.smartexecution.failure.SmartExecutionFailureCode;
import com.draralio.testengine.smartexecution.mobile.AppLifecycle;
import com.draralio.testengine.smartexecution.mobile.MobileDeviceOpsFactory;
import com.draralio.testengine.smartexecution.mobile.MobileStateOps;
import com.draralio.testengine.smartexecution.mobile.ServerHealth;
import com.draralio.testengine.smartexecution.trace.ExecutionTrace;
import com.draralio.testengine.smartexecution.trace.TracePhase;

import java.time.Duration;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.WebDriver;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Log4j2
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class MobileStateDiagnosticsService {

	private static final String TRACE_ID = "state-diagnostics";

	private final MobileDeviceOpsFactory mobileDeviceOpsFactory;

	/**
	 * Only the reading is timed; recording and logging happen after took is fixed, and the same
	 * diagnosis that was recorded is returned.
	 */
	public MobileDiagnosis diagnose(WebDriver driver, ExecutionTrace trace) {
		long startedAt = System.currentTimeMillis();
		MobileDiagnosis diagnosis = read(driver);
		Duration took = Duration.ofMillis(System.currentTimeMillis() - startedAt);
		record(diagnosis, trace, took);
		return diagnosis;
	}

	/**
	 * A locked screen short-circuits the reading, so only server health is asked for. A
	 * RuntimeException from the factory or from any query is caught here.
	 */
	private MobileDiagnosis read(WebDriver driver) {
		try {
			MobileStateOps mobileStateOps = mobileDeviceOpsFactory.stateFor(driver);
			if (mobileStateOps.isDeviceLocked()) {
				return lockedDevice(mobileStateOps);
			}
			return fullReading(mobileStateOps);
		} catch (RuntimeException unreachable) {
			log.debug("Device would not answer any diagnostic question", unreachable);
			return unknown();
		}
	}

	private MobileDiagnosis lockedDevice(MobileStateOps mobileStateOps) {
		log.error("Device screen is locked, so nothing on it could be found or tapped");
		return new MobileDiagnosis(true, AppLifecycle.UNKNOWN, null, null, null,
				mobileStateOps.serverHealth());
	}

	/**
	 * Five queries run in turn. If a later one throws, the earlier answers are discarded, because
	 * read's catch replaces the whole reading with unknown().
	 */
	private MobileDiagnosis fullReading(MobileStateOps mobileStateOps) {
		AppLifecycle appState = mobileStateOps.appState();
		String foreground = mobileStateOps.foregroundApp();
		String dialog = mobileStateOps.alertText();
		String signature = mobileStateOps.screenSignature();
		ServerHealth health = mobileStateOps.serverHealth();
		return new MobileDiagnosis(false, appState, foreground, dialog, signature, health);
	}

	/**
	 * For example, an unreachable device gets UNKNOWN state, no dialog and an ALIVE server.
	 * verdictFor matches none of its checks on that and returns null.
	 */
	private MobileDiagnosis unknown() {
		return new MobileDiagnosis(false, AppLifecycle.UNKNOWN, null, null, null, ServerHealth.ALIVE);
	}

	/**
	 * The checks run in priority order and the first hit wins. A locked device whose server is
	 * DEAD yields AUTOMATION_SERVER_DOWN, not DEVICE_LOCKED.
	 */
	public SmartExecutionFailureCode verdictFor(MobileDiagnosis diagnosis) {
		if (diagnosis.serverHealth() == ServerHealth.DEAD) {
			return SmartExecutionFailureCode.AUTOMATION_SERVER_DOWN;
		}
		if (diagnosis.deviceLocked()) {
			return SmartExecutionFailureCode.DEVICE_LOCKED;
		}
		if (diagnosis.appState() == AppLifecycle.NOT_RUNNING) {
			return SmartExecutionFailureCode.APP_CRASHED;
		}
		if (diagnosis.hasDialog()) {
			return SmartExecutionFailureCode.SYSTEM_DIALOG_BLOCKED;
		}
		if (diagnosis.appState() == AppLifecycle.BACKGROUND) {
			return SmartExecutionFailureCode.APP_NOT_FOREGROUND;
		}
		return null;
	}

	/**
	 * serverHealth must be non-null, because name() is always called on it. The trace step's
	 * success flag is isHealthy, so a healthy device marks the lookup failure as genuine.
	 */
	private void record(MobileDiagnosis diagnosis, ExecutionTrace trace, Duration took) {
		if (diagnosis.screenSignature() != null) {
			trace.attribute("screen_signature", diagnosis.screenSignature());
		}
		trace.attribute("server_health", diagnosis.serverHealth().name());
		String summary = describe(diagnosis);
		trace.record(TracePhase.NOT_FOUND, TRACE_ID, summary, took, diagnosis.isHealthy());
		log.info("Device state at failure: {}", summary);
	}

	/**
	 * The order here differs from verdictFor. Locked is checked first, and any server state other
	 * than ALIVE is named, not only DEAD.
	 */
	private String describe(MobileDiagnosis diagnosis) {
		if (diagnosis.deviceLocked()) {
			return "the device screen is locked";
		}
		if (diagnosis.serverHealth() != ServerHealth.ALIVE) {
			return "the automation server is " + diagnosis.serverHealth().name().toLowerCase();
		}
		if (diagnosis.hasDialog()) {
			return "a system dialog is on top of the application";
		}
		if (!diagnosis.appState().canReceiveInput()) {
			return "the application under test is " + diagnosis.appState().name().toLowerCase();
		}
		return "the device and the application are healthy, so the element is genuinely absent";
	}
}

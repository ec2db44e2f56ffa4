/*
 * A snapshot of device and app state. isHealthy needs an unlocked screen, an app that can take
 * input, no dialog text and an ALIVE server; hasDialog also treats blank text as no dialog.
 */
package com.draralio.testengine.smartexecution.mobile.diagnostics;

import com.draralio.testengine.smartexecution.mobile.AppLifecycle;
import com.draralio.testengine.smartexecution.mobile.ServerHealth;

public record MobileDiagnosis(boolean deviceLocked,
							  AppLifecycle appState,
							  String foregroundApp,
							  String dialogText,
							  String screenSignature,
							  ServerHealth serverHealth) {

	public boolean isHealthy() {
		return !deviceLocked && appState.canReceiveInput() && dialogText == null
				&& serverHealth == ServerHealth.ALIVE;
	}

	public boolean hasDialog() {
		return dialogText != null && !dialogText.isBlank();
	}
}

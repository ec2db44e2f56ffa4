package com.draralio.testengine.service.autoheal;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.autoheal.ElementAttributeAnalysisRequest;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

/**
 * Emitter for element-attribute analysis requests.
 *
 * Emission is currently disabled via ANALYSIS_ENABLED, so {@link #emit(ElementAttributeAnalysisRequest)}
 * does nothing.
 */
@Log4j2
public class ElementAttributeAnalysisEmitter {

    /**
     * Kill switch. False = emit is a no-op.
     */
    private static final boolean ANALYSIS_ENABLED = false;

    private ElementAttributeAnalysisEmitter() {
        // Utility class
    }

    public static void emit(ElementAttributeAnalysisRequest request) {
        // The flag is a compile-time constant, so with false the method always returns immediately
        // and the request is ignored.
        if (!ANALYSIS_ENABLED) {
            // Analysis emission is disabled.
            return;
        }
    }

    /**
     * Builds the same Bearer header as the upload service, from the runner's JWT API key.
     */
    @SuppressWarnings("unused")
    private static String getAuthHeader() {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        return "Bearer " + envSettings.getJwtApiKey();
    }
}

/*
 * Wraps a StableChainOrchestrator so that stable-chain resolution never throws. The default
 * constructor wires it with the runner's shared HTTP client, the code-nav locator-finder URL
 * supplier and a JWT key supplier, and resolve turns any exception into an empty response.
 */
package com.draralio.testengine.service.autoheal.computeruse;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainRequest;
import com.draralio.testengine.entity.autoheal.computeruse.StableChainResponse;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class ComputerUseChainGateway {
    private final StableChainOrchestrator orchestrator;

    public ComputerUseChainGateway() {
        this(new StableChainOrchestrator(
                TestDeviceRunner.getHttpClient(),
                CloudApiUrlBuilder::getCodenavLocatorFinderUrl,
                () -> {
                    // Runs only when the orchestrator calls the supplier, not when the gateway is
                    // built.
                    EnvironmentSettings env = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
                    return env.getJwtApiKey();
                }));
    }

    ComputerUseChainGateway(StableChainOrchestrator orchestrator) { this.orchestrator = orchestrator; }

    public StableChainResponse resolve(StableChainRequest req) {
        try {
            return orchestrator.resolve(req);
        } catch (Exception e) {
            log.error("stable-chain orchestration failed", e);
            // On failure, callers get an empty response rather than null.
            return new StableChainResponse();
        }
    }
}

/*
 * Starts and stops the cloud debug transport for one stream key, and only when the transport
 * selector picks the cloud for the environment; otherwise both methods return with no effect.
 * start begins lease renewal and then the control-command consumer. stop undoes these in reverse
 * order, stopping the consumer before lease renewal.
 */
package com.draralio.testengine.service.debugger.cloud;

import com.draralio.testengine.entity.EnvironmentEntity;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class CloudDebuggerTransportLifecycleService {
    private final SessionLeaseRenewerService leaseRenewer;
    private final ControlCommandConsumerService controlConsumer;
    private final CloudTransportSelectorService transportSelector;

    public void start(String streamKey, EnvironmentEntity environment) {
        if (!transportSelector.useCloud(environment)) return;
        leaseRenewer.start(streamKey);
        controlConsumer.startFor(streamKey);
        log.info("Cloud debug transport started for stream {}", streamKey);
    }

    public void stop(String streamKey, EnvironmentEntity environment) {
        if (!transportSelector.useCloud(environment)) return;
        controlConsumer.stopFor(streamKey);
        leaseRenewer.stop(streamKey);
        log.info("Cloud debug transport stopped for stream {}", streamKey);
    }
}

package com.draralio.testengine.service;

import com.draralio.testengine.communication.ExecutionTransferService;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.io.File;

import lombok.extern.log4j.Log4j2;

/**
 * Hands a running execution over to another agent between two test cases, when this agent is
 * asked to stop: the file "transfer-execution" in the engine's data folder is the request. The
 * environment goes to the cloud with the open driver session id, so the next agent can join that
 * session, and the run thread is interrupted so the runners stop without ending the session.
 */
@Log4j2
public class GraceFulExecutionTransferService {
    static final String TRANSFER_REQUEST_FILE = "transfer-execution";

    public void handleSwitchAgentSession(TestCaseEntity testCaseEntity) {
        EnvironmentEntity environment = TestDeviceRunner.getRunnerEnvironmentEntity();
        if (Boolean.TRUE.equals(environment.getIsSessionAlreadySwitched())
                || !new File(PathUtil.getInstance().getDraralioDataPath(), TRANSFER_REQUEST_FILE).exists()) {
            return;
        }
        log.info("Transferring environment result {} to another agent before test case {}",
                environment.getEnvironmentResultId(), testCaseEntity.getId());
        environment.setIsSessionAlreadySwitched(true);
        environment.setSwitchedSessionId(DriverManager.getDriverSessionId());
        new ExecutionTransferService().postRequest(environment);
        Thread.currentThread().interrupt();
    }
}

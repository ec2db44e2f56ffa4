/*
 * Sends a test case result to the backend over a transport chosen anew on each call.
 * getCommunicationType uses HTTP when the configuration names HTTP. Otherwise it uses the
 * messaging system only when the runner's environment enables the SQS feature, and HTTP in every
 * other case. postTestCaseResult maps the result, sets the update action on the mapped payload,
 * and hands it to the client the factory returns for that transport.
 */
package com.draralio.testengine.communication;

import com.draralio.testengine.communication.client.TestCaseResultCommunicationClient;
import com.draralio.testengine.communication.client.TestCaseResultCommunicationClientFactory;
import com.draralio.testengine.communication.client.TestCaseResultCommunicationType;
import com.draralio.testengine.config.CommunicationConfig;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseResultUpdateAction;
import com.draralio.testengine.mapper.TestCaseResultMapper;
import com.draralio.testengine.runners.TestDeviceRunner;

import lombok.AllArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@AllArgsConstructor(onConstructor = @__(@Autowired))
public class TestCaseResultCommunicationService {

    private final TestCaseResultCommunicationClientFactory testCaseResultCommunicationClientFactory;
    private final CommunicationConfig communicationConfig;
    private final TestCaseResultMapper testCaseResultMapper;

    private TestCaseResultCommunicationType getCommunicationType() {
        TestCaseResultCommunicationType communicationType = communicationConfig.getTestCaseResultCommunicationType();

        if (communicationType == TestCaseResultCommunicationType.HTTP) {
            log.debug("Using HTTP for communication of TestCaseResults");
            return TestCaseResultCommunicationType.HTTP;
        }else{
            log.debug("Use MESSAGING_SYSTEM for communication of TestCaseResults based on the feature flag");
            // A null flag would throw NullPointerException on the unboxing in the check below.
            Boolean isMessagingEnabled = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getIsSqsFeatureEnabled();
            if (isMessagingEnabled) {
                log.debug("Using MESSAGING_SYSTEM for communication of TestCaseResults");
                return TestCaseResultCommunicationType.MESSAGING_SYSTEM;
            }
        }
        //Otherwise use HTTP by default.
        log.debug("Using HTTP for communication of TestCaseResults");
        return TestCaseResultCommunicationType.HTTP;

    }

    public void postTestCaseResult(TestCaseResult testCaseResult, TestCaseResultUpdateAction updateAction) throws Exception {
        log.debug("Posting testCaseResult for {}, updateAction={}", testCaseResult.getId(), updateAction);
        TestCaseResultCommunicationType communicationType = this.getCommunicationType();
        TestCaseResultCommunicationClient client = this.testCaseResultCommunicationClientFactory.getClient(
                communicationType
        );
        // The update action is set on the mapped payload, which is the object that gets sent.
        TestCaseResult payload = testCaseResultMapper.mapTestCaseResult(testCaseResult);
        payload.setUpdateAction(updateAction);
        client.postTestCaseResult(payload);
        log.debug("Completed posting testCaseResult for {}", testCaseResult.getId());
    }

    /**
     * Convenience overload that posts with the DEFAULT update action.
     */
    public void postTestCaseResult(TestCaseResult testCaseResult) throws Exception {
        this.postTestCaseResult(testCaseResult, TestCaseResultUpdateAction.DEFAULT);
    }
}

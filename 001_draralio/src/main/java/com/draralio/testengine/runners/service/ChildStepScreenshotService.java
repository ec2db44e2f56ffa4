/*
 * Builds the screenshot upload record for an iteration step and stores it on the current step
 * result. The record carries the tenant and the current test case result id. It holds a list with
 * one entry per child step, each followed directly by one entry per allowed retry of that child.
 * Tenant, result and step result are read from the static accessors of TestDeviceRunner and the
 * state services. Every entry's file name is resolved by ScreenshotNameResolverService, using the
 * current step result's UUID as the parent prefix. So this must run while the iteration step's own
 * result is the current one.
 */
package com.draralio.testengine.runners.service;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

@Service
@Log4j2
public class ChildStepScreenshotService {

    @TimeIt(key = "Populating Child Step screen shot Details")
    public void populateChildStepScreenshotDetails(TestCaseStepEntity iterationStep) {
        log.debug("Populating screenshot details for iteration child steps");
        ScreenshotUploadDetails iterationScreenshotUploadDetails = new ScreenshotUploadDetails();

        String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        iterationScreenshotUploadDetails.setTenantId(tenantId);

        Long testCaseResultId = TestCaseStateService.getCurrentTestCaseResult().getId();
        iterationScreenshotUploadDetails.setTestCaseResultId(testCaseResultId);

        // Child entries are built before the parent's UUID is set, but both read the same current
        // step result, so the prefix used in the child file names equals the stepResultUuid stored
        // on the record.
        List<ScreenshotUploadDetails> childStepScreenshotDetailsList = getChildStepScreenshotDetails(iterationStep, tenantId, testCaseResultId);
        iterationScreenshotUploadDetails.setChildStepScreenshotDetails(childStepScreenshotDetailsList);

        //Set the parent step's result UUID
        TestCaseStepResult iterationStepResult = TestStepStateService.getCurrentStepResult();
        iterationScreenshotUploadDetails.setStepResultUuid(iterationStepResult.getUuid());

        // The record is attached only here, after all child and retry entries exist. A failure in
        // name resolution therefore leaves the step result without any record.
        iterationStepResult.setScreenshotUploadDetails(iterationScreenshotUploadDetails);
        log.debug("Completed populating screenshot details for iteration child steps");
    }

    private List<ScreenshotUploadDetails> getChildStepScreenshotDetails(TestCaseStepEntity iterationStep, String tenantId, Long testCaseResultId) {
        log.debug("Creating screenshot details for iteration child steps");
        List<ScreenshotUploadDetails> childStepScreenshotDetailsList = new ArrayList<>();

        String iterationValue = iterationStep.getIteration();
        List<TestCaseStepEntity> childSteps = iterationStep.getIterationChildSteps();
        // With no child list the parent record is still stored, with an empty child list rather
        // than null.
        if (childSteps == null) {
            return childStepScreenshotDetailsList;
        }

        for (TestCaseStepEntity childStep : childSteps) {
            // The child entity itself is changed, so the parent's iteration value stays on the
            // child after this method returns.
            populateIterationValueToChildStep(childStep, iterationValue);
            ScreenshotUploadDetails details = createChildScreenshotUploadDetails(childStep, tenantId, testCaseResultId);
            childStepScreenshotDetailsList.add(details);
            // Retry entries are inserted right after their child's entry. For example, children A
            // with max retries 2 and B with 0 give the order A, A retry 1, A retry 2, B.
            addRetryScreenshotDetails(childStep, tenantId, testCaseResultId, childStepScreenshotDetailsList);
        }
        return childStepScreenshotDetailsList;
    }

    private void populateIterationValueToChildStep(TestCaseStepEntity childStep, String iterationValue) {
        log.debug("Populating iteration value to child step");
        childStep.setIteration(iterationValue);
    }

    private void addRetryScreenshotDetails(TestCaseStepEntity childStep, String tenantId, Long testCaseResultId, List<ScreenshotUploadDetails> childStepScreenshotDetailsList) {
        // A max retry count of zero or less adds no retry entries.
        if (childStep.getMaxRetries() > 0) {
            List<ScreenshotUploadDetails> retryStepsDetails = createChildScreenshotUploadDetailsForRetries(childStep, tenantId, testCaseResultId);
            childStepScreenshotDetailsList.addAll(retryStepsDetails);
        }
    }

    /**
     * Each retry entry is named from the child's screenshot for that retry, as the retry itself
     * names its screenshot: the loop index is set as the child's retry count while the name is
     * resolved, and the child's own retry count is put back afterwards. For example, max retries 2
     * gives entries for retry screenshots 1 and 2.
     */
    private List<ScreenshotUploadDetails> createChildScreenshotUploadDetailsForRetries(TestCaseStepEntity childStep, String tenantId, Long testCaseResultId) {
        log.debug("Creating screenshot details for iteration child step retries");
        List<ScreenshotUploadDetails> result = new ArrayList<>();
        Integer retryCount = childStep.getRetryCount();

        // The loop runs from 1 to max retries inclusive, so the child's retry count is never 0
        // while a retry name is resolved. The resolver therefore reads the retry screenshot list
        // rather than the main screenshot path.
        for (int i = 1; i <= childStep.getMaxRetries(); i++) {
            ScreenshotUploadDetails retryDetails = new ScreenshotUploadDetails();

            childStep.setRetryCount(i);
            String fileName = new ScreenshotNameResolverService().getScreenshotFileName(childStep, getIterationIdentifier());
            retryDetails.setFileName(fileName);
            retryDetails.setTenantId(tenantId);
            retryDetails.setTestCaseResultId(testCaseResultId);
            result.add(retryDetails);
        }
        childStep.setRetryCount(retryCount);
        return result;

    }

    /**
     * The name comes from the child's retry count as it stands. With a count of 0 the resolver
     * uses the main screenshot path; with a positive count it uses that retry's screenshot.
     */
    private ScreenshotUploadDetails createChildScreenshotUploadDetails(TestCaseStepEntity childStep, String tenantId, Long testCaseResultId) {
        log.debug("Creating screenshot upload details for child step");
        ScreenshotUploadDetails childScreenshotUploadDetails = new ScreenshotUploadDetails();

        String fileName = new ScreenshotNameResolverService().getScreenshotFileName(childStep, getIterationIdentifier());
        childScreenshotUploadDetails.setFileName(fileName);
        childScreenshotUploadDetails.setTenantId(tenantId);
        childScreenshotUploadDetails.setTestCaseResultId(testCaseResultId);
        return childScreenshotUploadDetails;
    }

    /**
     * Read anew on each call, so it follows whatever step result is current at that moment.
     */
    private String getIterationIdentifier() {
        return TestStepStateService.getCurrentStepResult().getUuid();
    }
}

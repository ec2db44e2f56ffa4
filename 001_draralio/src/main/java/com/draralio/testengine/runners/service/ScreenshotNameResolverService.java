/*
 * Derives screenshot file names for steps and, when a name changes, a fresh presigned URL for it.
 * The base name is the last path segment of the step's screenshot URL, taken from the retry
 * screenshot list when the retry count is positive. For a step whose parent is found and is not a
 * branching step, the name gets the parent step result's UUID and the step order as a prefix and
 * is then sanitized. Parent steps and their results are looked up through TestStepStateService.
 */
package com.draralio.testengine.runners.service;

import com.draralio.testengine.communication.PreSignedUrlCommunicationService;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.FileNameSanitizerService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.net.URI;
import java.net.URISyntaxException;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.io.FilenameUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Log4j2
@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class ScreenshotNameResolverService {
    /**
     * A URL whose name already matches is returned unchanged. A malformed URL at this level yields
     * an empty string. A malformed URL met while deriving the new name surfaces instead as a
     * RuntimeException.
     */
    public String getScreenshotUrl(TestCaseStepEntity testCaseStepEntity) {
        try {
            String currentScreenshotUrl = getScreenshotStorageUrl(testCaseStepEntity);
            URI currentScreenshotUri = new URI(currentScreenshotUrl);
            String currentScreenshotFileName = FilenameUtils.getName(currentScreenshotUri.getPath());
            String newScreenshotFileName = getScreenshotFileName(testCaseStepEntity);
            if (currentScreenshotFileName.equals(newScreenshotFileName)) {
                return currentScreenshotUrl;
            }
            String currentPath = getCurrentStoragePath(currentScreenshotFileName);
            // For example, tenant t1, result 55 and current name a.png give the key
            // t1/executions/55/a.png. A derived name u_2.0a.png then turns it into
            // t1/executions/55/u_2.0a.png.
            String newPath = currentPath.replace(currentScreenshotFileName, newScreenshotFileName);
            return new PreSignedUrlCommunicationService().generatePreSignedURLByObjectKey(newPath);
        } catch (URISyntaxException e) {
            log.error("Failed to get screenshot name", e);
            return "";
        }
    }

    private String getScreenshotStorageUrl(TestCaseStepEntity iterationStep) {
        // The retry count is used directly as the index into the retry screenshot list. A count of
        // 0 selects the main screenshot path.
        int retryCount = iterationStep.getRetryCount();
        if(retryCount > 0)
            return iterationStep.getTestStepRetryScreenShots().get(retryCount);
        return iterationStep.getScreenshotPath();
    }

    /**
     * Takes the parent UUID from the caller instead of looking it up. A null UUID returns the bare
     * file name.
     */
    public String getScreenshotFileName(TestCaseStepEntity testCaseStepEntity, String parentResultUuid) {
        String fileName = getScreenshotFileFromUrl(testCaseStepEntity);
        return includeParentUuidInScreenshotFileNameIfExists(fileName, testCaseStepEntity.getStepOrder(), parentResultUuid);
    }

    public String getScreenshotFileName(TestCaseStepEntity testCaseStepEntity) {
        String fileName = getScreenshotFileFromUrl(testCaseStepEntity);
        String parentResultUuid = getIterationParentStepResultUUID(testCaseStepEntity);
        return includeParentUuidInScreenshotFileNameIfExists(fileName, testCaseStepEntity.getStepOrder(), parentResultUuid);
    }

    private String getScreenshotFileFromUrl(TestCaseStepEntity testCaseStepEntity) {
        try {
            String storagePath = getScreenshotStorageUrl(testCaseStepEntity);
            URI storageUrl = new URI(storagePath);
            return FilenameUtils.getName(storageUrl.getPath());
        } catch (URISyntaxException e) {
            log.error("MalformedURLException occurred", e);
            throw new RuntimeException(e);
        }
    }

    private String includeParentUuidInScreenshotFileNameIfExists(String fileName, Double stepOrder, String parentResultUuid) {
        if (parentResultUuid != null) {
            // Step order is a Double and no separator follows it. So UUID abc, order 2.0 and name
            // shot.png become abc_2.0shot.png before sanitizing.
            fileName = parentResultUuid + "_" + stepOrder + fileName;
            return FileNameSanitizerService.sanitizeFileName(fileName);
        }
        return fileName;
    }

    public String getIterationParentStepResultUUID(TestCaseStepEntity currentStep) {
        TestCaseStepEntity iterationParentStep = getIterationParentStep(currentStep);
        if (iterationParentStep == null) {
            return null;
        }
        // A parent with no recorded result yields null, so the name stays unprefixed.
        TestCaseStepResult iterationParentStepResult = TestStepStateService.getStepResultByStepId(iterationParentStep.getId());
        if (iterationParentStepResult == null) {
            log.debug("Iteration parent step result not found");
            return null;
        }
        return iterationParentStepResult.getUuid();
    }

    private TestCaseStepEntity getIterationParentStep(TestCaseStepEntity testCaseStep) {
        Long conditionalParentId = testCaseStep.getConditionalStepParentId();
        TestCaseStepEntity parentStep;
        // A conditional parent id takes precedence over the ordinary parent id.
        if (conditionalParentId != null) {
            log.debug("Conditional Parent ID found, indicating a child of IF/ELSE/ELSE IF step");
            parentStep = TestStepStateService.getStepById(conditionalParentId);
        } else {
            parentStep = TestStepStateService.getStepById(testCaseStep.getParentId());
        }
        // Children of branching steps, and steps whose parent is not found, get no UUID prefix.
        if (parentStep == null || parentStep.isBranchingStep()) {
            return null;
        }
        return parentStep;
    }

    private String getCurrentStoragePath(String fileName) {
        String tenantId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTenantId();
        Long testCaseResultId = TestCaseStateService.getCurrentTestCaseResult().getId();
        // Builds the storage key from the current tenant and test case result, in the form
        // tenant/executions/resultId/fileName.
        return tenantId + "/executions/" + testCaseResultId + "/" + fileName;
    }
}

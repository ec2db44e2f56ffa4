/*
 * Selects the screenshot upload entries of the current test case's step results that still need
 * work, marks them completed, and passes them to a new ScreenshotUploadTask on the
 * SCREENSHOT_UPLOAD pool. The task gets a Bearer header built from the run's JWT API key. Step
 * results are read again from TestStepStateService on every lookup, keyed by the current test case
 * result id.
 */
package com.draralio.testengine.service.screenshot.uploader;

import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ScreenshotUploadDetails;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.thread.ThreadPoolManager;
import com.draralio.testengine.utilities.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@RequiredArgsConstructor(onConstructor_ = @Autowired)
@Log4j2
@Service("ScreenshotUploaderV2")
public class ScreenshotUploader {

	public void uploadScreenshots() {
		List<ScreenshotUploadDetails> screenshotUploadDetails = getScreenshotUploadDetailsList();
		if (ListUtil.isNotEmpty(screenshotUploadDetails)) {
			triggerUploadTask(screenshotUploadDetails);
		}
	}

	/**
	 * Each call builds a new task, so separate batches never share an upload list.
	 */
	public void triggerUploadTask(List<ScreenshotUploadDetails> screenshotUploadDetails) {
		ScreenshotUploadTask task = new ScreenshotUploadTask();
		task.submit(screenshotUploadDetails, getAuthHeader());
		ThreadPoolManager.execute("SCREENSHOT_UPLOAD", task);
	}

	private List<ScreenshotUploadDetails> getScreenshotUploadDetailsList() {
		List<TestCaseStepResult> stepResults = getLiveStepResults();

		List<ScreenshotUploadDetails> screenshotUploadDetailsList = new ArrayList<>();

		for (TestCaseStepResult stepResult : stepResults) {
			ScreenshotUploadDetails screenshotUploadDetails = stepResult.getScreenshotUploadDetails();
			if (screenshotUploadDetails == null) {
				continue;
			}
			Boolean isUploadCompleted = screenshotUploadDetails.getIsUploadCompleted();

			boolean isChildStepUploadPending = isChildStepsScreenshotUploadPending(screenshotUploadDetails);
			// An entry is skipped only when it is already uploaded and none of its children is
			// still pending. For example, a completed parent with one pending child is sent again
			// so that its children's URLs can be filled in.
			if (isUploadCompleted && ! isChildStepUploadPending) {
				continue;
			}
			// Marking the entry completed before the upload runs stops the next call from
			// selecting it again, even if the later upload fails.
			screenshotUploadDetails.setIsUploadCompleted(true);
			screenshotUploadDetailsList.add(screenshotUploadDetails);
		}
		return screenshotUploadDetailsList;
	}

	/**
	 * A child counts as pending when a live step result whose screenshot name equals the child's
	 * file name exists and its upload is not completed. Children with no matching step result are
	 * ignored.
	 */
	private boolean isChildStepsScreenshotUploadPending(ScreenshotUploadDetails screenshotUploadDetails) {
		List<ScreenshotUploadDetails> childStepUploadDetailsList = screenshotUploadDetails.getChildStepScreenshotDetails();
		if (childStepUploadDetailsList.isEmpty()) {
			return false;
		}

		for (ScreenshotUploadDetails childStepUploadDetails : childStepUploadDetailsList) {
			String fileName = childStepUploadDetails.getFileName();
			if(isChildStepScreenshotUploadPending(fileName)) {
				return true;
			}
		}
		return false;
	}

	private boolean isChildStepScreenshotUploadPending(String fileName) {
		TestCaseStepResult stepResult = findLiveStepResultByScreenshotFileName(fileName);
		return stepResult != null && ! stepResult.getScreenshotUploadDetails().getIsUploadCompleted();
	}

	private TestCaseStepResult findLiveStepResultByScreenshotFileName(String fileName) {
		List<TestCaseStepResult> stepResults = getLiveStepResults();
		return stepResults
				.stream()
				.filter(item -> Objects.equals(item.getScreenshotName(), fileName))
				.findFirst()
				.orElse(null);
	}

	/**
	 * The list is fetched anew on every call, so each check sees the latest state of the current
	 * test case.
	 */
	private List<TestCaseStepResult> getLiveStepResults() {
		Long currentTestCaseResultId = TestStepStateService.getCurrentTestCaseResultId();
		return TestStepStateService.getStepResultFlatList(currentTestCaseResultId);
	}

	private String getAuthHeader() {
		EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
		return "Bearer " + envSettings.getJwtApiKey();
	}
}

/*
 * Runs one NLP test step. It loads the step's snippet class by reflection and configures the
 * snippet from the current step and the runner's execution settings. It then runs the snippet,
 * reruns it for some failures, and writes the outcome into the shared current step result. The
 * step, step result, test case result, runner environment and driver are all read from static
 * services, so execute must be called only after those hold the step being run. A failed or
 * condition-failed run always ends with an exception after the result fields are filled in.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ApplicationType;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.FindByType;
import com.draralio.testengine.nlpsnippets.INLPSnippet;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.CauseClassifier;

import io.appium.java_client.AppiumDriver;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.net.ssl.SSLPeerUnverifiedException;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.UnsupportedCommandException;
import org.openqa.selenium.WebDriverException;

/**
 * Lombok generates the accessors and a constructor whose only argument is envSettings, because the
 * other fields are static.
 */
@Log4j2
@Data
@AllArgsConstructor
public class NlpSnippetStepExecutor {
	/**
	 * Error codes that mean the session itself is gone. markTestcaseAborted checks a snippet's
	 * code against this list to choose between aborting the session and marking an ordinary step
	 * failure.
	 */
	private static  final List<ErrorCodes> ERROR_CODES = Arrays.asList(ErrorCodes.UNREACHABLE_BROWSER,ErrorCodes.NO_SUCH_SESSION_EXCEPTION,ErrorCodes.GENERAL_EXCEPTION, ErrorCodes.LAB_PROVIDER_CONNECTION_ERROR, ErrorCodes.DESKTOP_AGENT_UNREACHABLE);
	/**
	 * Handed unchanged to every snippet this executor builds.
	 */
	private Map<String, String> envSettings;
	/**
	 * The testDataType value that marks the Salesforce connection entry in the additional
	 * Salesforce data map.
	 */
	private static final String SALESFORCE_CONNECTION_TEST_DATA_VALUE_KEY = "Salesforce Connection";
	/**
	 * The calls run in a fixed order: build, run once, retry, record. handleAfterExecute throws on
	 * failure, so a normal return means the step passed.
	 */
	public void execute()
			throws IllegalAccessException, IllegalArgumentException,
			InvocationTargetException, SecurityException, NoSuchMethodException, 
			TestEngineException, ClassNotFoundException, InstantiationException{
		INLPSnippet snippet = constructNlpSnippet();
		NlpSnippetResult snippetResult = snippet.run();
		snippetResult = retrySnippetIfEligible(snippet, snippetResult);
		handleAfterExecute(snippet, snippetResult);
	}   
	/**
	 * The target class must have a no-argument constructor that can be reached by reflection.
	 * Otherwise the reflective exceptions declared here propagate out of execute.
	 */
	private INLPSnippet constructNlpSnippet() throws NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException, ClassNotFoundException {
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		ExecutionSettingEntity executionSetting = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
		Class<?> className = Class.forName(getSnippetClass(testStep));
		INLPSnippet snippet = (INLPSnippet) className.getDeclaredConstructor().newInstance();
		snippet.setDriver(DriverManager.getRemoteWebDriver());
		snippet.setTimeout(testStep.getWaitTime().longValue());
		snippet.setGlobalElementTimeOut(executionSetting.getStepTimeOut().longValue());
		snippet.setEnforceTimeOut(executionSetting.getEnforceTimeOut());
		snippet.setSmartActionsEnabled(testStep.getSmartActionsEnabled());
		snippet.setAdvancedSmartActionsEnabled(testStep.getAdvancedSmartActionsEnabled());
		snippet.setElementPropertiesEntityMap(testStep.getUiIdentifiersMap());
		snippet.setAttributesMap(testStep.getAttributesMap());
		snippet.setEnvSettings(envSettings);
		snippet.setAdditionalData(testStep.getAdditionalData());
		// The Salesforce merge below can overwrite fields of the step's own test data entries
		// before the snippet receives the map.
		snippet.setTestDataPropertiesEntityMap(getTestDataPropertiesEntityMapForSF(testStep.getTestDataMap(), executionSetting.getSalesforceEnvironmentId(), testStep.getAdditionalSfDataMap()));
		snippet.setAdditionalSfDataEntityMap(testStep.getAdditionalSfDataMap());
		snippet.setSalesforceEnvironmentId(executionSetting.getSalesforceEnvironmentId());
		return snippet;
	}
	private String getSnippetClass(TestCaseStepEntity testStep) {
		// Image-located steps are redirected to an OCR variant of the configured snippet class.
		return isOcrSnippet(testStep) ? getOcrSnippetClass(testStep) : testStep.getSnippetClass();
	}
	private boolean isOcrSnippet(TestCaseStepEntity testStep) {
		// Only the "ui-identifier" entry is checked. A missing entry means the step is not treated
		// as an OCR step.
		ElementPropertiesEntity props = testStep.getUiIdentifiersMap().get("ui-identifier");
		return props != null && props.getFindByType() == FindByType.IMAGE;
	}
	// Image-based steps use the class of the same name in the "ocr" sub-package
	private String getOcrSnippetClass(TestCaseStepEntity testCaseStepEntity) {
		String snippetClass = testCaseStepEntity.getSnippetClass();
		if (snippetClass == null) {
			return null;
		}
		// For example, "a.b.Click" splits into [a, b, Click] and becomes "a.b.ocr.Click". A name
		// without dots becomes ".ocr.Click".
		String[] parts = StringUtils.split(snippetClass, ".");
		String packageName = StringUtils.join(ArrayUtils.subarray(parts, 0, parts.length - 1), ".");
		String className = parts[parts.length - 1];
		return packageName + ".ocr." + className;
	}
	/**
	 * The retried count lives on the shared step result, and isEligibleForRetry also compares it
	 * with the limit. With 2 retries and two stale-element failures, the count goes 1 then 2 and
	 * the snippet runs twice more. The second rerun's result is returned without another
	 * eligibility check.
	 */
	private NlpSnippetResult retrySnippetIfEligible(INLPSnippet snippet, NlpSnippetResult snippetResult) throws TestEngineException {
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		TestCaseStepResult testStepResult = TestStepStateService.getCurrentStepResult();
		for (int i = 0; i < testStep.getNoOfRetriesOnStepFailure(); i++) {
			if (!isEligibleForRetry(snippet, snippetResult)) {
				return snippetResult;
			}
			testStepResult.setRetriedCount(testStepResult.getRetriedCount() + 1);
			log.info("NLP snippet retried count {}", testStepResult.getRetriedCount());
			snippetResult = executeRetry(snippet, testStep);
		}
		return snippetResult;
	}
	private boolean isEligibleForRetry(INLPSnippet snippet, NlpSnippetResult snippetResult) {
		// Only FAILED can be retried. CONDITION_FAILED and passing results are kept as they are.
		if (snippetResult != NlpSnippetResult.FAILED) {
			return false;
		}
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		TestCaseStepResult stepResult = TestStepStateService.getCurrentStepResult();
		if (stepResult.getRetriedCount() >= testStep.getNoOfRetriesOnStepFailure()) {
			return false;
		}
		// The decision uses the cause of the snippet's stored exception, not the exception itself.
		// If either one is missing, there is no retry.
		Throwable cause = Optional.ofNullable(snippet.getException()).map(Throwable::getCause).orElse(null);
		if (cause == null) {
			return false;
		}
		if (cause instanceof StaleElementReferenceException || cause instanceof SSLPeerUnverifiedException) {
			log.debug("Retrying due to {}", cause.getClass().getSimpleName());
			return true;
		}
		// A null message counts as empty text, so such an exception is not retried on this rule.
		if (cause instanceof UnsupportedCommandException && Optional.ofNullable(cause.getMessage()).orElse("").contains("Parameters were incorrect")) {
			log.info("Retrying due to UnsupportedCommandException with incorrect parameters");
			return true;
		}
		// In Selenium, StaleElementReferenceException and UnsupportedCommandException both extend
		// WebDriverException, so they have to be tested above. Any other WebDriverException is
		// retried only when the XPath 1 rule applies.
		if (cause instanceof WebDriverException) {
			return isEligibleForXPath1(testStep);
		}
		return false;
	}
	private NlpSnippetResult executeRetry(INLPSnippet snippet, TestCaseStepEntity testStep) throws TestEngineException {
		// The flag is computed once so that the same value switches the setting on and back off.
		// The finally block restores it even if run throws.
		boolean isEligibleForXPath1 = isEligibleForXPath1(testStep);
		beforeRetryRun(isEligibleForXPath1);
		try {
			return snippet.run();
		} finally {
			afterRetryRun(isEligibleForXPath1);
		}
	}
	/**
	 * True only for a mobile native app whose "ui-identifier" locator uses the preceding:: or
	 * following:: XPath axis.
	 */
	private boolean isEligibleForXPath1(TestCaseStepEntity testCaseStepEntity) {
		ApplicationType applicationType = TestDeviceRunner.getRunnerEnvironmentEntity().getApplicationType();
		if (!ApplicationType.isMobileNative(applicationType)) {
			return false;
		}
		Map<String, ElementPropertiesEntity> identifierMap = testCaseStepEntity.getUiIdentifiersMap();
		if (identifierMap == null || identifierMap.isEmpty()) {
			return false;
		}
		ElementPropertiesEntity identifier = identifierMap.get("ui-identifier");
		if (identifier == null) {
			return false;
		}
		String definition = identifier.getUiIdentifierDefinition();
		return definition != null && (definition.contains("preceding::") || definition.contains("following::"));
	}
	private void beforeRetryRun(boolean isEligibleForXPath1) {
		// The cast to AppiumDriver relies on the flag being true only for mobile native
		// applications.
		if (isEligibleForXPath1) {
			((AppiumDriver) DriverManager.getRemoteWebDriver()).setSetting("enforceXPath1", true);
		}
	}
	/**
	 * Always sets the value to false rather than restoring whatever it was before.
	 */
	private void afterRetryRun(boolean isEligibleForXPath1) {
		if (isEligibleForXPath1) {
			((AppiumDriver) DriverManager.getRemoteWebDriver()).setSetting("enforceXPath1", false);
		}
	}
	/**
	 * Records the final result. Every failed or condition-failed run ends in a thrown
	 * NlpSnippetException after the step result and, for session-level codes, the test case result
	 * have been updated.
	 */
	private void handleAfterExecute(INLPSnippet snippet, NlpSnippetResult snippetResult) throws TestEngineException {
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		boolean isConditionStep = testStep.isConditionStep();
		TestCaseStepResult testStepResult = TestStepStateService.getCurrentStepResult();
		// Output parameters are copied before the result is checked, so passing and failing steps
		// both publish them.
		testStepResult.getOutputData().putAll(snippet.getTestDataParams());
		if (snippetResult == NlpSnippetResult.FAILED || snippetResult == NlpSnippetResult.CONDITION_FAILED) {
			log.error("Test step failed with result {}", snippetResult);
			// May throw a TestEngineException here, which skips all of the result fields set
			// below.
			handleNonBMPCharacterException(snippet.getException());
			NlpSnippetException nlpSnippetException = new NlpSnippetException(snippet.getErrorMessage(), snippet.getException(),
					snippet.getErrorCode().getErrorCode());
			testStepResult.setWebDriverException(nlpSnippetException.getErrorStackTraceTruncated());
			testStepResult.setErrorCode(snippet.getErrorCode().getErrorCode());
			testStepResult.setMessage(snippet.getErrorMessage());
			testStepResult.getMetadata().setLog(testStepResult.getWebDriverException());
			// The generic and WebDriver error codes are narrowed by classifying the full
			// exception. If the classifier returns null, the code set above is kept.
			Integer baseCode = testStepResult.getErrorCode();
			boolean isGeneric = baseCode != null &&
				(baseCode.intValue() == ErrorCodes.GENERIC_ERROR.getErrorCode().intValue() ||
				 baseCode.intValue() == ErrorCodes.WEBDRIVER_EXCEPTION.getErrorCode().intValue());
			if (isGeneric && snippet.getException() != null) {
				ErrorCodes refined = CauseClassifier.classify(snippet.getException());
				if (refined != null) {
					testStepResult.setErrorCode(refined.getErrorCode());
				}
			}
			// Sets either a plain FAILURE or the abort state first. The condition rule below can
			// then override the step result.
			markTestcaseAborted(snippet);
			// A condition step that returns CONDITION_FAILED is recorded as a successful step with
			// a failed condition, but the exception is still thrown. A condition step that returns
			// FAILED stays a failure.
			if (isConditionFailure(testStep, snippetResult)) {
				testStepResult.transitionResult(ResultConstant.SUCCESS);
				testStepResult.transitionConditionResult(ResultConstant.FAILURE);
			}
			throw nlpSnippetException;
		} else {
			log.debug("Test step passed with result {}", snippetResult);
			testStepResult.setMessage(snippet.getSuccessMessage());
			// Only condition steps get a condition result on success.
			if (isConditionStep) {
				testStepResult.transitionConditionResult(ResultConstant.SUCCESS);
			}
		}
	}
	/**
	 * Detects the ChromeDriver error for characters outside the Basic Multilingual Plane by
	 * substring match. It turns that error into a TestEngineException in place of the usual
	 * snippet exception.
	 */
	private void handleNonBMPCharacterException(Exception exception) throws TestEngineException {
		String errMsg = "ChromeDriver only supports characters in the BMP";
		if (exception != null && exception.getMessage() != null && exception.getMessage().contains(errMsg))
			throw new TestEngineException(errMsg);
	}
	/**
	 * A code outside ERROR_CODES is an ordinary step failure. A listed code marks the step to
	 * skip, requests a new driver session, and may fail the whole test case.
	 */
	private void markTestcaseAborted(INLPSnippet snippet) {
		TestCaseStepEntity testStep = TestStepStateService.getCurrentStep();
		TestCaseStepResult testStepResult = TestStepStateService.getCurrentStepResult();
		// Compares the snippet's own code with each listed code using the snippet code's equals.
		boolean isInAbortedList = ERROR_CODES.stream().anyMatch(code -> snippet.getErrorCode().equals(code));
		if(!isInAbortedList){
			testStepResult.transitionResult(ResultConstant.FAILURE);
			return;
		}
		// DESKTOP_AGENT_UNREACHABLE gets its own message. GENERAL_EXCEPTION falls through to the
		// last branch.
		boolean desktopAgentDown = ErrorCodes.DESKTOP_AGENT_UNREACHABLE.equals(snippet.getErrorCode());
		final String abortMessage;
		if (ErrorCodes.UNREACHABLE_BROWSER.equals(snippet.getErrorCode())) {
			abortMessage = "%s execution Aborted  due to the browser is unreachable.";
		} else if (ErrorCodes.NO_SUCH_SESSION_EXCEPTION.equals(snippet.getErrorCode())) {
			abortMessage = "%s execution Aborted  due to  cannot find any session to execute steps.";
		} else if (ErrorCodes.LAB_PROVIDER_CONNECTION_ERROR.equals(snippet.getErrorCode())) {
			abortMessage = "%s execution aborted because the test lab provider connection was interrupted. This is usually a transient network issue - please re-run the test.";
		} else if (desktopAgentDown) {
			abortMessage = "%s execution stopped because the desktop automation agent (WinTestAutomation) is not responding - it may have crashed or been closed. Restart the agent and re-run the test.";
		} else {
			abortMessage = "%s execution Aborted  due to the session creation or connection not available.";
		}
		log.info("Marking step result aborted on failure {}", testStepResult);
		// Flags the shared driver manager to restart the session before later steps.
		DriverManager.getDriverManager().setRestartDriverSession(Boolean.TRUE);
		testStepResult.setSkipExe(true);
		// Each message has one %s slot, filled with "Test Step" here and "Test Case" below.
		testStepResult.setMessage(String.format(abortMessage, "Test Step"));
		TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
		// When the step is set to ignore its result, only the step is aborted and the test case
		// result is left unchanged.
		if (!testStep.getStepDetails().getIgnoreStepResult()) {
			log.info("Marking test case result aborted on session failure {}", testCaseResult);
			testCaseResult.setResult(ResultConstant.FAILURE);
			testCaseResult.setMessage(String.format(abortMessage, "Test Case"));
		}
	}
	private boolean isConditionFailure(TestCaseStepEntity testCaseStep, NlpSnippetResult snippetResult) {
		return testCaseStep.isConditionStep() && snippetResult == NlpSnippetResult.CONDITION_FAILED;
	}
	/**
	 * Returns the same map it was given, changed in place, not a copy. Without a Salesforce
	 * environment id the map is returned untouched.
	 */
	private Map<String, TestDataPropertiesEntity> getTestDataPropertiesEntityMapForSF(LinkedHashMap<String, TestDataPropertiesEntity> testDataMap,
																					  Long salesforceEnvironmentId, LinkedHashMap<String, TestDataPropertiesEntity> additionalSfDataMap) {
		if (salesforceEnvironmentId == null)
			return testDataMap;
		if (testDataMap != null && testDataMap.get("salesforce-connection") != null) {
			TestDataPropertiesEntity existingEntity = testDataMap.get("salesforce-connection");
			// The first entry of type "Salesforce Connection", in the additional map's insertion
			// order, supplies the name and value for the "salesforce-connection" entry. This
			// branch needs additionalSfDataMap to be non-null.
			TestDataPropertiesEntity additionalEntity = additionalSfDataMap.values().stream()
					.filter(entity -> SALESFORCE_CONNECTION_TEST_DATA_VALUE_KEY.equals(entity.getTestDataType())).findFirst().orElse(null);
			// If no matching additional entry exists, the existing connection entry is left as it
			// is.
			if (additionalEntity != null) {
				existingEntity.setTestDataName(additionalEntity.getTestDataName());
				existingEntity.setTestDataValue(additionalEntity.getTestDataValue());
			}
		}
		return testDataMap;
	}
}

/*
 * Runs one NLP test step through the Kibbutz plugin and records the outcome on the current step
 * result. The step runs either in a separate Java process or in the current one. The constructor
 * copies the current step, step result, test case, test case result, suite and run metadata from
 * the state services, so an instance must be built while that step is current. The
 * separate-process path builds a RunRequest, runs it, and reads the result, logs and messages back
 * from an output file. The in-process path runs a KibbutzNlpSnippet and turns a failure into error
 * codes, condition results and abort markings. Both paths throw NlpSnippetException when the step
 * fails.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.RunMetaData;
import com.draralio.testengine.entity.SalesforceMetadata;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.KibbutzNlpSnippet;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.NlpSnippetException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzNLPRunRequestBuilder;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzOutputReader;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzProcessRunner;
import com.draralio.testengine.service.KibbutzService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.service.state.TestSuiteStateService;
import com.draralio.testengine.utilities.CauseClassifier;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

@Log4j2
@Data
public class KibbutzPluginNlpStepExecutor {

    /**
     * Error codes that mean the browser or session is gone. When the snippet's code is one of
     * these, markTestcaseAborted marks the step skipped, asks DriverManager to restart the driver
     * session, and may fail the whole test case.
     */
    private static final List<ErrorCodes> ERROR_CODES =
            Arrays.asList(ErrorCodes.UNREACHABLE_BROWSER, ErrorCodes.NO_SUCH_SESSION_EXCEPTION,
                    ErrorCodes.GENERAL_EXCEPTION);
    private TestCaseStepEntity testCaseStepEntity;
    private TestCaseStepResult testCaseStepResult;
    private TestCaseResult testCaseResult;
    private RunMetaData runMetaData;
    private TestCaseEntity testCaseEntity;
    private TestCaseGroupEntity testSuiteEntity;
    /**
     * The constructor does not set this, so it stays null unless the Lombok-generated setter is
     * called before execute. It is handed unchanged to the in-process snippet.
     */
    private SalesforceMetadata salesforceMetadata;
    private Map<String, String> envSettings;

    /**
     * Snapshots thread or run state at construction time, so later changes to the current step in
     * the state services are not seen by this instance.
     */
    public KibbutzPluginNlpStepExecutor(Map<String, String> envSettings) {
        this.testCaseStepEntity = TestStepStateService.getCurrentStep();
        this.testCaseStepResult = TestStepStateService.getCurrentStepResult();
        this.testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
        this.envSettings = envSettings;
        this.runMetaData = TestDeviceRunner.getRunnerEnvironmentEntity().getRunMetaData();
        this.testCaseEntity = TestCaseStateService.getCurrentTestCase();
        this.testSuiteEntity = TestSuiteStateService.getTestSuiteEntity();
    }

    /**
     * KibbutzService.canExecuteAsSeparateProcess chooses the path. In the in-process path the
     * service is opened with try-with-resources, so it is closed even when the snippet throws.
     */
    public void execute() throws IOException, IllegalAccessException, NoSuchMethodException, ClassNotFoundException,
            InvocationTargetException, InstantiationException, TestEngineException, NoSuchFieldException {
        if (KibbutzService.canExecuteAsSeparateProcess()) {
            executeAsNewJavaProcess();
        } else {
            try (KibbutzService kibbutzService = new KibbutzService()) {
                executeInCurrentProcess(kibbutzService);
            }
        }
    }

    /**
     * The builder turns the captured step, suite, case and run metadata into a RunRequest of class
     * type NLP. The child process writes named entries to the request's output file, and this
     * method reads them back.
     */
    private void executeAsNewJavaProcess() throws TestEngineException {
        log.debug("Executing kibbutz nlp step in a separate process");
        KibbutzNLPRunRequestBuilder builder =
                new KibbutzNLPRunRequestBuilder(KibbutzClassType.NLP, testCaseStepEntity, runMetaData, testSuiteEntity,
                        testCaseEntity, testCaseResult);
        RunRequest runRequest = builder.build();
        try {
            KibbutzProcessRunner processRunner = new KibbutzProcessRunner();
            processRunner.run(runRequest);
        } catch (Exception e) {
            // Any launch or run error is wrapped in TestEngineException, so no output file is read
            // in that case.
            throw new TestEngineException(e);
        }
        KibbutzOutputReader outputReader = new KibbutzOutputReader();
        String outputFilePath = runRequest.getOutputFilePath();
        String result = outputReader.readFromFile(outputFilePath, "result");
        // Enum.valueOf throws IllegalArgumentException for an unknown name and
        // NullPointerException if the "result" entry is missing.
        NlpSnippetResult stepResult = NlpSnippetResult.valueOf(result);
        // Passing the condition-step flag lets the step result decide how the snippet outcome
        // affects the step and condition results.
        testCaseStepResult.transitionNLPSnippetResult(stepResult, testCaseStepEntity.isConditionStep());
        String logs = outputReader.readFromFile(outputFilePath, "logs");
        testCaseStepResult.setKibbutzNlpLogs(logs);
        String successMessage = outputReader.readFromFile(outputFilePath, "success");
        if (successMessage != null) {
            testCaseStepResult.setMessage(successMessage);
        }
        // The error entry is read after the success entry, so when both are present the error
        // message overwrites the success message.
        String errorMessage = outputReader.readFromFile(outputFilePath, "error");
        if (errorMessage != null) {
            testCaseStepResult.setMessage(errorMessage);
        }
        // Deleted before the failure check so the file is also removed when the step fails. It is
        // not removed when an earlier read or valueOf throws.
        outputReader.deleteFile(outputFilePath);
        // The failure is judged on the step result after the transition, not on the raw
        // NlpSnippetResult, and the exception carries whatever message was stored last.
        if (testCaseStepResult.getResult() == ResultConstant.FAILURE) {
            throw new NlpSnippetException(testCaseStepResult.getMessage());
        }
        log.debug("Completed executing kibbutz nlp snippet in a separate process");
    }

    /**
     * Runs the snippet with the shared KibbutzService. On failure it fills the error fields of the
     * step result before throwing, so callers see them even though the method exits by exception.
     */
    private void executeInCurrentProcess(KibbutzService kibbutzService) throws IOException, IllegalAccessException,
            NoSuchMethodException, ClassNotFoundException, InvocationTargetException, InstantiationException,
            TestEngineException {
        log.debug("Executing kibbutz nlp step in same process");
        KibbutzNlpSnippet kibbutzNlpSnippet =
                new KibbutzNlpSnippet(kibbutzService, testCaseStepEntity, testCaseStepResult, envSettings, runMetaData,
                        testCaseResult, testCaseEntity, testSuiteEntity, salesforceMetadata);
        NlpSnippetResult snippetResult = kibbutzNlpSnippet.run();
        if (snippetResult == NlpSnippetResult.FAILED || snippetResult == NlpSnippetResult.CONDITION_FAILED) {
            log.error("Test case step FAILED....");
            NlpSnippetException nlpSnippetException;
            // The three-argument exception keeps the cause and numeric error code only when the
            // snippet captured an exception. Otherwise only the message is kept.
            if (kibbutzNlpSnippet.getException() != null) {
                nlpSnippetException =
                        new NlpSnippetException(kibbutzNlpSnippet.getErrorMessage(), kibbutzNlpSnippet.getException(),
                                kibbutzNlpSnippet.getErrorCode().getErrorCode());
            } else {
                nlpSnippetException = new NlpSnippetException(kibbutzNlpSnippet.getErrorMessage());
            }
            testCaseStepResult.setWebDriverException(nlpSnippetException.getErrorStackTraceTruncated());
            testCaseStepResult.setErrorCode(kibbutzNlpSnippet.getErrorCode().getErrorCode());
            ErrorCodes snippetCode = kibbutzNlpSnippet.getErrorCode();
            // Only the two generic codes are refined, and only when a cause exception exists. If
            // CauseClassifier returns null, the snippet's own code stays set.
            boolean isGeneric = snippetCode == ErrorCodes.ADDON_STEP_GENERIC_FAILURE
                    || snippetCode == ErrorCodes.GENERIC_ERROR;
            if (isGeneric && kibbutzNlpSnippet.getException() != null) {
                ErrorCodes refined = CauseClassifier.classify(kibbutzNlpSnippet.getException());
                if (refined != null) {
                    testCaseStepResult.setErrorCode(refined.getErrorCode());
                }
            }
            testCaseStepResult.setMessage(kibbutzNlpSnippet.getErrorMessage());

            // This always transitions the step to FAILURE. It must run before the condition check
            // below, which can overwrite that with SUCCESS.
            markTestcaseAborted(kibbutzNlpSnippet);
            testCaseStepResult.getMetadata().setLog(testCaseStepResult.getWebDriverException());
            // For a condition step that failed its condition or timed out on an element, the step
            // counts as passed and only the condition result fails. The exception below is still
            // thrown.
            if (isConditionFailure(testCaseStepEntity, snippetResult, kibbutzNlpSnippet)) {
                testCaseStepResult.transitionResult(ResultConstant.SUCCESS);
                testCaseStepResult.transitionConditionResult(ResultConstant.FAILURE);
            }
            throw nlpSnippetException;
        }
        // The success path sets a condition result only for condition steps. Ordinary steps keep
        // whatever result the snippet left.
        testCaseStepResult.setMessage(kibbutzNlpSnippet.getSuccessMessage());
        if (testCaseStepEntity.isConditionStep()) {
            testCaseStepResult.transitionConditionResult(ResultConstant.SUCCESS);
        }
        log.debug("Completed executing kibbutz nlp snippet in same process");
    }

    /**
     * Example: a condition step whose snippet returns FAILED with ELEMENT_TIMEOUT yields true,
     * while the same outcome on a non-condition step yields false.
     */
    private boolean isConditionFailure(TestCaseStepEntity testCaseStep, NlpSnippetResult snippetResult,
            KibbutzNlpSnippet snippet) {
        return testCaseStep.isConditionStep() && (
                snippetResult == NlpSnippetResult.CONDITION_FAILED || snippet.getErrorCode()
                        == ErrorCodes.ELEMENT_TIMEOUT);
    }

    /**
     * Sets the step result to FAILURE in every case. Only codes in ERROR_CODES also trigger
     * skipping, a driver session restart and the abort messages. It reads the step result from
     * TestStepStateService rather than the field.
     */
    private void markTestcaseAborted(KibbutzNlpSnippet snippet) {
        boolean isInAbortedList = ERROR_CODES.stream().filter(code -> snippet.getErrorCode().equals(code)).findAny()
                .isPresent();
        TestCaseStepResult testStepResult = TestStepStateService.getCurrentStepResult();
        if (isInAbortedList) {
            // This default text is what GENERAL_EXCEPTION gets. The two branches below replace it
            // for the browser and session codes, and %s is later filled with "Test Step" or "Test
            // Case".
            String abortMessage = "%s execution Aborted  due to the session creation or connection not available.";
            if (ErrorCodes.UNREACHABLE_BROWSER.equals(snippet.getErrorCode())) {
                abortMessage = "%s execution Aborted  due to the browser is unreachable.";
            } else if (ErrorCodes.NO_SUCH_SESSION_EXCEPTION.equals(snippet.getErrorCode())) {
                abortMessage = "%s execution Aborted  due to  cannot find any session to execute steps.";
            }
            log.info("Marking step result aborted on session failure " + testStepResult);
            DriverManager.getDriverManager().setRestartDriverSession(Boolean.TRUE);
            testStepResult.setSkipExe(true);
            testStepResult.setMessage(String.format(abortMessage, "Test Step"));
            // The test case is failed only when the step's result is not marked to be ignored.
            // Otherwise the abort stays local to the step.
            if (!testCaseStepEntity.getStepDetails().getIgnoreStepResult()) {
                TestCaseResult testCaseResult = TestCaseStateService.getCurrentTestCaseResult();
                log.info("Marking test case result aborted on session failure " + testCaseResult);
                testCaseResult.setResult(ResultConstant.FAILURE);
                testCaseResult.setMessage(String.format(abortMessage, "Test Case"));
            }
        }
        testStepResult.transitionResult(ResultConstant.FAILURE);
    }
}

package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.exceptions.DraralioInvalidParameterDataException;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.ElementNotDisplayedException;
import com.draralio.testengine.nlpsnippets.exceptions.TestStepFailureException;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.RemoteConnectionErrors;
import com.draralio.testengine.utilities.RuntimeDataProvider;

import java.io.FileNotFoundException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.InvalidSelectorException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.NoSuchSessionException;
import org.openqa.selenium.SessionNotCreatedException;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.UnsupportedCommandException;
import org.openqa.selenium.WebDriverException;
import org.openqa.selenium.remote.UnreachableBrowserException;

@SuppressWarnings({"unchecked", "rawtypes"})
@Getter @Setter @ToString @EqualsAndHashCode @Log4j2
public abstract class NlpSnippet implements INLPSnippet {

  // Error and success messages longer than this are cut by abbreviate to this length, ending in
  // "...".
  private static final int MESSAGE_MAX_SIZE = 5000;

  protected Exception exception;
  protected Object actualValue;
  protected Object alternativeValue;
  protected Long timeout = 30L;
  protected ErrorCodes errorCode;
  protected Long globalElementTimeOut;
  protected Boolean enforceTimeOut;
  protected Boolean smartActionsEnabled = true;
  protected Boolean advancedSmartActionsEnabled = false;
  protected Map<String, TestDataPropertiesEntity> testDataPropertiesEntityMap;
  protected RuntimeDataProvider runtimeDataProvider;
  protected Map<Object, Object> resultMetadata;
  protected Map<String, String> testDataParams;
  protected Map<String, Object> additionalData;
  protected Map<String, String> envSettings;
  protected Long salesforceEnvironmentId;
  protected String errorMessage;
  protected String successMessage;

  protected Boolean isProxySnippet = Boolean.FALSE;
  protected Boolean isConditionFailure = false;

  // Calls overridable methods from the constructor, so subclass overrides of initialize run before
  // subclass field initializers, which then overwrite whatever the override set.
  protected NlpSnippet() {
    postConstruct();
  }

  protected void postConstruct() {
    initialize();
  }

  protected void initialize() {
    this.runtimeDataProvider = new RuntimeDataProvider();
    // Repeats the field default so a re-run of initialize resets the timeout to 30 as well.
    this.timeout = 30L;
    this.errorCode = ErrorCodes.GENERIC_ERROR;
    this.resultMetadata = new HashMap<>();
    this.testDataParams = new HashMap<>();
    this.additionalData = new HashMap<>();
    this.envSettings = new HashMap<>();
  }

  public NlpSnippetResult run() throws TestEngineException {
    return run(isProxySnippet);
  }

  private NlpSnippetResult run(boolean proxied) throws TestEngineException {
    try {
      beforeExecute();
      if (proxied) {
        executeProxiedSnippet();
      } else {
        executeSnippet();
      }
      log.info("{} - {}", NlpSnippetResult.SUCCESS, getSuccessMessage());
      return NlpSnippetResult.SUCCESS;
    } catch (Exception e) {
      var exception = e;

      // Reads the field, not the proxied argument; the two match because run() passes the field. A
      // proxied child snippet never classifies its own failure, it rethrows as a
      // TestEngineException so the parent snippet's handler picks it up.
      if (isProxySnippet) {
        log.info("Skipping Exception Handling as the handleException flag is set to false, Re-throwing the exception");
        if (exception instanceof TestEngineException) {
          throw (TestEngineException) exception;
        }
        throw new TestEngineException(exception.getMessage(), exception);
      }

      log.error(exception.getMessage(), exception);
      exception = transformException(exception);
      // Keeps only the cause when one exists, so the wrapper built by transformException is
      // dropped and the stored exception wraps the underlying error, such as the
      // NoSuchElementException or TimeoutException.
      setException(new Exception((Throwable) ObjectUtils.defaultIfNull(exception.getCause(), exception)));
      setErrorMessage("Unable to perform specified action, please verify ui-Identifier/Test data.");

      // A TestStepFailureException is classified as thrown, so its own message and error code
      // survive; anything else is classified by the unwrapped cause stored just above when that is
      // an Exception, and as thrown when it is an Error.
      var toClassify = exception instanceof TestStepFailureException ? exception
              : getException().getCause() instanceof Exception cause ? cause : exception;

      handleException(toClassify);
      if (isConditionFailure) {
        log.info(NlpSnippetResult.CONDITION_FAILED + " - " + getErrorMessage());
        return NlpSnippetResult.CONDITION_FAILED;
      }
      log.info("{} - {}", NlpSnippetResult.FAILED, getErrorMessage());
      return NlpSnippetResult.FAILED;

    } finally {
      // afterExecute runs on success, failure and rethrow alike; a closed session there is only
      // logged so it cannot replace the result or the exception already on its way out.
      try {
        afterExecute();
      } catch (NoSuchSessionException e) {
        log.error("Unable to reset implicit timeouts. Session is closed.", e);
      }
    }
  }

  private void executeProxiedSnippet() throws Exception {
    execute();
  }

  @TimeIt(key = "Execute snippet")
  private void executeSnippet() throws Exception {
    execute();
  }

  private Exception transformException(Exception e) {
    // A ClassCastException cause whose message names a missing element is treated as an element
    // lookup failure, so it maps to the element-not-found handling rather than the generic one.
    if (e.getCause() != null && e.getCause() instanceof ClassCastException
            && e.getMessage() != null && (e.getMessage().contains("NoSuchElementError") || e.getMessage().contains("no such element"))) {
      return new Exception(new NoSuchElementException("No Element found with given criteria"));
    } else if (e.getMessage() != null && e.getMessage().contains("TimeoutException")) {
      log.info("Transforming exception to TimeoutException, actual error message :: {}", e.getMessage());
      return new Exception(new TimeoutException());
    } else {
      return e;
    }
  }

  protected void beforeExecute() throws TestEngineException {
    log.debug("Started executing {}", this.getClass().getName());
  }

  @SuppressWarnings({"squid:S112"})
  protected abstract void execute() throws Exception;

  protected void afterExecute() throws TestEngineException {
    log.debug("Finished executing {}", this.getClass().getName());

  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = StringUtils.abbreviate(errorMessage, MESSAGE_MAX_SIZE);
  }

  protected void setSuccessMessage(String successMessage) {
    this.successMessage = StringUtils.abbreviate(successMessage, MESSAGE_MAX_SIZE);
  }

  protected TestDataPropertiesEntity getTestDataPropertiesEntity(String testDataNlpVariableName) {
    // Only the keys are logged, the values may hold secret test data
    log.info("Printing testDataPropertiesEntityMap: {}",
            testDataPropertiesEntityMap == null ? null : testDataPropertiesEntityMap.keySet());
    // Throws NullPointerException when the map was never set, unlike getOptionalTestData, which
    // returns empty in that case.
    return testDataPropertiesEntityMap.get(testDataNlpVariableName);
  }

  protected void handleException(Exception e) {
    // Runs before the type checks, so a conditional step can be marked as a condition failure
    // while still getting the matching error code and message below.
    if (canConsiderAsConditionFailure(e)) {
      log.debug("Condition step is failed, marking isConditionFailure true");
      setIsConditionFailure(true);
    }
    if (e instanceof TestStepFailureException) {
      var tsf = (TestStepFailureException) e;
      setErrorMessage(tsf.getMessage());
      setErrorCode(tsf.getErrorCode());
    } else if (e instanceof ElementNotDisplayedException) {
      setErrorMessage(e.getMessage());
      setErrorCode(ErrorCodes.ELEMENT_NOT_DISPLAYED);
    } else if (e instanceof DraralioInvalidParameterDataException) {
      setErrorMessage(e.getMessage());
      setErrorCode(ErrorCodes.INVALID_PARAMETER_FORMAT);
    } else if (e instanceof NumberFormatException) {
      setErrorMessage("Please provide a valid number in test data. Given value is not a number.");
      setErrorCode(ErrorCodes.INVALID_TESTDATA);
    } else if (e instanceof TimeoutException) {
      setErrorMessage("Element is not available on the page or didn't load with in given wait time. This could also be because of element being in a different iframe");
      setErrorCode(ErrorCodes.ELEMENT_TIMEOUT);
    } else if (e instanceof UnreachableBrowserException) {
      setErrorMessage("Unable to perform action. The Web Browser has been closed in a previous step or crashed unexpectedly");
      setErrorCode(ErrorCodes.UNREACHABLE_BROWSER);
    }else if (e instanceof SessionNotCreatedException) {
      setErrorMessage("Unable to perform specified action on current page - " + e.getMessage());
      setErrorCode(ErrorCodes.NO_SUCH_SESSION_EXCEPTION);
    } else if (e instanceof UnsupportedCommandException) {
      if (e.getMessage().contains("has already finished")) {
        setErrorMessage("The session has already closed. Unable to perform specified action on current page - " + e.getMessage());
        setErrorCode(ErrorCodes.NO_SUCH_SESSION_EXCEPTION);
      } else {
        setErrorMessage("Unable to perform specified action on current page - " + e.getMessage());
        setErrorCode(ErrorCodes.UNSUPPORTED_COMMAND_EXCEPTION);
      }
    } else if (e instanceof InvalidSelectorException) {
      setErrorMessage("Unable to compile Selector - " + e.getMessage());
      setErrorCode(ErrorCodes.INVALID_SELECTOR);
    } else if (e instanceof NoSuchSessionException) {
      setErrorMessage("The remote session is no longer available - it may have timed out or the browser/device was closed. " + e.getMessage());
      setErrorCode(ErrorCodes.NO_SUCH_SESSION_EXCEPTION);
    } else if (RemoteConnectionErrors.isConnectionDrop(e)) {
      setErrorMessage("Could not reach the remote browser/device session: the test lab provider connection was interrupted. This is usually a transient network issue - please re-run the test.");
      setErrorCode(ErrorCodes.LAB_PROVIDER_CONNECTION_ERROR);
    } else if (e instanceof WebDriverException) {
      setErrorMessage("Unable to perform specified action on current page - " + e.getMessage());
      setErrorCode(ErrorCodes.WEBDRIVER_EXCEPTION);
    } else if(e instanceof FileNotFoundException){
      setErrorMessage("File not found - " + e.getMessage());
        setErrorCode(ErrorCodes.UPLOAD_NOT_FOUND);
    }else if (e instanceof InvocationTargetException) {
      var target = ((InvocationTargetException) e).getTargetException();
      // Recurses into the wrapped target so reflective calls are classified by their real cause;
      // the identity check stops endless recursion on a self-referencing target.
      if (target instanceof Exception && target != e) {
        handleException((Exception) target);
      } else {
        setErrorMessage(target != null ? target.getMessage() : e.getMessage());
        setErrorCode(ErrorCodes.GENERIC_ERROR);
      }
    } else {
      log.error("unhandled error occurred", e);
      setErrorMessage("Unable to perform specified action on current page - " + e.getMessage());
      setErrorCode(ErrorCodes.GENERIC_ERROR);
    }
  }

  private boolean canConsiderAsConditionFailure(Exception e) {
    log.debug("Checking if exception can be considered as condition failure");
    // Only a step the state service marks as conditional can end as CONDITION_FAILED; the same
    // exceptions on other steps stay FAILED.
    if (!TestStepStateService.isCurrentStepConditional()) return false;

    // A TestEngineException counts only when its direct cause is one of the listed types; deeper
    // causes are not examined.
    return isSpecificException(e) ||
            (e instanceof TestEngineException && isSpecificException(e.getCause()));
  }

  private boolean isSpecificException(Throwable throwable) {
    return throwable instanceof NoSuchElementException ||
            throwable instanceof TimeoutException ||
            throwable instanceof IllegalArgumentException ||
            throwable instanceof ClassCastException ||
            throwable instanceof TestStepFailureException;
  }

  protected String getTestData() {
    return getTestData("test-data");
  }

  protected String getTestData(String testDataNlpVarName) {
    var testDataPropertiesEntity = getTestDataPropertiesEntity(testDataNlpVarName);
    // Throws NullPointerException when no entry exists for the given name; use getOptionalTestData
    // for optional parameters.
    return testDataPropertiesEntity.getTestDataValue();
  }

  protected Optional<String> getOptionalTestData(String testDataNlpVarName) {
    if(testDataPropertiesEntityMap == null) {
      log.info("Returning Empty as testDataPropertiesEntityMap is null");
      return Optional.empty();
    }
    TestDataPropertiesEntity testDataPropertiesEntity = testDataPropertiesEntityMap.get(testDataNlpVarName);
    if(testDataPropertiesEntity == null) {
      log.info("Returning Empty as testDataPropertiesEntity is null");
      return Optional.empty();
    }
    return Optional.ofNullable(testDataPropertiesEntity.getTestDataValue());
  }

  protected Boolean getHasPassword(String testDataKey) {
    var testDataPropertiesEntity = getTestDataPropertiesEntity(testDataKey);
    // An unknown key counts as not secret, so getTestDataMaskResult then calls getTestData, which
    // fails on that missing entry.
    return testDataPropertiesEntity != null && testDataPropertiesEntity.isSecret();
  }

  protected String getTestDataMaskResult() {
    return getHasPassword("test-data") ? "********" : getTestData();
  }

  protected String getTestDataMaskResult(String testDataKey) {
    return getTestDataMaskResult(testDataKey, getHasPassword(testDataKey));
  }

  protected String getTestDataMaskResult(String testDataKey, Boolean hasPassword) {
    // A null hasPassword throws NullPointerException on unboxing.
    return hasPassword ? "********" : getTestData(testDataKey);
  }

  protected TestCaseStepEntity getCurrentTestStep() {
    return TestStepStateService.getCurrentStep();
  }

  // The child shares the parent's maps by reference and is marked as a proxy, so its failures
  // propagate to this snippet instead of producing their own result.
  protected INLPSnippet initializeChildSnippet(Class<?> snippetClassName) throws NoSuchMethodException,
          IllegalAccessException, InvocationTargetException, InstantiationException {
    INLPSnippet snippet = (INLPSnippet) snippetClassName.getDeclaredConstructor().newInstance();
    snippet.setTestDataPropertiesEntityMap(this.getTestDataPropertiesEntityMap());
    snippet.setEnvSettings(this.getEnvSettings());
    snippet.setTimeout(this.getTimeout());
    snippet.setGlobalElementTimeOut(this.getGlobalElementTimeOut());
    snippet.setEnforceTimeOut(this.getEnforceTimeOut());
    snippet.setActualValue(this.getActualValue());
    snippet.setAdditionalData(this.getAdditionalData());
    snippet.setIsProxySnippet(true);
    return snippet;
  }
}

package com.draralio.testengine.hooks;

import com.draralio.sdk.annotation.CICDCredentials;
import com.draralio.sdk.annotation.Email;
import com.draralio.sdk.annotation.JunitReport;
import com.draralio.sdk.annotation.RunResult;
import com.draralio.sdk.annotation.RunTimeDataProvider;
import com.draralio.testengine.constants.HookResult;
import com.draralio.testengine.entity.EmailSender;
import com.draralio.testengine.entity.KibbutzClassType;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookDataEntity;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookEntity;
import com.draralio.testengine.entity.RuntimeDataProviderImpl;
import com.draralio.testengine.entity.TestPlanHookResult;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.service.KibbutzService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

@Log4j2
@Data
public class KibbutzPostPlanHook {
  /**
   * This is the character cap applied to messages read back from the plugin.
   */
  private static final int MESSAGE_MAX_SIZE = 5000;
  private final KibbutzService kibbutzService;
  private final KibbutzPluginTestPlanHookEntity postPlanHookEntity;
  private Class<?> clazz;
  private Object instance;
  private TestPlanHookResult hookExecutionResult;
  protected String errorMessage;
  protected String successMessage;
  protected Exception exception;
  /**
   * The error code stays GENERIC_ERROR unless a subclass or caller changes it.
   */
  protected ErrorCodes errorCode = ErrorCodes.GENERIC_ERROR;

  public KibbutzPostPlanHook(KibbutzService kibbutzService,
                             KibbutzPluginTestPlanHookEntity postPlanHookEntity, TestPlanHookResult hookExecutionResult)
    throws IOException, ClassNotFoundException, InvocationTargetException, NoSuchMethodException,
    InstantiationException, IllegalAccessException {
    this.kibbutzService = kibbutzService;
    this.postPlanHookEntity = postPlanHookEntity;
    this.hookExecutionResult = hookExecutionResult;
    this.loadClasses();
  }

  private void loadClasses() throws IOException, ClassNotFoundException,
    NoSuchMethodException, InvocationTargetException, InstantiationException, IllegalAccessException {
    KibbutzPluginTestPlanHookEntity entity = this.postPlanHookEntity;
    String jarFilePath = this.kibbutzService.checkAndDownloadJar(entity.getClassPath(), entity.getModifiedHash(), true);
    this.clazz = this.kibbutzService.loadJarClass(jarFilePath, entity.getFullyQualifiedName(), KibbutzClassType.TEST_PLAN_HOOK);
    // The plugin class needs a no-arg constructor that is accessible from here, since no
    // setAccessible is applied before newInstance.
    this.instance = this.clazz.getDeclaredConstructor().newInstance();
  }

  public HookResult execute() throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
    // getDeclaredMethod only finds an execute() declared on the plugin class itself, not one
    // inherited from a superclass. setAccessible lets it be non-public.
    Method executeMethod = this.clazz.getDeclaredMethod("execute");
    executeMethod.setAccessible(true);
    Object returnValue = executeMethod.invoke(instance);
    // The plugin's execute must return a non-null value whose toString() exactly matches a
    // HookResult constant name. Otherwise valueOf throws, and run() reports FAILED.
    return HookResult.valueOf(returnValue.toString());
  }

  public HookResult run() {
    try {
      this.beforeExecute();
      HookResult hookResult = this.execute();
      if (hookResult == HookResult.SUCCESS) {
        this.setSuccessMessage();
      } else {
        this.setErrorMessage();
      }
      return hookResult;
    } catch (Exception e) {
      log.error("Failed to run post plan hook {}", e.getMessage(), e);
      // Reflective invoke wraps the plugin's own exception in an InvocationTargetException, so the
      // cause is stored when there is one. That keeps getException().getCause() pointing at the
      // plugin's throwable, or at e itself when nothing was wrapped.
      this.setException(new Exception(ObjectUtils.defaultIfNull(e.getCause(), e)));
      // An InvocationTargetException usually carries no message of its own, so the cause's message
      // is used when e's message is blank.
      String message = StringUtils.isBlank(e.getMessage()) ? e.getCause().getMessage() : e.getMessage();
      this.errorMessage = message;
      // An AssertionError thrown by the plugin skips handleException's error logging. The hook is
      // still reported as FAILED with the assertion's message. Any other cause is handled when it is
      // an Exception, and e itself when the cause is an Error.
      if (!(e.getCause() != null && e.getCause().getClass().getName().equals("java.lang.AssertionError"))) {
        this.handleException(this.getException().getCause() instanceof Exception cause ? cause : e);
      }
      log.info("{} - {}", HookResult.FAILED, this.getErrorMessage());
      return HookResult.FAILED;
    } finally {
      // This runs on success and on failure. Afterwards clazz and instance are null, so each
      // KibbutzPostPlanHook can be run only once.
      this.afterExecute();
    }
  }

  /**
   * Any failing injection step aborts before execute() is called, and run() then returns FAILED.
   */
  private void beforeExecute() throws InvocationTargetException, NoSuchMethodException,
    InstantiationException, IllegalAccessException, TestEngineException {
    setTestData();
    setEmailSender();
    setExecutionRunResultForPlugin(true);
    setCICDCredentialsForPlugin();
    setJunitReportForPlugin();
    setRuntimeProvider();
  }

  public void setTestData() throws NoSuchMethodException, InstantiationException,
    IllegalAccessException, InvocationTargetException {
    List<KibbutzPluginTestPlanHookDataEntity> data = postPlanHookEntity.getData();
    // Each parameter name must match a field on the plugin class or one of its superclasses,
    // otherwise writeField throws. An empty list injects nothing.
    for (KibbutzPluginTestPlanHookDataEntity dataEntity : data) {
      log.info("Setting Test Data for Kibbutz Plugin Nlp Step - " + dataEntity);
      Object testDataInstance = kibbutzService.getTestDataInstance(dataEntity.getValue());
      FieldUtils.writeField(instance, dataEntity.getParameter().getName(), testDataInstance, true);
      log.info("Setting test data instance - " + testDataInstance);
    }
  }

  private void setRuntimeProvider() throws TestEngineException {
    try {
      // Only fields declared directly on the plugin class are scanned, so an annotated field
      // inherited from a superclass is not injected.
      for (Field field : clazz.getDeclaredFields()) {
        RunTimeDataProvider fieldAnnotation = field.getAnnotation(RunTimeDataProvider.class);
        if (fieldAnnotation != null) {
          log.info("Setting runtimeDataProvider object to kibbutz hook");
          Object runtimeDataProvider = new RuntimeDataProviderImpl();
          FieldUtils.writeField(instance, field.getName(), runtimeDataProvider, true);
          log.info("Setting runtimeDataProvider object to the field name - " + field.getName());
        }
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  private void setEmailSender() throws TestEngineException {
    try {
      for (Field field : clazz.getDeclaredFields()) {
        Email emailAnnotation = field.getAnnotation(Email.class);
        if (emailAnnotation != null) {
          log.info("Setting email sender object to kibbutz nlp snippet");
          Object emailSenderInstance = new EmailSender();
          FieldUtils.writeField(instance, field.getName(), emailSenderInstance, true);
          log.info("Setting email sender object to the field name - " + field.getName());
        }
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  private void setExecutionRunResultForPlugin(boolean isFromHook) throws TestEngineException {
    try {
      for (Field field : clazz.getDeclaredFields()) {
        RunResult runResult = field.getAnnotation(RunResult.class);
        if (runResult != null) {
          log.info("Initializing  Run Result for Kibbutz Plugin Nlp Step - {}", runResult);
          Object executionRunResultInstance = kibbutzService.getExecutionRunResultInstance(isFromHook);
          FieldUtils.writeField(instance, field.getName(), executionRunResultInstance, true);
          log.info("Setting Run Result to the main instance - {}", field.getName());
        }
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  private void setJunitReportForPlugin() throws TestEngineException {
    try {
      for (Field field : clazz.getDeclaredFields()) {
        JunitReport junitReport = field.getAnnotation(JunitReport.class);
        if (junitReport != null) {
          log.info("Generating Junit Report");
          Object junitReportInstance = kibbutzService.getJunitReport();
          FieldUtils.writeField(instance, field.getName(), junitReportInstance, true);
          log.info("Exiting from setJunitReportForPlugin");
        }
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  private void setCICDCredentialsForPlugin() throws TestEngineException {
    try {
      for (Field field : clazz.getDeclaredFields()) {
        CICDCredentials cicdCredentials = field
          .getAnnotation(CICDCredentials.class);
        if (cicdCredentials != null) {
          log.debug("Setting CICD credentials");
          com.draralio.sdk.runners.CICDCredentials cicdCredentialsInstance =
            kibbutzService.getCICDCredentials();
          // The CI/CD integration id is copied onto the plan's hook result as well as injected
          // into the plugin.
          hookExecutionResult.setCicdIntegrationId(cicdCredentialsInstance.getCicdIntegrationId());
          FieldUtils.writeField(instance, field.getName(), cicdCredentialsInstance, true);
          log.debug("CICD Credentials {}", field.getName());
        }
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
      throw new TestEngineException(e.getMessage(), e);
    }
  }

  // Looks up a declared field in the class or any of its superclasses
  private static Field getField(Class clazz, String fieldName) throws NoSuchFieldException {
    try {
      return clazz.getDeclaredField(fieldName);
    } catch (NoSuchFieldException e) {
      Class superClass = clazz.getSuperclass();
      if (superClass == null) {
        throw e;
      } else {
        return getField(superClass, fieldName);
      }
    }
  }

  private String getSuccessMessageFromSnippet(Object instance) throws
    NoSuchFieldException, IllegalAccessException {
    // The plugin class or an ancestor must declare a field named successMessage. If it doesn't,
    // NoSuchFieldException is caught by run() and the hook ends as FAILED even after a SUCCESS
    // result.
    Field valueField = getField(instance.getClass(), "successMessage");
    valueField.setAccessible(true);
    return (String) valueField.get(instance);
  }

  private String getErrorMessageFromSnippet(Object instance) throws
    NoSuchFieldException, IllegalAccessException {
    Field valueField = getField(instance.getClass(), "errorMessage");
    valueField.setAccessible(true);
    return (String) valueField.get(instance);
  }

  protected void setSuccessMessage() throws
    NoSuchFieldException, IllegalAccessException {
    String msg = getSuccessMessageFromSnippet(instance);
    if (msg == null) {
      successMessage = "Post Plan Hook executed successfully";
    } else {
      // The cap includes the ellipsis. A 6000-character message becomes its first 4997 characters
      // plus "...".
      successMessage = StringUtils.abbreviate(msg, MESSAGE_MAX_SIZE);
    }
  }

  protected void setErrorMessage() throws
    NoSuchFieldException, IllegalAccessException {
    String msg = getErrorMessageFromSnippet(instance);
    if (msg == null) {
      errorMessage = "Post Plan Hook execution failed. No additional message was available.";
    } else {
      errorMessage = StringUtils.abbreviate(msg, MESSAGE_MAX_SIZE);
    }
  }

  protected void handleException(Exception e) {
    log.error("Exception while executing PostPlanHook - {}", e.getMessage(), e);
    log.error("unhandled error occurred", e);
  }

  private void afterExecute() {
    log.debug("PostPlanHook after execute actions started");
    this.clazz = null;
    this.instance = null;
    log.debug("PostPlanHook after execute actions completed");
  }
}

package com.draralio.testengine.nlpsnippets;

import com.draralio.sdk.Element;
import com.draralio.sdk.OCR;
import com.draralio.sdk.annotation.Email;
import com.draralio.sdk.annotation.RunResult;
import com.draralio.sdk.annotation.RunTimeDataProvider;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.EmailSender;
import com.draralio.testengine.entity.ExecutionSettingEntity;
import com.draralio.testengine.entity.KibbutzClassType;
import com.draralio.testengine.entity.KibbutzPluginNlpEntity;
import com.draralio.testengine.entity.KibbutzPluginNlpParameterEntity;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.entity.RunMetaData;
import com.draralio.testengine.entity.RuntimeDataProviderImpl;
import com.draralio.testengine.entity.SalesforceMetadata;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseGroupEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.exceptions.AddonStepFailureException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.KibbutzService;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.openqa.selenium.WebDriver;

/**
 * Runs an add-on NLP step inside the engine: loads the add-on class of the step, gives its fields
 * their values (TEST_DATA and ELEMENT parameters by field name; the fields marked RunTimeDataProvider,
 * Email and RunResult; fields of type WebDriver, OCR and SalesforceMetadata), calls its execute()
 * and reads back its successMessage and errorMessage fields. The step fails unless execute()
 * returns SUCCESS.
 */
@Log4j2
public class KibbutzNlpSnippet extends DriverNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Add-on step executed successfully";
  private static final String FAILURE_MESSAGE = "Add-on step execution failed. No additional message was available.";

  private final KibbutzService kibbutzService;
  private final TestCaseStepEntity testCaseStepEntity;
  private final SalesforceMetadata salesforceMetadata;
  private final Class<?> clazz;
  private final Object instance;

  @SuppressWarnings("squid:S107")
  public KibbutzNlpSnippet(KibbutzService kibbutzService, TestCaseStepEntity testCaseStepEntity,
                           TestCaseStepResult testCaseStepResult, Map<String, String> envSettings, RunMetaData runMetaData,
                           TestCaseResult testCaseResult, TestCaseEntity testCaseEntity, TestCaseGroupEntity testSuiteEntity,
                           SalesforceMetadata salesforceMetadata)
      throws IOException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException,
      InstantiationException, IllegalAccessException {
    this.kibbutzService = kibbutzService;
    this.testCaseStepEntity = testCaseStepEntity;
    this.salesforceMetadata = salesforceMetadata;
    this.errorCode = ErrorCodes.ADDON_STEP_GENERIC_FAILURE;
    setEnvSettings(envSettings);
    setDriver(DriverManager.getRemoteWebDriver());
    setTestDataPropertiesEntityMap(testCaseStepEntity.getTestDataMap());
    ExecutionSettingEntity executionSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionSettings();
    setTimeout(testCaseStepEntity.getWaitTime().longValue());
    setGlobalElementTimeOut(executionSettings.getStepTimeOut().longValue());
    setEnforceTimeOut(executionSettings.getEnforceTimeOut());
    KibbutzPluginNlpEntity plugin = testCaseStepEntity.getKibbutzPluginNlpEntity();
    String jarFilePath = kibbutzService.checkAndDownloadJar(plugin.getClassPath(), plugin.getModifiedHash(), true);
    this.clazz = kibbutzService.loadJarClass(jarFilePath, plugin.getFullyQualifiedName(), KibbutzClassType.NLP);
    this.instance = clazz.getDeclaredConstructor().newInstance();
    log.debug("Loaded add-on {}", clazz.getName());
  }

  @Override
  protected void execute() throws Exception {
    setParameters();
    setInjectedFields();
    Method executeMethod = clazz.getDeclaredMethod("execute");
    executeMethod.setAccessible(true);
    Object returnValue = executeMethod.invoke(instance);
    String successMessage = readMessage("successMessage");
    String errorMessage = readMessage("errorMessage");
    if (returnValue == null || !"SUCCESS".equals(returnValue.toString())) {
      throw new AddonStepFailureException(StringUtils.defaultIfBlank(errorMessage, FAILURE_MESSAGE));
    }
    setSuccessMessage(StringUtils.defaultIfBlank(successMessage, SUCCESS_MESSAGE));
  }

  /**
   * Each parameter of the add-on step is written to the add-on field of its name: a TEST_DATA
   * parameter as TestData with the step's value for its reference, an ELEMENT parameter as Element
   * with the locator of its reference (and the WebElement when it is on the page).
   */
  private void setParameters() throws IllegalAccessException {
    KibbutzPluginNlpEntity plugin = testCaseStepEntity.getKibbutzPluginNlpEntity();
    if (plugin.getPluginParameters() == null) {
      return;
    }
    for (KibbutzPluginNlpParameterEntity parameter : plugin.getPluginParameters()) {
      String type = String.valueOf(parameter.getType());
      if ("TEST_DATA".equals(type)) {
        TestDataPropertiesEntity testData = testCaseStepEntity.getTestDataMap() == null ? null
            : testCaseStepEntity.getTestDataMap().get(parameter.getReference());
        FieldUtils.writeField(instance, parameter.getName(),
            kibbutzService.getTestDataInstance(testData == null ? null : testData.getTestDataValue()), true);
      } else if ("ELEMENT".equals(type)) {
        FieldUtils.writeField(instance, parameter.getName(), toElement(parameter.getReference()), true);
      }
    }
  }

  private Element toElement(String reference) {
    Element element = new Element();
    Map<String, ElementPropertiesEntity> elements = testCaseStepEntity.getUiIdentifiersMap();
    ElementPropertiesEntity properties = elements == null ? null : elements.get(reference);
    if (properties == null) {
      return element;
    }
    element.setDefinition(properties.getUiIdentifierDefinition());
    element.setFindByType(String.valueOf(properties.getFindByType()));
    if (getDriver() != null && properties.getFindByType() != null) {
      try {
        element.setElement(getDriver().findElement(
            new ElementSearchCriteria(properties.getFindByType(), properties.getUiIdentifierDefinition()).getBy()));
      } catch (RuntimeException e) {
        log.info("Element {} of the add-on step is not on the page: {}", reference, e.getMessage());
      }
    }
    return element;
  }

  private void setInjectedFields() throws IOException, IllegalAccessException {
    for (Field field : clazz.getDeclaredFields()) {
      Object value = null;
      if (field.isAnnotationPresent(RunTimeDataProvider.class)) {
        value = new RuntimeDataProviderImpl();
      } else if (field.isAnnotationPresent(Email.class)) {
        value = new EmailSender();
      } else if (field.isAnnotationPresent(RunResult.class)) {
        value = kibbutzService.getExecutionRunResultInstance(false);
      } else if (field.getType().isAssignableFrom(OCREntity.class) && OCR.class.isAssignableFrom(field.getType())) {
        value = new OCREntity(testCaseStepEntity);
      } else if (getDriver() != null && WebDriver.class.isAssignableFrom(field.getType())
          && field.getType().isInstance(getDriver())) {
        value = getDriver();
      } else if (salesforceMetadata != null && field.getType().isInstance(salesforceMetadata)) {
        value = salesforceMetadata;
      }
      if (value != null) {
        FieldUtils.writeField(field, instance, value, true);
      }
    }
  }

  private String readMessage(String fieldName) throws IllegalAccessException {
    Field field = FieldUtils.getField(clazz, fieldName, true);
    return field == null ? null : (String) field.get(instance);
  }
}

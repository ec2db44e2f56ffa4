/*
 * Turns stored step result entities into DTOs with the mapper, then edits each DTO's test step in
 * place. First it fills an empty action on step-group steps from the caller's test cases. Next it
 * applies overridden test data and element identifiers. Last it renames the test-data keys to
 * camelCase. Overrides run before the renaming, so the keys in the step's testDataDetails are
 * matched against the data map's original keys.
 */
package com.draralio.testengine.service.stepresult;

import com.draralio.testengine.dto.TestStepResultDTO;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.TestStepDataMapEntity;
import com.draralio.testengine.entity.TestStepNlpDataEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.mapper.TestStepResultMapper;
import com.draralio.testengine.utilities.ListUtil;
import com.draralio.testengine.utilities.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class StepResultDTOConversionService {
  /**
   * Maps each original test-data key to its DTO key, for example "right-data" to "rightData". Keys
   * missing from the map keep their own name. "Session_name" and "session-name" are separate
   * entries with different targets.
   */
  private static final Map<String, String> testDataKeyMap;
  private static final Map<String, String> uiIdentifierKeyMap;

  static {
    testDataKeyMap = new HashMap<>();
    testDataKeyMap.put("test-data", "testData");
    testDataKeyMap.put("test-data1", "testData1");
    testDataKeyMap.put("test-data2", "testData2");
    testDataKeyMap.put("test-data3", "testData3");
    testDataKeyMap.put("test-data-profile", "testDataProfile");
    testDataKeyMap.put("test-data-profile-id", "testDataProfileId");
    testDataKeyMap.put("parameter", "parameter");
    testDataKeyMap.put("operator", "operator");
    testDataKeyMap.put("right-data", "rightData");
    testDataKeyMap.put("left-data", "leftData");
    testDataKeyMap.put("end-swipe", "endSwipe");
    testDataKeyMap.put("start-swipe", "startSwipe");
    testDataKeyMap.put("present/enabled/checked/displayed/etc.", "presentEnabledCheckedDisplayedEtc");
    testDataKeyMap.put("visible/selected/enabled/clickable/etc.", "visibleSelectedEnabledClickableEtc");
    testDataKeyMap.put("visible/not visible", "visibleNotVisible");
    testDataKeyMap.put("enabled/disabled", "enabledDisabled");
    testDataKeyMap.put("enabled/disabled/visible/etc.", "enabledDisabledVisibleEtc");
    testDataKeyMap.put("Exe_Path", "exePath");
    testDataKeyMap.put("Session_name", "sessionName");
    testDataKeyMap.put("session-name", "sessionValue");
    testDataKeyMap.put("Window_name", "windowName");
    testDataKeyMap.put("ON/OFF", "onOff");
    testDataKeyMap.put("app-name", "appName");
    testDataKeyMap.put("app-version", "appVersion");
    testDataKeyMap.put("salesforce-connection", "salesforceConnection");
    testDataKeyMap.put("salesforce-object-form", "salesforceObjectForm");
    testDataKeyMap.put("salesforce-object", "salesforceObject");
    testDataKeyMap.put("record-id", "recordId");
    testDataKeyMap.put("salesforce-application", "salesforceApplication");
    testDataKeyMap.put("salesforce-tab", "salesforceTab");
    testDataKeyMap.put("is-scroll", "isScroll");
    testDataKeyMap.put("name", "name");


    // For storing old and new UI Identifier keys
    uiIdentifierKeyMap = new HashMap<>();
    uiIdentifierKeyMap.put("ui-identifier", "uiIdentifier");
    uiIdentifierKeyMap.put("from-ui-identifier", "fromUiIdentifier");
    uiIdentifierKeyMap.put("to-ui-identifier", "toUiIdentifier");
  }

  /**
   * Wraps the single result in a list and passes an empty test case map. As a result, no
   * step-group action can be looked up here, and an empty action stays empty. Returns null for
   * null input or when mapping yields no DTO.
   */
  public static TestStepResultDTO convertStepResult(TestCaseStepResult stepResult) {
    if (stepResult == null) {
      log.debug("Step result is null, returning null");
      return null;
    }
    List<TestCaseStepResult> stepResults = List.of(stepResult);
    List<TestStepResultDTO> stepResultDTOs = convertStepResults(stepResults, new HashMap<>());
    if (ListUtil.isEmpty(stepResultDTOs)) {
      log.debug("No step results to process, returning null");
      return null;
    }
    return stepResultDTOs.get(0);
  }

  /**
   * The returned DTOs are the same objects the three steps mutate. When the mapper yields nothing,
   * its list is returned untouched and no step runs.
   */
  public static List<TestStepResultDTO> convertStepResults(List<TestCaseStepResult> stepResults, Map<Long, TestCaseEntity> testCaseMap) {
    List<TestStepResultDTO> stepResultDTOs = TestStepResultMapper.INSTANCE.mapToStepResultDTOs(stepResults);
    if (ListUtil.isEmpty(stepResultDTOs)) {
      log.debug("No step results to process, returning empty list");
      return stepResultDTOs;
    }
    updateActionForStepGroupSteps(stepResultDTOs, testCaseMap);
    setOverriddenData(stepResultDTOs);
    processDataMap(stepResultDTOs);
    return stepResultDTOs;
  }

  /**
   * Steps with no test step or no data map are skipped. Otherwise the data map's test data is
   * swapped for a renamed copy.
   */
  private static void processDataMap(List<TestStepResultDTO> liteStepResults) {
    for (TestStepResultDTO stepResult : liteStepResults) {
      if (getDataMap(stepResult) == null) {
        continue;
      }
      Map<String, TestStepNlpDataEntity> oldTestData = getDataMap(stepResult).getTestData();
      Map<String, TestStepNlpDataEntity> newTestData = mapReverseNewTestStepNlpDataMapDTOKey(oldTestData);
      getDataMap(stepResult).setTestData(newTestData);
    }
  }

  /**
   * Builds a fresh HashMap, so the entry objects are shared but the keys change. Null input gives
   * null. If two keys map to the same name, the one the iteration visits last is kept.
   */
  private static Map<String, TestStepNlpDataEntity> mapReverseNewTestStepNlpDataMapDTOKey(Map<String, TestStepNlpDataEntity> testStepNlpDataMap) {
    if (testStepNlpDataMap != null) {
      Map<String, TestStepNlpDataEntity> newTestStepNlpDataMap = new HashMap<>();
      testStepNlpDataMap.forEach((key, value) -> newTestStepNlpDataMap.put(
          testDataKeyMap.getOrDefault(key, key), value));
      return newTestStepNlpDataMap;
    }
    return null;
  }

  /**
   * The try wraps the whole loop, so one exception logs and stops the remaining steps. Results
   * already updated keep their new action.
   */
  private static void updateActionForStepGroupSteps(List<TestStepResultDTO> stepResults,
                                                    Map<Long, TestCaseEntity> testCaseMap) {
    try {
      for (TestStepResultDTO stepResult : stepResults) {
        // Only step-group steps whose action is empty go on, and the test step is checked first
        // because isStepGroupStepWithoutAction dereferences it.
        if (stepResult.getMetadata().getTestStep() == null ||
            !isStepGroupStepWithoutAction(stepResult)) {
          continue;
        }

        // testCaseMap is keyed by test case id. The single-result path passes an empty map, so
        // every step stops here.
        TestCaseEntity testCaseEntity = testCaseMap.get(stepResult.getMetadata().getTestStep().getTestCaseId());
        if (testCaseEntity == null) {
          continue;
        }

        List<TestCaseStepEntity> testSteps = testCaseEntity.getTestSteps();
        // Finds the test case's own step definition by id to reach its linked step group.
        Optional<TestCaseStepEntity> matchingTestStep = testSteps.stream()
            .filter(step -> step.getId().equals(stepResult.getMetadata().getTestStep().getId()))
            .findFirst();

        if (matchingTestStep.isEmpty()) {
          continue;
        }

        TestCaseEntity stepGroupEntity = matchingTestStep.get().getStepGroupEntity();
        if (stepGroupEntity == null) {
          continue;
        }

        // Example: a step-group step with an empty action, whose step links to a group test case
        // named "Login", gets the action "Login".
        stepResult.getMetadata().getTestStep().setAction(stepGroupEntity.getTestCaseName());
      }
    } catch (Exception e) {
      log.error("Failed to set step group names", e);
    }
  }

  /**
   * Expects a non-null test step, which the caller checks first.
   */
  private static boolean isStepGroupStepWithoutAction(TestStepResultDTO stepResult) {
    return stepResult.getMetadata().getTestStep().isStepGroup() && StringUtils.isEmpty(stepResult.getMetadata().getTestStep().getAction());
  }

  private static void setOverriddenData(List<TestStepResultDTO> stepResults) {
    for (TestStepResultDTO stepResult : stepResults) {
      setOverriddenTestData(stepResult);
      setOverriddenElement(stepResult);
    }
  }

  /**
   * Sets overridden test data values in the step result's data map.
   * This method updates the type, value, and test data function of test data entries
   * based on the overridden mapping details.
   *
   * @param stepResult The step result containing test data to be updated
   */
  private static void setOverriddenTestData(TestStepResultDTO stepResult) {
    Map<String, TestDataPropertiesEntity> testDataDetails = stepResult.getTestDataDetails();
    if (testDataDetails == null || getDataMap(stepResult) == null ||
        getDataMap(stepResult).getTestData() == null) {
      return;
    }

    Map<String, TestStepNlpDataEntity> dataMapTestData = getDataMap(stepResult).getTestData();

    // Only keys present in both testDataDetails and the data map, and carrying an overridden
    // mapping, are changed. The entity is updated in place, so the later key renaming keeps the
    // new values.
    for (Map.Entry<String, TestDataPropertiesEntity> entry : testDataDetails.entrySet()) {
      TestStepNlpDataEntity testStepNlpDataDTO = dataMapTestData.get(entry.getKey());
      if (testStepNlpDataDTO == null) {
        continue;
      }

      TestDataPropertiesEntity testDataProperties = entry.getValue();
      TestStepDataOverriddenMappingEntity overriddenMappingEntity = testDataProperties.getOverriddenMappingEntity();

      if (overriddenMappingEntity == null) {
        continue;
      }

      // The type is stored as the parameter type's enum constant name.
      testStepNlpDataDTO.setType(overriddenMappingEntity.getParameterType().name());
      testStepNlpDataDTO.setValue(overriddenMappingEntity.getParameterValue());
      testStepNlpDataDTO.setTestDataFunction(overriddenMappingEntity.getTestDataFunctionEntity());
    }
  }

  /**
   * Sets overridden element identifiers in the step result's data map.
   * This method updates UI identifiers based on the field definition details.
   *
   * @param stepResult The step result containing element identifiers to be updated
   */
  private static void setOverriddenElement(TestStepResultDTO stepResult) {
    // Each of the three identifiers is replaced with the element's identifier name only when it is
    // already non-null and fieldDefinitionDetails holds the matching hyphenated key.
    Map<String, ElementPropertiesEntity> fieldDefinitionDetails = stepResult.getFieldDefinitionDetails();
    if (fieldDefinitionDetails == null || getDataMap(stepResult) == null) {
      return;
    }

    // Update ui-identifier
    String uiIdentifier = getDataMap(stepResult).getUiIdentifier();
    if (uiIdentifier != null) {
      ElementPropertiesEntity elementPropertiesEntity = fieldDefinitionDetails.get("ui-identifier");
      if (elementPropertiesEntity != null) {
        getDataMap(stepResult).setUiIdentifier(elementPropertiesEntity.getUiIdentifierName());
      }
    }

    // Update from-ui-identifier
    String fromUiIdentifier = getDataMap(stepResult).getFromUiIdentifier();
    if (fromUiIdentifier != null) {
      ElementPropertiesEntity elementPropertiesEntity = fieldDefinitionDetails.get("from-ui-identifier");
      if (elementPropertiesEntity != null) {
        getDataMap(stepResult).setFromUiIdentifier(elementPropertiesEntity.getUiIdentifierName());
      }
    }

    // Update to-ui-identifier
    String toUiIdentifier = getDataMap(stepResult).getToUiIdentifier();
    if (toUiIdentifier != null) {
      ElementPropertiesEntity elementPropertiesEntity = fieldDefinitionDetails.get("to-ui-identifier");
      if (elementPropertiesEntity != null) {
        getDataMap(stepResult).setToUiIdentifier(elementPropertiesEntity.getUiIdentifierName());
      }
    }
  }

  /**
   * Returns null when the step has no test step. Metadata itself is expected to be non-null.
   */
  private static TestStepDataMapEntity getDataMap(TestStepResultDTO stepResult) {
    return stepResult.getMetadata().getTestStep() != null ? stepResult.getMetadata().getTestStep().getDataMap() : null;
  }
}

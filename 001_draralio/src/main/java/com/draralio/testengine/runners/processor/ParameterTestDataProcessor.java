package com.draralio.testengine.runners.processor;

import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.entity.testdata.TestDataOverrideType;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.entity.testdata.TestStepDataOverriddenMappingEntity;
import com.draralio.testengine.exceptions.DraralioTestdataNotFoundException;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.service.EncryptDecryptService;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.springframework.stereotype.Service;

/**
 * Processor for TDP (Test Data Profile) type test data.
 * Handles overridden mappings and traverses up the hierarchy to find parameter values.
 */
@Log4j2
@Service
public class ParameterTestDataProcessor {

    /**
     * Process TDP type test data and return the value
     */
    public String getTestDataValue(TestDataPropertiesEntity testDataPropertiesEntity)
            throws DraralioTestdataNotFoundException {
        log.debug("Processing test data of type TDP");

        // An overridden mapping is tried first, so an explicit override always wins over any
        // profile found by walking the step, test case or step group hierarchy.
        String testDataValue = getParameterTestDataValueFromOverriddenMapping(testDataPropertiesEntity);

        if (testDataValue == null) {
            testDataValue = getParameterTestDataValueFromParentStepTDP(testDataPropertiesEntity);
        }
        // The current test case profile is consulted only after every ancestor step failed, so a
        // loop or parent step profile shadows a parameter of the same name at test case level.
        if (testDataValue == null) {
            TestCaseEntity testCase = TestCaseStateService.getCurrentTestCase();
            testDataValue = getParameterTestDataValueFromTestCaseTDP(testCase, testDataPropertiesEntity);
        }
        if (testDataValue == null) {
            testDataValue = getParameterValueByTraversingNestedStepGroups(testDataPropertiesEntity);
        }
        if (testDataValue == null) {
            // The root test case is the last resort, reached only when neither the current test
            // case nor any enclosing step group produced a value.
            testDataValue = getParameterTestDataValueFromRootTestCaseTDP(testDataPropertiesEntity);
        }

        // Throws when every source returned null; a value that exists but is an empty string is
        // returned as is.
        validateTestDataNotFound(testDataValue, testDataPropertiesEntity);

        log.debug("Processed test data of type TDP");
        return testDataValue;
    }

    /**
     * Get parameter test data value from overridden mapping
     */
    private String getParameterTestDataValueFromOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Determining parameter value from overridden mapping");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            log.debug("No overridden mapping found");
            return null;
        }

        TestDataOverrideType overrideType = overriddenMapping.getOverrideType();
        String testDataValue = null;

        // A null override type throws a NullPointerException here rather than falling to the
        // default branch.
        switch (overrideType) {
            case STEP_OVERRIDES_TEST_CASE_TDP:
                log.debug("Current test step is overridden by current testcase TDP");
                testDataValue = processStepOverridesTestCaseTDP(testDataPropertiesEntity);
                break;

            case STEP_OVERRIDES_PARENT_STEP_TDP:
                log.debug("Current test step is overridden by parent test step TDP");
                testDataValue = processStepOverridesParentTestStepTDP(testDataPropertiesEntity);
                break;

            case STEP_GROUP_STEP_OVERRIDES_PARENT_STEP_TDP:
                log.debug("Current step group test step is overridden by TDP of parent step within the step group");
                testDataValue = processStepGroupStepOverridesParentStepTDP(testDataPropertiesEntity);
                break;

            case STEP_GROUP_STEP_OVERRIDES_STEP_GROUP_TDP:
                log.debug("Current step group test step is overridden by TDP of step group");
                testDataValue = processStepGroupStepOverridesStepGroupTDP(testDataPropertiesEntity);
                break;

            case STEP_GROUP_STEP_OVERRIDES_TEST_CASE_TDP:
                log.debug("Current step group test step is overridden by TDP of testcase");
                testDataValue = processStepGroupStepOverridesTestCaseTDP(testDataPropertiesEntity);
                break;

            case STEP_GROUP_STEP_OVERRIDES_TEST_CASE_PARENT_STEP_TDP:
                log.debug("Current step group test step is overridden by parent test step present in the testcase");
                testDataValue = processStepGroupStepOverridesTestCaseParentStepTDP(testDataPropertiesEntity);
                break;

            // An unknown override type yields null, so resolution continues through the normal
            // hierarchy instead of failing.
            default:
                log.debug("Invalid overrideType {}", overrideType);
                break;
        }

        return testDataValue;
    }

    private String processStepOverridesTestCaseTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current test step is overridden by current testcase TDP");
        TestCaseEntity testCase = TestCaseStateService.getCurrentTestCase();
        return getParameterTestDataValueFromTestCaseTDP(testCase, testDataPropertiesEntity);
    }

    private String processStepOverridesParentTestStepTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current test step is overridden by parent test step TDP");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        Long testDataProfileStepId = overriddenMapping.getTestDataProfileStepId();
        TestCaseStepEntity testDataProfileStep = TestStepStateService.getStepById(testDataProfileStepId);

        if (testDataProfileStep == null) {
            return null;
        }

        TestCaseStepEntity currentTestStep = TestStepStateService.getCurrentStep();
        // The row index comes from the ancestor directly under the profile step, not from the
        // current step, so nested children read the row of the iteration they sit in.
        Integer testDataIndex = getTestDataIndexByImmediateChildOfTestDataProfileStep(
                testDataProfileStepId, currentTestStep);

        return getParameterTestDataValueFromTestStepTDP(testDataProfileStep, testDataIndex, testDataPropertiesEntity);
    }

    private String processStepGroupStepOverridesParentStepTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current step group test step is overridden by TDP of parent step within the step group");
        return processStepOverridesParentTestStepTDP(testDataPropertiesEntity);
    }

    private String processStepGroupStepOverridesStepGroupTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current step group test step is overridden by TDP of step group");
        // Step group steps overridden by the step group TDP resolve against the current test case,
        // which is the step group being run.
        return processStepOverridesTestCaseTDP(testDataPropertiesEntity);
    }

    private String processStepGroupStepOverridesTestCaseTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current step group test step is overridden by TDP of testcase");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        Long testCaseId = overriddenMapping.getTestCaseId();
        TestCaseEntity testCase = TestCaseStateService.getTestCaseById(testCaseId);

        if (testCase == null) {
            return null;
        }

        return getParameterTestDataValueFromTestCaseTDP(testCase, testDataPropertiesEntity);
    }

    private String processStepGroupStepOverridesTestCaseParentStepTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Current step group test step is overridden by parent test step present in the testcase");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        Long testDataProfileStepId = overriddenMapping.getTestDataProfileStepId();
        TestCaseStepEntity testDataProfileStep = TestStepStateService.getStepById(testDataProfileStepId);

        if (testDataProfileStep == null) {
            return null;
        }

        Long testCaseStepId = overriddenMapping.getTestCaseStepId();
        TestCaseStepEntity testCaseStep = TestStepStateService.getStepById(testCaseStepId);

        if (testCaseStep == null) {
            return null;
        }

        // Starts from the mapped test case step rather than the current step, because the profile
        // step lives in the calling test case, outside the step group.
        Integer testDataIndex = getTestDataIndexByImmediateChildOfTestDataProfileStep(
                testDataProfileStepId, testCaseStep);

        return getParameterTestDataValueFromTestStepTDP(testDataProfileStep, testDataIndex, testDataPropertiesEntity);
    }

    /**
     * Walks up from the given step until it finds the ancestor whose parent is the profile step
     * and returns that ancestor's index. If the chain ends or a parent is missing, the starting
     * step's own index is used. Example: profile step 10 with child 11 at index 2 and grandchild
     * 12 at index 0; starting from 12 this returns 2.
     */
    private Integer getTestDataIndexByImmediateChildOfTestDataProfileStep(
            Long testDataProfileStepId, TestCaseStepEntity fromTestCaseStep) {
        log.debug("Get test data index by getting immediate child of testDataProfileStep");

        Long parentStepId = getTestStepParentId(fromTestCaseStep);
        Integer testDataIndex = fromTestCaseStep.getTestDataIndex();

        TestCaseStepEntity parentStep;
        while (parentStepId != null) {
            parentStep = TestStepStateService.getStepById(parentStepId);
            if (parentStep == null) {
                return testDataIndex;
            }
            if (Objects.equals(getTestStepParentId(parentStep), testDataProfileStepId)) {
                return parentStep.getTestDataIndex();
            }
            parentStepId = getTestStepParentId(parentStep);
        }
        return testDataIndex;
    }

    private String getParameterTestDataValueFromParentStepTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Determining parameter value from Parent TestStep level TDP from current step (Iteration)");
        TestCaseStepEntity currentTestCaseStep = TestStepStateService.getCurrentStep();
        return getParameterTestDataValueFromParentStepTDPByTraversingUp(currentTestCaseStep, testDataPropertiesEntity);
    }

    private String getParameterTestDataValueByStepId(Long testStepId, TestDataPropertiesEntity entity) {
        log.debug("Determining parameter value from Parent TestStep level TDP from step ID {}", testStepId);

        if (testStepId == null) {
            return null;
        }

        TestCaseStepEntity testCaseStep = TestStepStateService.getStepById(testStepId);
        if (testCaseStep == null) {
            return null;
        }

        return getParameterTestDataValueFromParentStepTDPByTraversingUp(testCaseStep, entity);
    }

    /**
     * Each parent's profile is indexed with the index of the child one level below it, so every
     * level reads the row for its own iteration. The first non-null value wins, and a missing
     * parent stops the search with null.
     */
    private String getParameterTestDataValueFromParentStepTDPByTraversingUp(
            TestCaseStepEntity currentTestCaseStep, TestDataPropertiesEntity entity) {
        log.debug("Determining parameter value from Parent TestStep level TDP (Iteration)");

        Integer testDataIndex = currentTestCaseStep.getTestDataIndex();
        Long parentStepId = getTestStepParentId(currentTestCaseStep);

        TestCaseStepEntity parentStep;
        while (parentStepId != null) {
            parentStep = TestStepStateService.getStepById(parentStepId);
            if (parentStep == null) {
                return null;
            }
            String testDataValue = getParameterTestDataValueFromTestStepTDP(parentStep, testDataIndex, entity);
            if (testDataValue != null) {
                return testDataValue;
            }
            // Takes the parent's index before moving up, since the next ancestor's profile is
            // indexed by this parent's position.
            testDataIndex = parentStep.getTestDataIndex();
            parentStepId = getTestStepParentId(parentStep);
        }
        return null;
    }

    private String getParameterTestDataValueFromTestStepTDP(
            TestCaseStepEntity testCaseStep,
            Integer testDataIndex,
            TestDataPropertiesEntity testDataPropertiesEntity) {
        TestDataProfileEntity testDataProfileEntity = testCaseStep.getTestDataProfileEntity();
        return getParameterTestDataValue(testDataPropertiesEntity, testDataIndex, testDataProfileEntity);
    }

    private String getParameterTestDataValueFromTestCaseTDP(TestCaseEntity testCase, TestDataPropertiesEntity entity) {
        log.debug("Determining parameter value from TestCase level TDP");
        Integer testDataIndex = testCase.getTestDataIndex();
        TestDataProfileEntity testDataProfileEntity = testCase.getTestDataProfileEntity();
        return getParameterTestDataValue(entity, testDataIndex, testDataProfileEntity);
    }

    /**
     * Climbs out through nested step groups. The current test case's step id is the calling step,
     * and that step's test case becomes the next level. The loop ends when a level has no calling
     * step or when a lookup fails.
     */
    private String getParameterValueByTraversingNestedStepGroups(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Determining parameter value from Step group level TDP");

        TestCaseEntity testCase = TestCaseStateService.getCurrentTestCase();
        if (testCase == null) {
            return null;
        }

        TestCaseEntity stepGroupTestCase;
        Long stepGroupStepId;
        for (stepGroupStepId = testCase.getTestStepId(); stepGroupStepId != null; stepGroupStepId = stepGroupTestCase.getTestStepId()) {
            String testDataValue = getParameterTestDataValueByStepId(stepGroupStepId, testDataPropertiesEntity);
            if (testDataValue != null) {
                return testDataValue;
            }

            TestCaseStepEntity stepGroupStep = TestStepStateService.getStepById(stepGroupStepId);
            if (stepGroupStep == null) {
                return null;
            }

            stepGroupTestCase = TestCaseStateService.getTestCaseById(stepGroupStep.getTestCaseId());
            if (stepGroupTestCase == null) {
                return null;
            }

            // The calling test case's own profile comes after its steps', as for the current test
            // case.
            testDataValue = getParameterTestDataValueFromTestCaseTDP(stepGroupTestCase, testDataPropertiesEntity);
            if (testDataValue != null) {
                return testDataValue;
            }
        }
        return null;
    }

    private String getParameterTestDataValueFromRootTestCaseTDP(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Determining parameter value from root TestCase level TDP");

        TestCaseResult rootTestCaseResult = TestCaseStateService.getRootTestCaseResult();
        if (rootTestCaseResult == null) {
            return null;
        }

        Long rootTestCaseId = rootTestCaseResult.getTestCaseId();
        TestCaseEntity rootTestCase = TestCaseStateService.getTestCaseById(rootTestCaseId);

        if (rootTestCase == null) {
            return null;
        }

        return getParameterTestDataValueFromTestCaseTDP(rootTestCase, testDataPropertiesEntity);
    }

    private String getParameterTestDataValue(
            TestDataPropertiesEntity testDataPropertiesEntity,
            Integer testDataIndex,
            TestDataProfileEntity testDataProfileEntity) {
        log.debug("Finding parameter TestData value");

        if (testDataProfileEntity == null) {
            return null;
        }

        String parameterName = getParameterVariableName(testDataPropertiesEntity);
        List<TestDataSetEntity> testDataSets = testDataProfileEntity.getTestDataSets();

        if (testDataSets == null || testDataSets.isEmpty()) {
            return null;
        }

        // Rows are matched by position equal to the index. A null index matches only a row with a
        // null position, and with duplicate positions the first one wins.
        Optional<TestDataSetEntity> testDataSet = testDataSets.stream()
                .filter(entity -> Objects.equals(entity.getPosition(), testDataIndex))
                .findFirst();

        if (testDataSet.isEmpty()) {
            return null;
        }

        Map<String, Object> testDataSetRow = testDataSet.get().getData();
        Object testDataValueObject = testDataSetRow.get(parameterName);

        // A missing key and a key explicitly mapped to null both count as not found, so the search
        // moves on to the next level.
        if (testDataValueObject == null) {
            return null;
        }

        String testDataValue = String.valueOf(testDataValueObject);

        // The password flag is written onto the shared entity on every hit, so a value found at a
        // later level replaces a flag set by an earlier call.
        includeHasPassword(parameterName, testDataProfileEntity.getPasswords(), testDataPropertiesEntity);

        // A null hasPassword would throw here on unboxing, although includeHasPassword has just
        // set it.
        if (testDataPropertiesEntity.getHasPassword()) {
            // Profile passwords use the test data key, which differs from the key used for raw
            // test data.
            String key = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getTestDataEncryptionKey();
            return new EncryptDecryptService(key).decrypt(testDataValue);
        }

        return testDataValue;
    }

    private String getParameterVariableName(TestDataPropertiesEntity testDataPropertiesEntity) {
        log.debug("Getting parameter test data name");

        TestStepDataOverriddenMappingEntity overriddenMapping = testDataPropertiesEntity.getOverriddenMappingEntity();
        if (overriddenMapping == null) {
            return getParamNameForNoOverriddenMapping(testDataPropertiesEntity);
        }
        // With an override present, the mapping's parameter value is used as the column name in
        // place of the step's own name.
        return overriddenMapping.getParameterValue();
    }

    private String getParamNameForNoOverriddenMapping(TestDataPropertiesEntity testDataPropertiesEntity) {
        // Salesforce API steps keep the parameter name in the real value rather than the test data
        // name.
        if (testDataPropertiesEntity.getIsSalesforceApiStepData()) {
            return testDataPropertiesEntity.getRealTestDataValue();
        }
        return testDataPropertiesEntity.getTestDataName();
    }

    private void includeHasPassword(
            String testDataName,
            List<String> passwords,
            TestDataPropertiesEntity entity) {
        log.debug("Setting if the selected TestDataPropertiesEntity is a password encrypted Environment variable");
        entity.setHasPassword(passwords != null && passwords.contains(testDataName));
    }

    private void validateTestDataNotFound(String testDataValue, TestDataPropertiesEntity testDataPropertiesEntity)
            throws DraralioTestdataNotFoundException {
        log.debug("Validating if environment is not selected");

        if (testDataValue == null) {
            // The message shows the overridden name when an override exists, matching the name
            // actually looked up.
            String parameterName = getParameterVariableName(testDataPropertiesEntity);
            String errorMessage = String.format(
                    "Test Step is Failed Because TestData parameter \"%s\" is not found with in selected Test step Test data profile.",
                    parameterName);
            throw new DraralioTestdataNotFoundException(errorMessage);
        }
    }

    /**
     * A conditional parent (IF/ELSE/ELSE IF) takes precedence over the plain parent, so children
     * of a condition climb through the condition step.
     */
    private Long getTestStepParentId(TestCaseStepEntity testCaseStep) {
        Long conditionalParentId = testCaseStep.getConditionalStepParentId();
        if (conditionalParentId != null) {
            log.debug("Conditional Parent ID found, so this a child of IF/ELSE/ELSE IF step");
            return conditionalParentId;
        }
        return testCaseStep.getParentId();
    }
}

package com.draralio.testengine.runners.step;

import com.draralio.apiautomator.dto.APIStepFailureCategory;
import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.TestStepResultDTO;
import com.draralio.apiautomator.entity.APIStepAdvancedSettingsEntity;
import com.draralio.apiautomator.entity.APIStepEntity;
import com.draralio.apiautomator.entity.testdata.APIEnvironmentTestDataEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataProfileDetailsEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataProfileEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataSetEntity;
import com.draralio.apiautomator.entity.testdata.APIVariableEntity;
import com.draralio.apiautomator.entity.types.APIExecutionType;
import com.draralio.apiautomator.service.APIStepExecutionService;
import com.draralio.apiautomator.settings.APIStepExecutionSettings;
import com.draralio.testengine.TestEngineConfig;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.drivers.mockproxy.MockProxyManager;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.EnvironmentSettings;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.entity.TestCaseEntity;
import com.draralio.testengine.entity.TestCaseResult;
import com.draralio.testengine.entity.TestCaseStepEntity;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.entity.testdata.EnvironmentTestDataEntity;
import com.draralio.testengine.entity.testdata.TestDataProfileEntity;
import com.draralio.testengine.entity.testdata.TestDataSetEntity;
import com.draralio.testengine.mapper.APIStepEntityMapper;
import com.draralio.testengine.mapper.EntityMapper;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.runners.step.mask.MaskApiStepResultDetails;
import com.draralio.testengine.runners.step.mask.SecretScrubber;
import com.draralio.testengine.service.state.TestCaseStateService;
import com.draralio.testengine.service.state.TestStepStateService;
import com.draralio.testengine.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

import org.apache.commons.collections.MapUtils;

@Log4j2
public class APIStepRunner extends StepRunner {
    private static final APIStepExecutionService apiStepExecutionService = new APIStepExecutionService();
    private APIStepExecutionSettings stepExecutionSettings;

    public APIStepRunner(TestCaseStepEntity testCaseStep) {
        super(testCaseStep);
    }

    @Override
    public void processStep() throws Exception {
        super.processStep();
        APIStepEntity apiStepEntity = beforeExecute();
        TestStepResultDTO apiStepResult = execute(apiStepEntity);
        afterExecute(apiStepResult);
    }

    protected APIStepEntity beforeExecute() {
        log.debug("Performing before execute actions for API step entity");
        // The step entity is mapped to a new instance so execution type and settings changes are
        // applied to that instance and not written straight onto the test step's entity.
        APIStepEntity apiStepEntity = APIStepEntityMapper.INSTANCE.mapAPIStep(testStep.getApiStepEntity());
        apiStepEntity.setExecutionType(APIExecutionType.EXECUTION);
        populateAPIStepAdvancedSettings(apiStepEntity);
        log.debug("Completed before execute actions for API step entity");
        return apiStepEntity;
    }

    private void populateAPIStepAdvancedSettings(APIStepEntity apiStepEntity) {
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        APIStepAdvancedSettingsEntity advancedSettings = apiStepEntity.getAdvancedSettings();

        // Steps without advanced settings get an empty instance so tunnel and mock values can
        // still be applied.
        if (advancedSettings == null) {
            advancedSettings = new APIStepAdvancedSettingsEntity();
        }

        // Tunnel details are copied only when a tunnel name is set, so steps run without a tunnel
        // otherwise.
        if (!StringUtils.isEmpty(envSettings.getConnectTunnelName())) {
            log.debug("Setting connect tunnel details to apiStepEntity");
            advancedSettings.setConnectTunnelName(envSettings.getConnectTunnelName());
            advancedSettings.setConnectTunnelHostname(envSettings.getConnectTunnelHostname());
            advancedSettings.setConnectTunnelPort(envSettings.getConnectTunnelPort());
        }

        // Environment mock headers replace any step-level headers as a whole; the two maps are not
        // merged.
        if (MapUtils.isNotEmpty(envSettings.getMockServerHeaders())) {
            log.debug("Setting execution-level mock server headers to apiStepEntity");
            advancedSettings.setMockServerHeaders(envSettings.getMockServerHeaders());
        }

        // Checked after the environment headers are merged, so step-level headers also trigger the
        // local proxy when the environment supplies none.
        if (MapUtils.isNotEmpty(advancedSettings.getMockServerHeaders())) {
            applyLocalMockProxy(advancedSettings);
        }

        apiStepEntity.setAdvancedSettings(advancedSettings);
    }

    private void applyLocalMockProxy(APIStepAdvancedSettingsEntity advancedSettings) {
        try {
            ExecutionLabType labType = TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionLabType();
            // The local mock proxy is used only on Hybrid labs; other lab types keep the tunnel
            // settings unchanged.
            if (labType != ExecutionLabType.Hybrid) {
                return;
            }

            int proxyPort = MockProxyManager.getOrStart(advancedSettings.getMockServerHeaders());
            // A port of zero or less leaves the tunnel settings untouched.
            if (proxyPort > 0) {
                log.debug("Overriding tunnel proxy with local mock proxy on port {}", proxyPort);
                // The local proxy replaces the tunnel host and port but keeps the tunnel name set
                // earlier.
                advancedSettings.setConnectTunnelHostname("localhost");
                advancedSettings.setConnectTunnelPort(proxyPort);
            }
        } catch (Exception e) {
            log.warn("Failed to apply local mock proxy for API step, falling back to default: {}", e.getMessage());
        }
    }

    private TestStepResultDTO execute(APIStepEntity apiStepEntity) {
        log.debug("Executing APIStep {}", testStep.getApiStepEntity());
        // Kept in a field so masking and secret scrubbing after the run reuse the same settings,
        // including the secrets resolved during the run.
        stepExecutionSettings = getExecutionSettings();
        TestStepResultDTO apiStepResult = apiStepExecutionService.run(apiStepEntity, stepExecutionSettings);
        log.debug("APIStep execution result {}", apiStepResult);
        return apiStepResult;
    }

    private APIStepExecutionSettings getExecutionSettings() {
        log.debug("Creating executionSettings");
        APIStepExecutionSettings executionSettings = new APIStepExecutionSettings();
        EnvironmentSettings envSettings = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings();
        executionSettings.setCloudServerUrl(TestEngineConfig.getInstance().getCloudServerUrl());
        executionSettings.setDriverSessionId(getDriverSessionId());

        executionSettings.setEnvSettings(getEnvDetails());

        populateEnvironmentEntity(executionSettings);
        executionSettings.setIsJsonPathFeatureEnabled(envSettings.getIsJsonPathFeatureEnabled());
        executionSettings.setCodeNavUrl(envSettings.getCodeNavUrl());

        populateParameterEntity(executionSettings);
        populateSalesforceExecutionMetadata(executionSettings);

        log.debug("Created executionSettings {}", executionSettings);
        return executionSettings;
    }

    private void populateEnvironmentEntity(APIStepExecutionSettings executionSettings) {
        log.debug("Populating environment entity for API Step");
        EnvironmentTestDataEntity environmentTestDataEntity = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentTestDataEntity();
        // Without environment test data the settings carry no environment variables.
        if (environmentTestDataEntity == null) {
            return;
        }
        APIEnvironmentTestDataEntity apiEnvironmentTestDataEntity = new APIEnvironmentTestDataEntity();
        apiEnvironmentTestDataEntity.setEnvironmentProfileName(environmentTestDataEntity.getEnvironmentProfileName());
        List<APIVariableEntity> apiVariables = EntityMapper.INSTANCE.mapVariableEntities(environmentTestDataEntity.getVariables());
        apiEnvironmentTestDataEntity.setVariables(apiVariables);
        executionSettings.setEnvironmentTestDataEntity(apiEnvironmentTestDataEntity);
    }

    /**
     * Profiles are added nearest first: enclosing steps, the current test case, each enclosing
     * step group and its test case, then the root test case. The list order is the lookup
     * precedence passed to the execution service.
     */
    private void populateParameterEntity(APIStepExecutionSettings executionSettings) {
        log.debug("Populating parameter entity for API Step");
        List<APIStepTestDataProfileDetailsEntity> detailsEntities = new LinkedList<>();
        populateStepLevelParameterEntities(detailsEntities, TestStepStateService.getCurrentStep());
        populateTestCaseLevelParameterEntities(detailsEntities, TestCaseStateService.getCurrentTestCase());
        populateNestedStepGroupParameterEntities(detailsEntities);
        populateRootTestCaseLevelParameterEntities(detailsEntities);
        executionSettings.setTestDataProfileEntityList(detailsEntities);
    }

    private void populateStepLevelParameterEntities(List<APIStepTestDataProfileDetailsEntity> detailsEntities, TestCaseStepEntity testCaseStep) {
        log.debug("Populating parameter entity for API Step by traversing parent steps");

        // Each parent profile is paired with the data index of the step just below it, since that
        // child's index selects the row of its parent's profile. For a step under loop A under
        // loop B, A's profile uses the step's index and B's profile uses A's index.
        Integer testDataIndex = testCaseStep.getTestDataIndex();

        // The walk stops at the top step or at a parent id that is not in the step state.
        for (Long parentStepId = getTestStepParentId(testCaseStep); parentStepId != null;) {
            TestCaseStepEntity parentStep = TestStepStateService.getStepById(parentStepId);
            if (parentStep == null) {
                break;
            }

            TestDataProfileEntity testDataProfileEntity = parentStep.getTestDataProfileEntity();
            populateParameterEntityList(detailsEntities, testDataProfileEntity, testDataIndex);

            // Moves up one level; each hop follows the conditional parent when there is one.
            testDataIndex = parentStep.getTestDataIndex();
            parentStepId = getTestStepParentId(parentStep);
        }
    }

    private void populateTestCaseLevelParameterEntities(List<APIStepTestDataProfileDetailsEntity> detailsEntities, TestCaseEntity testCase) {
        log.debug("Populating parameter entity for API Step by traversing parent cases");

        if (testCase == null) {
            return;
        }

        TestDataProfileEntity testDataProfileEntity = testCase.getTestDataProfileEntity();
        Integer testDataIndex = testCase.getTestDataIndex();
        populateParameterEntityList(detailsEntities, testDataProfileEntity, testDataIndex);
    }

    private void populateNestedStepGroupParameterEntities(List<APIStepTestDataProfileDetailsEntity> detailsEntities) {
        log.debug("Populating parameter entity for step group API Step by traversing parent testcase");

        TestCaseEntity currentTestCase = TestCaseStateService.getCurrentTestCase();
        if (currentTestCase == null) {
            return;
        }

        // A test case that runs as a step group records the step that called it; the loop climbs
        // caller step, then that step's test case, until a test case with no calling step.
        for (Long stepGroupStepId = currentTestCase.getTestStepId(); stepGroupStepId != null;) {
            TestCaseStepEntity stepGroupStep = TestStepStateService.getStepById(stepGroupStepId);
            if (stepGroupStep == null) {
                // A missing step or test case ends the climb, leaving the profiles already
                // collected.
                return;
            }
            populateStepLevelParameterEntities(detailsEntities, stepGroupStep);

            TestCaseEntity stepGroupTestCase = TestCaseStateService.getTestCaseById(stepGroupStep.getTestCaseId());
            if (stepGroupTestCase == null) {
                return;
            }
            populateTestCaseLevelParameterEntities(detailsEntities, stepGroupTestCase);

            stepGroupStepId = stepGroupTestCase.getTestStepId();
        }
    }

    private void populateRootTestCaseLevelParameterEntities(List<APIStepTestDataProfileDetailsEntity> detailsEntities) {
        log.debug("Populating parameter entity for root TestCase level TDP");
        TestCaseResult rootTestCaseResult = TestCaseStateService.getRootTestCaseResult();
        if (rootTestCaseResult == null) {
            return;
        }
        Long rootTestCaseId = rootTestCaseResult.getTestCaseId();
        TestCaseEntity rootTestCase = TestCaseStateService.getTestCaseById(rootTestCaseId);
        if (rootTestCase == null) {
            return;
        }
        // The root test case may also have been added during the nested climb, in which case its
        // profile appears twice.
        populateTestCaseLevelParameterEntities(detailsEntities, rootTestCase);
    }

    private void populateParameterEntityList(List<APIStepTestDataProfileDetailsEntity> detailsEntities, TestDataProfileEntity testDataProfileEntity, Integer testDataIndex) {
        log.debug("Adding testDataProfileEntity to list");
        // Levels without a test data profile add nothing, so the list may be empty.
        if (testDataProfileEntity == null) {
            return;
        }

        APIStepTestDataProfileDetailsEntity testDataProfileDetailsEntity = new APIStepTestDataProfileDetailsEntity();
        testDataProfileDetailsEntity.setTestDataIndex(testDataIndex);
        testDataProfileDetailsEntity.setTestDataProfileEntity(mapTestDataProfileEntity(testDataProfileEntity));

        detailsEntities.add(testDataProfileDetailsEntity);
    }

    private APIStepTestDataProfileEntity mapTestDataProfileEntity(TestDataProfileEntity testDataProfileEntity) {
        log.debug("Converting TestDataProfileEntity to APIStepTestDataProfileEntity");
        APIStepTestDataProfileEntity apiStepTestDataProfileEntity = new APIStepTestDataProfileEntity();
        apiStepTestDataProfileEntity.setName(testDataProfileEntity.getName());
        apiStepTestDataProfileEntity.setPasswords(testDataProfileEntity.getPasswords());
        apiStepTestDataProfileEntity.setTestDataSets(mapTestDataSetEntities(testDataProfileEntity.getTestDataSets()));
        return apiStepTestDataProfileEntity;
    }

    private List<APIStepTestDataSetEntity> mapTestDataSetEntities(List<TestDataSetEntity> testDataSets) {
        log.debug("Converting list of TestDataSetEntity to list of APIStepTestDataSetEntity");
        List<APIStepTestDataSetEntity> entities = new ArrayList<>();
        // A null data set list becomes an empty list, so the profile is still added with no sets.
        Optional.ofNullable(testDataSets).orElseGet(Collections::emptyList).forEach(testDataSet -> entities.add(mapTestDataSetEntity(testDataSet)));
        return entities;
    }

    private APIStepTestDataSetEntity mapTestDataSetEntity(TestDataSetEntity testDataSet) {
        log.debug("Converting TestDataSetEntity to APIStepTestDataSetEntity");
        APIStepTestDataSetEntity testDataSetEntity = new APIStepTestDataSetEntity();
        testDataSetEntity.setName(testDataSet.getName());
        testDataSetEntity.setData(testDataSet.getData());
        testDataSetEntity.setPosition(testDataSet.getPosition());
        testDataSetEntity.setExpectedToFail(testDataSet.getExpectedToFail());
        return testDataSetEntity;
    }

    private String getDriverSessionId() {
        log.debug("Getting driver session ID");
        DriverManager driverManager = DriverManager.getDriverManager();
        if (driverManager != null) {
            return driverManager.getSessionId();
        }
        // Returns null when no driver manager exists, as in runs without a browser or device
        // session.
        return null;
    }

    public void afterExecute(TestStepResultDTO apiStepResult) {
        // Masking runs before the result is copied onto the step result, so the stored request
        // details, headers and message are already masked and scrubbed.
        maskPasswordData(apiStepResult);
        log.debug("Performing after execute actions for API step entity");
        consolidateAPIStepResult(apiStepResult);
        consolidateFinalStepStatus();
        log.debug("Completed after execute actions for API step entity");
    }

    protected void consolidateAPIStepResult(TestStepResultDTO apiStepResult) {
        log.debug("Consolidating APIStep result {}", apiStepResult);
        TestCaseStepResult currentStepResult = getCurrentStepResult();
        currentStepResult.setApiStepResult(apiStepResult.getApiStepResultDTO());
        currentStepResult.getMetadata().setHeaderRuntimeData(apiStepResult.getHeaderRuntimeData());
        currentStepResult.getMetadata().setBodyRuntimeData(apiStepResult.getBodyRuntimeData());
        currentStepResult.setMessage(apiStepResult.getMessage());

        // The service result enum is converted by name, so every value it can return must have a
        // ResultConstant of the same name or valueOf throws IllegalArgumentException and the step
        // fails outright.
        ResultConstant result = ResultConstant.valueOf(apiStepResult.getResult().name());
        // A condition step itself always reports SUCCESS; the API outcome is kept as the condition
        // result so a failed request only steers the IF/ELSE branch instead of failing the step.
        if(testStep.isConditionStep()) {
            currentStepResult.transitionResult(ResultConstant.SUCCESS);
            currentStepResult.transitionConditionResult(result);
        } else {
            currentStepResult.transitionResult(result);
        }

        // Populate specific error code
        if (result == ResultConstant.FAILURE && apiStepResult.getFailureCategory() != null) {
            Integer code = mapFailureCategoryToErrorCode(apiStepResult.getFailureCategory());
            if (code != null) {
                currentStepResult.setErrorCode(code);
            }
        }

        log.debug("Done consolidating APIStep result {}", currentStepResult);
    }

    private Integer mapFailureCategoryToErrorCode(APIStepFailureCategory category) {
        // The switch has no default, so a new APIStepFailureCategory value will not compile here
        // until it is mapped.
        return switch (category) {
            case VALIDATION -> ErrorCodes.API_VALIDATION_FAILURE.getErrorCode().intValue();
            case RUNTIME_VARIABLE_STORE -> ErrorCodes.API_RUNTIME_VARIABLE_STORE_FAILURE.getErrorCode().intValue();
        };
    }

    private Long getTestStepParentId(TestCaseStepEntity testCaseStep) {
        // Children of IF/ELSE/ELSE IF steps take the conditional parent over the regular parent
        // id.
        Long conditionalParentId = testCaseStep.getConditionalStepParentId();
        if (conditionalParentId != null) {
            log.debug("Conditional Parent ID found, so this a child of IF/ELSE/ELSE IF step");
            return conditionalParentId;
        }
        return testCaseStep.getParentId();
    }

    private void populateSalesforceExecutionMetadata(APIStepExecutionSettings executionSettings) {
        EnvironmentEntity environmentEntity = TestDeviceRunner.getRunnerEnvironmentEntity();
        // Salesforce metadata is passed on only when the environment has it.
        if (environmentEntity.getSalesforceExecutionMetadata() == null) {
            return;
        }
        APISalesforceExecutionMetadataEntity salesforceExecutionMetadata = EntityMapper.INSTANCE.mapAPISalesforceExecutionMetadataEntity(environmentEntity.getSalesforceExecutionMetadata());
        executionSettings.setSalesforceExecutionMetadata(salesforceExecutionMetadata);
    }

    protected void maskPasswordData(TestStepResultDTO testStepResult) {
        super.maskPasswordData();
        APIStepResultDTO apiStepResult = testStepResult.getApiStepResultDTO();
        if (apiStepResult != null) {
            maskAPIStepData(apiStepResult);
        }
        scrubResolvedSecrets(testStepResult);
    }

    private void maskAPIStepData(APIStepResultDTO apiStepResult) {
        MaskApiStepResultDetails maskApiStepResultDetails = new MaskApiStepResultDetails();
        APIStepExecutionSettings executionSettings = getMaskingExecutionSettings();
        maskApiStepResultDetails.maskURL(apiStepResult, executionSettings);
        maskApiStepResultDetails.maskRequestBody(apiStepResult, executionSettings);
        maskApiStepResultDetails.maskHeaders(apiStepResult);
        maskApiStepResultDetails.maskQueryParameters(apiStepResult);
        maskApiStepResultDetails.maskAuthenticationDetails(apiStepResult);
    }

    private void scrubResolvedSecrets(TestStepResultDTO testStepResult) {
        // Secrets are scrubbed only when execute() ran and stored its settings; without them there
        // is no resolved secret list to scrub against.
        if (stepExecutionSettings == null) return;
        SecretScrubber scrubber = new SecretScrubber(stepExecutionSettings.getResolvedSecrets());
        scrubber.scrub(testStepResult.getApiStepResultDTO());
        // The message is scrubbed separately because it is copied to the step result on its own,
        // apart from the API result DTO.
        testStepResult.setMessage(scrubber.scrubText(testStepResult.getMessage()));
    }

    private APIStepExecutionSettings getMaskingExecutionSettings() {
        // Falls back to building fresh settings when execute() never ran, so URL and body masking
        // still see the test data profiles and environment variables.
        return stepExecutionSettings != null ? stepExecutionSettings : getExecutionSettings();
    }

}

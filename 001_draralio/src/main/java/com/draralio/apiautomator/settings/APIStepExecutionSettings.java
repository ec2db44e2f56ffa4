package com.draralio.apiautomator.settings;

import com.draralio.apiautomator.entity.testdata.APIEnvironmentTestDataEntity;
import com.draralio.apiautomator.entity.testdata.APISalesforceExecutionMetadataEntity;
import com.draralio.apiautomator.entity.testdata.APIStepTestDataProfileDetailsEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Data;

/**
 * Everything an API step run needs from the engine: the environment and test data profiles its
 * markers resolve from, the Salesforce connections and the step's environment details.
 */
@Data
public class APIStepExecutionSettings {
    private String cloudServerUrl;
    private String driverSessionId;
    private Map<String, String> envSettings;
    private APIEnvironmentTestDataEntity environmentTestDataEntity;
    private Boolean isJsonPathFeatureEnabled;
    private String codeNavUrl;
    /**
     * Nearest profile first; the first profile whose selected row holds a parameter wins.
     */
    private List<APIStepTestDataProfileDetailsEntity> testDataProfileEntityList;
    private APISalesforceExecutionMetadataEntity salesforceExecutionMetadata;
    /**
     * Secret values resolved during the run, filled by the execution service so that they can be
     * scrubbed from the stored result.
     */
    private Set<String> resolvedSecrets = new LinkedHashSet<>();
}

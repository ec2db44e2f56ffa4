/*
 * Contract for a runnable NLP snippet: setters supply the driver, element, test data and attribute
 * maps, timeouts and flags, and run performs the step. The getters then expose the actual value,
 * the test data parameters and any error or success details.
 */
package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.constants.NlpSnippetResult;
import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;

import java.util.Map;

import org.openqa.selenium.WebDriver;

public interface INLPSnippet {
    /**
     * Returns the step's result and may throw TestEngineException.
     */
    NlpSnippetResult run() throws TestEngineException;

    void setDriver(WebDriver driver);

    void setElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> elementPropertiesEntityMap);

    /**
     * DriverNlpSnippet reads this value as seconds.
     */
    void setTimeout(Long timeout);

    void setTestDataPropertiesEntityMap(Map<String, TestDataPropertiesEntity> testDataPropertiesEntityMap);

    void setAttributesMap(Map<String, AttributePropertiesEntity> attributePropertiesEntityMap);

    /**
     * The plan-wide timeout that DriverNlpSnippet falls back to and restores after a step.
     */
    void setGlobalElementTimeOut(Long globalElementTimeOut);

    /**
     * Boxed, so it can be null; DriverNlpSnippet treats null like false.
     */
    void setEnforceTimeOut(Boolean enforceTimeOut);

    void setSalesforceEnvironmentId(Long salesforceEnvironmentId);

    void setEnvSettings(Map<String, String> envSettings);

    void setAdditionalData(Map<String, Object> additionalData);

    void setAdditionalSfDataEntityMap(Map<String, TestDataPropertiesEntity> additionalSfDataEntityMap);

    void setTestDataParams(Map<String, String> testDataParams);

    void setActualValue(Object value);

    void setIsProxySnippet(boolean isProxySnippet);

    Object getActualValue();

    Map<String, String> getTestDataParams();

    /**
     * The error getters report why run did not succeed.
     */
    Exception getException();

    ErrorCodes getErrorCode();

    String getErrorMessage();

    String getSuccessMessage();

    void setSmartActionsEnabled(Boolean smartActionsEnabled);

    void setAdvancedSmartActionsEnabled(Boolean advancedSmartActionsEnabled);
}

/*
 * Fetches an element definition from the cloud API by variable name for the current environment
 * run and returns it as an ElementEntity. The run id, dry-run flag and JWT key come from the
 * runner environment in TestDeviceRunner. The HTTP client is read once, when the provider is
 * constructed.
 */
package com.draralio.testengine.utilities;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.ElementEntity;
import com.draralio.testengine.exceptions.ElementException;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.text.MessageFormat;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ElementProvider {
    static Logger logger = LogManager.getLogger(ElementProvider.class);
    /**
     * The field initialiser runs at construction, so the client used by every later call is
     * whichever one TestDeviceRunner held at that moment.
     */
    private HttpClient httpClient = TestDeviceRunner.getHttpClient();

    @TimeIt(key = "(API) Fetch element details")
    public ElementEntity getUiIdentifierEntity(String varibleName, Map<String, String> envSettings) throws TestEngineException {
        try {
            Long environmentRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
            String isDry = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getIsDry();
            String jwtApiKey = TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();

            MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
            queryParams.add("envRunId", String.valueOf(environmentRunId));
            // parseBoolean maps null or any text other than "true" to false.
            queryParams.add("isDry", Boolean.parseBoolean(isDry) + "");

            String GET_REQUEST = CloudApiUrlBuilder.uiIdentifierWithEnvironmentResultIdURL(varibleName, queryParams);
            String authHeader = "Bearer " + jwtApiKey;
            // MessageFormat fills any {0}, {1} and {2} placeholders in the built URL with the
            // variable name, run id and dry flag, in that order.
            HttpResponse response = httpClient.get(MessageFormat.format(GET_REQUEST, varibleName, environmentRunId, Boolean.parseBoolean(isDry)), new TypeReference<ElementEntity>() {}, authHeader);
            return (ElementEntity) response.getResponseEntity();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new ElementException(e.getLocalizedMessage());
        }
    }
}

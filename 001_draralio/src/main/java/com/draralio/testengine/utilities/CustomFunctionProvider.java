/*
 * Posts a custom-function request body to the cloud API and returns the decoded JSON reply as a
 * map. The environment-result id, dry-run flag and JWT key are read from the runner environment
 * held by TestDeviceRunner, so that environment must be set before the call. The id and flag
 * travel as query parameters and the key as a bearer header.
 */
package com.draralio.testengine.utilities;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class CustomFunctionProvider {
    static Logger logger = LogManager.getLogger(CustomFunctionProvider.class);

    @TimeIt(key = "(API) Fetch custom function details")
    public Map<String, Object> getCustomFunction(Map<String, Object> funDetails) throws TestEngineException {
        Long environmentRunId = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId();
        String isDry = TestDeviceRunner.getRunnerEnvironmentEntity().getEnvSettings().getIsDry();
        String jwtApiKey = TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();

        try {
            MultiValueMap<String, String> queryParams = new LinkedMultiValueMap<String, String>();
            queryParams.add("environmentResultId", String.valueOf(environmentRunId));
            // Boolean.parseBoolean turns anything but a case-insensitive "true", null included,
            // into false, so the parameter is only ever "true" or "false".
            queryParams.add("isDry", Boolean.parseBoolean(isDry) + "");

            String url = CloudApiUrlBuilder.customFunctionsURL(queryParams);
            HttpClient httpClient = TestDeviceRunner.getHttpClient();
            String authHeader = "Bearer " + jwtApiKey;
            // The TypeReference has the client decode the body as a map, which the cast on return
            // relies on.
            HttpResponse response = httpClient.post(url, funDetails, new TypeReference<Map<String, Object>>() {}, authHeader);
            return (Map<String, Object>) response.getResponseEntity();
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new TestEngineException(e.getLocalizedMessage());
        }
    }
}

/*
 * Reads and writes single variables of the global parameter set whose id is in envDetails under
 * globalParamId, using the runner's shared HttpClient and a Bearer header built from the runner
 * environment's JWT key. getGlobalData fetches the whole set with a GET and picks one variable by
 * key; updateGlobalParam sends a new value with a PUT. Each public method, marked with @TimeIt,
 * delegates to a static body that the around-closure classes in this package also call, so both
 * paths run the same logic.
 */
package com.draralio.testengine.utilities;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.annotations.TimeIt;
import com.draralio.testengine.entity.GlobalParameterEntity;
import com.draralio.testengine.entity.testdata.VariableEntity;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.CloudApiUrlBuilder;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.http.HttpResponse;
import com.draralio.testengine.runners.TestDeviceRunner;

import java.io.IOException;
import java.util.Map;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.json.JSONObject;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class GlobalDataProvider {

	static Logger logger = LogManager.getLogger(GlobalDataProvider.class);

	@TimeIt(key = "(API) Fetch environment details")
	public String getGlobalData(String variableName, Map<String, String> envDetails) throws TestEngineException {
		return getGlobalDataBody(this, variableName, envDetails, null);
	}

	@TimeIt(key = "(API) Update environment variable")
	public void updateGlobalParam(String variableName, String value, Map<String, String> envDetails)
		throws TestEngineException {
		updateGlobalParamBody(this, variableName, value, envDetails, null);
	}

	// Shared by the public method and its around-closure
	static String getGlobalDataBody(GlobalDataProvider provider, String variableName, Map<String, String> envDetails,
																	JoinPoint joinPoint) throws TestEngineException {
		// A missing globalParamId is reported before any request; a present but non-numeric one
		// makes Long.parseLong throw NumberFormatException, which is not wrapped.
		if (envDetails.get("globalParamId") == null) {
			throw new TestEngineException("No Global Parameter Set assigned to the current Test Plan."
				+ " Please select the required Global Parameter Set in the Test Plan / Dry Run Configuration.");
		}
		Long globalparamsId = Long.parseLong(envDetails.get("globalParamId"));
		String webUrl = CloudApiUrlBuilder.globalParameterDetailsURL(globalparamsId);
		HttpClient httpClient = TestDeviceRunner.getHttpClient();
		HttpResponse<GlobalParameterEntity> response = null;
		String JwtApiKey = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
		try {
			// The anonymous TypeReference subclass keeps the generic type so the body binds to
			// GlobalParameterEntity; an IOException from the call is rethrown as
			// TestEngineException with its localized message.
			response = httpClient.get(webUrl, new TypeReference<GlobalParameterEntity>() {
			}, JwtApiKey);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			throw new TestEngineException(e.getLocalizedMessage());
		}
		GlobalParameterEntity globalParameterEntity = (GlobalParameterEntity) response.getResponseEntity();
		String value = null;
		try {
			// findFirst makes the earliest variable with an equal key win when keys repeat, and
			// equals makes the match case-sensitive.
			Optional<VariableEntity> variableEntityOptional = globalParameterEntity.getVariables().stream()
				.filter(variableEntity -> variableName.equals(variableEntity.getKey())).findFirst();
			if (variableEntityOptional.isPresent()) {
				value = variableEntityOptional.get().getValue();
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new TestEngineException("Unable to find a Global Parameter with the name ?1"
				+ " in the selected Global Parameter Set."
				+ " Please check inside the selected Global Parameter Set to confirm that a parameter variable with the name ?1 is present.");
		}
		// A matching variable whose value is null counts as no match, so this method never returns
		// null, though an empty string is returned as is.
		if (value == null) {
			throw new TestEngineException("Unable to find a Global Parameter with the name ?1"
				+ " in the selected Global Parameter Set."
				+ " Please check inside the selected Global Parameter Set to confirm that a parameter variable with the name ?1 is present.");
		}
		return value;
	}

	// Shared by the public method and its around-closure
	static void updateGlobalParamBody(GlobalDataProvider provider, String variableName, String value,
																		Map<String, String> envDetails, JoinPoint joinPoint) throws TestEngineException {
		if (envDetails.get("globalParamId") == null) {
			throw new TestEngineException("No Global Parameter Set assigned to the current Test Plan."
				+ " Please select the required Global Parameter Set in the Test Plan / Dry Run Configuration.");
		}
		Long globalparamsId = Long.parseLong(envDetails.get("globalParamId"));
		MultiValueMap<String, String> params = new LinkedMultiValueMap<>();
		params.add("value", value);
		String webUrl = CloudApiUrlBuilder.globalParameterURL(globalparamsId, variableName, params);
		HttpClient httpClient = TestDeviceRunner.getHttpClient();
		HttpResponse<GlobalParameterEntity> response = null;
		String JwtApiKey = "Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey();
		try {
			// The PUT body is an empty JSON object; the new value reaches the server only through
			// the "value" parameter handed to the URL builder.
			response = httpClient.put(webUrl, new JSONObject(), new TypeReference<GlobalParameterEntity>() {
			}, JwtApiKey);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
			throw new TestEngineException(e.getLocalizedMessage());
		}
		// The response is only written to the debug log and nothing is returned to the caller.
		logger.debug(response);
	}

}

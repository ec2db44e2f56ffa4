/*
 * Hides secrets in a recorded API step result before it is shown. The URL and raw or GraphQL
 * bodies are rebuilt from their original template text: placeholders listed as passwords become a
 * mask, then the remaining placeholders are resolved through DynamicTestDataService. Headers,
 * query parameters, form entries and GraphQL variables flagged as passwords have their values
 * overwritten, and authentication details go to the masker for the result's authentication type.
 * The class holds no state, and each public method mutates only the result it is given.
 */
package com.draralio.testengine.runners.step.mask;

import com.draralio.apiautomator.dto.APIStepResultDTO;
import com.draralio.apiautomator.dto.APIStepResultFormDataBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlQueryDTO;
import com.draralio.apiautomator.dto.APIStepResultGraphqlVariablesDTO;
import com.draralio.apiautomator.dto.APIStepResultHeaderDTO;
import com.draralio.apiautomator.dto.APIStepResultQueryParameterDTO;
import com.draralio.apiautomator.dto.APIStepResultRawBodyDTO;
import com.draralio.apiautomator.dto.APIStepResultURLEncodedFormDataBodyDTO;
import com.draralio.apiautomator.entity.types.APIStepBodyType;
import com.draralio.apiautomator.service.DynamicTestDataService;
import com.draralio.apiautomator.settings.APIStepExecutionSettings;

import java.util.List;
import java.util.Optional;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class MaskApiStepResultDetails {

	/**
	 * Rebuilds url from originalUrl rather than from the current url, so the stored value is the
	 * template with secret placeholders masked and the others resolved; nothing happens if either
	 * string is null.
	 */
	public void maskURL(APIStepResultDTO apiStepResult, APIStepExecutionSettings executionSettings) {
		String originalURL = apiStepResult.getOriginalUrl();
		String url = apiStepResult.getUrl();
		List<String> passwords = apiStepResult.getPasswords();

		if(originalURL == null || url == null) {
			return;
		}

		// Masking must come first: once a secret placeholder is replaced by asterisks, resolving
		// can no longer substitute its real value.
		originalURL = maskTestData(originalURL, passwords);
		if (originalURL != null) {
			originalURL = resolveVariables(originalURL, executionSettings);
			apiStepResult.setUrl(originalURL);
		}
	}

	public void maskHeaders(APIStepResultDTO apiStepResult) {
		List<APIStepResultHeaderDTO> headers = apiStepResult.getHeaders();
		if (headers == null || headers.isEmpty()){
			return;
		}
		headers.stream()
				.filter(header -> Optional.ofNullable(header.getHasPassword()).orElse(false))
				.forEach(param -> param.setHeaderValue("********"));
	}

	public void maskQueryParameters(APIStepResultDTO apiStepResult) {
		List<APIStepResultQueryParameterDTO> queryParameters = apiStepResult.getQueryParameters();
		if (queryParameters == null || queryParameters.isEmpty()){
			return;
		}
		queryParameters.stream()
				.filter(param -> Optional.ofNullable(param.getHasPassword()).orElse(false))
				.forEach(param -> param.setParameterValue("********"));
	}

	/**
	 * Only the part matching bodyType is touched; a null type or any other type leaves the body as
	 * it is.
	 */
	public void maskRequestBody(APIStepResultDTO apiStepResult, APIStepExecutionSettings executionSettings) {
		APIStepBodyType bodyType = apiStepResult.getBodyType();
		if (bodyType == null) {
			return;
		}

		switch (bodyType) {
			case X_WWW_FORM_URL_ENCODED:
				List<APIStepResultURLEncodedFormDataBodyDTO> entries = apiStepResult.getUrlEncodedFormDataBodyDetails();
				if (entries != null) {
					for (APIStepResultURLEncodedFormDataBodyDTO entry : entries) {
						if (Optional.ofNullable(entry.getHasPassword()).orElse(false)) {
							entry.setKeyValue("********");
						}
					}
				}
				break;
			case FORM_DATA:
				List<APIStepResultFormDataBodyDTO>  formDataEntries = apiStepResult.getFormDataBodyDetails();
				if (formDataEntries != null) {
					for (APIStepResultFormDataBodyDTO entry : formDataEntries) {
						if (Optional.ofNullable(entry.getHasPassword()).orElse(false)) {
							entry.setKeyValue("********");
						}
					}
				}
				break;
			case RAW:
				APIStepResultRawBodyDTO rawBodyDetails = apiStepResult.getRawBodyDetails();
				if (rawBodyDetails != null) {
					String originalBody = rawBodyDetails.getOriginalBody();
					List<String> passwords = rawBodyDetails.getPasswords();

		        	// Same order as for the URL: mask the listed placeholders, resolve what is
		        	// left, then store the result as body while originalBody keeps the template.
		        	originalBody = maskTestData(originalBody, passwords);
		        	if (originalBody != null) {
		        		originalBody = resolveVariables(originalBody, executionSettings);
		        		rawBodyDetails.setBody(originalBody);
		        	}
				}
				break;
			case GRAPHQL:
				APIStepResultGraphqlQueryDTO graphqlQueryDetails = apiStepResult.getGraphqlQueryDetails();
				if (graphqlQueryDetails != null) {
					String originalBody = graphqlQueryDetails.getOriginalBody();
					List<String> passwords = graphqlQueryDetails.getPasswords();
					originalBody = maskTestData(originalBody, passwords);
					if (originalBody != null) {
						originalBody = resolveVariables(originalBody, executionSettings);
						graphqlQueryDetails.setBody(originalBody);
					}
				}
				// Runs even when graphqlQueryDetails is null, so flagged variables are still
				// masked.
				maskGraphqlVariables(apiStepResult.getGraphqlVariableDetails());
				break;
			default:
				break;
		}
	}

	private void maskGraphqlVariables(List<APIStepResultGraphqlVariablesDTO> graphqlVariableDetails) {
		if (graphqlVariableDetails == null || graphqlVariableDetails.isEmpty()){
			return;
		}
		graphqlVariableDetails.stream()
				.filter(variable -> Optional.ofNullable(variable.getHasPassword()).orElse(false))
				.forEach(variable -> variable.setKeyValue("********"));
	}

	/**
	 * Applies the three placeholder styles *|…|, @|…| and $|…| in turn; a null body or a null or
	 * empty password list returns the body unchanged.
	 */
	private String maskTestData(String originalBody, List<String> passwords) {
		log.debug("Masking any dynamic variables in body {}", originalBody);
		if (originalBody == null || passwords == null || passwords.isEmpty()) {
			return originalBody;
		}
		originalBody = maskVariables(originalBody, "*|", "|",passwords);
		originalBody = maskVariables(originalBody, "@|", "|",passwords);
		originalBody = maskVariables(originalBody, "$|", "|",passwords);
		return originalBody;
	}

	/**
	 * Scans left to right for startPattern, takes the token up to and including the next
	 * endPattern, and replaces it with the mask if any password starts with that token. Example:
	 * with body a=*|pwd|&b=*|user| and passwords [*|pwd|], *|pwd| is found at index 2 and its
	 * closing bar at index 7, so the body becomes a=********&b=*|user|. The scan resumes at index
	 * 10, keeps *|user|, and stops.
	 */
	private String maskVariables(String body, String startPattern, String endPattern, List<String> passwords) {
		log.debug("Masking variables in body {} with start={} and end={}", body, startPattern, endPattern);
		StringBuilder maskedBody = new StringBuilder(body);
		int searchIndex = 0;
		while (true) {
			int startIndex = maskedBody.indexOf(startPattern, searchIndex);
			if (startIndex == -1) {
				break;
			}
			int endIndex = maskedBody.indexOf(endPattern, startIndex + startPattern.length());
			// A start pattern with no closing end pattern ends the scan and leaves the rest of the
			// text as is.
			if (endIndex == -1) {
				break;
			}

			String originalVariableName = maskedBody.substring(startIndex, endIndex + endPattern.length()).strip();

			boolean matchFound = passwords.stream().anyMatch(password -> password.startsWith(originalVariableName));

			if (matchFound) {
				maskedBody.replace(startIndex, endIndex + endPattern.length(), "********");
				searchIndex = startIndex + "********".length();
			} else {
				searchIndex = endIndex + endPattern.length();
			}
		}

		return maskedBody.toString();
	}
	
	/**
	 * Blank text is returned as is. A new DynamicTestDataService is built on each call, and any
	 * exception is logged and the masked but unresolved text returned instead.
	 */
	private String resolveVariables(String originalBody, APIStepExecutionSettings executionSettings) {
		if (originalBody == null || originalBody.trim().isEmpty()) {
			return originalBody;
		}
		try {
			DynamicTestDataService testDataService = new DynamicTestDataService(executionSettings);
			return testDataService.handleTestDataStringReplacement(originalBody, null);
		} catch (Exception e) {
			log.warn("Error resolving variables in body: {}", e.getMessage());
			return originalBody;
		}
	}

	/**
	 * Each case builds a fresh masker and passes it the details for that type, which may be null
	 * because every masker ignores a null result. The authentication type itself must not be null,
	 * since switching on a null enum throws NullPointerException, and unlisted types are left
	 * alone.
	 */
	public void maskAuthenticationDetails( APIStepResultDTO apiStepResult) {
		switch (apiStepResult.getAuthenticationType()){
			case BASIC_AUTH -> new BasicAuthMasker().mask(apiStepResult.getBasicAuthenticationDetails());
			case BEARER_TOKEN -> new BearerAuthMasker().mask(apiStepResult.getBearerAuthenticationDetails());
			case API_KEY -> new ApiKeyAuthenticationMasker().mask(apiStepResult.getApiKeyAuthenticationDetails());
			case OAUTH_2 -> new OAuth2AuthenticationMasker().mask(apiStepResult.getOauth2AuthenticationDetails());
			case AWS_SIGNATURE -> new AwsSignatureAuthMasker().mask(apiStepResult.getAwsSignatureAuthenticationDetails());
			case DIGEST_AUTH -> new DigestAuthenticationMasker().mask(apiStepResult.getDigestAuthenticationDetails());
			case HAWK_AUTH -> new HawkAuthenticationMasker().mask(apiStepResult.getHawkAuthenticationDetails());
			case NTLM_AUTH -> new NtlmAuthenticationMasker().mask(apiStepResult.getNtlmAuthenticationDetails());
			default -> {}
		}
	}

}

package com.draralio.customfunc.common;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

/**
 * Reads runtime variables of the current environment run from the cloud API, for the built-in
 * and custom functions. The engine sets the server URL, run id, key and session id before use.
 */
public class RuntimeDataProvider {

	private static final RuntimeDataProvider INSTANCE = new RuntimeDataProvider();

	private String serverUrl;
	private String envRunId;
	private String jwtKey;
	private String SESSION_ID;

	public static RuntimeDataProvider getInstance() {
		return INSTANCE;
	}

	/**
	 * The value stored under the name (GET /api/agents/run_time_data/{name}); throws when the
	 * server does not answer 200.
	 */
	public String getRuntimeData(String variableName) throws Exception {
		String url = serverUrl + "/api/agents/run_time_data/" + encode(variableName) + "?environmentResultId="
				+ encode(envRunId) + (SESSION_ID == null ? "" : "&sessionId=" + encode(SESSION_ID));
		HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("Authorization", "Bearer " + jwtKey)
				.GET().build();
		HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		if (response.statusCode() != 200) {
			throw new Exception("Runtime variable \"" + variableName + "\" is not available (status "
					+ response.statusCode() + ")");
		}
		return response.body();
	}

	private static String encode(String value) {
		return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8).replace("+", "%20");
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setEnvRunId(String envRunId) {
		this.envRunId = envRunId;
	}

	public void setJwtKey(String jwtKey) {
		this.jwtKey = jwtKey;
	}

	public void setSESSION_ID(String sessionId) {
		this.SESSION_ID = sessionId;
	}
}

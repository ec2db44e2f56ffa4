package com.draralio.customfunc.common;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Fetches a test data profile from the cloud API by its id, as JSON text.
 */
public class TestDataProvider {

	private static final TestDataProvider INSTANCE = new TestDataProvider();

	/** Ends with "/test_data/id/", ready for the profile id. */
	private String baseUrl;

	public static TestDataProvider getInstance() {
		return INSTANCE;
	}

	/** Throws when the server does not answer 200. */
	public String getTestDataProfile(Long profileId, String jwtApiKey) throws Exception {
		HttpRequest request = HttpRequest.newBuilder(URI.create(baseUrl + profileId))
				.header("Authorization", "Bearer " + jwtApiKey).GET().build();
		HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
		if (response.statusCode() != 200) {
			throw new Exception("Test data profile " + profileId + " is not available (status " + response.statusCode() + ")");
		}
		return response.body();
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
}

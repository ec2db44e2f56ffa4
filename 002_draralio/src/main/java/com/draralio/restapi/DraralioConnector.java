/*
 * Uploads Java source files to a REST server as custom functions, either creating them with POST
 * or replacing them with PUT. Both paths first turn the project name into a project id with a GET.
 * Then, for each file, they build a multipart body holding the file and that id, send it with a
 * Bearer header and print the status and body. Updating also looks up each file's server id from
 * the class name taken from its file name. Each request builds a new HttpClient, and the base URL
 * is read from a system property on every call.
 */
package com.draralio.restapi;

import java.io.File;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

public class DraralioConnector {

	private static final String _SERVER_URL = "https://app.draralio.com";
	private static final String REST_END_POINT_CF = "/api/v1/custom_functions";
	/**
	 * The placeholder gets the project name after getProjectId has replaced its spaces with %20.
	 */
	private static final String REST_END_POINT_PROJECT = "/api/v1/projects/%s/id";

	/** Server address: the system property "draralio.server.url", else {@link #_SERVER_URL}. */
	private static String serverUrl() {
		return System.getProperty("draralio.server.url", _SERVER_URL);
	}

	/**
	 * Creates one function per path, in array order. Non-200 responses are only printed, not
	 * thrown, while an I/O error from execute ends the loop after earlier files have already been
	 * sent.
	 */
	public void addCustomFunctions(String apiKey, String draralioProjectName, String[] javaFilePaths)
			throws Exception {
		String projectId = getProjectId(apiKey, draralioProjectName);
		if (projectId == null) {
			throw new Exception(
					"Unable to fetch ProjectId, Please verify the given project name is available, Project:"
							+ draralioProjectName);
		}
		for (String javaFilePath : javaFilePaths) {
			System.out.println("***********Adding custom function " + javaFilePath + "***************");
			HttpEntity multiPartBody = prepareMultipartEntity(javaFilePath, projectId);
			HttpClient httpClient = HttpClientBuilder.create().build();
			HttpPost postRequest = new HttpPost(serverUrl() + REST_END_POINT_CF);
			setHeaders(postRequest, apiKey);
			postRequest.setEntity(multiPartBody);
			HttpResponse res = httpClient.execute(postRequest);
			// The body is read as text only to be printed, and the status code is not checked
			// here.
			String body = EntityUtils.toString(res.getEntity());
			System.out.println("Add custom function Response:" + res.getStatusLine());
			System.out.println("Response Body:" + body);
			System.out.println("***********Adding custom function End ***************");
		}

	}

	/**
	 * Follows the same flow as addCustomFunctions, but each file needs an existing function on the
	 * server, or getFileId throws before that file is sent.
	 */
	public void updateCustomFunctions(String apiKey, String draralioProjectName, String[] javaFilePaths)
			throws Exception {
		String projectId = getProjectId(apiKey, draralioProjectName);
		if (projectId == null) {
			throw new Exception(
					"Unable to fetch ProjectId, Please verify the given project name is available, Project:"
							+ draralioProjectName);
		}
		for (String javaFilePath : javaFilePaths) {
			File javaFile = new File(javaFilePath);
			String fileName = javaFile.getName();
			// The class name is the file name before its first dot, so CustomFunc1.java gives
			// CustomFunc1. A name with no dot makes indexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String fileId = getFileId(apiKey, projectId, fileName.substring(0, fileName.indexOf(".")));
			System.out.println("***********Updating custom function " + javaFilePath + "***************");
			HttpEntity multiPartBody = prepareMultipartEntity(javaFilePath, projectId);
			HttpClient httpClient = HttpClientBuilder.create().build();
			// The PUT targets the function through the id text returned by getFileId, used as the
			// last path segment.
			HttpPut putRequest = new HttpPut(serverUrl() + REST_END_POINT_CF + "/" + fileId);
			setHeaders(putRequest, apiKey);
			putRequest.setEntity(multiPartBody);
			HttpResponse res = httpClient.execute(putRequest);
			String body = EntityUtils.toString(res.getEntity());
			System.out.println("Update custom function Response:" + res.getStatusLine());
			System.out.println("Response Body:" + body);
			System.out.println("***********Updating custom function End ***************");
		}

	}

	/**
	 * Builds two parts: the file content under "javaFile" and the project id as text under
	 * "projectId".
	 */
	private HttpEntity prepareMultipartEntity(String filePath, String projectId) {
		File javaFile = new File(filePath);
		MultipartEntityBuilder entityBuilder = MultipartEntityBuilder.create();
		entityBuilder.addBinaryBody("javaFile", javaFile);
		HttpEntity dataEntity = entityBuilder.addTextBody("projectId", String.valueOf(projectId)).build();
		return dataEntity;
	}

	/**
	 * Only spaces are escaped, so "My Proj" becomes "My%20Proj". Other reserved characters reach
	 * new URI as they are and can make it throw URISyntaxException. Any status but 200 throws, and
	 * otherwise the whole response body is returned as the id.
	 */
	public String getProjectId(String apiKey, String projectName) throws Exception {
		projectName = projectName.replaceAll(" ", "%20");
		String url = serverUrl() + String.format(REST_END_POINT_PROJECT, projectName);
		HttpClient httpClient = HttpClientBuilder.create().build();
		HttpGet getRequest = new HttpGet(new URI(url));
		setHeaders(getRequest, apiKey);
		HttpResponse res = httpClient.execute(getRequest);
		System.out.println("Project API Status:" + res.getStatusLine());
		int statusCode = res.getStatusLine().getStatusCode();
		if (statusCode != 200) {
			throw new Exception("Unable to get project details, please verify project name and API key.");
		}
		return EntityUtils.toString(res.getEntity());

	}

	public String getFileId(String apiKey, String projectId, String className) throws Exception {
		// Builds a URL such as base/api/v1/custom_functions/42/CustomFunc1 from the project id and
		// class name, with no escaping.
		String url = String.format("%s%s/%s/%s", serverUrl(), REST_END_POINT_CF, projectId, className);
		HttpClient httpClient = HttpClientBuilder.create().build();
		HttpGet getRequest = new HttpGet(url);
		setHeaders(getRequest, apiKey);
		HttpResponse res = httpClient.execute(getRequest);
		System.out.println("Fetching custom function details status:" + res.getStatusLine());
		int statusCode = res.getStatusLine().getStatusCode();
		if (statusCode != 200) {
			throw new Exception(
					"Unable to get Custom function, please verify if custom function is available in given project.");
		}
		return EntityUtils.toString(res.getEntity());

	}

	/**
	 * Sample run: it looks up a file id and discards it, then updates one file in a different
	 * named project.
	 */
	public static void main(String[] args) throws Exception {
		String key = "YOUR_API_KEY";
		DraralioConnector con = new DraralioConnector();
		con.getFileId(key, con.getProjectId(key, "TestProj"), "CustomFunc1");

		String[] files = { "/Users/work/projects/src/main/java/CustomFunc1.java"};
		con.updateCustomFunctions(key, "LambdaTest", files);
	}

	/**
	 * A null key only prints a message, and the request is still sent without an Authorization
	 * header.
	 */
	private void setHeaders(HttpRequestBase getRequest, String key) {
		if (key != null) {
			getRequest.setHeader("Authorization", "Bearer " + key);
		} else {
			System.out.println("api key cannot be null, you can generate Apikey by logging into app.draralio.com");
		}
	}

}

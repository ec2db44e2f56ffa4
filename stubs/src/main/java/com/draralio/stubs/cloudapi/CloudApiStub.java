package com.draralio.stubs.cloudapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the hosted cloud REST API (app.draralio.com). Serves the custom-function upload
 * calls from {@link CustomFunctionApi}; every request must carry "Authorization: Bearer <apiKey>",
 * else it gets 401. Data lives in memory only.
 */
public class CloudApiStub {

	private final HttpServer server;
	private final String apiKey;
	private final CustomFunctionApi customFunctions = new CustomFunctionApi(this);

	public CloudApiStub(int port, String apiKey) throws IOException {
		this.apiKey = apiKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/v1/", customFunctions::handle);
	}

	public CloudApiStub start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public CustomFunctionApi customFunctions() {
		return customFunctions;
	}

	/** Sends 401 and returns false unless the request carries the bearer API key. */
	boolean authorized(HttpExchange ex) throws IOException {
		if (("Bearer " + apiKey).equals(ex.getRequestHeaders().getFirst("Authorization"))) {
			return true;
		}
		send(ex, 401, "Invalid or missing API key");
		return false;
	}

	static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Args: [port] (else setting cloudapi.port, default 8089). Settings: cloudapi.apiKey (default
	 * "stub-api-key"), cloudapi.projects (comma-separated project names, default "TestProj").
	 */
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("cloudapi.port", "8089"));
		String key = System.getProperty("cloudapi.apiKey", "stub-api-key");
		CloudApiStub stub = new CloudApiStub(port, key);
		for (String name : System.getProperty("cloudapi.projects", "TestProj").split(",")) {
			System.out.println("Project " + name.trim() + " has id " + stub.customFunctions().addProject(name.trim()));
		}
		stub.start();
		System.out.println("Cloud API stand-in listening on " + stub.url() + " (API key " + key + ")");
	}
}

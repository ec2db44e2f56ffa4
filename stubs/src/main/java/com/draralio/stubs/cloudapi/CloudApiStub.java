package com.draralio.stubs.cloudapi;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.Executors;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the hosted cloud REST API (app.draralio.com). Serves the custom-function upload
 * calls from {@link CustomFunctionApi} (every request must carry "Authorization: Bearer <apiKey>",
 * else it gets 401), and the agents API the engine calls while it runs and the accessibility
 * service's enqueue, both from {@link AgentsApi}.
 * Data lives in memory only.
 */
public class CloudApiStub {

	private final HttpServer server;
	private final String apiKey;
	private final CustomFunctionApi customFunctions = new CustomFunctionApi(this);
	private final AgentsApi agents = new AgentsApi(this);

	public CloudApiStub(int port, String apiKey) throws IOException {
		this.apiKey = apiKey;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api/v1/", customFunctions::handle);
		server.createContext("/api/agents/", agents::handle);
		server.createContext("/api/accessibility/", agents::handle);
		server.createContext("/storage/", agents::storage);
		server.createContext("/stub/", agents::standIn);
		// The engine sends results and uploads side by side; daemon threads let a test's JVM end.
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task);
			thread.setDaemon(true);
			return thread;
		}));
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

	public AgentsApi agents() {
		return agents;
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
	 * Args: [port] (else setting cloudapi.port, default 8089), then JSON files for
	 * {@link AgentsApi#load} (an execution, test cases and the like). Settings: cloudapi.apiKey
	 * (default "stub-api-key"), cloudapi.projects (comma-separated project names, default
	 * "TestProj").
	 */
	public static void main(String[] args) throws IOException {
		boolean portGiven = args.length > 0 && args[0].matches("\\d+");
		int port = Integer.parseInt(portGiven ? args[0] : System.getProperty("cloudapi.port", "8089"));
		String key = System.getProperty("cloudapi.apiKey", "stub-api-key");
		CloudApiStub stub = new CloudApiStub(port, key);
		for (int i = portGiven ? 1 : 0; i < args.length; i++) {
			stub.agents().load(new ObjectMapper().readTree(Path.of(args[i]).toFile()));
		}
		for (String name : System.getProperty("cloudapi.projects", "TestProj").split(",")) {
			System.out.println("Project " + name.trim() + " has id " + stub.customFunctions().addProject(name.trim()));
		}
		stub.start();
		System.out.println("Cloud API stand-in listening on " + stub.url() + " (API key " + key + ")");
	}
}

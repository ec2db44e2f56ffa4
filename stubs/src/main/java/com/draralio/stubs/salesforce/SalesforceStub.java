/*
 * Serves a Salesforce-like login host and REST API from memory on the loopback interface: a SOAP
 * or OAuth login adds a session to a shared set, and calls under /services/data are answered only
 * when the Authorization header carries one of those sessions.
 */
package com.draralio.stubs.salesforce;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for a Salesforce org and its login host (login.salesforce.com / test.salesforce.com).
 * Answers the partner SOAP login (/services/Soap/u/..), the OAuth token call (refresh_token grant,
 * /services/oauth2/token) and the REST calls under /services/data/vNN.N: SOQL
 * query and sobject create, read, update and delete. Users, OAuth clients and records live in
 * memory; REST calls need a session that a login here issued.
 */
public class SalesforceStub {
	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern SOAP_FIELD = Pattern.compile("<(?:\\w+:)?(username|password)>(.*?)</", Pattern.DOTALL);
	private static final Pattern DATA_PATH = Pattern.compile("/services/data/v[\\d.]+/(query|sobjects)/?([^/]*)/?([^/]*)");

	private final HttpServer server;
	/** Username to password with the security token appended, as the SOAP login sends it. */
	private final Map<String, String> users = new ConcurrentHashMap<>();
	/** OAuth client id to {secret, refresh token, username}. */
	private final Map<String, String[]> clients = new ConcurrentHashMap<>();
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	private final SalesforceRecords records = new SalesforceRecords();

	public SalesforceStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/services/Soap/u/", this::soapLogin);
		server.createContext("/services/oauth2/token", this::token);
		server.createContext("/services/data/", this::data);
	}

	public SalesforceStub start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public String url() {
		return "http://localhost:" + server.getAddress().getPort();
	}

	public SalesforceStub addUser(String username, String passwordAndToken) {
		users.put(username, passwordAndToken);
		return this;
	}

	public SalesforceStub addClient(String clientId, String secret, String refreshToken, String username) {
		clients.put(clientId, new String[]{secret, refreshToken, username});
		return this;
	}

	public SalesforceRecords records() {
		return records;
	}

	private void soapLogin(HttpExchange ex) throws IOException {
		Map<String, String> login = new LinkedHashMap<>();
		Matcher matcher = SOAP_FIELD.matcher(read(ex));
		while (matcher.find()) {
			login.put(matcher.group(1), unescapeXml(matcher.group(2)));
		}
		String password = users.get(login.getOrDefault("username", ""));
		if (password == null || !password.equals(login.get("password"))) {
			send(ex, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:sf=\"urn:fault.partner.soap.sforce.com\"><soapenv:Body><soapenv:Fault><faultcode>sf:INVALID_LOGIN</faultcode>"
					+ "<faultstring>INVALID_LOGIN: Invalid username, password, security token; or user locked out.</faultstring>"
					+ "</soapenv:Fault></soapenv:Body></soapenv:Envelope>");
			return;
		}
		String session = newSession();
		// The org id in this server URL is fixed, as is the user id in the reply, unlike
		// Salesforce, which returns the actual ids of the org and user.
		String soapUrl = url() + ex.getRequestURI().getPath() + "/00D000000000001";
		send(ex, 200, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns=\"urn:partner.soap.sforce.com\"><soapenv:Body><loginResponse><result>"
				+ "<metadataServerUrl>" + soapUrl + "</metadataServerUrl><passwordExpired>false</passwordExpired><sandbox>false</sandbox>"
				+ "<serverUrl>" + soapUrl + "</serverUrl><sessionId>" + session + "</sessionId><userId>005000000000001AAA</userId>"
				+ "</result></loginResponse></soapenv:Body></soapenv:Envelope>");
	}

	private void token(HttpExchange ex) throws IOException {
		Map<String, String> form = form(read(ex));
		String[] client = clients.get(form.getOrDefault("client_id", ""));
		boolean valid = client != null && client[0].equals(form.get("client_secret"));
		// Only the refresh_token grant is accepted here, unlike Salesforce's token endpoint, which
		// also takes other grants such as authorization_code and password.
		if ("refresh_token".equals(form.get("grant_type"))) {
			valid = valid && client[1].equals(form.get("refresh_token"));
		} else {
			valid = false;
		}
		if (!valid) {
			sendJson(ex, 400, Map.of("error", "invalid_grant", "error_description", "authentication failure"));
			return;
		}
		// The answer has no signature field, unlike Salesforce's token response, which includes
		// one.
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("access_token", newSession());
		answer.put("instance_url", url());
		answer.put("id", url() + "/id/00D000000000001/005000000000001AAA");
		answer.put("token_type", "Bearer");
		answer.put("issued_at", String.valueOf(System.currentTimeMillis()));
		sendJson(ex, 200, answer);
	}

	private void data(HttpExchange ex) throws IOException {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || !sessions.contains(auth.replaceFirst("(?i)^(Bearer|OAuth)\\s+", ""))) {
			sendJson(ex, 401, List.of(error("INVALID_SESSION_ID", "Session expired or invalid")));
			return;
		}
		Matcher path = DATA_PATH.matcher(ex.getRequestURI().getPath());
		String method = ex.getRequestMethod();
		try {
			if (!path.matches()) {
				sendJson(ex, 404, List.of(error("NOT_FOUND", "The requested resource does not exist")));
			} else if (path.group(1).equals("query")) {
				String query = form(ex.getRequestURI().getRawQuery()).get("q");
				sendJson(ex, 200, records.query(query == null ? "" : query, ex.getRequestURI().getPath().replaceFirst("/query.*", "")));
			} else if (path.group(3).isEmpty() && method.equals("POST")) {
				sendJson(ex, 201, Map.of("id", records.insert(path.group(2), fields(ex)), "success", true, "errors", List.of()));
			} else {
				Map<String, Object> record = records.find(path.group(2), path.group(3));
				if (record == null) {
					sendJson(ex, 404, List.of(error("NOT_FOUND", "The requested resource does not exist")));
				} else if (method.equals("GET")) {
					sendJson(ex, 200, records.view(path.group(2), record, record.keySet(), ex.getRequestURI().getPath().replaceFirst("/sobjects.*", "")));
				} else if (method.equals("PATCH")) {
					records.update(path.group(2), path.group(3), fields(ex));
					send(ex, 204, null, null);
				} else if (method.equals("DELETE")) {
					records.delete(path.group(2), path.group(3));
					send(ex, 204, null, null);
				} else {
					sendJson(ex, 405, List.of(error("METHOD_NOT_ALLOWED", "HTTP Method '" + method + "' not allowed.")));
				}
			}
		} catch (IllegalArgumentException e) {
			sendJson(ex, 400, List.of(error(e.getMessage().substring(0, e.getMessage().indexOf(':')), e.getMessage().substring(e.getMessage().indexOf(':') + 2))));
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> fields(HttpExchange ex) throws IOException {
		try {
			return JSON.readValue(read(ex), Map.class);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException("JSON_PARSER_ERROR: " + e.getOriginalMessage());
		}
	}

	/**
	 * Sessions added here are never removed or expired, unlike Salesforce sessions, which time
	 * out.
	 */
	private String newSession() {
		String session = "00D000000000001!" + UUID.randomUUID().toString().replace("-", "");
		sessions.add(session);
		return session;
	}

	private static Map<String, String> error(String code, String message) {
		return Map.of("errorCode", code, "message", message);
	}

	private static Map<String, String> form(String body) {
		Map<String, String> form = new LinkedHashMap<>();
		if (body != null && !body.isEmpty()) {
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	private static String unescapeXml(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	private static String read(HttpExchange ex) throws IOException {
		// The SOAP client gzips its requests.
		boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
		try (InputStream in = gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
		send(ex, status, "application/json;charset=UTF-8", JSON.writeValueAsString(body));
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		if (body == null) {
			ex.sendResponseHeaders(status, -1);
			ex.close();
			return;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Args: [port] (else setting salesforce.port, default 8090). Settings: salesforce.users
	 * (comma-separated username:passwordAndToken, default "user@example.com:passwordTOKEN") and
	 * salesforce.clients (comma-separated clientId:secret:refreshToken:username). Two Account
	 * records are added so that a query has something to find.
	 */
	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("salesforce.port", "8090"));
		SalesforceStub stub = new SalesforceStub(port);
		for (String user : System.getProperty("salesforce.users", "user@example.com:passwordTOKEN").split(",")) {
			stub.addUser(user.substring(0, user.indexOf(':')), user.substring(user.indexOf(':') + 1));
		}
		for (String client : System.getProperty("salesforce.clients", "").split(",")) {
			String[] parts = client.split(":");
			if (parts.length == 4) {
				stub.addClient(parts[0], parts[1], parts[2], parts[3]);
			}
		}
		stub.records().insert("Account", Map.of("Name", "Acme", "Industry", "Manufacturing"));
		stub.records().insert("Account", Map.of("Name", "Globex", "Industry", "Energy"));
		stub.start();
		System.out.println("Salesforce stand-in listening on " + stub.url()
				+ "; point the engine at it with -Ddraralio.salesforce.login.url=" + stub.url());
	}
}

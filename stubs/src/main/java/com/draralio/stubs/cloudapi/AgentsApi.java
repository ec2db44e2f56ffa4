package com.draralio.stubs.cloudapi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

/**
 * Agents part of {@link CloudApiStub}: stands in for the cloud's agents API the engine calls under
 * /api/agents while it runs an execution, and for the object storage its presigned URLs point at
 * (here /storage/{key}, PUT and GET); adds a stand-in-only API (/stub/...) to load data and read a
 * run back; keeps the accessibility service's enqueue (/api/accessibility/enqueue). Everything is in
 * memory; /api/agents and /api/accessibility calls need a bearer token (else 401).
 * <p>
 * Loaded data ({@link #load}): an execution as the engine gets it (its test cases give the result
 * ids the stand-in knows) and test cases with their "testSteps" (served by GET test_case/{id}),
 * found anywhere in the JSON; besides, the keys "testDataProfiles" (array), "environments" (id to
 * {"variables": [...]}), "uiIdentifiers" (name to element), "afterSuites" (host suite result id to
 * suite), "cicdCredentials" (execution result id to credentials), "testPlanHooks" (test plan result id
 * to the post-plan hook with its "data"), "backupLocators" (element id to its backup locators),
 * "mailBoxes", "mailBoxAliases", "phoneNumbers" (arrays of {id, email or phoneNumber, status}) and
 * "messages" (array of {to, text}).
 * <p>
 * Read back: GET /stub/test_case_results[/{id}] (each result with its uploaded "stepResults"; a
 * data-driven parent consolidated from its iterations), GET /stub/received[?path=] (every JSON body
 * sent to that /api/agents path, oldest first; without a path, all by path). POST /stub/load loads
 * data.
 */
public class AgentsApi {

	private static final ObjectMapper JSON = new ObjectMapper();
	/** Result values by rank: a consolidated result is the highest rank among its parts. */
	private static final List<String> RANKS = List.of("SUCCESS", "FAILURE", "NOT_EXECUTED", "QUEUED", "STOPPED", "PAUSED", "RUNNING");
	private static final List<String> OVERLAID = List.of("testDataSetName", "testDataIndex", "testDataId", "expectedToFail");
	private static final List<String> ANALYTICS_TABLES = List.of("dim_test_step_results", "fct_element_auto_heal_events",
			"fct_auto_heal_false_positive_events");
	private static final Set<String> KEYED = Set.of("environments", "uiIdentifiers", "afterSuites", "cicdCredentials", "testPlanHooks",
			"backupLocators");
	private static final Set<String> LISTS = Set.of("mailBoxes", "mailBoxAliases", "phoneNumbers", "messages");
	private static final Pattern STEP_PAGE = Pattern.compile("step-results/(\\d+)/page-(\\d+)\\.json");

	private record Reply(int status, Object body) {
	}

	/** One request: the path's groups, the query parameters and the body. */
	private record Call(Matcher path, Map<String, String> query, byte[] body) {
		long id(int group) {
			return Long.parseLong(path.group(group));
		}

		JsonNode json() throws IOException {
			return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
		}
	}

	private interface Handler {
		Object handle(Call call) throws Exception;
	}

	private record Route(String method, Pattern path, Handler handler) {
	}

	private final CloudApiStub stub;
	private final List<Route> routes = new ArrayList<>();
	private final AtomicLong ids = new AtomicLong(1_000_000);
	private final Map<Long, ObjectNode> testCases = new HashMap<>();
	private final Map<Long, ObjectNode> profiles = new HashMap<>();
	/** Step id to the step group it runs. */
	private final Map<Long, ObjectNode> stepGroups = new HashMap<>();
	/** Suite result id to the suite. */
	private final Map<Long, ObjectNode> suites = new HashMap<>();
	private final Map<String, Map<String, JsonNode>> keyed = new HashMap<>();
	private final Map<String, List<ObjectNode>> lists = new HashMap<>();
	/** Test case result id to the test case entity the result is for. */
	private final Map<Long, ObjectNode> records = new HashMap<>();
	/** Iteration result id to its data-driven parent result id. */
	private final Map<Long, Long> iterations = new HashMap<>();
	private final Map<Long, ObjectNode> results = new HashMap<>();
	private final Map<String, String> runtimeData = new HashMap<>();
	private final Map<String, byte[]> storage = new HashMap<>();
	private final Map<String, List<JsonNode>> received = new HashMap<>();
	/** Environment result id to the loaded execution; test plan result ids whose post-plan hook was claimed. */
	private final Map<Long, ObjectNode> executions = new HashMap<>();
	private final Set<Long> claimedHooks = new HashSet<>();

	AgentsApi(CloudApiStub stub) {
		this.stub = stub;
		route("GET", "test_case/(\\d+)(?:/get_run_this_step/\\d+)?", this::testCase);
		route("PUT", "v2/test_case_results/(\\d+)", this::putResult);
		route("GET", "test_case_results/(\\d+)", c -> orNotFound(result(c.id(1)), "Test case result"));
		route("GET", "test_case_results/entity/(\\d+)", this::resultEntity);
		route("GET", "test_case_results/(\\d+)/is_last_completed", this::isLastInSuite);
		route("GET", "v2/test_case_results/(\\d+)/pre-requisite-result", this::preRequisiteCaseResult);
		route("GET", "v2/test_suite_results/(\\d+)/pre-requisite-result", this::preRequisiteSuiteResult);
		route("POST", "step_group_results/", this::stepGroupResult);
		route("POST", "test_case_data_driven_results/", this::iterationResults);
		route("POST", "test_step_results", this::stepResultIds);
		route("GET", "test_step_results/page_upload_presigned_url", c -> JSON.createObjectNode()
				.put("url", storageUrl("step-results/" + c.query().get("testCaseResultId") + "/page-" + c.query().get("pageNumber") + ".json"))
				.put("expiryEpoch", Instant.now().getEpochSecond() + 3600));
		route("GET", "test_step_results/full_access_presigned_url", c -> storageUrl(c.query().get("path")));
		route("GET", "test_step_results/step_screenshot_presigned_url/(\\d+)/(.+)",
				c -> storageUrl("screenshots/" + c.path().group(1) + "/" + c.path().group(2)));
		route("POST", "presigned-url", c -> {
			ArrayNode answer = JSON.createArrayNode();
			c.json().forEach(request -> answer.add(presigned(request)));
			return answer;
		});
		route("POST", "presigned-url/(?:storage-path|upload-write)", c -> presigned(c.json()));
		route("GET", "presigned-url/analytics", c -> {
			ObjectNode answer = JSON.createObjectNode();
			ANALYTICS_TABLES.forEach(table -> answer.put(table, storageUrl("analytics/" + table + "/" + UUID.randomUUID() + ".ndjson")));
			return answer;
		});
		// The stand-in's URLs never expire, so a regenerated URL is the same one.
		route("POST", "regenerate-presigned-url", c -> JSON.createObjectNode().set("url", c.json().get("url")));
		route("POST", "executions/video/upload-url", c -> JSON.createObjectNode().put("uploadUrl",
				storageUrl("videos/" + c.json().path("resultEntityType").asText() + "-" + c.json().path("resultEntityId").asText() + ".mp4")));
		route("POST", "test_plan_result_sessions/start", Call::json);
		route("PUT", "test_plan_result_sessions/end|environment_results/stop_environment|test_case_results/update_debug_points"
				+ "|v2/test_case_results/\\d+/trigger_visual_testing", c -> "");
		route("POST", "switch_agent_session|locator_tree/failed_step_locator_tree", c -> "");
		route("POST", "analytics/device-boot-time", c -> new Reply(204, null));
		// Auto-heal: the backup locators loaded under "backupLocators"; the healed case result and elements
		// go to storage; mark-as-healed and the backup locators' execution results are read back through
		// received(path).
		route("GET", "backup-locators/(\\d+)", c -> JSON.createObjectNode()
				.set("backupLocators", keyed("backupLocators").getOrDefault(c.path().group(1), JSON.createArrayNode())));
		route("POST", "backup-locators/execution-results", c -> new Reply(204, null));
		route("GET", "auto-heal/test-case-result-presigned-url/(\\d+)", c -> storageUrl("auto-heal/test-case-results/" + c.path().group(1) + ".json"));
		route("POST", "auto-heal/element-presigned-urls/(\\d+)", c -> {
			ObjectNode answer = JSON.createObjectNode();
			c.json().forEach(id -> answer.put(id.asText(), storageUrl("auto-heal/elements/" + c.path().group(1) + "/" + id.asText() + ".json")));
			return answer;
		});
		route("POST", "auto-heal/mark-as-healed", c -> "");
		route("GET", "auto-heal/auto-healed-element/(\\d+)/(\\d+)", c -> {
			byte[] element = stored("auto-heal/elements/" + c.path().group(1) + "/" + c.path().group(2) + ".json");
			return element == null ? error(404, "No healed element " + c.path().group(2)) : JSON.readTree(element);
		});
		route("GET", "test_data/id/(\\d+)", c -> orNotFound(profiles.get(c.id(1)), "Test data profile"));
		route("GET", "environments/(\\d+)", c -> orNotFound(keyed("environments").get(c.path().group(1)), "Environment"));
		route("PUT", "environments/(\\d+)/parameter/([^/]+)", this::setGlobalParameter);
		route("GET", "ui-identifiers/([^/]+)", c -> orNotFound(keyed("uiIdentifiers").get(c.path().group(1)), "Element"));
		route("GET", "run_time_data/([^/]+)/with_status", c -> {
			String value = runtimeData.get(c.query().get("environmentResultId") + "/" + c.path().group(1));
			return value == null ? error(404, "Runtime variable " + c.path().group(1) + " not found")
					: JSON.createObjectNode().put("value", value).put("isEncrypted", false);
		});
		route("GET", "run_time_data/([^/]+)", c -> orNotFound(runtimeData.get(c.query().get("environmentResultId") + "/" + c.path().group(1)),
				"Runtime variable " + c.path().group(1)));
		route("PUT", "run_time_data/variable", c -> {
			runtimeData.put(c.query().get("environmentResultId") + "/" + c.query().get("name"), c.json().path("value").asText());
			return "";
		});
		route("PUT", "mail_boxes/(\\d+)", c -> update("mailBoxes", "id", c.path().group(1), c.json(), 202));
		route("PUT", "mail_boxes", c -> update("mailBoxes", "email", c.json().path("email").asText(), c.json(), 202));
		route("PUT", "mail_box_alias", c -> update("mailBoxAliases", "email", c.json().path("email").asText(), c.json(), 202));
		route("POST", "mail_box_alias", c -> {
			list("mailBoxAliases").add((ObjectNode) c.json());
			return new Reply(201, "");
		});
		route("PUT", "mail_box_alias/mark_as_processed/(.+)", this::markProcessed);
		route("GET", "mail_boxes/messages/latest", c -> latestMessage(c.query().get("email")));
		route("GET", "phone_numbers/messages/latest", c -> latestMessage(c.query().get("phoneNumber")));
		route("PUT", "phone_numbers/(\\d+)", c -> update("phoneNumbers", "id", c.path().group(1), c.json(), 200));
		route("GET", "after_suite_entity/host_suite_result_id/(\\d+)", c -> afterSuite(c.id(1)));
		route("GET", "after_suite_entity/host_case_result_id/(\\d+)", c -> {
			ObjectNode record = records.get(c.id(1));
			return record == null ? error(404, "Test case result " + c.id(1) + " not found") : afterSuite(record.path("groupResultId").asLong());
		});
		route("GET", "execution_results/(\\d+)/addon", this::addonResults);
		route("GET", "cicd_credentials/(\\d+)", c -> keyed("cicdCredentials").getOrDefault(c.path().group(1), JSON.createObjectNode()));
		route("GET", "test_plan_hook/(\\d+)", c -> orNotFound(keyed("testPlanHooks").get(c.path().group(1)), "Test plan hook"));
		// the posted hook result is read back through received(path)
		route("POST", "test_plan_hook_result", c -> new Reply(201, ""));
		route("GET", "environment_results/(\\d+)/is_last_completed", this::isLastEnvironment);
		route("POST", "test_plan_hook/(\\d+)/claim", c -> claimedHooks.add(c.id(1)));
		route("GET", "junit_reports/(\\d+)", c -> junitReport(c.id(1)));
		// What the cloud computes itself gets a plain answer: no text, no image and no AI finding.
		route("POST", "ocr-text-points", c -> JSON.createArrayNode());
		route("POST", "ocr-text-points/find-image-coordinates", c -> JSON.createObjectNode().put("isFound", false));
		route("POST", "(?:alpha|agentic-test)/generation/generate|agentic-test/v1/failure-analysis/[^/]+/validate",
				c -> JSON.createObjectNode());
		// The accessibility service's enqueue (accessibilitySubmissionBaseUrl pointed here) is only kept,
		// read back through received(path); the checking is the outside service's.
		routes.add(new Route("POST", Pattern.compile("/api/accessibility/enqueue"), c -> new Reply(202, JSON.createObjectNode())));
	}

	private void route(String method, String path, Handler handler) {
		routes.add(new Route(method, Pattern.compile("/api/agents/(?:" + path + ")"), handler));
	}

	/** Adds loaded data: an execution, test cases or the keys named in the class comment. */
	public synchronized void load(JsonNode data) {
		data.fields().forEachRemaining(field -> {
			if (KEYED.contains(field.getKey())) {
				field.getValue().fields().forEachRemaining(entry -> keyed(field.getKey()).put(entry.getKey(), entry.getValue()));
			} else if (LISTS.contains(field.getKey())) {
				field.getValue().forEach(item -> list(field.getKey()).add((ObjectNode) item));
			}
		});
		index(data, "");
	}

	private void index(JsonNode node, String field) {
		if (node.isArray()) {
			node.forEach(item -> index(item, field));
			return;
		}
		if (!node.isObject()) {
			return;
		}
		ObjectNode object = (ObjectNode) node;
		if (object.hasNonNull("id")) {
			long id = object.get("id").asLong();
			if (field.equals("testDataProfileEntity") || field.equals("testDataProfiles")) {
				profiles.put(id, object);
			}
			if (object.path("testSteps").isArray() && (object.get("testSteps").size() > 0 || !testCases.containsKey(id))) {
				testCases.put(id, object);
			}
			if (object.hasNonNull("testCaseResultId")) {
				records.put(object.get("testCaseResultId").asLong(), object);
			}
			if (object.hasNonNull("environmentResultId") && object.path("testSuites").isArray()) {
				executions.put(object.get("environmentResultId").asLong(), object);
			}
			if (object.path("stepGroupEntity").isObject()) {
				stepGroups.put(id, (ObjectNode) object.get("stepGroupEntity"));
			}
		}
		if (object.hasNonNull("groupResultId") && object.path("testCases").isArray()) {
			suites.put(object.get("groupResultId").asLong(), object);
			object.get("testCases").forEach(testCase -> {
				if (testCase.isObject() && !testCase.hasNonNull("groupResultId")) {
					((ObjectNode) testCase).set("groupResultId", object.get("groupResultId"));
				}
			});
		}
		object.fields().forEachRemaining(entry -> index(entry.getValue(), entry.getKey()));
	}

	/** The result with its uploaded step results, or null; a data-driven parent is consolidated. */
	public synchronized ObjectNode testCaseResult(long id) {
		ObjectNode result = result(id);
		if (result == null) {
			return null;
		}
		ArrayNode steps = JSON.createArrayNode();
		storage.entrySet().stream().map(entry -> Map.entry(STEP_PAGE.matcher(entry.getKey()), entry.getValue()))
				.filter(page -> page.getKey().matches() && Long.parseLong(page.getKey().group(1)) == id)
				.sorted(Comparator.comparingInt(page -> Integer.parseInt(page.getKey().group(2))))
				.forEach(page -> {
					try {
						JSON.readTree(page.getValue()).forEach(steps::add);
					} catch (IOException e) {
						throw new IllegalStateException("Step results page is not JSON", e);
					}
				});
		ObjectNode answer = result.deepCopy();
		answer.set("stepResults", steps);
		return answer;
	}

	/** Every result the run has, as {@link #testCaseResult}. */
	public synchronized List<ObjectNode> testCaseResults() {
		List<ObjectNode> all = new ArrayList<>();
		results.keySet().stream().sorted().forEach(id -> all.add(testCaseResult(id)));
		iterations.values().stream().distinct().filter(id -> !results.containsKey(id)).sorted().forEach(id -> all.add(testCaseResult(id)));
		return all;
	}

	/** The JSON bodies sent to that path (e.g. "/api/agents/test_step_results"), oldest first. */
	public synchronized List<JsonNode> received(String path) {
		return List.copyOf(received.getOrDefault(path, List.of()));
	}

	/** What was PUT to /storage/{key}, or null. */
	public synchronized byte[] stored(String key) {
		return storage.get(key);
	}

	void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			if (auth == null || !auth.startsWith("Bearer ")) {
				CloudApiStub.send(ex, 401, "{\"error\":\"Missing bearer token\"}");
				return;
			}
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			Reply reply = new Reply(404, error(404, "No such endpoint").body());
			synchronized (this) {
				if (body.length > 0) {
					try {
						received.computeIfAbsent(path, p -> new ArrayList<>()).add(JSON.readTree(body));
					} catch (IOException notJson) {
						// multipart bodies (OCR, AI) are not kept
					}
				}
				for (Route route : routes) {
					Matcher m = route.path().matcher(path);
					if (route.method().equals(ex.getRequestMethod()) && m.matches()) {
						reply = answer(route.handler(), new Call(m, query(ex.getRequestURI().getRawQuery()), body));
						break;
					}
				}
			}
			send(ex, reply);
		}
	}

	private static Reply answer(Handler handler, Call call) {
		try {
			Object body = handler.handle(call);
			return body instanceof Reply reply ? reply : new Reply(200, body);
		} catch (Exception e) {
			return error(400, String.valueOf(e.getMessage()));
		}
	}

	/** PUT stores the body (gunzipped when so encoded), GET returns it. */
	void storage(HttpExchange ex) throws IOException {
		try (ex) {
			// Unlike a presigned object-storage URL such as S3's, the key is the whole decoded
			// path after /storage/, any query string is ignored and no signature is checked, so
			// any client can PUT or GET any key.
			String key = ex.getRequestURI().getPath().substring("/storage/".length());
			if ("PUT".equals(ex.getRequestMethod())) {
				byte[] body = ex.getRequestBody().readAllBytes();
				// A gzip body is stored unzipped. S3 keeps the bytes as sent and the
				// Content-Encoding as object metadata. The GET below returns no stored
				// Content-Type or Content-Encoding.
				if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
					body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
				}
				synchronized (this) {
					storage.put(key, body);
				}
				send(ex, new Reply(200, ""));
				return;
			}
			byte[] content = stored(key);
			if (content == null) {
				send(ex, error(404, "No object " + key));
				return;
			}
			ex.sendResponseHeaders(200, content.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(content);
			}
		}
	}

	/** The stand-in-only load and read-back API. */
	void standIn(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			Matcher result = Pattern.compile("/stub/test_case_results(?:/(\\d+))?").matcher(path);
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/stub/load")) {
				load(JSON.readTree(ex.getRequestBody()));
				send(ex, new Reply(204, null));
			} else if ("GET".equals(ex.getRequestMethod()) && result.matches()) {
				Object body = result.group(1) == null ? testCaseResults() : testCaseResult(Long.parseLong(result.group(1)));
				send(ex, body == null ? error(404, "Test case result not found") : new Reply(200, body));
			} else if ("GET".equals(ex.getRequestMethod()) && path.equals("/stub/received")) {
				String of = query(ex.getRequestURI().getRawQuery()).get("path");
				synchronized (this) {
					send(ex, new Reply(200, of == null ? received : received(of)));
				}
			} else {
				send(ex, error(404, "No such endpoint"));
			}
		}
	}

	private static void send(HttpExchange ex, Reply reply) throws IOException {
		if (reply.body() == null) {
			ex.sendResponseHeaders(reply.status(), -1);
			return;
		}
		boolean text = reply.body() instanceof String;
		ex.getResponseHeaders().set("Content-Type", text ? "text/plain; charset=utf-8" : "application/json");
		CloudApiStub.send(ex, reply.status(), text ? (String) reply.body() : JSON.writeValueAsString(reply.body()));
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return query;
	}

	private static Reply error(int status, String message) {
		return new Reply(status, JSON.createObjectNode().put("error", message));
	}

	private static Object orNotFound(Object found, String what) {
		return found != null ? found : error(404, what + " not found");
	}

	private Map<String, JsonNode> keyed(String kind) {
		return keyed.computeIfAbsent(kind, k -> new HashMap<>());
	}

	private List<ObjectNode> list(String kind) {
		return lists.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	private String storageUrl(String key) {
		return stub.url() + "/storage/" + key;
	}

	private ObjectNode presigned(JsonNode request) {
		return JSON.createObjectNode().put("path", request.path("path").asText())
				.put("preSignedUrl", storageUrl(request.path("path").asText()));
	}

	/** The test case's steps, as the given result (query testCaseResultId) runs them. */
	private Object testCase(Call c) {
		long id = c.id(1);
		ObjectNode testCase = testCases.get(id);
		if (testCase == null) {
			return error(404, "Test case " + id + " not found");
		}
		ObjectNode answer = testCase.deepCopy();
		String resultId = c.query().get("testCaseResultId");
		if (resultId != null) {
			ObjectNode record = records.computeIfAbsent(Long.parseLong(resultId), r -> JSON.createObjectNode());
			if (!record.hasNonNull("id")) {
				record.put("id", id);
			}
			answer.put("testCaseResultId", Long.parseLong(resultId));
			answer.put("executionLogUploadUrl", storageUrl("execution-logs/" + resultId + ".log"));
			OVERLAID.stream().filter(record::hasNonNull).forEach(field -> answer.set(field, record.get(field)));
		}
		if (c.query().containsKey("hostStepId")) {
			answer.put("testStepId", Long.parseLong(c.query().get("hostStepId")));
		}
		return answer;
	}

	/** A status-flag update only sets that flag; any other update replaces the result. */
	private Object putResult(Call c) throws IOException {
		long id = c.id(1);
		ObjectNode body = (ObjectNode) c.json();
		ObjectNode stored = results.get(id);
		if ("STEP_RESULTS_UPLOAD_COMPLETED_FLAG".equals(body.path("updateAction").asText())) {
			results.computeIfAbsent(id, r -> JSON.createObjectNode().put("id", id)).put("stepResultsUploadCompleted", true);
			return "";
		}
		if (stored != null && stored.path("stepResultsUploadCompleted").asBoolean()) {
			body.put("stepResultsUploadCompleted", true);
		}
		results.put(id, body);
		return "";
	}

	/** The posted result, or for a data-driven parent one consolidated from its iterations. */
	private ObjectNode result(long id) {
		if (results.containsKey(id)) {
			return results.get(id);
		}
		List<Long> parts = iterations.entrySet().stream().filter(e -> e.getValue() == id).map(Map.Entry::getKey).sorted().toList();
		if (parts.isEmpty()) {
			return null;
		}
		ObjectNode consolidated = JSON.createObjectNode().put("id", id).put("dataDriven", true);
		consolidated.set("testCaseId", records.get(id).get("id"));
		consolidated.put("result", consolidate(parts));
		ObjectNode first = results.get(parts.get(0));
		for (String field : List.of("executionResultId", "envRunId", "groupResultId", "testCaseName")) {
			if (first != null && first.has(field)) {
				consolidated.set(field, first.get(field));
			}
		}
		return consolidated;
	}

	private String consolidate(List<Long> resultIds) {
		return resultIds.stream().map(this::result).map(r -> r == null || !r.hasNonNull("result") ? "RUNNING" : r.get("result").asText())
				.max(Comparator.comparingInt(RANKS::indexOf)).orElse("RUNNING");
	}

	private boolean completed(long resultId) {
		String result = consolidate(List.of(resultId));
		return !result.equals("RUNNING") && !result.equals("QUEUED");
	}

	/** Equal ids, whatever number type JSON gave them. */
	private static boolean same(JsonNode a, JsonNode b) {
		return a.asText().equals(b.asText());
	}

	private Object resultEntity(Call c) {
		ObjectNode result = result(c.id(1));
		if (result == null) {
			return error(404, "Test case result " + c.id(1) + " not found");
		}
		ObjectNode entity = JSON.createObjectNode().put("testCaseResultId", c.id(1));
		entity.set("id", result.get("testCaseId"));
		entity.set("result", result.get("result"));
		return entity;
	}

	/** True when every other test case of the result's suite has completed. */
	private Object isLastInSuite(Call c) {
		ObjectNode record = records.get(c.id(1));
		if (record == null) {
			return error(404, "Test case result " + c.id(1) + " not found");
		}
		JsonNode suite = record.path("groupResultId");
		return records.entrySet().stream().filter(e -> e.getKey() != c.id(1) && !iterations.containsKey(e.getKey())
				&& same(e.getValue().path("groupResultId"), suite)).allMatch(e -> completed(e.getKey()));
	}

	/** True when every test case of the environment's test plan result has a final result. */
	private Object isLastEnvironment(Call c) {
		ObjectNode execution = executions.get(c.id(1));
		if (execution == null) {
			return error(404, "Environment result " + c.id(1) + " not found");
		}
		return executions.values().stream().filter(e -> same(e.path("executionRunId"), execution.path("executionRunId")))
				.flatMap(e -> e.findValues("testCaseResultId").stream()).allMatch(id -> completed(id.asLong()));
	}

	/** The result of the case's pre-requisite case in the same suite; RUNNING until it is posted. */
	private Object preRequisiteCaseResult(Call c) {
		ObjectNode record = records.get(c.id(1));
		JsonNode preRequisite = record == null ? null : record.get("preRequisite");
		Long found = preRequisite == null ? null : records.entrySet().stream()
				.filter(e -> same(e.getValue().path("id"), preRequisite) && !iterations.containsKey(e.getKey())
						&& same(e.getValue().path("groupResultId"), record.path("groupResultId")))
				.map(Map.Entry::getKey).findFirst().orElse(null);
		if (found == null) {
			return error(404, "No pre-requisite result for test case result " + c.id(1));
		}
		ObjectNode result = result(found);
		return result != null ? result : JSON.createObjectNode().put("id", found).put("result", "RUNNING");
	}

	/** The consolidated result of the suite's pre-requisite suite. */
	private Object preRequisiteSuiteResult(Call c) {
		ObjectNode suite = suites.get(c.id(1));
		JsonNode preRequisite = suite == null ? null : suite.get("preRequisite");
		ObjectNode preSuite = preRequisite == null ? null
				: suites.values().stream().filter(s -> same(s.path("id"), preRequisite)).findFirst().orElse(null);
		if (preSuite == null) {
			return error(404, "No pre-requisite suite for suite result " + c.id(1));
		}
		List<Long> cases = records.entrySet().stream().filter(e -> !iterations.containsKey(e.getKey())
				&& same(e.getValue().path("groupResultId"), preSuite.get("groupResultId"))).map(Map.Entry::getKey).toList();
		return JSON.createObjectNode().put("result", cases.isEmpty() ? "RUNNING" : consolidate(cases));
	}

	/** A new result for the step group the step runs, and one for the group's after-test case. */
	private Object stepGroupResult(Call c) throws IOException {
		ObjectNode body = (ObjectNode) c.json();
		ObjectNode group = stepGroups.get(body.path("stepId").asLong());
		long id = ids.incrementAndGet();
		ObjectNode record = group == null ? JSON.createObjectNode() : group.deepCopy();
		record.put("testCaseResultId", id).set("testDataSetName", body.get("testDataSetName"));
		records.put(id, record);
		ObjectNode answer = body.deepCopy().put("id", id);
		if (group != null && group.path("hasAfterTest").asBoolean() && group.path("afterTestCaseEntity").isObject()) {
			long afterId = ids.incrementAndGet();
			records.put(afterId, group.get("afterTestCaseEntity").<ObjectNode>deepCopy().put("testCaseResultId", afterId));
			answer.putObject("afterTestCaseResultEntity").put("id", afterId).set("testDataSetName", body.get("testDataSetName"));
		}
		return new Reply(201, answer);
	}

	/** One iteration result per data set of the data-driven case's test data profile. */
	private Object iterationResults(Call c) throws IOException {
		long parent = c.json().path("testCaseResultId").asLong();
		ObjectNode template = records.get(parent);
		if (template == null) {
			return error(400, "Unknown test case result " + parent);
		}
		ObjectNode testCase = testCases.get(template.path("id").asLong());
		JsonNode profile = testCase != null && testCase.path("testDataProfileEntity").isObject() ? testCase.get("testDataProfileEntity")
				: template.path("testDataProfileEntity").isObject() ? template.get("testDataProfileEntity")
				: profiles.get(template.path("testDataId").asLong());
		if (profile == null) {
			return error(400, "Error! The test data set is missing for test case " + template.path("id").asText());
		}
		ArrayNode answer = JSON.createArrayNode();
		int index = 0;
		for (JsonNode set : profile.path("testDataSets")) {
			long id = ids.incrementAndGet();
			ObjectNode iteration = template.deepCopy();
			iteration.remove("testSteps");
			iteration.put("testCaseResultId", id).put("isIterationEntity", true).put("parentId", parent);
			iteration.set("testDataIndex", set.has("position") ? set.get("position") : JSON.getNodeFactory().numberNode(index));
			iteration.set("testDataSetName", set.get("name"));
			iteration.set("testDataId", profile.get("id"));
			if (set.has("expectedToFail")) {
				iteration.set("expectedToFail", set.get("expectedToFail"));
			}
			index++;
			records.put(id, iteration);
			iterations.put(id, parent);
			answer.add(iteration);
		}
		return new Reply(201, answer);
	}

	/** Ids for the API step results among the posted step results. */
	private Object stepResultIds(Call c) throws IOException {
		ObjectNode answer = JSON.createObjectNode();
		ArrayNode entities = answer.putArray("relatedFieldsEntities");
		for (JsonNode stepResult : c.json().path("relatedFieldsEntities")) {
			ObjectNode entity = entities.addObject();
			entity.set("uuid", stepResult.get("uuid"));
			if (stepResult.hasNonNull("apiStepResult")) {
				entity.put("apiStepResultId", ids.incrementAndGet());
			}
		}
		return answer;
	}

	private Object setGlobalParameter(Call c) {
		JsonNode environment = keyed("environments").get(c.path().group(1));
		if (environment == null) {
			return error(404, "Environment " + c.path().group(1) + " not found");
		}
		ArrayNode variables = environment.path("variables").isArray() ? (ArrayNode) environment.get("variables")
				: ((ObjectNode) environment).putArray("variables");
		String name = c.path().group(2);
		ObjectNode variable = null;
		for (JsonNode v : variables) {
			if (name.equals(v.path("key").asText())) {
				variable = (ObjectNode) v;
			}
		}
		(variable != null ? variable : variables.addObject().put("key", name)).put("value", c.query().get("value"));
		return environment;
	}

	/** Sets the fields of the body on the held item whose field has that value. */
	private Object update(String kind, String field, String value, JsonNode body, int status) {
		for (ObjectNode item : list(kind)) {
			if (value.equals(item.path(field).asText())) {
				body.fields().forEachRemaining(entry -> {
					if (!entry.getValue().isNull()) {
						item.set(entry.getKey(), entry.getValue());
					}
				});
				return new Reply(status, "");
			}
		}
		return error(404, "No " + kind + " item with " + field + " " + value);
	}

	private Object markProcessed(Call c) {
		String alias = c.path().group(1);
		if (list("mailBoxAliases").stream().noneMatch(item -> alias.equals(item.path("email").asText()))) {
			return error(404, "No mailbox alias " + alias);
		}
		list("messages").stream().filter(message -> alias.equals(message.path("to").asText()))
				.forEach(message -> message.put("processed", true));
		return new Reply(202, "");
	}

	private Object latestMessage(String to) {
		List<ObjectNode> messages = list("messages").stream().filter(message -> String.valueOf(to).equals(message.path("to").asText())).toList();
		return messages.isEmpty() ? error(404, "No message to " + to) : messages.get(messages.size() - 1).path("text").asText();
	}

	private Object afterSuite(long hostSuiteResultId) {
		JsonNode suite = keyed("afterSuites").get(String.valueOf(hostSuiteResultId));
		if (suite == null) {
			return error(404, "No after suite for suite result " + hostSuiteResultId);
		}
		return suite.<ObjectNode>deepCopy().put("afterSuiteHostSuiteResultId", hostSuiteResultId);
	}

	/** The execution's test case results (step groups left out), as an add-on sees them. */
	private List<ObjectNode> executionResults(long executionResultId) {
		List<ObjectNode> found = new ArrayList<>();
		results.keySet().stream().sorted().map(results::get).filter(r -> r.path("executionResultId").asLong() == executionResultId
				&& !r.path("isStepGroup").asBoolean()).forEach(found::add);
		return found;
	}

	private Object addonResults(Call c) {
		ArrayNode answer = JSON.createArrayNode();
		for (ObjectNode r : executionResults(c.id(1))) {
			ObjectNode result = answer.addObject();
			result.set("id", r.get("id"));
			result.set("testCaseId", r.get("testCaseId"));
			result.set("executionResultId", r.get("executionResultId"));
			result.set("environmentResultId", r.get("envRunId"));
			result.set("suiteId", r.get("groupId"));
			result.put("isComponent", r.path("isStepGroup").asBoolean());
			result.set("testDataId", r.get("testDataId"));
			result.set("startTime", r.get("startTime"));
			result.set("endTime", r.get("endTime"));
			// the add-on side knows no STOPPED or PAUSED
			String value = r.path("result").asText();
			result.put("result", value.equals("STOPPED") ? "NOT_EXECUTED" : value.equals("PAUSED") ? "RUNNING" : value);
		}
		return answer;
	}

	private Object junitReport(long executionResultId) {
		List<ObjectNode> cases = executionResults(executionResultId);
		StringBuilder xml = new StringBuilder();
		for (ObjectNode r : cases) {
			long millis = r.path("endTime").asLong() - r.path("startTime").asLong();
			xml.append("  <testcase classname=\"test-case-").append(r.path("testCaseId").asText()).append("\" name=\"")
					.append(escape(r.path("testCaseName").asText())).append("\" time=\"").append(Math.max(0, millis) / 1000.0).append("\"");
			String result = r.path("result").asText();
			if (result.equals("SUCCESS")) {
				xml.append("/>\n");
			} else if (result.equals("FAILURE")) {
				xml.append(">\n    <failure message=\"").append(escape(r.path("message").asText())).append("\"/>\n  </testcase>\n");
			} else {
				xml.append(">\n    <skipped message=\"").append(result).append("\"/>\n  </testcase>\n");
			}
		}
		long failures = cases.stream().filter(r -> r.path("result").asText().equals("FAILURE")).count();
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<testsuite name=\"execution-result-" + executionResultId + "\" tests=\""
				+ cases.size() + "\" failures=\"" + failures + "\">\n" + xml + "</testsuite>\n";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}

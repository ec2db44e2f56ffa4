package com.draralio.stubs.cloudapi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;

/**
 * Custom-function part of {@link CloudApiStub}: projects and the Java source files uploaded to
 * them. GET /api/v1/projects/{name}/id, GET /api/v1/custom_functions/{projectId}/{className},
 * POST /api/v1/custom_functions and PUT /api/v1/custom_functions/{fileId} (multipart "javaFile"
 * and "projectId"). Ids are answered as plain text.
 */
public class CustomFunctionApi {

	/** An uploaded file; the class name is its file name up to the first dot. */
	public record CustomFunction(long id, String projectId, String className, String source) {
	}

	private static final Pattern PROJECT_ID = Pattern.compile("/api/v1/projects/(.+)/id");
	private static final Pattern FILE_LOOKUP = Pattern.compile("/api/v1/custom_functions/([^/]+)/([^/]+)");
	private static final Pattern FILE = Pattern.compile("/api/v1/custom_functions(?:/([^/]+))?");

	private final CloudApiStub stub;
	private final AtomicLong ids = new AtomicLong();
	private final Map<String, String> projects = new ConcurrentHashMap<>();
	private final Map<Long, CustomFunction> files = new ConcurrentHashMap<>();

	CustomFunctionApi(CloudApiStub stub) {
		this.stub = stub;
	}

	/** Creates a project and returns its id. */
	public String addProject(String name) {
		return projects.computeIfAbsent(name, n -> String.valueOf(ids.incrementAndGet()));
	}

	/** The stored function of that class in that project, or null. */
	public CustomFunction find(String projectId, String className) {
		return files.values().stream()
				.filter(f -> f.projectId().equals(projectId) && f.className().equals(className))
				.findFirst().orElse(null);
	}

	void handle(HttpExchange ex) throws IOException {
		try (ex) {
			if (!stub.authorized(ex)) {
				return;
			}
			String path = ex.getRequestURI().getPath();
			String method = ex.getRequestMethod();
			Matcher m;
			if ("GET".equals(method) && (m = PROJECT_ID.matcher(path)).matches()) {
				String id = projects.get(m.group(1));
				CloudApiStub.send(ex, id == null ? 404 : 200, id == null ? "Project not found" : id);
			} else if ("GET".equals(method) && (m = FILE_LOOKUP.matcher(path)).matches()) {
				CustomFunction f = find(m.group(1), m.group(2));
				CloudApiStub.send(ex, f == null ? 404 : 200, f == null ? "Custom function not found" : String.valueOf(f.id()));
			} else if ((m = FILE.matcher(path)).matches()
					&& ("POST".equals(method) && m.group(1) == null || "PUT".equals(method) && m.group(1) != null)) {
				save(ex, m.group(1));
			} else {
				CloudApiStub.send(ex, 404, "No such endpoint");
			}
		}
	}

	/** Adds (fileId null) or replaces a function from the multipart body. */
	private void save(HttpExchange ex, String fileId) throws IOException {
		Map<String, String[]> parts = parseMultipart(ex);
		String[] javaFile = parts.get("javaFile");
		String[] projectId = parts.get("projectId");
		if (javaFile == null || javaFile[0] == null || projectId == null || !projects.containsValue(projectId[1])) {
			CloudApiStub.send(ex, 400, "javaFile and a known projectId are required");
			return;
		}
		String className = javaFile[0].contains(".") ? javaFile[0].substring(0, javaFile[0].indexOf('.')) : javaFile[0];
		CustomFunction existing = find(projectId[1], className);
		long id;
		if (fileId == null) {
			if (existing != null) {
				CloudApiStub.send(ex, 409, "Custom function " + className + " already exists");
				return;
			}
			id = ids.incrementAndGet();
		} else {
			id = Long.parseLong(fileId);
			CustomFunction old = files.get(id);
			if (old == null || !old.projectId().equals(projectId[1]) || existing != null && existing.id() != id) {
				CloudApiStub.send(ex, 404, "Custom function not found");
				return;
			}
		}
		files.put(id, new CustomFunction(id, projectId[1], className, javaFile[1]));
		CloudApiStub.send(ex, fileId == null ? 201 : 200, String.valueOf(id));
	}

	/** Part name to {file name (or null), content}. */
	private static Map<String, String[]> parseMultipart(HttpExchange ex) throws IOException {
		Map<String, String[]> parts = new HashMap<>();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = type.indexOf("boundary=");
		if (b < 0) {
			return parts;
		}
		String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
		// ISO-8859-1 keeps bytes one to one; file contents are decoded as UTF-8 afterwards.
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String part : body.split(Pattern.quote(boundary))) {
			int end = part.indexOf("\r\n\r\n");
			if (end < 0) {
				continue;
			}
			String headers = part.substring(0, end);
			Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
			Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
			if (name.find()) {
				String content = part.substring(end + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
				parts.put(name.group(1), new String[] { file.find() ? file.group(1) : null,
						new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) });
			}
		}
		return parts;
	}
}

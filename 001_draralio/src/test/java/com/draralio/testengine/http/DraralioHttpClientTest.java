/*
 * Tests DraralioHttpClient against a per-test HttpServer on a free localhost port. /items echoes
 * the posted name and the request's Authorization, X-Request-Id and Content-Type headers as JSON,
 * /agent always answers 412, and /file serves a small body with a fixed ETag and answers 304 to a
 * matching If-None-Match. The tests cover a JSON post with auth and request-id headers, turning a
 * 412 into AgentDeletedException, and re-downloading when the cached body file is gone.
 * ThreadContext is cleared after each test because the request id is read from it.
 */
package com.draralio.testengine.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.exceptions.AgentDeletedException;
import com.draralio.testengine.utilities.PathUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Map;

import org.apache.logging.log4j.ThreadContext;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DraralioHttpClientTest {
    private HttpServer server;
    private String baseUrl;
    /**
     * JUnit creates a new test instance for each test, so each test gets its own client, but the
     * cache directory on disk is shared between them.
     */
    private final HttpClient client = new DraralioHttpClient();

    @BeforeEach
    void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Echoes the posted name with the auth and tracing headers the client sent.
        server.createContext("/items", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The greedy pattern keeps only the last name value. If the body has no name field, or
            // contains a newline (the dot does not match one), replaceAll returns the body
            // unchanged.
            String name = body.replaceAll(".*\"name\":\"([^\"]*)\".*", "$1");
            // A header the client did not send is formatted as the text null, which then fails the
            // map comparison.
            reply(exchange, 200, String.format("{\"name\":\"%s\",\"auth\":\"%s\",\"requestId\":\"%s\",\"type\":\"%s\"}", name,
                    exchange.getRequestHeaders().getFirst("Authorization"), exchange.getRequestHeaders().getFirst("X-Request-Id"),
                    exchange.getRequestHeaders().getFirst("Content-Type")));
        });
        server.createContext("/agent", exchange -> reply(exchange, 412, "{}"));
        // Answers 304 to the ETag it gave, else the file.
        server.createContext("/file", exchange -> {
            // The ETag is sent on both the 200 and the 304 response, so the client can keep the
            // validator either way.
            exchange.getResponseHeaders().set("ETag", "\"v1\"");
            if ("\"v1\"".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                // A length of -1 sends the 304 with no body.
                exchange.sendResponseHeaders(304, -1);
                exchange.close();
            } else {
                reply(exchange, 200, "a,b");
            }
        });
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
        // This removes the X_REQUEST_ID that a test put, so it cannot leak into a later test
        // running on the same thread.
        ThreadContext.clearMap();
    }

    @Test
    void postsJsonAndParsesTheReply() throws IOException {
        ThreadContext.put(HttpClient.X_REQUEST_ID, "req-1");
        HttpResponse<Map<String, String>> response = client.post(baseUrl + "/items", Map.of("name", "box"),
                new TypeReference<>() {}, "Bearer token-1");

        assertEquals(200, response.getStatusCode());
        // The expected Content-Type includes the charset exactly as the client sends it.
        assertEquals(Map.of("name", "box", "auth", "Bearer token-1", "requestId", "req-1", "type", "application/json; charset=UTF-8"),
                response.getResponseEntity());
    }

    @Test
    void preconditionFailedMeansTheAgentWasDeleted() {
        // The 412 comes from a GET here, so the conversion to AgentDeletedException is not limited
        // to posts.
        assertThrows(AgentDeletedException.class, () -> client.get(baseUrl + "/agent", new TypeReference<String>() {}));
    }

    @Test
    void downloadsAgainWhenTheCachedBodyIsGone(@TempDir Path dir) throws Exception {
        String url = baseUrl + "/file";
        client.downloadFile(url, dir.resolve("first.csv").toString());
        // The cache key is the hex SHA-256 of the URL's UTF-8 bytes. The test assumes the client
        // stores the body as that key plus .data in the cache directory and deletes only that
        // file. The stored ETag stays behind, so the second request gets a 304 with no body.
        String key = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8)));
        Files.delete(Path.of(PathUtil.getInstance().getCacheDirPath(), key + ".data"));

        client.downloadFile(url, dir.resolve("second.csv").toString());
        // The file must still hold the body, so a 304 with no cached body must not leave the
        // target missing or empty.
        assertEquals("a,b", Files.readString(dir.resolve("second.csv")));
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is taken from the encoded bytes, not the string length, so multi-byte
        // characters are counted correctly.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

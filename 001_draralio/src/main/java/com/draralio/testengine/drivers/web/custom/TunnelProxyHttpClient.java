package com.draralio.testengine.drivers.web.custom;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import lombok.extern.log4j.Log4j2;

import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.config.ConnectionConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.io.entity.ByteArrayEntity;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.util.Timeout;
import org.openqa.selenium.remote.http.Contents;
import org.openqa.selenium.remote.http.HttpClient;
import org.openqa.selenium.remote.http.WebSocket;

/**
 * HttpClient wrapper that routes all requests through a tunnel proxy endpoint.
 *
 * All WebDriver commands are sent through the tunnel proxy
 * instead of directly to the Selenium server.
 */
@Log4j2
public class TunnelProxyHttpClient implements HttpClient {

    // Timeouts for connections through the tunnel proxy
    private static final int SOCKET_TIMEOUT_SECS = 120;
    /**
     * The connect timeout covers only establishing the connection; the 120-second socket timeout
     * limits each wait for data, so long-running commands must answer within that.
     */
    private static final int CONNECT_TIMEOUT_SECS = 30;

    private final HttpClient delegate;
    private final CloseableHttpClient apacheClient;
    private final String baseUrl;
    private final String authorizationHeader;

    /**
     * @param delegate   The original HttpClient (used for WebSocket connections)
     * @param proxyHost  The tunnel proxy host
     * @param proxyPort  The tunnel proxy port
     * @param baseUrl    The original Selenium server URL (used to resolve relative request URIs)
     */
    public TunnelProxyHttpClient(HttpClient delegate, String proxyHost, int proxyPort, String baseUrl) {
        this(delegate, proxyHost, proxyPort, baseUrl, null, null);
    }

    /**
     * @param delegate   The original HttpClient (used for WebSocket connections)
     * @param proxyHost  The tunnel proxy host
     * @param proxyPort  The tunnel proxy port
     * @param baseUrl    The original Selenium server URL (used to resolve relative request URIs)
     * @param username   Basic auth username (can be null)
     * @param password   Basic auth password (can be null)
     */
    public TunnelProxyHttpClient(HttpClient delegate, String proxyHost, int proxyPort,
                                 String baseUrl, String username, String password) {
        this.delegate = delegate;
        this.baseUrl = baseUrl;
        this.apacheClient = buildApacheClient(proxyHost, proxyPort);
        this.authorizationHeader = buildBasicAuthHeader(username, password);
        log.info("TunnelProxyHttpClient initialized - proxy: {}:{}, baseUrl: {}, auth: {}",
                proxyHost, proxyPort, baseUrl, authorizationHeader != null ? "enabled" : "disabled");
    }

    /**
     * Builds the Authorization header value for HTTP Basic Auth.
     * Returns null when username is null or empty (no auth required).
     */
    static String buildBasicAuthHeader(String username, String password) {
        if (username == null || username.isEmpty()) {
            return null;
        }
        // A null password becomes empty, giving "user:" before Base64 encoding.
        String credentials = username + ":" + (password != null ? password : "");
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
    }

    private CloseableHttpClient buildApacheClient(String proxyHost, int proxyPort) {
        try {
            // Connection config with socket and connect timeouts
            ConnectionConfig connConfig = ConnectionConfig.custom()
                    .setSocketTimeout(Timeout.ofSeconds(SOCKET_TIMEOUT_SECS))
                    .setConnectTimeout(Timeout.ofSeconds(CONNECT_TIMEOUT_SECS))
                    .build();

            PoolingHttpClientConnectionManager connManager =
                    PoolingHttpClientConnectionManagerBuilder.create()
                            .setDefaultConnectionConfig(connConfig)
                            .build();

            // Build client with proxy and connection reuse disabled
            return HttpClients.custom()
                    .setProxy(new HttpHost(proxyHost, proxyPort))
                    .setConnectionManager(connManager)
                    .setConnectionReuseStrategy((request, response, context) -> false)
                    .build();
        } catch (Exception e) {
            throw new RuntimeException("Failed to build Apache HttpClient for tunnel proxy", e);
        }
    }

    @Override
    public org.openqa.selenium.remote.http.HttpResponse execute(org.openqa.selenium.remote.http.HttpRequest request)
            throws UncheckedIOException {
        // Build the full URI from the request URI
        URI uri = buildFullUri(request.getUri());

        String method = request.getMethod().name();
        log.debug("Executing {} {} via tunnel proxy", method, uri);

        // Create Apache HttpRequest with the method name
        HttpUriRequestBase apacheRequest = new HttpUriRequestBase(method, uri);
        for (String name : request.getHeaderNames()) {
            // Content-Length is left out because the Apache entity sets it from the real body
            // length, and a copied value could disagree.
            if (!name.equalsIgnoreCase("content-length")) {
                String value = request.getHeader(name);
                if (value != null) {
                    apacheRequest.setHeader(name, value);
                }
            }
        }

        // Inject basic auth header when configured
        if (authorizationHeader != null) {
            // Overwrites any Authorization header copied from the request above.
            apacheRequest.setHeader("Authorization", authorizationHeader);
        }

        byte[] body = extractBody(request);
        if (body.length > 0) {
            String contentType = request.getHeader("Content-Type");
            // A body without a Content-Type header is sent as JSON.
            ContentType ct = contentType != null ? ContentType.parse(contentType) : ContentType.APPLICATION_JSON;

            // Log request body at INFO level for debugging (truncate large payloads)
            if (log.isInfoEnabled()) {
                try {
                    String bodyString = new String(body, ct != null && ct.getCharset() != null ? ct.getCharset() : StandardCharsets.UTF_8);
                    // Cuts off at 2000 characters while reporting the full size in bytes, so the
                    // two numbers can differ for multibyte text.
                    int maxLength = 2000;
                    String truncatedBody = bodyString.length() > maxLength
                            ? bodyString.substring(0, maxLength) + "... (truncated, total: " + body.length + " bytes)"
                            : bodyString;
                    log.info("Request Body ({}): {}", contentType != null ? contentType : "application/json", truncatedBody);
                } catch (Exception e) {
                    log.info("Request Body ({}): (binary, {} bytes)", contentType != null ? contentType : "application/json", body.length);
                }
            }

            ByteArrayEntity entity = new ByteArrayEntity(body, ct);
            apacheRequest.setEntity(entity);
        }

        // The response is fully read into memory before try-with-resources closes it, so nothing
        // returned depends on the open connection.
        try (CloseableHttpResponse apacheResponse = apacheClient.execute(apacheRequest)) {
            // Convert Apache response to Selenium response
            org.openqa.selenium.remote.http.HttpResponse seleniumResponse = new org.openqa.selenium.remote.http.HttpResponse();
            seleniumResponse.setStatus(apacheResponse.getCode());

            // Copy headers
            for (Header header : apacheResponse.getHeaders()) {
                // setHeader replaces earlier values, so when a header name repeats only its last
                // value is kept.
                seleniumResponse.setHeader(header.getName(), header.getValue());
            }

            // Copy body content
            HttpEntity entity = apacheResponse.getEntity();
            if (entity != null) {
                byte[] responseBody = EntityUtils.toByteArray(entity);
                seleniumResponse.setContent(Contents.bytes(responseBody));
            }

            return seleniumResponse;
        } catch (IOException e) {
            log.error("Request failed via tunnel proxy: {} {} - {}", method, uri, e.getMessage());
            throw new UncheckedIOException("Request failed via tunnel proxy", e);
        }
    }

    @Override
    public WebSocket openSocket(org.openqa.selenium.remote.http.HttpRequest request,
                                WebSocket.Listener listener) {
        // WebSocket connections bypass the tunnel proxy and go through the delegate
        return delegate.openSocket(request, listener);
    }

    @Override
    public void close() {
        try {
            apacheClient.close();
        } catch (IOException e) {
            log.warn("Error closing Apache HttpClient", e);
        }
        // The delegate is still closed if closing the Apache client fails.
        delegate.close();
    }

    /**
     * Build the full URI from the request URI.
     * The request URI from HttpCommandExecutor is typically just a path like "/session/xxx/url".
     * We need to combine it with the base URL.
     */
    private URI buildFullUri(String requestUri) {
        if (requestUri.startsWith("http://") || requestUri.startsWith("https://")) {
            // Already a full URI
            return URI.create(requestUri);
        }

        // Combine base URL with request path
        String fullUrl = this.baseUrl;
        if (!fullUrl.endsWith("/") && !requestUri.startsWith("/")) {
            fullUrl += "/";
        } else if (fullUrl.endsWith("/") && requestUri.startsWith("/")) {
            fullUrl = fullUrl.substring(0, fullUrl.length() - 1);
        }

        // URI.create throws IllegalArgumentException for characters that are invalid in a URI, and
        // that exception is not caught here.
        return URI.create(fullUrl + requestUri);
    }

    private byte[] extractBody(org.openqa.selenium.remote.http.HttpRequest request) {
        try {
            // Try to get content from the request
            Contents.Supplier contentSupplier = request.getContent();
            if (contentSupplier != null) {
                InputStream is = contentSupplier.get();
                if (is != null) {
                    return is.readAllBytes();
                }
            }
        } catch (Exception e) {
            // If we can't extract body, return empty
        }
        // Returned both when there is no content and when reading it fails, so a failed read sends
        // the request with no body.
        return new byte[0];
    }
}

package com.draralio.testengine.drivers.web.custom;

import java.lang.reflect.Field;
import java.net.URL;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.remote.HttpCommandExecutor;
import org.openqa.selenium.remote.RemoteWebDriver;
import org.openqa.selenium.remote.http.HttpClient;
import org.openqa.selenium.remote.http.HttpRequest;
import org.openqa.selenium.remote.http.HttpResponse;
import org.openqa.selenium.remote.http.WebSocket;

/**
 * Factory for creating and configuring drivers for tunnel proxy support.
 *
 * Two approaches:
 * 1. createTunnelExecutor() - Creates a custom HttpCommandExecutor with tunnel proxy baked in
 *    (returns a plain HttpCommandExecutor, no WebDriver interface casting needed)
 * 2. injectTunnelProxy() - Injects tunnel proxy into an existing RemoteWebDriver's executor
 */
@Log4j2
public class TunnelProxyDriverFactory {

    /**
     * Creates a custom HttpCommandExecutor with tunnel proxy support BAKED IN.
     *
     * The returned executor can be passed directly to the driver constructor.
     *
     * @param serverUrl   The original Selenium server URL
     * @param proxyHost   The tunnel proxy host
     * @param proxyPort   The tunnel proxy port
     * @return HttpCommandExecutor configured for tunnel proxy use
     */
    public static HttpCommandExecutor createTunnelExecutor(URL serverUrl, String proxyHost, int proxyPort) {
        // Null username and password mean no Authorization header is added.
        return createTunnelExecutor(serverUrl, proxyHost, proxyPort, null, null);
    }

    /**
     * Creates a custom HttpCommandExecutor with tunnel proxy support and HTTP Basic Auth.
     *
     * The returned executor can be passed directly to the driver constructor.
     *
     * @param serverUrl   The original Selenium server URL
     * @param proxyHost   The tunnel proxy host
     * @param proxyPort   The tunnel proxy port
     * @param username    Basic auth username (can be null)
     * @param password    Basic auth password (can be null)
     * @return HttpCommandExecutor configured for tunnel proxy use
     */
    public static HttpCommandExecutor createTunnelExecutor(URL serverUrl, String proxyHost, int proxyPort,
                                                           String username, String password) {
        log.info("Creating tunnel-aware executor - Server: {}, Proxy: {}:{}, auth: {}",
                serverUrl, proxyHost, proxyPort, username != null ? "enabled" : "disabled");

        try {
            // Create a standard HttpCommandExecutor
            HttpCommandExecutor executor = new HttpCommandExecutor(serverUrl);

            // Inject our tunnel-aware HTTP client into it
            injectTunnelProxyIntoExecutor(executor, proxyHost, proxyPort, serverUrl.toString(), username, password);

            log.info("Tunnel proxy configured - all commands will route through {}:{}", proxyHost, proxyPort);
            return executor;

        } catch (Exception e) {
            log.error("Failed to create tunnel executor", e);
            throw new RuntimeException("Failed to configure tunnel proxy", e);
        }
    }

    /**
     * Injects tunnel proxy support into an existing RemoteWebDriver instance.
     *
     * Use this when the driver is already created and you need to add tunnel proxy support.
     * For new driver creation, prefer createTunnelExecutor() instead.
     *
     * @param driver     The created RemoteWebDriver instance
     * @param proxyHost  The tunnel proxy host
     * @param proxyPort  The tunnel proxy port
     * @param baseUrl    The original Selenium server URL
     */
    public static void injectTunnelProxy(RemoteWebDriver driver, String proxyHost, int proxyPort, String baseUrl) {
        try {
            // Get the command executor from the driver
            Field executorField = RemoteWebDriver.class.getDeclaredField("executor");
            executorField.setAccessible(true);
            Object executor = executorField.get(driver);

            // Executors that are not HttpCommandExecutor are left as they are with a warning, so
            // the driver then sends commands without the proxy.
            if (executor instanceof HttpCommandExecutor) {
                injectTunnelProxyIntoExecutor((HttpCommandExecutor) executor, proxyHost, proxyPort, baseUrl);
                log.info("Tunnel proxy injected into driver: {}:{}", proxyHost, proxyPort);
            } else {
                // A null executor fails the instanceof check and throws a NullPointerException
                // here, which the catch below wraps.
                log.warn("Executor is not HttpCommandExecutor: {}", executor.getClass().getName());
            }

        } catch (Exception e) {
            log.error("Failed to inject tunnel proxy into driver", e);
            throw new RuntimeException("Failed to configure tunnel proxy for driver", e);
        }
    }

    /**
     * Injects tunnel proxy support into an HttpCommandExecutor by replacing its HttpClient.
     *
     * The executor's private client field is replaced via reflection with a wrapper
     * HttpClient that sends requests through the tunnel proxy.
     */
    public static void injectTunnelProxyIntoExecutor(HttpCommandExecutor executor, String proxyHost,
                                                     int proxyPort, String baseUrl) {
        // No username, so the tunnel client adds no Authorization header.
        injectTunnelProxyIntoExecutor(executor, proxyHost, proxyPort, baseUrl, null, null);
    }

    /**
     * Injects tunnel proxy support (with HTTP Basic Auth) into an HttpCommandExecutor.
     */
    public static void injectTunnelProxyIntoExecutor(HttpCommandExecutor executor, String proxyHost,
                                                     int proxyPort, String baseUrl,
                                                     String username, String password) {
        try {
            // Get the existing HttpClient from the executor
            Field clientField = HttpCommandExecutor.class.getDeclaredField("client");
            clientField.setAccessible(true);
            HttpClient defaultClient = (HttpClient) clientField.get(executor);

            // Create a tunnel-aware client wrapper
            TunnelProxyHttpClient tunnelClient = new TunnelProxyHttpClient(
                    defaultClient, proxyHost, proxyPort, baseUrl, username, password
            );

            // Replace the client with our tunnel-aware version
            clientField.set(executor, tunnelClient);

            log.debug("TunnelProxyHttpClient injected into executor");

        } catch (Exception e) {
            log.error("Failed to inject tunnel proxy into executor", e);
            throw new RuntimeException("Failed to inject tunnel proxy", e);
        }
    }

    /**
     * Injects ONLY basic auth into an HttpCommandExecutor (no proxy).
     */
    public static void injectBasicAuthIntoExecutor(HttpCommandExecutor executor, String username, String password) {
        String authHeader = TunnelProxyHttpClient.buildBasicAuthHeader(username, password);
        // An empty or null username leaves the executor untouched.
        if (authHeader == null) return;
        try {
            Field clientField = HttpCommandExecutor.class.getDeclaredField("client");
            clientField.setAccessible(true);
            HttpClient delegate = (HttpClient) clientField.get(executor);
            clientField.set(executor, new BasicAuthOnlyHttpClient(delegate, authHeader));
            log.debug("BasicAuthOnlyHttpClient injected into executor");
        } catch (Exception e) {
            log.error("Failed to inject basic auth into executor", e);
            throw new RuntimeException("Failed to inject basic auth", e);
        }
    }

    /**
     * Sets the Authorization header on every HTTP request and WebSocket handshake, overwriting any
     * header the request already had.
     */
    private static class BasicAuthOnlyHttpClient implements HttpClient {
        private final HttpClient delegate;
        private final String authorizationHeader;

        BasicAuthOnlyHttpClient(HttpClient delegate, String authorizationHeader) {
            this.delegate = delegate;
            this.authorizationHeader = authorizationHeader;
        }

        @Override
        public HttpResponse execute(HttpRequest request) {
            // This changes the caller's request object in place before handing it on.
            request.setHeader("Authorization", authorizationHeader);
            return delegate.execute(request);
        }

        @Override
        public WebSocket openSocket(
                HttpRequest request,
                WebSocket.Listener listener) {
            request.setHeader("Authorization", authorizationHeader);
            return delegate.openSocket(request, listener);
        }

        @Override
        public void close() {
            delegate.close();
        }
    }
}

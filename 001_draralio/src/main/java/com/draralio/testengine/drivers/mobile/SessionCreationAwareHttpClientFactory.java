/*
 * Wraps another HTTP client factory so that requests which create a WebDriver session get a
 * different read timeout from ordinary commands. createClient builds a command client and, only
 * when the two timeouts differ, a second session-creation client, then joins them in a private
 * client that picks one for each request. The choice rests on isSessionCreationRequest, and both
 * clients come from the same delegate and base config.
 */
package com.draralio.testengine.drivers.mobile;

import io.appium.java_client.AppiumClientConfig;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.apache.commons.lang3.StringUtils;
import org.openqa.selenium.remote.http.ClientConfig;
import org.openqa.selenium.remote.http.HttpClient;
import org.openqa.selenium.remote.http.HttpMethod;
import org.openqa.selenium.remote.http.HttpRequest;
import org.openqa.selenium.remote.http.HttpResponse;
import org.openqa.selenium.remote.http.WebSocket;

public class SessionCreationAwareHttpClientFactory implements HttpClient.Factory {

    private final HttpClient.Factory delegate;
    private final Duration sessionCreationReadTimeout;
    private final Duration commandReadTimeout;

    public SessionCreationAwareHttpClientFactory(HttpClient.Factory delegate,
                                                 Duration sessionCreationReadTimeout,
                                                 Duration commandReadTimeout) {
        this.delegate = delegate;
        this.sessionCreationReadTimeout = sessionCreationReadTimeout;
        this.commandReadTimeout = commandReadTimeout;
    }

    @Override
    public HttpClient createClient(ClientConfig config) {
        AppiumClientConfig baseConfig = AppiumClientConfig.fromClientConfig(config);
        // The command client is always built first, because it is returned alone when the timeouts
        // match and used for commands otherwise.
        HttpClient commandClient = delegate.createClient(baseConfig.readTimeout(commandReadTimeout));
        // With equal timeouts a second client would behave the same, so no wrapper and no extra
        // client are made.
        if (commandReadTimeout.equals(sessionCreationReadTimeout)) {
            return commandClient;
        }
        HttpClient sessionCreationClient = delegate.createClient(baseConfig.readTimeout(sessionCreationReadTimeout));
        return new SessionCreationAwareHttpClient(sessionCreationClient, commandClient);
    }

    @Override
    public void cleanupIdleClients() {
        delegate.cleanupIdleClients();
    }

    /**
     * True only for POST whose URI, after trailing slashes are stripped, ends in "/session" or is
     * exactly "session". For example, POST "/wd/hub/session/" becomes "/wd/hub/session" and
     * matches; POST "/session/abc/element" and GET "/session" do not. A null URI becomes "" and
     * gives false.
     */
    static boolean isSessionCreationRequest(HttpRequest request) {
        if (!HttpMethod.POST.equals(request.getMethod())) {
            return false;
        }
        String path = StringUtils.stripEnd(StringUtils.defaultString(request.getUri()), "/");
        return path.endsWith("/session") || "session".equals(path);
    }

    private static class SessionCreationAwareHttpClient implements HttpClient {
        private final HttpClient sessionCreationClient;
        private final HttpClient commandClient;

        private SessionCreationAwareHttpClient(HttpClient sessionCreationClient, HttpClient commandClient) {
            this.sessionCreationClient = sessionCreationClient;
            this.commandClient = commandClient;
        }

        private HttpClient clientFor(HttpRequest request) {
            return isSessionCreationRequest(request) ? sessionCreationClient : commandClient;
        }

        @Override
        public HttpResponse execute(HttpRequest request) {
            return clientFor(request).execute(request);
        }

        @Override
        public CompletableFuture<HttpResponse> executeAsync(HttpRequest request) {
            return clientFor(request).executeAsync(request);
        }

        @Override
        public WebSocket openSocket(HttpRequest request, WebSocket.Listener listener) {
            // WebSocket connections do not go through isSessionCreationRequest; they always use
            // the command client.
            return commandClient.openSocket(request, listener);
        }

        @Override
        public void close() {
            // The finally block makes sure the command client is closed even if closing the
            // session-creation client throws.
            try {
                sessionCreationClient.close();
            } finally {
                commandClient.close();
            }
        }
    }
}

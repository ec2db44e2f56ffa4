/*
 * Each verb method builds an Apache request and attaches either a JSON body made by json() or a
 * body entity the caller supplies. Most then call execute, which calls prepare, sends the request
 * on the one pooled client and wraps the answer in HttpResponse. putToStorage sends directly and
 * skips prepare and the retry loop. downloadFile calls prepare but hands the request to
 * FileDownloader instead of execute. Header values come from the calling thread's ThreadContext,
 * so they must be set on that thread before the call.
 */
package com.draralio.testengine.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.service.ObjectMapperService;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHeaders;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.logging.log4j.ThreadContext;
import org.springframework.stereotype.Component;

/**
 * The cloud API client: Apache HttpClient from DraralioHttpClientBuilder, JSON bodies through
 * ObjectMapperService and the request-tracing headers of the calling thread's ThreadContext.
 * Gateway errors (502-504) are retried up to MAX_RETRIES times, WAITING_PERIOD_BETWEEN_RETRIES
 * apart.
 */
@Log4j2
@Component
public class DraralioHttpClient extends HttpClient {
    /**
     * These names are read from ThreadContext in prepare. They are constants inherited from
     * HttpClient.
     */
    private static final List<String> CONTEXT_HEADERS =
            List.of(X_REQUEST_ID, X_ORIGIN_REQUEST_ID, X_AGENT_VERSION, X_AGENT_TYPE, X_AGENT_HOSTNAME);
    /**
     * Created here rather than injected. json() uses it to serialize every object body this client
     * sends.
     */
    private final ObjectMapperService objectMapperService = new ObjectMapperService();
    /**
     * A single client is shared by every request and thread; the pooling connection manager lets
     * calls run at the same time.
     */
    private final CloseableHttpClient client;

    public DraralioHttpClient() {
        // The pool allows 200 open connections in total and 100 to any one route, so a 101st
        // parallel call to the same host waits for a free connection.
        PoolingHttpClientConnectionManager connectionManager = DraralioHttpClientBuilder.createConnectionManager();
        connectionManager.setMaxTotal(200);
        connectionManager.setDefaultMaxPerRoute(100);
        client = DraralioHttpClientBuilder.createHttpClientBuilder().setConnectionManager(connectionManager).build();
    }

    @Override
    public <T> HttpResponse<T> get(String url, TypeReference<T> reference) throws IOException {
        return get(url, reference, null);
    }

    @Override
    public <T> HttpResponse<T> get(String url, TypeReference<T> reference, String authorization) throws IOException {
        return execute(new HttpGet(url), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> get(String url, TypeReference<T> reference, int connectTimeout, int socketTimeoutMs) throws IOException {
        // Delegates with an empty immutable header map, so both timeout variants share one path.
        return get(url, Map.of(), reference, connectTimeout, socketTimeoutMs);
    }

    @Override
    public <T> HttpResponse<T> get(String url, Map<String, String> headers, TypeReference<T> reference, int connectTimeout, int socketTimeoutMs) throws IOException {
        HttpGet request = new HttpGet(url);
        // Caller headers go on first. prepare runs later inside execute and replaces any header
        // that has the same name as a context header.
        headers.forEach(request::setHeader);
        // A request-level config replaces the client's default config for this request, and
        // settings left unset take RequestConfig defaults. Both timeouts are in milliseconds.
        request.setConfig(timeouts(connectTimeout, socketTimeoutMs));
        return execute(request, reference, null);
    }

    @Override
    public <T> HttpResponse<T> put(String url, Object obj, TypeReference<T> reference) throws IOException {
        return put(url, obj, reference, null);
    }

    @Override
    public <T> HttpResponse<T> put(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException {
        // json() encodes the body as UTF-8 with an application/json content type.
        return execute(withBody(new HttpPut(url), json(obj)), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> put(String url, TypeReference<T> reference, String authorization, HttpEntity data) throws IOException {
        return execute(withBody(new HttpPut(url), data), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> putToStorage(String url, TypeReference<T> reference, HttpEntity data) throws IOException {
        // Presigned storage URLs carry their own credentials, so no engine headers are sent.
        try (CloseableHttpResponse response = client.execute(withBody(new HttpPut(url), data))) {
            // Built inside the try so it can read the response before try-with-resources closes
            // it.
            return new HttpResponse<>(response, reference);
        }
    }

    @Override
    public <T> HttpResponse<T> post(String url, Object obj, TypeReference<T> reference) throws IOException {
        return post(url, obj, reference, null);
    }

    @Override
    public <T> HttpResponse<T> postWithReadTimeout(String url, Object obj, TypeReference<T> reference, int readTimeoutMs) throws IOException {
        HttpPost request = withBody(new HttpPost(url), json(obj));
        // Only the read timeout is set here; the connect timeout and other settings take
        // RequestConfig defaults for this request.
        request.setConfig(RequestConfig.custom().setSocketTimeout(readTimeoutMs).build());
        return execute(request, reference, null);
    }

    @Override
    public <T> HttpResponse<T> postFormData(String url, HttpEntity formData, TypeReference<T> reference, List<Header> headers) throws IOException {
        HttpPost request = withBody(new HttpPost(url), formData);
        // prepare runs after this in execute, so a context header of the same name replaces the
        // caller's value.
        headers.forEach(request::setHeader);
        return execute(request, reference, null);
    }

    @Override
    public <T> HttpResponse<T> postFormData(String url, HttpEntity formData, TypeReference<T> reference, List<Header> headers,
                                            int connectTimeout, int socketTimeoutMs) throws IOException {
        HttpPost request = withBody(new HttpPost(url), formData);
        headers.forEach(request::setHeader);
        request.setConfig(timeouts(connectTimeout, socketTimeoutMs));
        return execute(request, reference, null);
    }

    @Override
    public <T> HttpResponse<T> post(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException {
        return execute(withBody(new HttpPost(url), json(obj)), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> post(String url, TypeReference<T> reference, String authorization, HttpEntity data) throws IOException {
        return execute(withBody(new HttpPost(url), data), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> downloadFile(String url, String filePath) throws IOException {
        return downloadFile(url, filePath, null);
    }

    @Override
    public <T> HttpResponse<T> downloadFile(String url, String filePath, String authorization) throws IOException {
        HttpGet request = new HttpGet(url);
        prepare(request, authorization);
        // This path bypasses execute, so the gateway retry loop and the debug log do not apply to
        // it.
        return new FileDownloader().downloadFile(client, request, Path.of(filePath));
    }

    @Override
    public <T> HttpResponse<T> patch(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException {
        return execute(withBody(new HttpPatch(url), json(obj)), reference, authorization);
    }

    @Override
    public <T> HttpResponse<T> delete(String url, TypeReference<T> reference, String authorization) throws IOException {
        return execute(new HttpDelete(url), reference, authorization);
    }

    @Override
    public void head(String url) throws IOException {
        // Passes a null type reference and drops the response. The caller sees no status, only
        // exceptions that are thrown.
        execute(new HttpHead(url), null, null);
    }

    private <T> HttpResponse<T> execute(HttpRequestBase request, TypeReference<T> reference, String authorization) throws IOException {
        prepare(request, authorization);
        log.debug("{} {}", request.getMethod(), request.getURI());
        // attempt counts sends from 1, and the loop ends only by returning or throwing. An
        // IOException from client.execute leaves the loop at once and is never retried.
        for (int attempt = 1; ; attempt++) {
            try (CloseableHttpResponse response = client.execute(request)) {
                int status = response.getStatusLine().getStatusCode();
                // Returns on any status outside 502 to 504, or on the last allowed attempt
                // whatever its status. For example, if MAX_RETRIES is 3, the responses 503, 503,
                // 503 mean three sends, two sleeps, and the third 503 is returned.
                if (status < 502 || status > 504 || attempt >= MAX_RETRIES) {
                    return new HttpResponse<>(response, reference);
                }
                // Leaving the try closes this response, which returns its connection to the pool
                // before the sleep.
                log.warn("{} {} returned {}, retry {} of {}", request.getMethod(), request.getURI(), status, attempt, MAX_RETRIES);
            }
            try {
                // After the pause the same request object is sent again, with the headers prepare
                // set still on it.
                Thread.sleep(WAITING_PERIOD_BETWEEN_RETRIES);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for code further up. InterruptedIOException is an
                // IOException, so every caller's throws clause still covers it.
                Thread.currentThread().interrupt();
                throw new InterruptedIOException("Interrupted while waiting to retry " + request.getURI());
            }
        }
    }

    private void prepare(HttpRequestBase request, String authorization) {
        // Authorization is set only when one is given; a null leaves any existing Authorization
        // header on the request unchanged.
        if (authorization != null) {
            request.setHeader(HttpHeaders.AUTHORIZATION, authorization);
        }
        for (String name : CONTEXT_HEADERS) {
            String value = ThreadContext.get(name);
            // Null and empty values are skipped, so a thread with no tracing context sends none of
            // these headers.
            if (value != null && !value.isEmpty()) {
                request.setHeader(name, value);
            }
        }
    }

    private StringEntity json(Object obj) {
        // ContentType.APPLICATION_JSON carries the UTF-8 charset, so the string is encoded as
        // UTF-8.
        return new StringEntity(objectMapperService.convertToJson(obj), ContentType.APPLICATION_JSON);
    }

    /**
     * Generic over the request type, so callers keep the concrete type, for example HttpPost for
     * setConfig, after attaching the body.
     */
    private static <R extends HttpEntityEnclosingRequestBase> R withBody(R request, HttpEntity entity) {
        request.setEntity(entity);
        return request;
    }

    private static RequestConfig timeouts(int connectTimeout, int socketTimeoutMs) {
        return RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(socketTimeoutMs).build();
    }
}

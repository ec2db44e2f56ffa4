/*
 * Declares the HTTP operations the test engine uses (GET, PUT, POST, form POST, PATCH, DELETE,
 * HEAD and file download) as abstract overloads that concrete clients implement, each returning an
 * HttpResponse typed by a Jackson TypeReference. The overloads differ by an authorization string,
 * explicit headers, a ready HttpEntity body, or connect and socket timeouts. postWithReadTimeout
 * is the only method with a body here; it falls back to plain post and drops the timeout unless a
 * subclass overrides it.
 */
package com.draralio.testengine.http;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.Data;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.springframework.context.ApplicationContext;

@Data
public abstract class HttpClient {
    /**
     * Scheme words that lead an HTTP Authorization header value, such as "Bearer" followed by a
     * token.
     */
    public static final String BEARER = "Bearer";
    public static final String BASIC_AUTHORIZATION = "Basic";
    /**
     * Taken together, 120 retries spaced 30000 ms apart add up to 3,600,000 ms, one hour, of
     * waiting.
     */
    public static final int MAX_RETRIES = 120;
    public static final int WAITING_PERIOD_BETWEEN_RETRIES = 30000; /* 30 seconds */
    /**
     * Custom header names; HTTP header names are case-insensitive, so these match whatever case is
     * used on the wire.
     */
    public static final String X_REQUEST_ID = "X-Request-Id";
    public static final String X_ORIGIN_REQUEST_ID = "X-Origin-Request-Id";
    public static final String X_AGENT_VERSION = "X-Agent-Version";
    public static final String X_AGENT_TYPE = "X-Agent-Type";
    public static final String X_AGENT_HOSTNAME = "X-Agent-Hostname";
    private ApplicationContext applicationContext;

    public abstract <T> HttpResponse<T> get(String url, TypeReference<T> reference) throws IOException;

    public abstract <T> HttpResponse<T> get(String url, TypeReference<T> reference, String authorization) throws IOException;

    public abstract <T> HttpResponse<T> get(String url, TypeReference<T> reference, int connectTimeout, int socketTimeoutMs) throws IOException;

    /**
     * Extra headers arrive as a name-to-value map, so each name carries a single value.
     */
    public abstract <T> HttpResponse<T> get(String url, Map<String, String> headers, TypeReference<T> reference, int connectTimeout, int socketTimeoutMs) throws IOException;

    public abstract <T> HttpResponse<T> put(String url, Object obj, TypeReference<T> reference) throws IOException;

    public abstract <T> HttpResponse<T> put(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException;

    /**
     * Takes a ready HttpEntity as the body instead of an object to serialize, with the type
     * reference placed before the authorization.
     */
    public abstract <T> HttpResponse<T> put(String url, TypeReference<T> reference, String authorization, HttpEntity data) throws IOException;

    /**
     * Unlike put, this overload takes no authorization argument.
     */
    public abstract <T> HttpResponse<T> putToStorage(String url, TypeReference<T> reference, HttpEntity data) throws IOException;

    public abstract <T> HttpResponse<T> post(String url, Object obj, TypeReference<T> reference) throws IOException;

    /**
     * Post request with configurable read timeout for long-running operations.
     * Default implementation delegates to regular post().
     * 
     * @param url the URL to post to
     * @param obj the object to send
     * @param reference type reference for response
     * @param readTimeoutMs read timeout in milliseconds
     * @return the response
     * @throws IOException if request fails
     */
    public <T> HttpResponse<T> postWithReadTimeout(String url, Object obj, TypeReference<T> reference, int readTimeoutMs) throws IOException {
        // Default implementation - subclasses can override to use custom timeout
        return post(url, obj, reference);
    }

    /**
     * Form posts take headers as an Apache Header list, which, unlike a map, allows repeated
     * names.
     */
    public abstract <T> HttpResponse<T> postFormData(String url, HttpEntity formData,
                                                     TypeReference<T> reference,
                                                     List<Header> headers) throws IOException;

    public abstract <T> HttpResponse<T> postFormData(String url, HttpEntity formData,
                                                     TypeReference<T> reference,
                                                     List<Header> headers,
                                                     int connectTimeout,
                                                     int socketTimeoutMs) throws IOException;

    public abstract <T> HttpResponse<T> post(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException;

    public abstract <T> HttpResponse<T> post(String url, TypeReference<T> reference, String authorization, HttpEntity data) throws IOException;

    /**
     * No TypeReference is passed, so T here is fixed only by what the caller assigns the result
     * to.
     */
    public abstract <T> HttpResponse<T> downloadFile(String url, String filePath) throws IOException;

    public abstract <T> HttpResponse<T> downloadFile(String url, String filePath, String authorization) throws IOException;

    public abstract <T> HttpResponse<T> patch(String url, Object obj, TypeReference<T> reference, String authorization) throws IOException;

    public abstract <T> HttpResponse<T> delete(String url, TypeReference<T> reference, String authorization) throws IOException;

    public abstract void head(String url) throws IOException;


}

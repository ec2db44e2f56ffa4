/*
 * Wraps an Apache HTTP response in a plain value, copying the status code, reason phrase and
 * headers at construction. The two-argument constructor also reads the whole body into
 * responseText and hands it to setParsedResponse, which turns it into T; the one-argument
 * constructor reads no body. A 412 status becomes an AgentDeletedException, and parse errors are
 * logged rather than thrown.
 */
package com.draralio.testengine.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.type.TypeReference;
import com.draralio.testengine.exceptions.AgentDeletedException;
import com.draralio.testengine.logging.ExecutionLogger;
import com.draralio.testengine.service.ObjectMapperService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;
import org.springframework.http.HttpStatus;

@JsonIgnoreProperties
@Data
@Log4j2
public class HttpResponse<T> {
    private static final ExecutionLogger elog = ExecutionLogger.create(HttpResponse.class);
    /**
     * One mapper is shared by every instance and subclass.
     */
    protected static final ObjectMapperService om = new ObjectMapperService();
    protected int statusCode;
    protected String statusMessage;
    protected String responseText;
    protected T responseEntity;
    protected Header[] responseHeaders;


    public HttpResponse(org.apache.http.HttpResponse response,
                        TypeReference<T> reference) throws IOException, AgentDeletedException {
        this.statusCode = response.getStatusLine().getStatusCode();
        this.statusMessage = response.getStatusLine().getReasonPhrase();
        this.responseHeaders = response.getAllHeaders();
        HttpEntity entity = response.getEntity();
        // Reading the entity to a string consumes its stream; a missing entity yields "" instead
        // of null.
        this.responseText = entity == null ? "" : EntityUtils.toString(entity);
        elog.tsdebug("HTTP Response: {} {}", this.statusCode, this.statusMessage);
        setParsedResponse(reference);
    }

    /**
     * responseText and responseEntity stay null here.
     */
    public HttpResponse(org.apache.http.HttpResponse response) throws IOException {
        this.statusCode = response.getStatusLine().getStatusCode();
        this.statusMessage = response.getStatusLine().getReasonPhrase();
        this.responseHeaders = response.getAllHeaders();
    }


    public void setParsedResponse(TypeReference<T> reference) throws AgentDeletedException {
        // This is checked first, so a 412 throws even when the reference is null.
        if (statusCode == HttpStatus.PRECONDITION_FAILED.value()) {
            throw new AgentDeletedException(statusCode);
        }
        // Example: a 404 skips parsing, and responseEntity stays null.
        if (statusCode < 300 && reference != null) {
            try {
                // For TypeReference<String> the raw text is kept as is, with no JSON decoding.
                if (reference.getType().equals(String.class)) {
                    this.responseEntity = (T) (this.responseText);
                } else {
                    this.responseEntity = om.readValue(this.responseText, reference);
                }
            } catch (Exception ex) {
                // The failure is swallowed, so callers find responseEntity unset rather than
                // getting an exception.
                log.error(ex.getMessage(), ex);
            }
        }
    }

    public Map<String, String> getHeadersMap() {
        Map<String, String> responseHeaders = new HashMap<>();
        for (Header header : this.responseHeaders) {
            // Repeated header names overwrite each other, so only the last value for a name
            // survives.
            responseHeaders.put(header.getName(), header.getValue());
        }
        return responseHeaders;
    }
}

/*
 * Holds the advanced request settings recorded with an API step result. Lombok @Data generates
 * getters, setters, equals, hashCode and toString over every field.
 */
package com.draralio.apiautomator.dto;

import java.util.List;

import lombok.Data;

/**
 * Stored result copy of an API step part, as sent to the server.
 */
@Data
public class APIStepResultAdvancedSettingsDTO {
    private Long id;
    private Long apiStepId;
    /**
     * Each setting uses a wrapper type or a list, so null marks an unset value, distinct from
     * false or zero.
     */
    private Boolean followRedirect;
    private Boolean enableSslVerification;
    private Boolean followOriginalHttpMethodOnRedirect;
    private Boolean followAuthorizationHeader;
    private Boolean removeReferrerOnRedirect;
    private Boolean encodeUrls;
    private Boolean useServerCipher;
    private Integer maxRedirections;
    private List<String> protocolsDisableDuringHandshake;
    private List<String> cipherSuiteSelection;
    private Integer requestTimeout;
    private Boolean enableAdvancedJSONPathEvaluation;
    private Boolean cookieManagement;
}

/*
 * Holds the advanced request settings of an API step definition as the server sends them. It has
 * every field of the result settings DTO, plus connect tunnel settings, mock server headers and
 * client certificates, which the stored result copy does not keep.
 */
package com.draralio.apiautomator.entity;

import com.draralio.apiautomator.request.settings.ClientCertificateSettings;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Part of an API step definition as the server sends it.
 */
@Data
public class APIStepAdvancedSettingsEntity {
    private Long id;
    private Long apiStepId;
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
    /**
     * Tunnel name, host name and port are separate nullable fields, and the port is an Integer.
     */
    private String connectTunnelName;
    private String connectTunnelHostname;
    private Integer connectTunnelPort;
    /**
     * A map of header names to values, kept only on the definition side.
     */
    private Map<String, String> mockServerHeaders;
    private Boolean enableAdvancedJSONPathEvaluation;
    private Boolean cookieManagement;
    private List<ClientCertificateSettings> clientCertificates;
}

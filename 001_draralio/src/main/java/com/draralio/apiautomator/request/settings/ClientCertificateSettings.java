/*
 * Holds a client certificate for one host and port: its format, certificate and private key bytes,
 * passphrase and CA certificate bytes.
 */
package com.draralio.apiautomator.request.settings;

import lombok.Data;

/**
 * Settings of an API step.
 */
@Data
public class ClientCertificateSettings {
    private String host;
    private Integer port;
    private ClientCertificateFormat format;
    private byte[] certificateContent;
    private byte[] privateKeyContent;
    private String passphrase;
    private byte[] caCertificateContent;
}

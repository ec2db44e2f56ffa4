package com.draralio.apiautomator.request.settings;

/**
 * Format of a client certificate file.
 */
public enum ClientCertificateFormat {
    PEM, PFX
}

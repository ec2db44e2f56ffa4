package com.draralio.testengine.http;

import java.net.ProxySelector;

import javax.net.ssl.SSLContext;

import lombok.extern.log4j.Log4j2;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.ssl.SSLInitializationException;

/**
 * Factory for creating HttpClientBuilder instances with proxy and SSL configuration.
 */
@Log4j2
public class DraralioHttpClientBuilder {
    
    /**
     * Creates an HttpClientBuilder with proxy and SSL configuration applied.
     * No custom timeouts applied.
     * 
     * @return Configured HttpClientBuilder
     */
    public static HttpClientBuilder createHttpClientBuilder() {
        HttpClientBuilder builder = HttpClientBuilder.create();
        
        // Configure proxy support
        if (Boolean.getBoolean("TS_USE_SYSTEM_PROXY")) {
            builder.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
        }
        if (Boolean.getBoolean("TS_USE_SYSTEM_PROPERTIES")) {
            builder.useSystemProperties();
        }
        
        // Configure SSL validation
        if (Boolean.getBoolean("TS_DELEGATE_SSL_VALIDATION")) {
            // Despite the method name, the context uses the JVM's configured trust store, so
            // certificates are still validated against it.
            builder.setSSLContext(getTrustAllSSLContext());
        }
        
        return builder;
    }
    
    /**
     * Creates an HttpClientBuilder with proxy, SSL configuration, and custom request config applied.
     * 
     * @param requestConfig RequestConfig with timeout settings
     * @return Configured HttpClientBuilder
     */
    public static HttpClientBuilder createHttpClientBuilder(RequestConfig requestConfig) {
        // Same flags as the no-argument version; a change to one should be made to both.
        HttpClientBuilder builder = HttpClientBuilder.create()
                .setDefaultRequestConfig(requestConfig);
        
        // Configure proxy support
        if (Boolean.getBoolean("TS_USE_SYSTEM_PROXY")) {
            builder.setRoutePlanner(new SystemDefaultRoutePlanner(ProxySelector.getDefault()));
        }
        if (Boolean.getBoolean("TS_USE_SYSTEM_PROPERTIES")) {
            builder.useSystemProperties();
        }
        
        // Configure SSL validation
        if (Boolean.getBoolean("TS_DELEGATE_SSL_VALIDATION")) {
            builder.setSSLContext(getTrustAllSSLContext());
        }
        
        return builder;
    }
    
    /**
     * Creates a PoolingHttpClientConnectionManager with SSL configuration applied.
     * 
     * @return Configured connection manager
     */
    public static PoolingHttpClientConnectionManager createConnectionManager() {
        // A client built with its own connection manager ignores the builder's SSL context, so the
        // socket factory registry must carry it here as well.
        if (Boolean.getBoolean("TS_DELEGATE_SSL_VALIDATION")) {
            SSLContext sslContext = getTrustAllSSLContext();
            SSLConnectionSocketFactory sslFactory = new SSLConnectionSocketFactory(sslContext);
            
            Registry<ConnectionSocketFactory> registry = RegistryBuilder.<ConnectionSocketFactory>create()
                    .register("http", PlainConnectionSocketFactory.getSocketFactory())
                    .register("https", sslFactory)
                    .build();
            
            return new PoolingHttpClientConnectionManager(registry);
        }
        
        return new PoolingHttpClientConnectionManager();
    }
    
    /**
     * Gets an SSL context that delegates certificate validation to the JVM's
     * system trust configuration (javax.net.ssl.* system properties).
     * Falls back to default context on error.
     * 
     * @return SSLContext configured from the system trust settings
     */
    private static SSLContext getTrustAllSSLContext() {
        try {
            // createSystemDefault honours javax.net.ssl.* properties and can fail if they point to
            // an unreadable keystore; the fallback then uses the default context without them.
            return SSLContexts.createSystemDefault();
        } catch (SSLInitializationException e) {
            log.debug("Failed to construct trust context {}", e.getMessage(), e);
            return SSLContexts.createDefault();
        }
    }
}

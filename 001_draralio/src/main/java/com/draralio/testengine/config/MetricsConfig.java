/*
 * Exposes a named Executor bean backed by the METRICS_UPLOADS virtual thread pool, which
 * ThreadPoolManager creates and keeps by name.
 */
package com.draralio.testengine.config;

import com.draralio.testengine.thread.ThreadPoolManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class MetricsConfig {

  @Bean(name = "metricsVirtualThreadExecutor")
  public Executor metricsVirtualThreadExecutor() {
    // Creation must come first, because the next line reads the pool back from the manager's map
    // under this same key.
    ThreadPoolManager.createVirtualThreadPool("METRICS_UPLOADS");
    ExecutorService executor = (ExecutorService) ThreadPoolManager.getVirtualThreadPools().get("METRICS_UPLOADS");
    if (executor == null) {
      throw new IllegalStateException("Virtual thread pool was not created successfully.");
    }
    return executor;
  }
}

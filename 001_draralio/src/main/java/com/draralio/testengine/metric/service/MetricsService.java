/*
 * Abstract base for the metric listeners, where each subclass implements export for one event
 * type. Two protected helpers build a flat attribute map for an event: createDefaultAttributes
 * fills host, tenant and run identifiers and then merges the event's custom attributes.
 * includeCapabilityMetrics adds execution-lab details, read from the environment's web driver
 * capabilities, into a map the caller passes in.
 */
package com.draralio.testengine.metric.service;

import com.draralio.testengine.constants.MetricsConstants;
import com.draralio.testengine.drivers.WebDriverCapability;
import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ExecutionLabType;
import com.draralio.testengine.entity.WebDriverSettingsDTO;
import com.draralio.testengine.metric.event.MetricEvent;

import java.util.HashMap;
import java.util.Map;

import lombok.extern.log4j.Log4j2;

@Log4j2
public abstract class MetricsService {

  public MetricsService() {
  }

  public abstract void export(MetricEvent metricEvent);

  protected Map<String, Object> createDefaultAttributes(MetricEvent metricEvent){
    Map<String, Object> attributes = new HashMap<>();
    // HOSTNAME is read from the process environment; when it is unset the key is still stored,
    // with a null value, which HashMap allows.
    attributes.put("hostname", System.getenv("HOSTNAME"));
    
    EnvironmentEntity environment = metricEvent.getEnvironment();
    // Without an environment only hostname and custom attributes are set; with one, its env
    // settings are dereferenced and must be non-null.
    if (environment != null) {
      attributes.put("tenant.id", environment.getEnvSettings().getTenantId());
      attributes.put("application.type", environment.getApplicationType());
      attributes.put("testdevice.result.id", environment.getEnvironmentResultId());
      attributes.put("testplan.result.id", environment.getExecutionRunId());
    }
    
    // Custom attributes are merged last, so they override defaults with the same key; for example,
    // a custom tenant.id replaces the environment's value.
    attributes.putAll(metricEvent.getCustomAttributes());
    return attributes;
  }



  /**
   * Requires a non-null environment. Capabilities are handled in list order and later ones
   * overwrite shared keys: a bstack:options entry followed by a deviceName capability leaves
   * device.name holding the deviceName value.
   */
  protected void includeCapabilityMetrics(Map<String, Object> attributes, EnvironmentEntity environment) {
    WebDriverSettingsDTO driverSettings = environment.getWebDriverSettings();
    if ( driverSettings == null || driverSettings.getWebDriverCapabilities() == null ) return;

    for (WebDriverCapability capability : driverSettings.getWebDriverCapabilities()) {
      // Switching on a null capability name throws NullPointerException; unknown names reach the
      // default case and add nothing.
      switch (capability.getCapabilityName()) {
        case "sauce:options":
          attributes.put("execution.lab.vendor", ExecutionLabType.SauceLabs);
          // The vendor options value must be a Map; option keys that are absent are stored as
          // null.
          Map<String, Object> sauceOptions = (Map<String, Object>)capability.getCapabilityValue();
          attributes.put(MetricsConstants.NETWORK_LOGS, sauceOptions.get("networkCapture"));
          attributes.put(MetricsConstants.CAMERA_IMAGE_INJECTION, sauceOptions.get("sauceLabsImageInjectionEnabled"));
          attributes.put(MetricsConstants.TUNNEL_NAME, sauceOptions.get("tunnelName"));
          break;
        case "bstack:options":
          attributes.put("execution.lab.vendor", ExecutionLabType.BrowserStack);
          Map<String, Object> browserStackOptions = (Map<String, Object>)capability.getCapabilityValue();
          attributes.put("device.name", browserStackOptions.get("deviceName"));
          attributes.put(MetricsConstants.OS_VERSION, browserStackOptions.get("osVersion"));
          attributes.put(MetricsConstants.NETWORK_LOGS, browserStackOptions.get("networkLogs"));
          attributes.put(MetricsConstants.CAMERA_IMAGE_INJECTION, browserStackOptions.get("enableCameraImageInjection"));
          attributes.put(MetricsConstants.TUNNEL_NAME, browserStackOptions.get("localIdentifier"));
          break;
        case "LT:options":
          attributes.put("execution.lab.vendor", ExecutionLabType.LambdaTest);
          Map<String, Object> ltOptions = (Map<String, Object>)capability.getCapabilityValue();
          attributes.put("platform.version", ltOptions.get("platformVersion"));
          attributes.put(MetricsConstants.GEO_LOCATION, ltOptions.get("geoLocation"));
          attributes.put(MetricsConstants.NETWORK_LOGS, ltOptions.get("network"));
          attributes.put(MetricsConstants.CAMERA_IMAGE_INJECTION, ltOptions.get("enableImageInjection"));
          attributes.put(MetricsConstants.TUNNEL_NAME, ltOptions.get("tunnelName"));
          break;
        case "deviceName":
          attributes.put("device.name", capability.getCapabilityValue());
          break;
        case "platformVersion":
          attributes.put("platform.version", capability.getCapabilityValue());
          break;
        default:
          //do nothing
      }
    }
  }
}

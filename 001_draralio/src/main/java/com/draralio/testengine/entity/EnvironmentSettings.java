/*
 * Jackson-mapped settings of one environment run. Unknown JSON properties are ignored, so fields
 * the cloud adds do not fail parsing. Lombok @Data generates the accessors, and the fields marked
 * ToString.Exclude are left out of the generated toString so that logging the object does not
 * print them. The browser sessions read the headless, web-debug, page-load, driver path, proxy and
 * tunnel fields.
 */
package com.draralio.testengine.entity;

import com.draralio.testengine.enums.AccessibilityTestingType;
import com.draralio.testengine.enums.DebuggerExtensionSetupMode;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * Settings of one environment run as the cloud sends them, plus the local folders the engine
 * fills in before the run.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnvironmentSettings {
  @ToString.Exclude
  private String jwtApiKey;
  private String tenantId;
  private String tenantTsid;
  private Long currentUserId;
  private String serverUrl;
  private Long executionRunId;
  private String executionName;
  private String runBy;
  private Platform platform;
  private Platform os;
  private String browser;
  private String browserVersion;
  private String deviceName;
  private String deviceUniqueId;
  private Long platformDeviceId;
  private Boolean isEmulator;
  private Boolean isWildCardDevice;
  private String mobileExecutionModel;
  private String appPreSignedUrl;
  private AppPathType appPathType;
  private String bundleId;
  private ExternalAgentType externalAgentType;
  private String appiumUrl;
  /**
   * Passed to WebDriverManagerConfigurator before a Hybrid driver download.
   */
  private String assetProxyUrl;
  private String mobileWebDriverExecutableDir;
  /**
   * When this is blank, useDriverBinary falls back to a driver that WebDriverManager sets up.
   */
  private String hybridBrowserDriverPath;
  private Boolean isHeadless;
  private Boolean runInWebDebug;
  private String isDry;
  /**
   * The value is in seconds and becomes the session's page-load timeout only when positive; null
   * or 0 keeps the driver's default.
   */
  private Integer pageloadTimeout;
  private Integer stepTimeout;
  private AutohealSettings autohealSettings;
  private Boolean isAdvancedSmartActionsEnabled;
  private Boolean isHighLightEnabled;
  private Boolean isJsonPathFeatureEnabled;
  private Boolean isSqsFeatureEnabled;
  private String codeNavUrl;
  private String connectTunnelName;
  /**
   * The hostname and port are passed, with the private grid credentials, to the tunnel executor.
   */
  private String connectTunnelHostname;
  private Integer connectTunnelPort;
  private Map<String, String> mockServerHeaders;
  @ToString.Exclude
  private String testDataEncryptionKey;
  @ToString.Exclude
  private String rawDataEncryptionKey;
  private Boolean captureExecutionVideo;
  private ExecutionVideoMode executionVideoMode;
  private Boolean isAccessibilityTestEnabled;
  private AccessibilityTestingType accessibilityType;
  @ToString.Exclude
  private String accessibilityApiKey;
  private Integer accessibilityTestTerminationGracePeriod;
  private DebuggerExtensionSetupMode debuggerExtensionSetupMode;
  private String recorderExtensionStoreUrl;
  private String iosSupervisionP12Path;
  @ToString.Exclude
  private String iosSupervisionP12Password;
  private String uftOptionalArgs;
  private String winAppDriverUrl;
  private Map<String, String> waEnvironmentArgs;
  private String screenshotLocalPath;
  private String resultScreenshotLocalPath;
  private String elementScreenshotPath;
  private String pageSourcePath;
  private String extensionsLocalPath;

  /**
   * With the AUTOMATIC setup mode the debugger extension is side-loaded unpacked, so no store
   * install is needed.
   */
  public boolean shouldInstallUnpackedExtension() {
    // A null mode or any other mode returns false.
    return debuggerExtensionSetupMode == DebuggerExtensionSetupMode.AUTOMATIC;
  }
}

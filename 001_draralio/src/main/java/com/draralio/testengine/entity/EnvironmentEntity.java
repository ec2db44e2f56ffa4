/*
 * Holds the settings and run state of one environment within an execution as a mutable bean whose
 * accessors, equals, hashCode and toString come from Lombok. Jackson skips the credential,
 * backup-retry and processor fields marked JsonIgnore, and toString leaves out the nested
 * settings, collections and credentials. Three derived accessors build a local file name from the
 * result id, read the JWT key from the environment settings, and combine the two debug flags.
 */
package com.draralio.testengine.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.draralio.testengine.entity.testdata.EnvironmentTestDataEntity;
import com.draralio.testengine.service.WindowsUftElementProcessor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.ToString;

/**
 * Equality and hash code cover every non-static field, collections included, so adding to a list
 * after the instance is placed in a hash-based set changes its hash.
 */
@Data
public class EnvironmentEntity {
  private Long id;

  private Long environmentResultId;
  private String name;
  private Long executionId;
  private Long executionRunId;
  private Long environmentId;
  private Long duration;
  private Timestamp startTime;
  private ApplicationType applicationType;
  private ExecutionLabType executionLabType;
  @ToString.Exclude
  private EnvironmentSettings envSettings;
  @ToString.Exclude
  ExecutionSettingEntity executionSettings;
  @ToString.Exclude
  private List<TestCaseGroupEntity> testSuites = new ArrayList<>();

  private Integer errorCode;
  @ToString.Exclude
  private List<TestCaseEntity> testCases = new ArrayList<>();

  private String agentDeviceUuid;

  private Boolean matchBrowserVersion;
  private Boolean runTestSuitesInParallel = false;
  private Boolean isHeadless;
  private Boolean createSessionAtCaseLevel = false;
  private Boolean createSessionAtIterationLevel = false;
  private Boolean resetSessionAtSuiteLevel = false;
  private Boolean runInMobileDebug;
  private Boolean runInWebDebug;
  private String debugLauncherURL;
  private Long applicationVersionId;
  private Long projectId;
  private Boolean pauseOnFailure;
  private DriverSessionRequest driverSessionRequest;
  private RunMetaData runMetaData;
  /**
   * Unlike the other lists this one starts as null, so callers must check before iterating.
   */
  private List<BackupDeviceEntity> backupDevices = null;
  private Boolean universalLab = Boolean.FALSE;
  private Boolean enableUniversalLab = Boolean.FALSE;
  private DraralioLabType previousLabType;
  private Boolean enabledSessionCreationTimeout = Boolean.FALSE;
  private Boolean isNewUIEnabled = false;
  private Long targetMachineId;
  private Long prerequisiteEnvironmentId;
  private Long mobileInspectionId;
  private Long testPlanHookId;
  @ToString.Exclude
  private EnvironmentTestDataEntity environmentTestDataEntity;
  private String uftElementsPresignedUrl;
  private String uftInstallationPath;
  Map<String, List<SalesforceRuleDefinitionEntity>> salesforceRuleDefinitionsMap = new HashMap<>();
  private SalesforceExecutionMetadataEntity salesforceExecutionMetadata;

  @JsonIgnore
  @ToString.Exclude
  private String username;
  @JsonIgnore
  @ToString.Exclude
  private String accessKey;
  private Boolean isSessionAlreadySwitched = false;
  private String switchedSessionId;
  private int sessionRetryCount = 0;
  private IosWdaResponseEntity iosWdaDetails;
  @JsonIgnore
  private List<BackupDeviceRetryEntity> backupDeviceRetries = new ArrayList<>();
  @JsonIgnore
  private boolean isExecutedOnBackupDevice;

  @JsonIgnore
  private WindowsUftElementProcessor windowsUftElementProcessor;
  /**
   * Static, so Lombok generates no accessor for it; the %s slot takes the environment result id.
   */
  private static final String tsrLocalFileName = "DraralioUftTsrFile_%s.tsrx";
  private String logLevel = "TSDEBUG";
  private String agentUrl = "https://local.agent.example:8484";
  private Boolean isExecutionCompleted = false;
  private WebDriverSettingsDTO webDriverSettings;
  private Long deviceWaitTime;

  /**
   * With environmentResultId 42 this yields "DraralioUftTsrFile_42.tsrx". A null id gives
   * "DraralioUftTsrFile_null.tsrx".
   */
  public String getFormattedTsrLocalFileName() {
    return String.format(tsrLocalFileName, environmentResultId);
  }

  public String getJwtApiKey() {
    // Yields null when no settings are attached, instead of throwing.
    return envSettings != null ? envSettings.getJwtApiKey() : null;
  }

  public boolean isDebugMode() {
    // Both flags start as null and are unboxed here: web true returns true without reading mobile,
    // while web false with mobile null throws NullPointerException, so the web flag, and the
    // mobile flag whenever web is false, must be set first.
    return getRunInWebDebug() || getRunInMobileDebug();
  }

}

/*
 * Turns a test data function entity into a RunRequest of type TEST_DATA_FUNCTION. It carries the
 * plugin's jar location and hash, the function's arguments, and a new output path. Each build call
 * creates a separate request with its own random output path.
 */
package com.draralio.testengine.runners.executor.kibbutz;

import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.request.PluginDetailsRequest;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.testengine.entity.KibbutzPluginTestDataFunctionEntity;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.utilities.PathUtil;

import java.util.UUID;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class KibbutzTDFRunRequestBuilder {

  private final TestDataFunctionEntity testDataFunctionEntity;

  public KibbutzTDFRunRequestBuilder(TestDataFunctionEntity testDataFunctionEntity) {
    this.testDataFunctionEntity = testDataFunctionEntity;
  }

  public RunRequest build() {
    log.debug("Building kibbutz data generator run request");
    RunRequest request = new RunRequest();
    includeClassType(request);
    includePluginDetails(request);
    includeFunctionArguments(request);
    includeOutputFilePath(request);
    log.debug("Completed building kibbutz data generator run request {}", request);
    return request;
  }

  private void includeClassType(RunRequest request) {
    request.setClassType(KibbutzClassType.TEST_DATA_FUNCTION);
  }

  /**
   * Requires the entity's Kibbutz data to be present, or the getters throw. The custom classes
   * path set here is the base directory KibbutzProcessRunner checks the jar path against.
   */
  private void includePluginDetails(RunRequest request) {
    KibbutzPluginTestDataFunctionEntity entity = testDataFunctionEntity.getKibbutzTestDataFunctionEntity();
    PluginDetailsRequest pluginDetailsRequest = new PluginDetailsRequest();
    pluginDetailsRequest.setClassPath(entity.getClassPath());
    pluginDetailsRequest.setModifiedHash(entity.getModifiedHash());
    pluginDetailsRequest.setFullyQualifiedName(entity.getFullyQualifiedName());
    pluginDetailsRequest.setCustomClassesPath(PathUtil.getInstance().getCustomClassesPath());
    request.setPluginDetails(pluginDetailsRequest);
  }

  private void includeFunctionArguments(RunRequest request) {
    request.setTestDataFunctionArguments(testDataFunctionEntity.getArguments());
  }

  /**
   * A random UUID names the file, so two builds never share an output path, for example
   * customClassesPath/<uuid>.json. Nothing here creates or reads the file.
   */
  private void includeOutputFilePath(RunRequest request) {
    String outputFilePath = PathUtil.getInstance().getCustomClassesPath() + "/"
      + UUID.randomUUID() + ".json";
    log.debug("Kibbutz data generator result path {}", outputFilePath);
    request.setOutputFilePath(outputFilePath);
  }
}

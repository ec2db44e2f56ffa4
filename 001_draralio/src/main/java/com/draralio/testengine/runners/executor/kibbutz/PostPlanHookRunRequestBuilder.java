/*
 * Builds a TEST_PLAN_HOOK RunRequest from a hook entity. It carries plugin details, the current
 * driver session id if a driver manager exists, and the hook's data and parameters converted to
 * request objects. It also adds a bearer auth header, result ids and a random output path. The
 * header and ids come from the static runner environment entity in TestDeviceRunner, which must be
 * set before build is called or those steps throw. Each include step writes a separate part of the
 * request, so their order inside build does not change the result.
 */
package com.draralio.testengine.runners.executor.kibbutz;

import com.draralio.kibbutzrunner.enums.KibbutzClassType;
import com.draralio.kibbutzrunner.enums.TestPlanHookParameterType;
import com.draralio.kibbutzrunner.request.DriverSessionRequest;
import com.draralio.kibbutzrunner.request.PluginDetailsRequest;
import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.kibbutzrunner.request.hook.TestPlanHookDataRequest;
import com.draralio.kibbutzrunner.request.hook.TestPlanHookParameterRequest;
import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookDataEntity;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookEntity;
import com.draralio.testengine.entity.KibbutzPluginTestPlanHookParameterEntity;
import com.draralio.testengine.runners.TestDeviceRunner;
import com.draralio.testengine.utilities.PathUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class PostPlanHookRunRequestBuilder {

  private final KibbutzPluginTestPlanHookEntity testPlanHookEntity;

  public PostPlanHookRunRequestBuilder(KibbutzPluginTestPlanHookEntity testPlanHookEntity) {
    this.testPlanHookEntity = testPlanHookEntity;
  }

  public RunRequest build() {
    log.debug("Building post plan hook run request");
    RunRequest request = new RunRequest();
    includeClassType(request);
    includePluginDetails(request);
    includeDriverSessionDetails(request);
    includeTestData(request);
    includeAuthHeader(request);
    includeResultIds(request);
    includeOutputFilePath(request);
    // The request carries the auth header, so it is not logged
    log.debug("Completed building post plan hook run request");
    return request;
  }

  private void includeClassType(RunRequest request) {
    request.setClassType(KibbutzClassType.TEST_PLAN_HOOK);
  }

  private void includePluginDetails(RunRequest request) {
    PluginDetailsRequest pluginDetailsRequest = new PluginDetailsRequest();
    pluginDetailsRequest.setClassPath(testPlanHookEntity.getClassPath());
    pluginDetailsRequest.setModifiedHash(testPlanHookEntity.getModifiedHash());
    pluginDetailsRequest.setFullyQualifiedName(testPlanHookEntity.getFullyQualifiedName());
    pluginDetailsRequest.setCustomClassesPath(PathUtil.getInstance().getCustomClassesPath());
    request.setPluginDetails(pluginDetailsRequest);
  }

  /**
   * The request never asks to rejoin a session. Without a driver manager the session id is null
   * rather than omitted.
   */
  private void includeDriverSessionDetails(RunRequest request) {

    DriverSessionRequest driverSessionRequest = new DriverSessionRequest();
    driverSessionRequest.setReJoinSession(false);
    if(DriverManager.getDriverManager() != null){
      driverSessionRequest.setDriverSessionId(DriverManager.getDriverManager().getSessionId());
    }else{
      driverSessionRequest.setDriverSessionId(null);
    }
    request.setDriverSessionDetails(driverSessionRequest);

  }

  /**
   * Keeps the entity order of the data items. An empty list gives an empty request list, while
   * null data or a null parameter throws.
   */
  private void includeTestData(RunRequest request) {
    List<TestPlanHookDataRequest> testPlanHookData = new ArrayList<>();
    List<KibbutzPluginTestPlanHookDataEntity> entities = testPlanHookEntity.getData();
    for (KibbutzPluginTestPlanHookDataEntity entity : entities) {
      TestPlanHookDataRequest testPlanHookDataRequest = new TestPlanHookDataRequest();
      testPlanHookDataRequest.setName(entity.getName());
      testPlanHookDataRequest.setValue(entity.getValue());
      testPlanHookDataRequest.setParameter(getParameterRequest(entity.getParameter()));
      testPlanHookData.add(testPlanHookDataRequest);
    }
    request.setTestPlanHookDataRequest(testPlanHookData);
  }

  private TestPlanHookParameterRequest getParameterRequest(
    KibbutzPluginTestPlanHookParameterEntity parameter) {
    TestPlanHookParameterRequest request = new TestPlanHookParameterRequest();
    request.setId(parameter.getId());
    request.setName(parameter.getName());
    request.setDescription(parameter.getDescription());
    // Maps the enum by constant name. A parameter type whose name has no match in
    // TestPlanHookParameterType makes valueOf throw IllegalArgumentException.
    request.setType(TestPlanHookParameterType.valueOf(parameter.getType().toString()));
    request.setTestPlanHookId(parameter.getTestPlanHookId());
    request.setReference(parameter.getReference());
    request.setAllowedValues(parameter.getAllowedValues());
    return request;
  }

  /**
   * String concatenation turns a null key into "Bearer null" rather than failing.
   */
  private void includeAuthHeader(RunRequest request) {
    request.setAuthHeader("Bearer " + TestDeviceRunner.getRunnerEnvironmentEntity().getJwtApiKey());
  }

  /**
   * The execution run id is sent as the test plan result id.
   */
  private void includeResultIds(RunRequest request) {
    request.setTestPlanResultId(
      TestDeviceRunner.getRunnerEnvironmentEntity().getExecutionRunId());
    request.setEnvironmentResultId(
      TestDeviceRunner.getRunnerEnvironmentEntity().getEnvironmentResultId());
  }

  /**
   * Each build uses a fresh UUID, so repeated hook runs never share an output file under the
   * custom classes directory.
   */
  private void includeOutputFilePath(RunRequest request) {
    String outputFilePath = PathUtil.getInstance().getCustomClassesPath() + "/" + UUID.randomUUID()
      + ".json";
    log.debug("Post plan hook runner result path {}", outputFilePath);
    request.setOutputFilePath(outputFilePath);
  }

}

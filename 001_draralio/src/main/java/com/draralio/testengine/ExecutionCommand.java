package com.draralio.testengine;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.RunnerFactory;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.ObjectMapperService;

import com.fasterxml.jackson.core.type.TypeReference;

import java.nio.file.Files;
import java.nio.file.Path;

import lombok.RequiredArgsConstructor;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Runs each execution named on the command line (an EnvironmentEntity as the cloud API sends it,
 * as a JSON file) through RunnerFactory against the cloud API at TS_APP_SERVER_URL, and prints
 * its result.
 */
@Component
@RequiredArgsConstructor
public class ExecutionCommand implements ApplicationRunner {
  private final HttpClient httpClient;
  private final DriverSessionsService driverSessionsService;
  private final ApplicationContext applicationContext;

  @Override
  public void run(ApplicationArguments args) throws Exception {
    for (String file : args.getNonOptionArgs()) {
      EnvironmentEntity environment = new ObjectMapperService().readValue(Files.readString(Path.of(file)),
          new TypeReference<EnvironmentEntity>() {});
      System.out.println("Execution " + file + " against " + TestEngineConfig.getInstance().getCloudServerUrl()
          + " ended: " + run(environment));
    }
  }

  public ResultConstant run(EnvironmentEntity environment) throws TestEngineException {
    return RunnerFactory.createTestDeviceRunner(environment, httpClient, environment.getDriverSessionRequest(),
        driverSessionsService, applicationContext).run();
  }
}

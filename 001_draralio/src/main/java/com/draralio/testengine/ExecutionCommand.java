/*
 * A command-line runner for test executions. On application start, run reads each non-option
 * argument as a JSON file and maps it into an EnvironmentEntity. It then runs that entity through
 * the device runner that RunnerFactory builds and prints the result. The upload pools are created
 * in the constructor, before any run starts, and are closed in destroy when the context shuts
 * down.
 */
package com.draralio.testengine;

import com.draralio.testengine.entity.EnvironmentEntity;
import com.draralio.testengine.entity.ResultConstant;
import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.http.HttpClient;
import com.draralio.testengine.runners.RunnerFactory;
import com.draralio.testengine.service.DriverSessionsService;
import com.draralio.testengine.service.ObjectMapperService;
import com.draralio.testengine.thread.ThreadPool;
import com.draralio.testengine.thread.ThreadPoolManager;
import com.draralio.testengine.utilities.PathUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Runs each execution named on the command line (an EnvironmentEntity as the cloud API sends it,
 * as a JSON file) through RunnerFactory against the cloud API at TS_APP_SERVER_URL, and prints
 * its result. Holds the process-wide upload pools the runs submit to; closing the context lets
 * them finish.
 */
@Component
public class ExecutionCommand implements ApplicationRunner, DisposableBean {
  /**
   * The pools that runs upload into. Each is created in the constructor and closed in destroy, so
   * a name added here gets both.
   */
  private static final List<String> UPLOAD_POOLS = List.of(ThreadPool.SCREENSHOT_UPLOAD, ThreadPool.EXECUTION_LOG_UPLOAD,
      ThreadPool.FAILED_STEP_PAGE_SOURCE_UPLOAD, ThreadPool.ACCESSIBILITY_TESTING_UPLOADS,
      ThreadPool.AUTO_HEAL_RESULT_UPLOAD, ThreadPool.AI_HEAL_CONTEXT_UPLOAD);
  private final HttpClient httpClient;
  private final DriverSessionsService driverSessionsService;
  private final ApplicationContext applicationContext;

  public ExecutionCommand(HttpClient httpClient, DriverSessionsService driverSessionsService,
                          ApplicationContext applicationContext) {
    this.httpClient = httpClient;
    this.driverSessionsService = driverSessionsService;
    this.applicationContext = applicationContext;
    // The execution log files are written to and uploaded from ${TS_DATA_DIR}/logs (log4j2-spring.xml).
    System.setProperty("TS_DATA_DIR", PathUtil.getInstance().getDraralioDataPath());
    // The pools exist once the bean is constructed, which is before Spring calls run.
    UPLOAD_POOLS.forEach(ThreadPoolManager::createVirtualThreadPool);
  }

  @Override
  public void run(ApplicationArguments args) throws Exception {
    // Files run one after another in argument order. A file that cannot be read, parsed or run
    // throws out of the loop, so the later files do not run.
    for (String file : args.getNonOptionArgs()) {
      EnvironmentEntity environment = new ObjectMapperService().readValue(Files.readString(Path.of(file)),
          new TypeReference<EnvironmentEntity>() {});
      ResultConstant result = run(environment);
      // The printed URL comes from TestEngineConfig and prints as null if TS_APP_SERVER_URL was
      // unset.
      System.out.println("Execution " + file + " (environment result " + environment.getEnvironmentResultId()
          + ") ended: " + result + "; test case results went to " + TestEngineConfig.getInstance().getCloudServerUrl());
    }
  }

  public ResultConstant run(EnvironmentEntity environment) throws TestEngineException {
    // This can also be called directly with an environment. The driver session request is taken
    // from the environment itself, and the runner's result is returned unchanged.
    return RunnerFactory.createTestDeviceRunner(environment, httpClient, environment.getDriverSessionRequest(),
        driverSessionsService, applicationContext).run();
  }

  @Override
  public void destroy() {
    // Closes the same pools the constructor created.
    UPLOAD_POOLS.forEach(ThreadPoolManager::closeThreadPool);
  }
}

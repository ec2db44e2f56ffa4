/*
 * Generates one test data value through the add-on runner program. A run request is built from the
 * entity, KibbutzProcessRunner runs it, and the JSON output file named in the request is read for
 * its "error" and "value" keys. A failure to run the process, or a non-null error, becomes a
 * TestDataGeneratorException. Otherwise the value text is returned, which is null when that key is
 * absent or null.
 */
package com.draralio.testengine.runners.executor;

import com.draralio.kibbutzrunner.request.RunRequest;
import com.draralio.testengine.entity.TestDataFunctionEntity;
import com.draralio.testengine.exceptions.TestDataGeneratorException;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzOutputReader;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzProcessRunner;
import com.draralio.testengine.runners.executor.kibbutz.KibbutzTDFRunRequestBuilder;

import lombok.Data;
import lombok.extern.log4j.Log4j2;

/**
 * Runs an add-on test data function in the add-on runner program and returns the value it wrote.
 */
@Log4j2
@Data
public class KibbutzTestDataFunctionExecutor {
  private TestDataFunctionEntity testDataFunctionEntity;

  public String generate() throws TestDataGeneratorException {
    RunRequest runRequest = new KibbutzTDFRunRequestBuilder(testDataFunctionEntity).build();
    String name = testDataFunctionEntity.getKibbutzTestDataFunctionEntity().getFullyQualifiedName();
    try {
      new KibbutzProcessRunner().run(runRequest);
    } catch (Exception e) {
      log.error("Failed to run add-on test data function {}", name, e);
      throw new TestDataGeneratorException("Failed to run add-on test data function \"" + name + "\": " + e.getMessage());
    }
    KibbutzOutputReader outputReader = new KibbutzOutputReader();
    String outputFilePath = runRequest.getOutputFilePath();
    // Both keys are read before the file is deleted, and the delete comes before the error check,
    // so it runs whether or not the function reported an error.
    String error = outputReader.readFromFile(outputFilePath, "error");
    String value = outputReader.readFromFile(outputFilePath, "value");
    outputReader.deleteFile(outputFilePath);
    if (error != null) {
      throw new TestDataGeneratorException("Add-on test data function \"" + name + "\" failed: " + error);
    }
    return value;
  }
}

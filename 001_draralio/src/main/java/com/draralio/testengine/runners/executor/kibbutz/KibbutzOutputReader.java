package com.draralio.testengine.runners.executor.kibbutz;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import lombok.extern.log4j.Log4j2;

/**
 * Reads the JSON object the add-on runner program writes to the run request's output file.
 */
@Log4j2
public class KibbutzOutputReader {
  private static final ObjectMapper MAPPER = new ObjectMapper();

  /** The text under the key, or null when the key is absent or null. */
  public String readFromFile(String outputFilePath, String key) {
    try {
      JsonNode value = MAPPER.readTree(new File(outputFilePath)).get(key);
      return value == null || value.isNull() ? null : value.asText();
    } catch (IOException e) {
      throw new UncheckedIOException("Could not read add-on runner output " + outputFilePath, e);
    }
  }

  public void deleteFile(String outputFilePath) {
    if (!new File(outputFilePath).delete()) {
      log.debug("Add-on runner output {} was not deleted", outputFilePath);
    }
  }
}

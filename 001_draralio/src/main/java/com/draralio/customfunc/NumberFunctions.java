package com.draralio.customfunc;

import com.draralio.customfunc.common.RuntimeDataProvider;

import java.security.SecureRandom;
import java.util.Map;

import lombok.Data;

/**
 * Built-in data generator functions for numbers.
 */
@Data
public class NumberFunctions {
  private static final SecureRandom RANDOM = new SecureRandom();
  private String jwtApiKey;
  private Map<String, String> envSettings;
  private RuntimeDataProvider runtimeDataProvider;

  /** A number from min to max, both included. */
  public Long randomNumberInRange(Long min, Long max) {
    return min + (long) (RANDOM.nextDouble() * (max - min + 1));
  }

  /** The runtime variable's number plus the increment, e.g. "counter" holding 4 and 1 give 5. */
  public Long incrementRuntimeNumber(String runtimeVariable, Long increment) throws Exception {
    return Long.parseLong(runtimeDataProvider.getRuntimeData(runtimeVariable).trim()) + increment;
  }
}

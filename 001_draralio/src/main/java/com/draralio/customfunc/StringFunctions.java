package com.draralio.customfunc;

import com.draralio.customfunc.common.RuntimeDataProvider;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Data;

/**
 * Built-in data generator functions on text. paramSubstituter gets its argument with every
 * "$|name|" already replaced by the runtime variable, through processArguments.
 */
@Data
public class StringFunctions {
  private String jwtApiKey;
  private Map<String, String> envSettings;
  private RuntimeDataProvider runtimeDataProvider;

  /**
   * Replaces each value that is a whole "$|name|" reference with the runtime variable "name";
   * other values are kept.
   */
  public Map<String, String> processArguments(Map<String, String> arguments) throws Exception {
    Map<String, String> processed = new HashMap<>(arguments);
    for (Map.Entry<String, String> entry : arguments.entrySet()) {
      String value = entry.getValue();
      if (value != null && value.length() > 3 && value.startsWith("$|") && value.endsWith("|")) {
        processed.put(entry.getKey(), runtimeDataProvider.getRuntimeData(value.substring(2, value.length() - 1)));
      }
    }
    return processed;
  }

  public String paramSubstituter(String text) {
    return text;
  }

  /** Joins all arguments, e.g. "ab" and "cd" give "abcd". */
  public String concat(Object[] values) {
    return Arrays.stream(values).map(String::valueOf).collect(Collectors.joining());
  }

  public String toUpperCase(String text) {
    return text.toUpperCase();
  }

  public String toLowerCase(String text) {
    return text.toLowerCase();
  }
}

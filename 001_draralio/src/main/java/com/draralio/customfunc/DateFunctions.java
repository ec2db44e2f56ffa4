package com.draralio.customfunc;

import com.draralio.customfunc.common.RuntimeDataProvider;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import lombok.Data;

/**
 * Built-in data generator functions for dates, formatted with DateTimeFormatter patterns.
 */
@Data
public class DateFunctions {
  private String jwtApiKey;
  private Map<String, String> envSettings;
  private RuntimeDataProvider runtimeDataProvider;

  /** For example "dd/MM/yyyy" gives "05/03/2025". */
  public String currentDate(String format) {
    return LocalDateTime.now().format(DateTimeFormatter.ofPattern(format));
  }

  /** Today plus the days (minus when negative), in the format. */
  public String dateAfterDays(Integer days, String format) {
    return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern(format));
  }
}

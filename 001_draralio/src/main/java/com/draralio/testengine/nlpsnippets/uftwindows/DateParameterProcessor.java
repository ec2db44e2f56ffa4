package com.draralio.testengine.nlpsnippets.uftwindows;

import java.util.Date;

public class DateParameterProcessor extends ParameterProcessor {
  @Override
  public Class<?> getDataTypeClass() {
    return Date.class;
  }

  /**
   * The value must be in yyyy-[m]m-[d]d form, for example "2024-03-15"; any other form throws
   * IllegalArgumentException.
   */
  @Override
  public Object processValue(String value) {
    return java.sql.Date.valueOf(value.trim());
  }
}

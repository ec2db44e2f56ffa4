package com.draralio.customfunc;

import java.math.BigDecimal;

/**
 * Built-in data generator functions that normalise a value to another data type's text form.
 */
public class ChangeDataType {

  /** "12.0" gives "12"; a fraction is cut off. */
  public String toInteger(String value) {
    return new BigDecimal(value.trim()).toBigInteger().toString();
  }

  /** "12" gives "12.0". */
  public String toDecimal(String value) {
    return String.valueOf(Double.parseDouble(value.trim()));
  }

  /** Only "true", in any case, gives "true". */
  public String toBoolean(String value) {
    return String.valueOf(Boolean.parseBoolean(value.trim()));
  }
}

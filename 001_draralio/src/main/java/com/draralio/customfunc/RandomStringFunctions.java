package com.draralio.customfunc;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * Built-in data generator functions for random strings of a given length.
 */
public class RandomStringFunctions {

  public String randomAlphanumeric(Integer length) {
    return RandomStringUtils.secure().nextAlphanumeric(length);
  }

  public String randomAlphabetic(Integer length) {
    return RandomStringUtils.secure().nextAlphabetic(length);
  }

  public String randomNumeric(Integer length) {
    return RandomStringUtils.secure().nextNumeric(length);
  }
}

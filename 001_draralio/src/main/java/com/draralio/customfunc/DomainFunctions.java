package com.draralio.customfunc;

import com.github.javafaker.Faker;

/**
 * Built-in data generator functions for domain names.
 */
public class DomainFunctions {
  private final Faker faker = new Faker();

  public String domainName() {
    return faker.internet().domainName();
  }

  /** A random name under the given top-level domain, e.g. "kessler.org" for "org". */
  public String domainNameWithSuffix(String suffix) {
    return faker.internet().domainWord() + "." + suffix;
  }
}

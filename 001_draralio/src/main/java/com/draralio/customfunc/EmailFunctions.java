package com.draralio.customfunc;

import com.github.javafaker.Faker;

/**
 * Built-in data generator functions for email addresses.
 */
public class EmailFunctions {
  private final Faker faker = new Faker();

  public String randomEmail() {
    return faker.internet().emailAddress();
  }

  /** A random address at the given domain. */
  public String randomEmailWithDomain(String domain) {
    return faker.internet().emailAddress().replaceAll("@.*", "@" + domain);
  }
}

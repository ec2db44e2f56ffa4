package com.draralio.customfunc;

import com.github.javafaker.Faker;

/**
 * Built-in data generator functions with values from the Friends series.
 */
public class CustomFriends {
  private final Faker faker = new Faker();

  public String character() {
    return faker.friends().character();
  }

  public String location() {
    return faker.friends().location();
  }

  public String quote() {
    return faker.friends().quote();
  }
}

/*
 * Returns random first, last and full person names, each drawn fresh from the one JavaFaker
 * instance the object holds.
 */
package com.draralio.customfunc;

import com.github.javafaker.Faker;

/**
 * Built-in data generator functions for person names.
 */
public class NameFunctions {
  private final Faker faker = new Faker();

  public String firstName() {
    return faker.name().firstName();
  }

  public String lastName() {
    return faker.name().lastName();
  }

  public String fullName() {
    return faker.name().fullName();
  }
}

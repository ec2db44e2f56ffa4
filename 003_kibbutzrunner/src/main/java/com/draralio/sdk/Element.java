package com.draralio.sdk;

import org.openqa.selenium.WebElement;

import lombok.Data;

/**
 * An element of the step handed to an add-on: its locator and, once found, the WebElement.
 */
@Data
public class Element {
  private String definition;
  private String findByType;
  private WebElement element;
}

package com.draralio.testengine.nlpsnippets;

import com.draralio.testengine.entity.AttributePropertiesEntity;
import com.draralio.testengine.entity.ElementPropertiesEntity;
import com.draralio.testengine.entity.TestDataPropertiesEntity;

import java.util.Map;

import org.openqa.selenium.WebDriver;

/**
 * Base for snippets that work on test data and run state only, without a browser or device: the
 * driver and element setters are ignored.
 */
public abstract class NonDriverNLPSnippet extends NlpSnippet {

  private static final String NUMBER = "^[0-9]+([.][0-9]+)?$";

  @Override
  public void setDriver(WebDriver driver) {
    // Not required for a non driver snippet
  }

  @Override
  public void setElementPropertiesEntityMap(Map<String, ElementPropertiesEntity> elementPropertiesEntityMap) {
    // Not required for a non driver snippet
  }

  @Override
  public void setAttributesMap(Map<String, AttributePropertiesEntity> attributePropertiesEntityMap) {
    // Not required for a non driver snippet
  }

  @Override
  public void setAdditionalSfDataEntityMap(Map<String, TestDataPropertiesEntity> additionalSfDataEntityMap) {
    // Not required for a non driver snippet
  }

  @Override
  public void setIsProxySnippet(boolean isProxySnippet) {
    this.isProxySnippet = isProxySnippet;
  }

  /**
   * Evaluates "value1 operation value2" for >=, >, <=, lessthan, ==, != and contains. Two plain
   * unsigned decimals compare as numbers, anything else in string order; contains is always a
   * case-sensitive text check.
   *
   * @throws IllegalArgumentException for any other operation
   */
  protected boolean evaluateExpression(String value1, String operation, String value2) {
    boolean numeric = value1.matches(NUMBER) && value2.matches(NUMBER);
    int comparison = numeric ? Double.compare(Double.parseDouble(value1), Double.parseDouble(value2))
        : value1.compareTo(value2);
    return switch (operation) {
      case ">=" -> comparison >= 0;
      case ">" -> comparison > 0;
      case "<=" -> comparison <= 0;
      case "lessthan" -> comparison < 0;
      case "==" -> comparison == 0;
      case "!=" -> comparison != 0;
      case "contains" -> value1.contains(value2);
      default -> throw new IllegalArgumentException("Unsupported operation " + operation);
    };
  }
}

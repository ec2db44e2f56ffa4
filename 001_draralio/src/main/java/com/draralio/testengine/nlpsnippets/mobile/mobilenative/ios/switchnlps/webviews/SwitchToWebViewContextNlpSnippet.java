/*
 * Switches the driver into a WebView context chosen by one property and a value from test data.
 * execute reads the property name, the operator and the value, then fetches the current context
 * handles. It picks a context either by matching an attribute or by position, calls context with
 * that context's id and reports the switch. An unsupported property or an empty match ends the
 * step with a TestEngineException.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.switchnlps.webviews;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.DriverNlpSnippet;
import com.draralio.testengine.nlpsnippets.model.WebViewContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

public class SwitchToWebViewContextNlpSnippet extends DriverNlpSnippet {

  @Override
  protected void execute() throws Exception {
    // Only the property name is lowercased, so "ID" or "Url" work. The operator and value are used
    // as given, which means the operator must be exactly "equals" or "contains".
    String by = getTestData("test-data1").toLowerCase();
    String operator = getTestData("operator");
    String value = getTestData("test-data2");

    Set<WebViewContext> contexts = getContextHandles();
    WebViewContext targetContext;

    switch (by) {
      case "id":
      case "title":
      case "url":
        targetContext = findMatchingContext(contexts, by, operator, value);
        break;
      case "index":
        targetContext = findContextByIndex(contexts, value);
        break;
      default:
        throw new TestEngineException("Unsupported context property: " + by);
    }

    // Only findMatchingContext returns null, when no context matches. The index lookup throws on
    // its own, so this check covers just the id, title and url path.
    if (targetContext == null) {
      throw new TestEngineException(String.format("No WebView context found for %s %s '%s'", by, operator, value));
    }

    context(targetContext.getId());

    setSuccessMessage(String.format("Switched to WebView: %s", targetContext.getId()));
  }

  /**
   * Pairs an attribute getter with a comparison and returns the first context, in the set's
   * iteration order, whose attribute passes, or null if none does. A null attribute never matches.
   * Example: title contains "Login" picks a context titled "Login Page" and skips one with no
   * title.
   */
  private WebViewContext findMatchingContext(Set<WebViewContext> contexts, String by, String operator, String value) {
    Function<WebViewContext, String> attributeExtractor;

    switch (by) {
      case "id":
        attributeExtractor = WebViewContext::getId;
        break;
      case "title":
        attributeExtractor = WebViewContext::getTitle;
        break;
      case "url":
        attributeExtractor = WebViewContext::getUrl;
        break;
      default:
        throw new IllegalArgumentException("Unsupported context property: " + by);
    }

    Predicate<String> matchCondition;
    switch (operator) {
      case "equals":
        matchCondition = attr -> attr != null && attr.equals(value);
        break;
      case "contains":
        matchCondition = attr -> attr != null && attr.contains(value);
        break;
      default:
        throw new IllegalArgumentException("Unsupported operator: " + operator);
    }

    return contexts.stream()
        .filter(context -> matchCondition.test(attributeExtractor.apply(context)))
        .findFirst()
        .orElse(null);
  }

  /**
   * The index is zero-based over the set copied into a list, so positions follow the set's
   * iteration order. With 3 contexts, "2" picks the third, "3" or "-1" throws, and "two" throws
   * the integer error.
   */
  private WebViewContext findContextByIndex(Set<WebViewContext> contexts, String indexStr) throws TestEngineException {
    int index;
    try {
      index = Integer.parseInt(indexStr);
    } catch (NumberFormatException e) {
      throw new TestEngineException("Index must be an integer: " + indexStr);
    }

    List<WebViewContext> contextList = new ArrayList<>(contexts);
    if (index >= 0 && index < contextList.size()) {
      return contextList.get(index);
    } else {
      throw new TestEngineException(String.format("Index out of bounds. Provided: %d, Available: %d", index, contextList.size()));
    }
  }
}

/*
 * Captures a browser page's DOM for accessibility checks, enriched with per-element layout and
 * style data. The single static method first skips Android and iOS sessions and sessions with no
 * browser name. It then runs one script in the shared remote driver that writes extra attributes
 * onto every rendered element. Finally it stores the resulting HTML on the given details entity,
 * which is the only output.
 */
package com.draralio.testengine.service.accessibility_testing;

import com.draralio.testengine.drivers.DriverManager;
import com.draralio.testengine.entity.accessibilityTesting.AccessibilityTestingDetailsEntity;

import lombok.extern.slf4j.Slf4j;

import org.openqa.selenium.Capabilities;
import org.openqa.selenium.Platform;
import org.openqa.selenium.UnhandledAlertException;
import org.openqa.selenium.remote.RemoteWebDriver;

@Slf4j
public class AccessibilityDataLoadService {
  /**
   * Mutates the live page: the injected attributes stay in the DOM after the call. The entity's
   * page source is set only when the script completes; if an alert interrupts it, the entity is
   * left unchanged.
   */
  public static void injectCustomAttributesInPageSource(Capabilities browserCaps, AccessibilityTestingDetailsEntity accessibilityTestingDetailsEntity) {
    // Mobile platforms are not handled
    if (browserCaps.getPlatformName() == Platform.ANDROID || browserCaps.getPlatformName() == Platform.IOS) return;
    // Without a browser name the session is treated as non-browser, so nothing is injected and no
    // page source is stored.
    if (browserCaps.getBrowserName() == null)
      return;
    // The driver comes from the shared DriverManager, so the script runs against whatever page
    // that session currently shows.
    RemoteWebDriver driver = DriverManager.getRemoteWebDriver();
    // Elements with display none or visibility hidden return before any attribute is written.
    // Geometry is written only when width and height are both positive, and is scaled to device
    // pixels: left 10.4 at ratio 2 gives 20.8, rounded to 21. The property list is a Set, so
    // repeated names such as color and font-size appear once in the computed-styles string. The
    // pseudo-element content attributes are written for every rendered element, even zero-sized
    // ones.
    try {
      // Tag visible elements with their geometry and computed styles, then read back the page source
      String customAttributes = (String) driver.executeScript(
              "var devicePixelRatio = window.devicePixelRatio;" +
              "document.querySelectorAll('*').forEach(function(element) {" +
              "  var skipTags = ['SCRIPT', 'STYLE', 'NOSCRIPT', 'LINK', 'META', 'TITLE', 'HEAD'];" +
              "  if (!element || skipTags.includes(element.tagName)) return;" +
              "  var computedStyles = window.getComputedStyle(element);" +
              "  if (!computedStyles || computedStyles.display === 'none' || computedStyles.visibility === 'hidden') return;" +
              "  var rect = element.getBoundingClientRect();" +
              "  if (rect && typeof rect.width !== 'undefined' && rect.width > 0 && rect.height > 0) {" +
              "    element.setAttribute('element-x', Math.round(rect.left * devicePixelRatio));" +
              "    element.setAttribute('element-y', Math.round(rect.top * devicePixelRatio));" +
              "    element.setAttribute('element-height', Math.round(Math.round(rect.height * devicePixelRatio)));" +
              "    element.setAttribute('element-width', Math.round(Math.round(rect.width * devicePixelRatio)));" +
              "    element.setAttribute('element-scrollTop', element.scrollTop);" +
              "    element.setAttribute('element-scrollLeft', element.scrollLeft);" +
              "    element.setAttribute('element-scrollWidth', element.scrollWidth);" +
              "    element.setAttribute('element-scrollHeight', element.scrollHeight);" +
              "  }" +
              "  if (element.disabled) " +
              "    element.setAttribute('element-disabled', element.disabled);" +
              "  if (element.open) " +
              "    element.setAttribute('element-open', element.open);" +
              "  if (element.inert) " +
              "    element.setAttribute('element-inert', element.inert);" +
              "  var importantStyles = new Set([" +
              "    'color', 'background-color', 'font-size', 'font-weight', 'display', 'visibility'," +
              "    'position', 'top', 'left', 'right', 'bottom', 'z-index'," +
              "    'width', 'height', 'margin', 'padding', 'border', 'border-radius'," +
              "    'opacity', 'overflow', 'box-shadow', 'text-align', 'line-height', 'letter-spacing'," +
              "    'font-family', 'font-style', 'text-decoration', 'white-space', 'clip-path', 'font-size', 'background-image', " +
              "    'text-indent', 'aria-hidden', 'background-color', 'opacity', 'disabled', 'aria-disabled', 'pointer-events', " +
              "    'cursor', '-webkit-text-fill-color', 'color', '-webkit-text-stroke-width', '-webkit-text-stroke-color', 'text-shadow', " +
              "    'overflow', 'float', 'content-visibility', 'content', 'border-bottom-color', 'border-top-color', 'outline-color', " +
              "    'border-bottom-style', 'border-top-style', 'outline-style', 'border-bottom-width', 'border-top-width', 'outline-width', 'text-decoration-line', 'text-decoration-style'" +
              "  ]);" +
              "  var styleString = Array.from(importantStyles).map(prop => prop + ': ' + computedStyles.getPropertyValue(prop)).join('; ');" +
              "  element.setAttribute('computed-styles', styleString);" +
              "  var computedBeforeStyles = window.getComputedStyle(element, ':before');" +
              "  element.setAttribute(':before-content', computedBeforeStyles.getPropertyValue('content'));" +
              "  var computedAfterStyles = window.getComputedStyle(element, ':after');" +
              "  element.setAttribute(':after-content', computedAfterStyles.getPropertyValue('content'));" +
              "});" +
              "return document.documentElement.outerHTML;"
      );
      // The returned outerHTML already carries the injected attributes, so the stored source holds
      // both markup and measurements.
      accessibilityTestingDetailsEntity.setPageSource(customAttributes);
    } catch (UnhandledAlertException ex) {
      // Continue even when an alert is unhandled
      log.error(ex.getMessage(), ex);
    }
  }
}

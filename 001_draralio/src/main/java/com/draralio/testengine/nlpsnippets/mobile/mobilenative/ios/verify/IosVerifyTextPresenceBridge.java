package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.verify;

import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.nlpsnippets.exceptions.AssertionFailureException;
import com.draralio.testengine.nlpsnippets.smartaction.SmartActionBridge;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumDriver;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * "Verify text is present" for IOS: the current page source is checked first. In advanced mode a
 * miss falls back to an OCR read of the current screen and then one more page-source read; only
 * when all of them come up short does the action fail.
 */
@Log4j2
public final class IosVerifyTextPresenceBridge extends SmartActionBridge {

  private static final String FAILURE_MESSAGE =
    "Given text <b>\"%s\"</b>is not present in current page/screen.";
  static final String SUCCESS_MESSAGE = "Given text is present in current page.";

  private final AppiumDriver driver;
  private final String targetText;
  private final String maskedTextForMessage;

  public IosVerifyTextPresenceBridge(AppiumDriver driver, String targetText,
                                     String maskedTextForMessage, boolean advancedSmartActionsEnabled) {
    super(advancedSmartActionsEnabled);
    this.driver = driver;
    this.targetText = targetText;
    this.maskedTextForMessage = maskedTextForMessage;
  }

  /** One page-source read. Any miss fails. */
  @Override
  protected String performStandard() {
    // A null page source counts as a miss, because containsText returns false for null.
    if (!containsText(driver.getPageSource())) {
      throw new AssertionFailureException(
        String.format(FAILURE_MESSAGE, maskedTextForMessage));
    }
    return SUCCESS_MESSAGE;
  }

  /**
   * Standard check first; on a miss, the current screen is read with OCR and searched for the
   * text, then the page source is read once more. If even that fails, the standard failure
   * message is thrown.
   */
  @Override
  protected String performAdvanced() {
    // Any exception from the standard check starts the fallback, including driver errors as well
    // as a plain miss.
    try {
      return performStandard();
    } catch (Exception happyPathFailure) {
      log.info("VerifyTextPresence: page-source check failed, falling back to OCR read of "
        + "current screenshot");
      if (ocrFindsText()) {
        // The suffix tells the step report which path found the text.
        return SUCCESS_MESSAGE + " (found via OCR fallback)";
      }
      // second page-source read before giving up
      log.info("VerifyTextPresence: OCR did not find the text either, re-reading page source once more");
      // safePageSource turns a driver error into null, so this re-check can only give false and
      // never throws.
      if (containsText(safePageSource())) {
        return SUCCESS_MESSAGE + " (found on page-source re-check)";
      }
      // The message uses the masked text, so the raw test data stays out of the report.
      throw new AssertionFailureException(
        String.format(FAILURE_MESSAGE, maskedTextForMessage));
    }
  }

  private boolean containsText(String haystack) {
    // Plain case-sensitive substring match against the raw source.
    return haystack != null && haystack.contains(targetText);
  }

  private String safePageSource() {
    try {
      return driver.getPageSource();
    } catch (Exception e) {
      log.warn("VerifyTextPresence: fresh page-source re-check failed: {}", e.getMessage());
      return null;
    }
  }

  /**
   * Reads the current screen with OCR and reports whether any recognised text contains the
   * target text. Failures are logged and treated as not found.
   */
  private boolean ocrFindsText() {
    try {
      // OCR runs on the current test step, so it reads whatever screen is showing at this moment.
      OCREntity ocr = new OCREntity(TestStepStateService.getCurrentStep());
      List<OCRTextPoint> points = ocr.extractTextFromPage();
      if (points == null) {
        return false;
      }
      for (OCRTextPoint point : points) {
        // Each OCR fragment is searched on its own, so text split across several fragments is not
        // found.
        if (point.getText() != null && point.getText().contains(targetText)) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      log.warn("VerifyTextPresence: OCR fallback failed: {}", e.getMessage());
      return false;
    }
  }
}

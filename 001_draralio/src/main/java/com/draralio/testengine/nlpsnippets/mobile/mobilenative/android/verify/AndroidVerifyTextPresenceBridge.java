package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.verify;

import com.draralio.sdk.OCRTextPoint;
import com.draralio.testengine.entity.OCREntity;
import com.draralio.testengine.nlpsnippets.exceptions.AssertionFailureException;
import com.draralio.testengine.nlpsnippets.smartaction.SmartActionBridge;
import com.draralio.testengine.service.state.TestStepStateService;

import io.appium.java_client.AppiumDriver;

import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Verifies that a text is present on the current Android screen.
 *
 * The standard check looks for the text in {@code driver.getPageSource()}. The advanced mode falls
 * back to an OCR read of the current screen via {@code OCREntity.extractTextFromPage()} and then to
 * one more page-source read before failing.
 */
@Log4j2
public final class AndroidVerifyTextPresenceBridge extends SmartActionBridge {

  private static final String FAILURE_MESSAGE = "Text <b>%s</b> is not present in the page";
  static final String SUCCESS_MESSAGE = "Successfully verified that Given text is present in the page.";

  private final AppiumDriver driver;
  private final String targetText;
  private final String maskedTextForMessage;

  public AndroidVerifyTextPresenceBridge(AppiumDriver driver, String targetText,
                                  String maskedTextForMessage, boolean advancedSmartActionsEnabled) {
    super(advancedSmartActionsEnabled);
    this.driver = driver;
    this.targetText = targetText;
    this.maskedTextForMessage = maskedTextForMessage;
  }

  @Override
  protected String performStandard() {
    if (!containsText(driver.getPageSource())) {
      throw new AssertionFailureException(String.format(FAILURE_MESSAGE, maskedTextForMessage));
    }
    return SUCCESS_MESSAGE;
  }

  /**
   * Tries the page-source check first; OCR runs only after it throws, so the common path costs a
   * single page-source read.
   */
  @Override
  protected String performAdvanced() {
    try {
      return performStandard();
    } catch (Exception happyPathFailure) {
      log.info("VerifyTextPresence: page-source check failed, falling back to OCR read of current screenshot");
      // 1) OCR reads the live screen -- catches text that is not present in the page-source.
      if (ocrFindsText()) {
        return SUCCESS_MESSAGE + " (found via OCR fallback)";
      }

      // 2) One more fresh page-source read; a failure to read degrades to the plain failure.
      log.info("VerifyTextPresence: OCR did not find the text either, re-reading page source once more");
      // Uses safePageSource so a read error here becomes the plain assertion failure, not a driver
      // exception.
      if (containsText(safePageSource())) {
        return SUCCESS_MESSAGE + " (found on page-source re-check)";
      }
      // The message carries the masked text so test data is never printed in the report.
      throw new AssertionFailureException(String.format(FAILURE_MESSAGE, maskedTextForMessage));
    }
  }

  /** Substring check that returns false for a null haystack. */
  private boolean containsText(String haystack) {
    // Case-sensitive substring match; an empty target text matches any non-null page source.
    return haystack != null && haystack.contains(targetText);
  }

  /** Fresh driver.getPageSource(), or null if reading it throws. Never throws. */
  private String safePageSource() {
    try {
      return driver.getPageSource();
    } catch (Exception e) {
      log.warn("VerifyTextPresence: fresh page-source re-check failed: {}", e.getMessage());
      return null;
    }
  }

  /**
   * Runs OCR on the current page and reports whether any returned word contains the target text.
   * Never throws -- any error degrades to {@code false}.
   */
  private boolean ocrFindsText() {
    try {
      // OCR reads the current step's screen, so it must run while the step is still current.
      List<OCRTextPoint> ocrData = new OCREntity(TestStepStateService.getCurrentStep()).extractTextFromPage();
      if (ocrData == null) {
        return false;
      }
      // Matches within a single OCR word only; text that spans several words is not found here.
      for (OCRTextPoint otp : ocrData) {
        if (otp.getText() == null) {
          continue;
        }
        if (otp.getText().contains(targetText)) {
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

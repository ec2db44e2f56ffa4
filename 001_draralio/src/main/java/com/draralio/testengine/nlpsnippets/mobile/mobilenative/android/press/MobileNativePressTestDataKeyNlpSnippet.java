/*
 * Casts the driver to AndroidDriver and sends one key event for each test-data character; it finds
 * no element, so the keys go to whatever field has focus.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.press;

import com.draralio.testengine.nlpsnippets.exceptions.InvalidTestDataException;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.android.ElementNlpSnippet;

import io.appium.java_client.android.AndroidDriver;
import io.appium.java_client.android.nativekey.AndroidKey;
import io.appium.java_client.android.nativekey.KeyEvent;
import io.appium.java_client.android.nativekey.KeyEventMetaModifier;

/**
 * Presses the keys of the test data one by one on the Android keyboard, into the focused field.
 */
public class MobileNativePressTestDataKeyNlpSnippet extends ElementNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully pressed the keys \"%s\"";
  private static final String FAILURE_KEY = "The character <b>'%s'</b> has no key on the Android keypad";

  @Override
  protected void execute() throws Exception {
    // A driver that is not an AndroidDriver fails here with ClassCastException.
    pressKeys((AndroidDriver) getDriver(), getTestData());
    setSuccessMessage(String.format(SUCCESS_MESSAGE, getTestDataMaskResult()));
  }

  /** One key event per character: digits, letters (upper case with shift), space and . , + - * # @. */
  protected void pressKeys(AndroidDriver driver, String text) {
    // Keys are sent in order, so a character with no key throws part way through, after the
    // earlier keys have already been pressed.
    for (char c : text.toCharArray()) {
      KeyEvent event = new KeyEvent(key(c));
      // A capital letter uses the same letter key plus SHIFT_ON, so "Ab" sends A with shift and
      // then B without it.
      if (Character.isUpperCase(c)) {
        event.withMetaModifier(KeyEventMetaModifier.SHIFT_ON);
      }
      driver.pressKey(event);
    }
  }

  private AndroidKey key(char c) {
    if (c >= '0' && c <= '9') {
      // For example, '7' maps to DIGIT_7.
      return AndroidKey.valueOf("DIGIT_" + c);
    }
    if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
      // 'q' and 'Q' both map to AndroidKey.Q.
      return AndroidKey.valueOf(String.valueOf(Character.toUpperCase(c)));
    }
    // Letters outside a to z, such as accented ones, also end up in the default branch and are
    // rejected.
    return switch (c) {
      case ' ' -> AndroidKey.SPACE;
      case '.' -> AndroidKey.PERIOD;
      case ',' -> AndroidKey.COMMA;
      case '+' -> AndroidKey.PLUS;
      case '-' -> AndroidKey.MINUS;
      case '*' -> AndroidKey.STAR;
      case '#' -> AndroidKey.POUND;
      case '@' -> AndroidKey.AT;
      default -> throw new InvalidTestDataException(String.format(FAILURE_KEY, c));
    };
  }
}

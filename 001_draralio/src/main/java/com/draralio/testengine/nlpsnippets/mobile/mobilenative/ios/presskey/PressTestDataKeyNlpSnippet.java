package com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.presskey;

import com.draralio.testengine.nlpsnippets.constants.ErrorCodes;
import com.draralio.testengine.nlpsnippets.mobile.mobilenative.ios.ElementNlpSnippet;

import io.appium.java_client.ios.IOSDriver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.openqa.selenium.By;
import org.openqa.selenium.InvalidElementStateException;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

/**
 * Types test data on the iOS on-screen keyboard one key at a time, toggling layout keys as needed.
 */
public class PressTestDataKeyNlpSnippet extends ElementNlpSnippet {
    private static final String SUCCESS_MESSAGE = "Pressed key successfully";
    private static final String FAILURE_MESSAGE = "Keyboard is not opened, So unable to tap on <b>%s</b> key, please ensure keyboard is opened.";


    @Override
    public void execute() throws Exception {
        IOSDriver driver = (IOSDriver) getDriver();
        String testData = getTestData();
        enterTestData(driver, testData);
        setSuccessMessage(SUCCESS_MESSAGE);
    }

    /**
     * Only unsigned digit strings; the empty string is not a number.
     */
    public static boolean isNumber(String input) {
        Pattern pattern = Pattern.compile("^[0-9]+$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isAlphanumeric(String input) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isSpecialCharacterLevel1(String input) {
        // Matches exactly one character, so callers pass single characters.
        Pattern pattern = Pattern.compile("[-/:;()$@&\",.'?!]");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isSpecialCharacterLevel2(String input) {
        Pattern pattern = Pattern.compile("[_\\[\\]{}\"#%^~^*+=_/\\\\|<>€£¥]");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    private enum DataCategory {
        NUMBER, ALPHANUMERIC, SPECIAL_CHARACTER
    }

    /**
     * Order matters: digit-only data must be classed NUMBER before the broader alphanumeric check.
     */
    private DataCategory getDataCategory(String testData) {
        if (isNumber(testData)) {
            return DataCategory.NUMBER;
        } else if (isAlphanumeric(testData)) {
            return DataCategory.ALPHANUMERIC;
        } else {
            return DataCategory.SPECIAL_CHARACTER;
        }
    }

    /**
     * Empty data matches neither pattern and is treated as SPECIAL_CHARACTER.
     */
    protected void enterTestData(IOSDriver driver, String testData) throws Exception {
        DataCategory dataCategory = getDataCategory(testData);
        switch (dataCategory) {
            case NUMBER:
                enterData(driver, testData, false, false);
                break;
            case ALPHANUMERIC:
                enterData(driver, testData, true, false);
                break;
            case SPECIAL_CHARACTER:
                enterData(driver, testData, true, true);
                break;
        }
    }

    /**
     * allowMore means the full keyboard is required; otherwise a numpad with a "1" key must be
     * shown.
     */
    private void enterData(IOSDriver driver, String testData, boolean allowMore, boolean shiftKey) throws Exception {
        if (allowMore && !isKeyboardPresent(driver)) {
            throw new Exception("Keyboard is not opened.");
        } else if (!allowMore && !isNumpadPresent(driver)) {
            throw new Exception("Numpad is not opened.");
        }

        // On the full keyboard shift is pressed before and after typing, so the layout is toggled
        // around the whole entry; a numpad has no shift key.
        if (allowMore)
            findKeyAndClick(driver, "shift");

        for (char digit : testData.toCharArray()) {
            String digitString = Character.toString(digit);
            // Digits and level-1 symbols sit on the "more" layout, so it is opened before and
            // closed after the key.
            if (allowMore && (isNumber(digitString) || isSpecialCharacterLevel1(digitString))) {
                findKeyAndClick(driver, "more");
            }
            // Level-2 symbols need "more" then "shift"; the trailing "more" below then returns to
            // letters.
            if (shiftKey && isSpecialCharacterLevel2(digitString)) {
                findKeyAndClick(driver, "more");
                findKeyAndClick(driver, "shift");
            }
            findKeyAndClick(driver, Character.toString(digit));
            // Numbers are checked here with shiftKey false for NUMBER data, where allowMore is
            // false and no layout keys are pressed.
            if (allowMore && (isNumber(digitString) || isSpecialCharacterLevel1(digitString) || isSpecialCharacterLevel2(digitString))) {
                findKeyAndClick(driver, "more");
            }
        }
        if (allowMore)
            findKeyAndClick(driver, "shift");
    }

    private boolean isNumpadPresent(IOSDriver driver) {
        try {
            WebElement numberKey = driver.findElement(By.xpath("//XCUIElementTypeKey[@name='1']"));
            return numberKey.isDisplayed();
        } catch (Exception e) {
            return false;
        }
    }

    private boolean isKeyboardPresent(IOSDriver driver) {
        try {
            // Case-insensitive match on the "a" key detects the letter layout in either shift
            // state.
            WebElement keyA = driver.findElement(By.xpath("//XCUIElementTypeKey[translate(@name, 'ABCDEFGHIJKLMNOPQRSTUVWXYZ', 'abcdefghijklmnopqrstuvwxyz')='a']"));
            return keyA.isDisplayed();
        } catch (Exception e) {
            return false;
        }
    }

    private WebElement findKeyByXPath(IOSDriver driver, String xpath) {
        try {
            return driver.findElement(By.xpath(xpath));
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    private WebElement findKeyById(IOSDriver driver, String id) {
        try {
            return driver.findElement(By.id(id));
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    private void clickKey(String keyName, WebElement keyElement) throws Exception {
        if (keyElement != null) {
            keyElement.click();
        } else {
            throw new Exception(String.format("Unable to enter data %s. Keyboard or Numpad may not be opened.", keyName));
        }
    }

    /**
     * Key names map to accessibility ids; lookup falls back to an XPath on the key name.
     */
    private void findKeyAndClick(IOSDriver driver, String keyName) throws Exception {
        if (keyName.equals(" "))
            keyName = "space";
        if (keyName.equals("&"))
            keyName = "ampersand";
        // An uppercase letter presses shift first; this also fires for names like a key literally
        // named in capitals.
        if (Character.isUpperCase(keyName.charAt(0)))
            findKeyAndClick(driver, "shift");

        WebElement keyElement = findKeyById(driver, keyName);

        if (keyElement == null) {
            // Quote the key name so that an apostrophe key still yields a valid XPath literal
            String nameLiteral = keyName.contains("'") ? "\"" + keyName + "\"" : "'" + keyName + "'";
            String xpath = "//XCUIElementTypeKey[@name=" + nameLiteral + "]";
            keyElement = findKeyByXPath(driver, xpath);
        }

        // A key found by neither lookup raises an exception naming the key.
        clickKey(keyName, keyElement);
    }

    @Override
    protected void handleException(Exception e) {
        super.handleException(e);

        // Runs after the parent handler so these messages replace its generic one for these cases.
        if (e instanceof IllegalArgumentException) {
            setErrorMessage(String.format("Unable to press the key <b>%s</b>, given key in test data is not supported.", getTestDataMaskResult()));
            setErrorCode(ErrorCodes.PRESS_INVALID_ARGUMENT);
        } else if (e instanceof InvalidElementStateException) {
            setErrorMessage(String.format(FAILURE_MESSAGE, getTestDataMaskResult()));
        }
    }
}

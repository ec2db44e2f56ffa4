package com.draralio.testengine.nlpsnippets.desktop.windows.generic;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windows.RobotNLPSnippet;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class PressKeysNlpSnippet extends RobotNLPSnippet {

  private final String SUCCESS_MESSAGE = "Successfully typed given key combinations.";
  private static final String INVALID_MESSAGE = "Unable to Perform Press Key Action due to invalid selectable test data. It accepts only CONTROL/ALT/WINDOWS provided in the list";

  @Override
  protected void execute() throws Exception {

    String prefix = "VK_";
    // The primary key keeps its case, so validation needs exact uppercase names such as "CONTROL".
    String primaryKey = prefix.concat(getTestData("test-data1"));
    // The second key is uppercased, so "a" resolves to VK_A.
    String inputData = prefix.concat(getTestData("test-data2").toUpperCase());
    // Runs before any key is pressed so an invalid modifier never reaches the Robot.
    validatePrimaryKey();
    try {
      Robot robot = new Robot();

      Field primaryField = KeyEvent.class.getField(primaryKey);
      int primaryKeyCode = primaryField.getInt(null);

      Field inputDataField = KeyEvent.class.getField(inputData);
      int inputDataKeyCode = inputDataField.getInt(null);

      // Modifier goes down first and comes up last, so the second key is seen as a combination,
      // e.g. Control+A.
      robot.keyPress(primaryKeyCode);
      robot.keyPress(inputDataKeyCode);
      robot.keyRelease(inputDataKeyCode);
      robot.keyRelease(primaryKeyCode);
    } catch (
        NoSuchFieldException | IllegalAccessException | AWTException e) {
      setErrorMessage(e.getMessage());
      e.printStackTrace();
    }

    setSuccessMessage(SUCCESS_MESSAGE);
  }

  private void validatePrimaryKey() throws TestEngineException {
    String key = getTestData("test-data1");
    // "WINDOWS" passes this check but has no KeyEvent constant VK_WINDOWS, so the field lookup
    // fails for it.
    List<String> primaryKeys= Arrays.asList("CONTROL","ALT","WINDOWS","SHIFT");
    if(!primaryKeys.contains(key)){
      setErrorMessage(INVALID_MESSAGE);
      throw new TestEngineException(INVALID_MESSAGE);
    }
  }
}

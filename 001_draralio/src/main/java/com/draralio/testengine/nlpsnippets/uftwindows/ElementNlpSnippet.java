package com.draralio.testengine.nlpsnippets.uftwindows;

import com.draralio.testengine.exceptions.TestEngineException;
import com.draralio.testengine.nlpsnippets.desktop.windowsUFT.DriverNlpSnippet;

/**
 * Base for Windows UFT steps that act on one element of the step's object hierarchy.
 */
public abstract class ElementNlpSnippet extends DriverNlpSnippet {

  protected void findElement() throws TestEngineException {
    findElement("ui-identifier");
  }

  protected abstract void findElement(String uiIdentifierNlpVariableName) throws TestEngineException;
}

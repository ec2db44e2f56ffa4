/*
 * Finds the source and target elements, then runs a script that fires the HTML5 drag events on
 * them instead of using pointer input.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

import com.draralio.testengine.nlpsnippets.mobile.mobileweb.ElementActionNlpSnippet;

import org.openqa.selenium.WebElement;

/**
 * Drags the "from" element onto the "to" element by dispatching HTML5 drag events from JavaScript.
 */
public class MobileWebDragAndDropUsingJSExecutorNlpSnippet extends ElementActionNlpSnippet {
  private static final String SUCCESS_MESSAGE = "Successfully dragged and dropped the element";
  /**
   * All the events share one DataTransfer, so data set during dragstart can be read during drop.
   * The events fire in the order dragstart, dragenter, dragover, drop, dragend.
   */
  private static final String DRAG_AND_DROP_SCRIPT = "const from = arguments[0], to = arguments[1];"
      + "const data = new DataTransfer();"
      + "const fire = (el, type) => el.dispatchEvent(new DragEvent(type, {bubbles: true, cancelable: true, dataTransfer: data}));"
      + "fire(from, 'dragstart'); fire(to, 'dragenter'); fire(to, 'dragover'); fire(to, 'drop'); fire(from, 'dragend');";

  @Override
  protected void execute() throws Exception {
    findElement("from-ui-identifier");
    // Saved before the second lookup, which replaces the current element.
    WebElement from = getElement();
    findElement("to-ui-identifier");
    getDriver().executeScript(DRAG_AND_DROP_SCRIPT, from, getElement());
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}

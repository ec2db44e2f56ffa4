package com.draralio.sdk;

import org.openqa.selenium.Rectangle;

import lombok.Data;

/**
 * A Windows desktop element; findElement locates it and sets its bounding rectangle.
 */
@Data
public abstract class WindowsElement {
  private Rectangle boundingRectangle;

  public abstract void findElement() throws Exception;
}

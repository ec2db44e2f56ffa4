package com.draralio.smart.v2.ios.swipe.reliableswipe;

import com.draralio.smart.v2.TargetResolver;

import org.openqa.selenium.WebElement;

/** How the iOS swipe engine looks for its element; locateNow gives null when it is not there. */
public interface ElementResolver extends TargetResolver {
  @Override
  WebElement locateNow();
}

package com.draralio.smart.v2.android.swipe.reliableswipe;

import com.draralio.smart.v2.TargetResolver;

import org.openqa.selenium.WebElement;

/** How the Android swipe engine looks for its element; locateNow gives null when it is not there. */
public interface ElementResolver extends TargetResolver {
  @Override
  WebElement locateNow();
}

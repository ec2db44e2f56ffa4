/*
 * Rotates the device to landscape by sending the driver command setScreenOrientation.
 * ScreenOrientation.LANDSCAPE.value() is "landscape", so the command carries the upper-cased
 * "LANDSCAPE". A success message is recorded only after the command returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.common;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ScreenOrientation;

@Log4j2
public class MobileWebLandscapeSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE =
      "Orientation set to landscape successfully";

  @Override
  public void execute() throws Exception {
      getDriver().execute("setScreenOrientation", ImmutableMap.of(
              "orientation", ScreenOrientation.LANDSCAPE.value().toUpperCase()));
      setSuccessMessage(SUCCESS_MESSAGE);
  }
}

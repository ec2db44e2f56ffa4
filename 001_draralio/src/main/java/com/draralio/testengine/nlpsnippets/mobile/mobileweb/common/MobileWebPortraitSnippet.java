/*
 * Rotates the device to portrait by sending the driver command setScreenOrientation.
 * ScreenOrientation.PORTRAIT.value() is "portrait", so the command carries the upper-cased
 * "PORTRAIT". A success message is recorded only after the command returns without throwing.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.common;

import com.google.common.collect.ImmutableMap;
import com.draralio.testengine.nlpsnippets.mobile.mobileweb.DriverNlpSnippet;

import lombok.extern.log4j.Log4j2;

import org.openqa.selenium.ScreenOrientation;

@Log4j2
public class MobileWebPortraitSnippet extends DriverNlpSnippet {

  private static final String SUCCESS_MESSAGE =
          "Orientation set to portrait successfully";

  @Override
  public void execute() throws Exception {
    getDriver().execute("setScreenOrientation", ImmutableMap.of(
            "orientation", ScreenOrientation.PORTRAIT.value().toUpperCase()));
    setSuccessMessage(SUCCESS_MESSAGE);
  }
}

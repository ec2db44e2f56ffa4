/*
 * Lists the supported browsers, each with a numeric id and an upper-case key, and maps key strings
 * back to constants.
 */
package com.draralio.testengine.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum Browsers {
  GoogleChrome(1, "GOOGLECHROME"),
  /**
   * The ids do not follow declaration order, so ordinal() differs from id here.
   */
  GoogleChromeForTesting(6, "GOOGLECHROMEFORTESTING"),
  MozillaFirefox(2, "FIREFOX"),
  InternetExplorer(3, "INTERNETEXPLORER"),
  MicrosoftEdge(4, "EDGE"),
  Safari(5, "SAFARI");

  private Integer id;
  private String key;

  /**
   * Accepts the upper-case key or the constant's own name, plus the upper-case full name for Edge
   * and Firefox. Matching is case-sensitive, so "edge" returns null. Null input is checked first
   * because switching on a null String throws NullPointerException.
   */
  public static Browsers getBrowser(String key) {
    if (key == null) return null;
    switch (key) {
      case "EDGE":
      case "MicrosoftEdge":
      case "MICROSOFTEDGE":
        return MicrosoftEdge;
      case "GOOGLECHROMEFORTESTING":
      case "GoogleChromeForTesting":
        return GoogleChromeForTesting;
      case "GOOGLECHROME":
      case "GoogleChrome":
        return GoogleChrome;
      case "FIREFOX":
      case "MozillaFirefox":
      case "MOZILLAFIREFOX":
        return MozillaFirefox;
      case "INTERNETEXPLORER":
      case "InternetExplorer":
        return InternetExplorer;
      case "SAFARI":
      case "Safari":
        return Safari;
    }
    return null;
  }
}

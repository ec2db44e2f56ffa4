/*
 * Abstract base for driverless Robot steps, adding nothing to its parent.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows;

import com.draralio.testengine.nlpsnippets.NonDriverNLPSnippet;

public abstract class RobotNLPSnippet extends NonDriverNLPSnippet {

}

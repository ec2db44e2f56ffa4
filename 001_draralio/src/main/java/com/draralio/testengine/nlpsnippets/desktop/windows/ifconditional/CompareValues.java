/*
 * Reuses the web value-comparison snippet unchanged under the Windows conditional package.
 */
package com.draralio.testengine.nlpsnippets.desktop.windows.ifconditional;

public class CompareValues
    extends com.draralio.testengine.nlpsnippets.web.ifconditional.CompareValues {

}

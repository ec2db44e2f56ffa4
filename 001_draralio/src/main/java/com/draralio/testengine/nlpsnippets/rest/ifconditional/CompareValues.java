/*
 * Exposes the web conditional value comparison under the rest package, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.rest.ifconditional;

public class CompareValues extends com.draralio.testengine.nlpsnippets.web.ifconditional.CompareValues {
}

/*
 * Exposes the web verification value comparison under the rest package, adding nothing.
 */
package com.draralio.testengine.nlpsnippets.rest.verify;

public class CompareValues extends com.draralio.testengine.nlpsnippets.web.verify.CompareValues {
}

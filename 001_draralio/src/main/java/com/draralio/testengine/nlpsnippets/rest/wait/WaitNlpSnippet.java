/*
 * Makes the common wait step available under the rest package without changes.
 */
package com.draralio.testengine.nlpsnippets.rest.wait;

public class WaitNlpSnippet extends com.draralio.testengine.nlpsnippets.common.WaitNlpSnippet  {
}

/*
 * Exposes the ifconditional CompareValues step under the verify package unchanged, adding no
 * members.
 */
package com.draralio.testengine.nlpsnippets.web.verify;

public class CompareValues extends com.draralio.testengine.nlpsnippets.web.ifconditional.CompareValues {}

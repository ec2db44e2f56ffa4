package com.draralio.testengine.nlpsnippets.salesforce;

/**
 * Image-located Salesforce steps act as the web image snippets do.
 */
public abstract class ImageActionNlpSnippet extends com.draralio.testengine.nlpsnippets.web.ImageActionNlpSnippet {
}

/*
 * Inherits WebUploadFileNlpSnippet unchanged and declares nothing of its own.
 */
package com.draralio.testengine.nlpsnippets.mobile.mobileweb.generic;

public class UploadNlpSnippet extends WebUploadFileNlpSnippet {
}

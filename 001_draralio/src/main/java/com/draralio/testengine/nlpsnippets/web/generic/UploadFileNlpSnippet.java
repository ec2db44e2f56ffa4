/*
 * Upload step: it locates the target element, then passes it to the inherited upload logic.
 */
package com.draralio.testengine.nlpsnippets.web.generic;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class UploadFileNlpSnippet extends UploadFileHandlerNlpSnippet {

  @Override
  protected void execute() throws Exception {
    findElement();
    uploadFileToElement(getElement());
  }

}

/*
 * Delegates straight to the inherited check(), overriding no locator setup or messages.
 */
package com.draralio.testengine.nlpsnippets.web.checkbox;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class SelectCheckBoxNlpSnippet extends CheckBoxNlpSnippet {

    @Override
    public void execute() throws Exception {
       check();
    }
}

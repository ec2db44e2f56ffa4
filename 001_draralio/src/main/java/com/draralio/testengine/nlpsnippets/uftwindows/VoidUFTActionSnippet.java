/*
 * Runs the inherited UFT method call and makes no use of the value it returns.
 */
package com.draralio.testengine.nlpsnippets.uftwindows;

public class VoidUFTActionSnippet extends UftProxySnippet {

    public VoidUFTActionSnippet() {
        super();
    }

    @Override
    public void execute() throws Exception {
        super.execute();
    }

}

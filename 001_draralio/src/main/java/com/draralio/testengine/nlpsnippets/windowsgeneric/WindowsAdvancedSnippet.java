/*
 * Root of the Windows snippets, with an empty execute and a lookup of the gRPC client.
 */
package com.draralio.testengine.nlpsnippets.windowsgeneric;

import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;
import com.draralio.testengine.nlpsnippets.ElementNlpSnippet;
import com.draralio.testengine.runners.TestDeviceRunner;

public class WindowsAdvancedSnippet extends ElementNlpSnippet {
  @Override
  protected void execute() throws Exception {
  }

  /**
   * Looked up from the runner's application context on every call, not cached in a field.
   */
  protected WindowsExecutionGrpcClient getExecutionGrpcClient() {
    return TestDeviceRunner.getApplicationContext().getBean(WindowsExecutionGrpcClient.class);
  }
}

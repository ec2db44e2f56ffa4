/*
 * Starts the desktop agent in-process on a free port and points both gRPC clients at it through
 * one shared WindowsAutomationConfig. It launches an application, clicks the element named Cancel,
 * and checks what the recorder reports. The recorder must list the launched process, return the
 * clicked element for that process id, and report no success for any other id. A streaming record
 * whose consumer throws must deliver exactly one event, after which the agent still answers
 * actions. Both clients are destroyed and the agent shut down even when an assertion fails.
 */
package com.draralio.testengine.desktop.grpc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.draralio.stubs.desktopagent.Desktop;
import com.draralio.stubs.desktopagent.DesktopAgentStandIn;
import com.draralio.testengine.config.WindowsAutomationConfig;
import com.proto.agent.LaunchApplicationRequest;
import com.proto.agent.RecordElementRequest;
import com.proto.agent.RecordElementResponse;
import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;
import com.proto.agent.WindowsExecutionRequest;

import io.grpc.Server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

/**
 * Records an element of a running application through WindowsElementRecorderGrpcClient against
 * the desktop agent stand-in, once and as a stream that the client cancels.
 */
class ElementRecordingTest {

  @Test
  void recordsTheElementLastActedOnInTheApplicationWindow() throws Exception {
    // Port 0 picks a free port, which getPort reads back for the client config.
    Server agent = DesktopAgentStandIn.start("localhost", 0, new Desktop());
    WindowsAutomationConfig config = new WindowsAutomationConfig();
    config.setGrpcServerHostname("localhost");
    config.setGrpcServerPort(agent.getPort());
    WindowsExecutionGrpcClient execution = new WindowsExecutionGrpcClient(config);
    WindowsElementRecorderGrpcClient recorder = new WindowsElementRecorderGrpcClient(config);
    try {
      // The path is only a string sent to the agent, and the returned process id ties the later
      // recordings to this launch.
      int processId = execution.launchApplication(LaunchApplicationRequest.newBuilder()
          .setApplicationPath("C:\\Program Files\\App\\orders.exe").build()).getProcessId();
      WindowsExecutionRequest click = WindowsExecutionRequest.newBuilder().setNameSpace("WinTestAutomation.Actions.UIA")
          .setClassName("Generic").setMethod("Click").addElementDetails(WindowsElementDetails.newBuilder()
              .addElementProperties(WindowsElementProperty.newBuilder().setPropertyType("Name").setPropertyValue("Cancel")))
          .build();
      // The click runs before any recording, so the agent has an element last acted on to report.
      execution.execute(click);

      // The launched application must be the first entry among the running applications.
      assertEquals(processId, recorder.getRunningApplications().getApplications(0).getProcessId());
      RecordElementResponse recorded = recorder.recordElement(RecordElementRequest.newBuilder().setProcessId(processId).build());
      assertEquals("Cancel", recorded.getElementDetails().getElementProperties(0).getPropertyValue());
      // Property index 0 holds the element's name and index 2 its control type, in the order the
      // agent returns them.
      assertEquals("Button", recorded.getElementDetails().getElementProperties(2).getPropertyValue());
      // A process id one past the launched one belongs to no launched application, so the reply
      // reports failure instead of throwing.
      assertFalse(recorder.recordElement(RecordElementRequest.newBuilder().setProcessId(processId + 1).build()).getSuccess());

      // a consumer that fails cancels the stream; the agent keeps answering the actions after it
      List<String> streamed = new CopyOnWriteArrayList<>();
      recorder.recordElementStream(RecordElementRequest.newBuilder().setProcessId(processId).build(), event -> {
        streamed.add(event.getElementDetails().getElementProperties(0).getPropertyValue());
        throw new IllegalStateException("recording ended");
      });
      // The stream may open after the first click, so the test clicks and waits 100 ms up to 50
      // times (about 5 s) until one event arrives.
      for (int wait = 0; wait < 50 && streamed.isEmpty(); wait++) {
        execution.execute(click);
        Thread.sleep(100);
      }
      // The extra half second lets any further events arrive. If the failing consumer did not
      // cancel the stream, the list would hold more than one Cancel and the equality check would
      // fail.
      Thread.sleep(500);
      assertTrue(execution.execute(click).getSuccess());
      assertEquals(List.of("Cancel"), streamed);
    } finally {
      // The clients are destroyed before the agent is stopped, and shutdownNow does not wait for
      // running calls to finish.
      execution.destroy();
      recorder.destroy();
      agent.shutdownNow();
    }
  }
}

/*
 * Defines a Spring bean with manual checks for WindowsExecutionGrpcClient. One check launches
 * Notepad from its system path. The other builds an execution request that asks for a click on an
 * element found by its Name property. Start messages are logged at info level but responses only
 * at debug, so replies are visible only when debug logging is on.
 */
package com.draralio.testengine.desktop.test;

import com.proto.agent.LaunchApplicationRequest;
import com.proto.agent.LaunchApplicationResponse;
import com.proto.agent.WindowsElementDetails;
import com.proto.agent.WindowsElementProperty;
import com.proto.agent.WindowsExecutionRequest;
import com.proto.agent.WindowsExecutionResponse;
import com.draralio.testengine.desktop.grpc.client.WindowsExecutionGrpcClient;

import java.util.ArrayList;
import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class WindowsExecutionGrpcClientTest {
  private final WindowsExecutionGrpcClient grpcClient;

  public void testLaunchApplication() {
    log.info("Testing launch application");
    LaunchApplicationRequest request = LaunchApplicationRequest.newBuilder()
        .setApplicationPath("C:\\Windows\\System32\\notepad.exe").build();
    LaunchApplicationResponse response = grpcClient.launchApplication(request);
    log.debug("Launch application response: {}", response);
  }

  public void testExecuteCommand() {
    log.info("Testing execute command");
    // The element is identified by a single property pair: type "Name" with value "Button".
    WindowsElementProperty elementProperties = WindowsElementProperty.newBuilder()
        .setPropertyType("Name").setPropertyValue("Button").build();
    WindowsElementDetails windowsElementDetails = WindowsElementDetails.newBuilder()
        .addAllElementProperties(
            List.of(elementProperties)
        )
        .build();
    // The request names the namespace, class and method to invoke on the found element. An empty
    // argument type list means no arguments are sent.
    WindowsExecutionRequest request = WindowsExecutionRequest.newBuilder()
        .addAllArgumentDataTypes(new ArrayList<>())
        .setNameSpace("WinTestAutomation.UIA.Actions")
        .setClassName("Button")
        .setMethod("click").addAllElementDetails(List.of(
            windowsElementDetails
        ))
        .build();
    WindowsExecutionResponse response = grpcClient.execute(request);
    log.debug("Execute command response: {}", response);
  }

}

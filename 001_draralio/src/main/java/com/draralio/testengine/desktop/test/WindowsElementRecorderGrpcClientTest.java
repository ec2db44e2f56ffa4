/*
 * Defines a Spring bean with manual checks that call WindowsElementRecorderGrpcClient and only log
 * the replies. Nothing asserts on the results, so a check fails only if the client call throws.
 */
package com.draralio.testengine.desktop.test;

import com.proto.agent.RecordElementRequest;
import com.proto.agent.RecordElementResponse;
import com.proto.agent.RunningApplicationsResponse;
import com.draralio.testengine.desktop.grpc.client.WindowsElementRecorderGrpcClient;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class WindowsElementRecorderGrpcClientTest {

  private final WindowsElementRecorderGrpcClient grpcClient;

  public void testGetRunningApplications() {
    RunningApplicationsResponse apps = grpcClient.getRunningApplications();
    log.info("RunningApplicationsResponse {}", apps);
  }

  public void testRecordElement() {
    // The request sets only a process id and leaves every other field at its protobuf default.
    RecordElementRequest request = RecordElementRequest.newBuilder().setProcessId(123).build();
    RecordElementResponse response = grpcClient.recordElement(request);
    log.info("RecordElementResponse {}", response);
  }
}

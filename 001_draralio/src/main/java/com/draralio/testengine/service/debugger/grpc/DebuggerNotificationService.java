/*
 * Serves the debugger notification RPCs by passing each call's observer to the matching static
 * method of DebuggerEventRetrievalService; the Empty request is ignored.
 */
package com.draralio.testengine.service.debugger.grpc;

import com.google.protobuf.Empty;
import com.proto.agent.DebuggerNotificationServiceGrpc;
import com.proto.models.DebuggerLaunchNotification;
import com.proto.models.ElementSearchNotificationDTO;
import com.proto.models.TestCaseResultNotificationDTO;
import com.proto.models.TestStepStatusNotificationDTO;

import io.grpc.stub.StreamObserver;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class DebuggerNotificationService extends DebuggerNotificationServiceGrpc.DebuggerNotificationServiceImplBase {

  @Override
  public void startSession(Empty request, StreamObserver<DebuggerLaunchNotification> responseObserver) {
    log.info("Received start session request");
    // Returns once a launch notification has been taken and sent, or once sending it failed.
    DebuggerEventRetrievalService.getDebuggerLaunchEvent(responseObserver);
  }

  @Override
  public void getTestStepLiveResults(Empty request, StreamObserver<TestStepStatusNotificationDTO> responseObserver) {
    log.info("Received test step result request");
    // Runs on the gRPC call thread and returns only when the stream loop ends, that is, when the
    // client disconnects, the thread is interrupted or the streams are stopped.
    DebuggerEventRetrievalService.getTestStepLiveResults(responseObserver);
  }

  @Override
  public void getTestCaseLiveResults(Empty request, StreamObserver<TestCaseResultNotificationDTO> responseObserver) {
    log.info("Received test case result request");
    DebuggerEventRetrievalService.getTestCaseLiveResults(responseObserver);
  }

  @Override
  public void handleElementSearch(Empty request, StreamObserver<ElementSearchNotificationDTO> responseObserver) {
    log.info("Received element search request");
    // The element search stream ends the same way as the step stream, but it does not clear the
    // stop flag.
    DebuggerEventRetrievalService.getElementSearchResults(responseObserver);
  }
}

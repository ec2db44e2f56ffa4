/*
 * Relays Windows element-recorder calls from a gRPC caller to WindowsElementRecorderGrpcClient.
 * The unary methods each make one client call and answer with one onNext followed by onCompleted.
 * Only the two prewarm methods catch exceptions and report them through onError. The streaming
 * recorder keeps at most one open response stream, held in activeStream. Starting a new stream or
 * calling cancelRecordElementStream completes the previous observer. This class never completes a
 * stream in any other place.
 */
package com.draralio.testengine.desktop.grpc.server;

import com.google.protobuf.Empty;
import com.proto.agent.HighlightElementRequest;
import com.proto.agent.PrewarmCacheRequest;
import com.proto.agent.PrewarmCacheResponse;
import com.proto.agent.RecordElementRequest;
import com.proto.agent.RecordElementResponse;
import com.proto.agent.RunningApplicationsResponse;
import com.proto.agent.WindowsElementRecorderServiceGrpc;
import com.draralio.testengine.desktop.grpc.client.WindowsElementRecorderGrpcClient;

import io.grpc.stub.StreamObserver;

import java.util.concurrent.atomic.AtomicReference;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class WindowsElementRecorderDrifterEventService
    extends WindowsElementRecorderServiceGrpc.WindowsElementRecorderServiceImplBase {
  private final WindowsElementRecorderGrpcClient elementRecorderGrpcClient;
  /**
   * Holds the response observer of the current recordElementStream call, or null when none is
   * open. getAndSet on this atomic reference hands a given observer to exactly one canceller.
   */
  private final AtomicReference<StreamObserver<RecordElementResponse>> activeStream =
      new AtomicReference<>();


  @Override
  public void highlightElement(HighlightElementRequest request,
      StreamObserver<Empty> responseObserver) {
    // Highlighting has no logging and returns the client's Empty reply as is.
    Empty response = elementRecorderGrpcClient.highlightElement(request);
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  @Override
  public void getRunningApplications(Empty request,
                                     StreamObserver<RunningApplicationsResponse> responseObserver) {
    log.debug("Received drifter request for getting running applications");
    RunningApplicationsResponse apps = elementRecorderGrpcClient.getRunningApplications();
    log.debug("Running applications response: {}", apps);
    responseObserver.onNext(apps);
    responseObserver.onCompleted();
  }

  @Override
  public void recordElement(RecordElementRequest request,
                            StreamObserver<RecordElementResponse> responseObserver) {
    log.debug("Received drifter request for recording elements");
    RecordElementResponse response = elementRecorderGrpcClient.recordElement(request);
    log.debug("Record element response: {}", response);
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  @Override
  public void recordElementStream(RecordElementRequest request,
                                  StreamObserver<RecordElementResponse> responseObserver) {
    log.debug("Received drifter request for recording individual elements");
    // The previous stream must be completed before the new observer is stored; otherwise a second
    // recording would leave the first call open with no way to end it.
    cancelActiveStreamIfExists();
    activeStream.set(responseObserver);
    // Each response the client delivers is pushed to this call's observer through the method
    // reference. onCompleted is not called here, so the call stays open until it is replaced or
    // cancelled.
    elementRecorderGrpcClient.recordElementStream(request, responseObserver::onNext);
  }

  private void cancelActiveStreamIfExists() {
    // Fetching and clearing happen in one atomic step, so two concurrent cancels cannot both call
    // onCompleted on the same observer.
    StreamObserver<RecordElementResponse> observer = activeStream.getAndSet(null);
    if (observer != null) {
      log.info("Cancelling existing element recording stream before starting a new one.");
      observer.onCompleted();
    }
  }

  @Override
  public void cancelRecordElementStream(Empty request,
                                        StreamObserver<Empty> responseObserver) {
    // When no stream is open this does nothing, and the caller still gets an Empty reply.
    cancelActiveStreamIfExists();
    responseObserver.onNext(Empty.getDefaultInstance());
    responseObserver.onCompleted();
  }

  @Override
  public void prewarmElementCache(PrewarmCacheRequest request,
                                  StreamObserver<PrewarmCacheResponse> responseObserver) {
    log.debug("Received drifter request to prewarm element cache for pid={}", request.getProcessId());
    try {
      PrewarmCacheResponse response = elementRecorderGrpcClient.prewarmElementCache(request);
      log.debug("Prewarm element cache response: {}", response);
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    } catch (Exception e) {
      log.error("Error prewarming element cache: {}", e.getMessage(), e);
      responseObserver.onError(e);
    }
  }

  @Override
  public void stopElementCachePrewarm(PrewarmCacheRequest request,
                                      StreamObserver<Empty> responseObserver) {
    log.debug("Received drifter request to stop element cache prewarm for pid={}", request.getProcessId());
    try {
      Empty response = elementRecorderGrpcClient.stopElementCachePrewarm(request);
      responseObserver.onNext(response);
      responseObserver.onCompleted();
    } catch (Exception e) {
      log.error("Error stopping element cache prewarm: {}", e.getMessage(), e);
      responseObserver.onError(e);
    }
  }
}

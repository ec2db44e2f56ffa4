/*
 * Implements the control RPCs a client uses to drive a debugged test run. Each handler logs the
 * request and passes its fields to a static service, such as a listener handler, the debugger
 * state or the debug point manager. It sends one SUCCESS response with a fixed message only after
 * that call returns, then completes the call. If the delegate throws, no response is sent and the
 * exception goes to the client through onError instead. Detach is the only action that also ends
 * the open event streams, through DebuggerEventRetrievalService.
 */
package com.draralio.testengine.service.debugger.grpc;

import com.google.protobuf.Empty;
import com.proto.agent.DebuggerEventServiceGrpc;
import com.proto.agent.DetachEventRequest;
import com.proto.agent.ElementSearchRequest;
import com.proto.agent.InsertDebugPointRequest;
import com.proto.agent.ResumeEventRequest;
import com.proto.agent.RunFromHereRequest;
import com.proto.agent.RunTillDebugPointRequest;
import com.proto.agent.SkipOverRequest;
import com.proto.agent.StepOverRequest;
import com.proto.models.DebuggerEventResponse;
import com.proto.models.Result;
import com.draralio.testengine.service.debugger.DebugPointManagerService;
import com.draralio.testengine.service.debugger.listener.DetachHandlerService;
import com.draralio.testengine.service.debugger.listener.ElementSearchEventHandlerService;
import com.draralio.testengine.service.debugger.listener.PauseOnDemandEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RerunHandlerService;
import com.draralio.testengine.service.debugger.listener.RestartSessionHandlerService;
import com.draralio.testengine.service.debugger.listener.ResumeEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RunFromHereEventHandlerService;
import com.draralio.testengine.service.debugger.listener.RunTillDebugPointHandlerService;
import com.draralio.testengine.service.debugger.listener.SkipOverEventHandlerService;
import com.draralio.testengine.service.debugger.listener.StepOverEventHandlerService;
import com.draralio.testengine.service.debugger.state.DebuggerStateService;

import io.grpc.stub.StreamObserver;

import lombok.extern.log4j.Log4j2;

/**
 * This class contains various grpc events related to debugger
 */
@Log4j2
public class DebuggerEventService extends DebuggerEventServiceGrpc.DebuggerEventServiceImplBase {

  /**
   * Every action replies with this same text, so a client cannot tell actions apart by the
   * message. Failures never arrive with it; they come through onError.
   */
  private static final String SUCCESS_MSG = "Successfully performed debugger action";

  /**
   * Handles debugger launch event
   *
   * @param request          with no values
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleDebuggerLaunchAction(Empty request, StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger launch action");
    try {
      // The whole launch action is setting this flag. The reply is sent once the setter returns.
      DebuggerStateService.setDebuggingWindowOpen(true);
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling debugger launch event. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the resume action
   *
   * @param request          - Proto request
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleResumeAction(ResumeEventRequest request, StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger resume action");
    try {
      // The client's last executed step id is forwarded unchanged; this method does not check it.
      ResumeEventHandlerService.handleResume(request.getLastExecutedStepId());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling debugger resume action. ", ex);
      responseObserver.onError(ex);
    }
  }

  @Override
  public void handleResumeRemoveDebugPointAction(Empty request,
                                                 StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger resume remove debug point action");
    try {
      // No step id is sent with this request, so ResumeEventHandlerService alone decides which
      // debug point is removed.
      ResumeEventHandlerService.handleRemoveCurrentStepDebugPointAndResume();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling resume remove debug point action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the skip over action
   *
   * @param request          - Skip over request
   * @param responseObserver - Observer response
   */
  @Override
  public void handleSkipOverAction(SkipOverRequest request,
                                   StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger skip over action for request:{}", request);
    try {
      // The reply waits for handleSkipOverEvent to return, so a slow handler delays the client's
      // response by the same amount.
      SkipOverEventHandlerService.handleSkipOverEvent(request.getLastExecutedStepId());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling skip over action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handle Debugger event for the step over action
   *
   * @param request          - Step over  request
   * @param responseObserver - Observer to handle responses
   */
  @Override
  public void handleStepOverAction(StepOverRequest request, StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger step over action for request:{}", request);
    try {
      // An exception from StepOverEventHandlerService skips the success reply and reaches the
      // client as onError.
      StepOverEventHandlerService.handleStepOver(request.getLastExecutedStepId());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling step over action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the element search action
   *
   * @param request          - Element search request
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleElementSearchAction(ElementSearchRequest request,
                                        StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger element search action for request:{}", request);
    try {
      // Locator type and definition are passed as two separate values. The reply confirms only
      // that the handler returned and carries no search result.
      ElementSearchEventHandlerService.handleElementSearch(
          request.getLocatorType(),
          request.getDefinition());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling element search action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the insert debug point action
   *
   * @param request          - Debug point request
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleInsertDebugPointAction(InsertDebugPointRequest request,
                                           StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger insert debug point action for request:{}", request);
    try {
      // The request's new debug point goes to toggleBreakpoint, and the reply is identical
      // whatever that call does with it.
      DebugPointManagerService.toggleBreakpoint(request.getNewDebugPoint());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling insert debug point action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the run till debug point action
   *
   * @param request          - Run till debug point request
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleRunTillDebugPointAction(RunTillDebugPointRequest request,
                                            StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger run till debug point action for request:{}", request);
    try {
      // Reads the target from newDebugPoint, the same request field the insert action uses.
      RunTillDebugPointHandlerService.handleRunTillDebugPoint(request.getNewDebugPoint());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling run till debug point action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the run this step action
   *
   * @param request          - Empty
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleRunThisStepAction(Empty request,
                                      StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger run this step action");
    try {
      // This action and handleRerunAction both call handleRerun with no argument, so on the server
      // the two do the same thing.
      RerunHandlerService.handleRerun();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling run this step action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the rerun action
   *
   * @param request          - Empty
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleRerunAction(Empty request, StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger rerun action");
    try {
      RerunHandlerService.handleRerun();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling debugger rerun action. ", ex);
      responseObserver.onError(ex);
    }
  }

  /**
   * Handles Debugger event for the detach action
   *
   * @param request          - Detach request
   * @param responseObserver - Observer to handle response
   */
  @Override
  public void handleDetachAction(DetachEventRequest request,
                                 StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger detach action for request: tenantId: {}, resultId: {}",
        request.getTenantId(), request.getTestCaseResultId());

    try {
      // The driver is quit first. If quitDriver throws, cancelAllStreams is never reached, the
      // streams stay open and the client gets onError. After cancelAllStreams, the open step, test
      // case and element search loops complete within about one second.
      DetachHandlerService.quitDriver(request.getTenantId(), request.getTestCaseResultId());
      DebuggerEventRetrievalService.cancelAllStreams();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling debugger detach action. ", ex);
      responseObserver.onError(ex);
    }
  }

  @Override
  public void handleRestartSession(
      Empty request,
      StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger restart action");
    try {
      // Delegates to requestRestart and replies once that call returns.
      RestartSessionHandlerService.requestRestart();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Error while handling debugger restart action", ex);
      responseObserver.onError(ex);
    }
  }

  @Override
  public void handleRunFromHereAction(RunFromHereRequest request,
                                      StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger run-from-here action: targetStepId={}, forwardStepCount={}",
        request.getTargetStepId(), request.getForwardStepCount());
    try {
      // Target step id and forward step count are forwarded unchanged. Both are logged above, so a
      // failed jump can be traced from the log.
      RunFromHereEventHandlerService.handleRunFromHere(
          request.getTargetStepId(),
          request.getForwardStepCount());
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling run-from-here action. ", ex);
      responseObserver.onError(ex);
    }
  }

  @Override
  public void handleOnDemandPauseAction(Empty request,
                                        StreamObserver<DebuggerEventResponse> responseObserver) {
    log.info("Performing debugger on-demand pause action");
    try {
      // The request carries no arguments, and the reply only confirms that handlePause returned
      // without throwing.
      PauseOnDemandEventHandlerService.handlePause();
      responseObserver.onNext(DebuggerEventResponse.newBuilder()
          .setResult(Result.SUCCESS)
          .setMessage(SUCCESS_MSG).build());

      responseObserver.onCompleted();
    } catch (Exception ex) {
      log.error("Exception while handling debugger on-demand pause action. ", ex);
      responseObserver.onError(ex);
    }
  }
}

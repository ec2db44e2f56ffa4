/*
 * Relays desktop step-recorder calls from a gRPC caller to DesktopStepRecorderClient and returns
 * each reply as the single message of the call. Before a launch is forwarded, the request's JSON
 * properties get an added contentScriptPath entry pointing at the recorder script bundle. Stop
 * requests pass through unchanged. The class keeps no state of its own beyond the injected client.
 */
package com.draralio.testengine.desktop.grpc.server;

import com.proto.agent.DesktopStepRecorderDrifterServiceGrpc;
import com.proto.agent.LaunchRecorderRequest;
import com.proto.agent.LaunchRecorderResponse;
import com.proto.agent.StopRecordingRequest;
import com.proto.agent.StopRecordingResponse;
import com.draralio.testengine.desktop.grpc.client.DesktopStepRecorderClient;
import com.draralio.testengine.utilities.PathUtil;

import io.grpc.stub.StreamObserver;

import java.io.File;

import lombok.RequiredArgsConstructor;
import lombok.extern.log4j.Log4j2;

import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
@Log4j2
public class DesktopStepRecorderDrifterEventService extends DesktopStepRecorderDrifterServiceGrpc.DesktopStepRecorderDrifterServiceImplBase {

  private final DesktopStepRecorderClient desktopStepRecorderClient;

  @Override
  public void launchRecorderFromDrifter(LaunchRecorderRequest request, StreamObserver<LaunchRecorderResponse> responseObserver) {
    log.debug("Received LaunchRecorder request ");
    // The path is the PathUtil automation directory plus the platform separator plus the bundle
    // file name, so a base of C:\tools on Windows gives C:\tools\ie-recorder.bundle.js.
    String contentScriptPath = PathUtil.getInstance().getWinTestAutomationPath() + File.separator + "ie-recorder.bundle.js";
    // The properties string must be a JSON object text, since org.json throws a JSONException for
    // anything that does not start with an object.
    JSONObject requestJson = new JSONObject(request.getProperties());
    // put overwrites any contentScriptPath the caller already sent, so the locally computed path
    // always wins.
    requestJson.put("contentScriptPath", contentScriptPath);
    //build updated launch recorder request
    LaunchRecorderRequest updatedRequest = request.toBuilder().setProperties(requestJson.toString()).build();
    // Protobuf messages are immutable, so only the rebuilt copy carries the added path and the
    // incoming request keeps the caller's original properties.
    LaunchRecorderResponse response = desktopStepRecorderClient.LaunchRecorder(updatedRequest);
    log.debug("LaunchRecorder response: {}", response);
    responseObserver.onNext(response);
    responseObserver.onCompleted();
  }

  @Override
  public void stopRecording(StopRecordingRequest request, StreamObserver<StopRecordingResponse> responseObserver) {
    log.debug("Received StopRecorder request ");
    // Stop requests need no rewriting and are sent to the client as received.
    responseObserver.onNext(desktopStepRecorderClient.StopRecorder(request));
    responseObserver.onCompleted();
  }
}

/*
 * Blocking gRPC client that asks the desktop agent to launch the step recorder and to stop
 * recording, over a plaintext channel to the host and port in WindowsAutomationConfig. The channel
 * is built once in the constructor and is closed when Spring destroys the bean.
 */
package com.draralio.testengine.desktop.grpc.client;

import com.proto.agent.DesktopStepRecorderServiceGrpc;
import com.proto.agent.LaunchRecorderRequest;
import com.proto.agent.LaunchRecorderResponse;
import com.proto.agent.StopRecordingRequest;
import com.proto.agent.StopRecordingResponse;
import com.draralio.testengine.config.WindowsAutomationConfig;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class DesktopStepRecorderClient implements DisposableBean {
    private final ManagedChannel channel;
    private final DesktopStepRecorderServiceGrpc.DesktopStepRecorderServiceBlockingStub stub;

    public DesktopStepRecorderClient(WindowsAutomationConfig windowsAutomationConfig) {
        // usePlaintext sends without TLS, and the channel connects lazily, so an unreachable agent
        // only shows up on the first call.
        this.channel = ManagedChannelBuilder.forAddress(
                windowsAutomationConfig.getGrpcServerHostname(),
                windowsAutomationConfig.getGrpcServerPort()
        ).usePlaintext().build();
        this.stub = DesktopStepRecorderServiceGrpc.newBlockingStub(channel);
    }

    /**
     * No deadline is set, so this blocks until the agent answers, and gRPC failures reach the
     * caller as StatusRuntimeException.
     */
    public LaunchRecorderResponse LaunchRecorder(LaunchRecorderRequest request) {
        log.debug("Executing request: {}", request);
        return stub.launchRecorder(request);
    }

    public StopRecordingResponse StopRecorder(StopRecordingRequest request) {
        return stub.stopRecording(request);
    }

    @Override
    public void destroy() {
        log.debug("Shutting down Windows Execution gRPC channel...");
        // shutdown() starts an orderly close without waiting for in-flight calls, and the check
        // avoids a second shutdown.
        if (!channel.isShutdown()) {
            channel.shutdown();
        }
    }
}

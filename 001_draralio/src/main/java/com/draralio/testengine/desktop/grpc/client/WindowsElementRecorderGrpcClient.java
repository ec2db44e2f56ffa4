/*
 * Client for the desktop agent's element-recording service: it lists running applications,
 * highlights and records UI elements, and starts or stops prewarming of the element cache for a
 * process. One plaintext channel, built from WindowsAutomationConfig, backs both a blocking stub
 * for request/response calls and an async stub for the server-streamed recording feed. None of the
 * calls sets a deadline. The channel is shut down when Spring destroys the bean.
 */
package com.draralio.testengine.desktop.grpc.client;

import com.google.protobuf.Empty;
import com.proto.agent.HighlightElementRequest;
import com.proto.agent.PrewarmCacheRequest;
import com.proto.agent.PrewarmCacheResponse;
import com.proto.agent.RecordElementRequest;
import com.proto.agent.RecordElementResponse;
import com.proto.agent.RunningApplicationsResponse;
import com.proto.agent.WindowsElementRecorderServiceGrpc;
import com.draralio.testengine.config.WindowsAutomationConfig;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.util.function.Consumer;

import lombok.extern.log4j.Log4j2;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Service;

@Service
@Log4j2
public class WindowsElementRecorderGrpcClient implements DisposableBean {
    private final ManagedChannel channel;
    private final WindowsElementRecorderServiceGrpc.WindowsElementRecorderServiceBlockingStub stub;
    /**
     * Async stub over the same channel, used only by recordElementStream so that events arrive
     * through a callback instead of blocking the caller.
     */
    private final WindowsElementRecorderServiceGrpc.WindowsElementRecorderServiceStub asyncStub;

    public WindowsElementRecorderGrpcClient(WindowsAutomationConfig config) {
        this.channel = ManagedChannelBuilder
                .forAddress(config.getGrpcServerHostname(), config.getGrpcServerPort())
                .usePlaintext()
                .build();
        this.stub = WindowsElementRecorderServiceGrpc.newBlockingStub(channel);
        this.asyncStub = WindowsElementRecorderServiceGrpc.newStub(channel);
    }

    public RunningApplicationsResponse getRunningApplications() {
        log.debug("Fetching running applications.");
        // The RPC takes no input, so the protobuf Empty singleton is sent.
        return stub.getRunningApplications(Empty.getDefaultInstance());
    }

    public Empty highlightElement(HighlightElementRequest request) {
        log.debug("Highlighting element {}", request);
        return stub.highlightElement(request);
    }

    public RecordElementResponse recordElement(RecordElementRequest request) {
        log.debug("Recording element: {}", request);
        return stub.recordElement(request);
    }

    /**
     * Returns as soon as the stream has started; eventConsumer then runs on a gRPC thread once per
     * event, so it should return quickly and must tolerate being called from another thread.
     */
    public void recordElementStream(RecordElementRequest request, Consumer<RecordElementResponse> eventConsumer) {
        log.debug("Recording element stream: {}", request);
        asyncStub.recordElementStream(request, new StreamObserver<RecordElementResponse>() {
            @Override
            public void onNext(RecordElementResponse event) {
                log.info("Received UI Event: {}", event);
                eventConsumer.accept(event);

            }

            @Override
            public void onError(Throwable t) {
                // Errors are only logged and eventConsumer is not told, so from the caller's side
                // the events simply stop.
                log.error("Stream error: {}", t.getMessage(), t);
            }

            @Override
            public void onCompleted() {
                log.info("Stream completed.");
            }
        });
    }

    public PrewarmCacheResponse prewarmElementCache(PrewarmCacheRequest request) {
        log.debug("Prewarming element cache for pid={}", request.getProcessId());
        return stub.prewarmElementCache(request);
    }

    /**
     * Counterpart of prewarmElementCache, sent with the same PrewarmCacheRequest type.
     */
    public Empty stopElementCachePrewarm(PrewarmCacheRequest request) {
        log.debug("Stopping element cache prewarm for pid={}", request.getProcessId());
        return stub.stopElementCachePrewarm(request);
    }

    @Override
    public void destroy() {
        log.debug("Shutting down gRPC channel...");
        if (!channel.isShutdown()) {
            channel.shutdown();
        }
    }
}

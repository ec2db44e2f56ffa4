package com.draralio.atlas.messaging.publisher;

import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.draralio.atlas.messaging.publisher.request.MessageRequest;
import com.draralio.atlas.messaging.publisher.response.MessageResponse;

/**
 * Stands in for the maker's messaging client (outside this program): publishes to one in-memory
 * FIFO queue. Like a FIFO queue it refuses an empty body (400) and takes a message whose
 * deduplication id it has already seen without queueing it again.
 */
public class MessagePublisher {

	private final Queue<MessageRequest> queue;
	private final Set<String> deduplicationIds;

	MessagePublisher(Queue<MessageRequest> queue, Set<String> deduplicationIds) {
		this.queue = queue;
		this.deduplicationIds = deduplicationIds;
	}

	public CompletableFuture<MessageResponse> publish(MessageRequest request) {
		if (request.messageBody() == null || request.messageBody().isEmpty()) {
			return CompletableFuture.completedFuture(new MessageResponse(400));
		}
		if (request.messageDeduplicationId() == null || deduplicationIds.add(request.messageDeduplicationId())) {
			queue.add(request);
		}
		return CompletableFuture.completedFuture(new MessageResponse(200));
	}
}

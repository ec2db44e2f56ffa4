package com.draralio.atlas.messaging.publisher;

import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.draralio.atlas.messaging.publisher.request.MessageRequest;

/**
 * Stands in for the maker's messaging client (outside this program): gives a publisher for a
 * named provider; each name has its own in-memory queue, which {@link #queue} reads back.
 */
public class MessagePublisherBuilder {

	private final Map<String, Queue<MessageRequest>> queues = new ConcurrentHashMap<>();
	private final Map<String, Set<String>> deduplicationIds = new ConcurrentHashMap<>();

	public MessagePublisher build(String providerName) {
		return new MessagePublisher(queue(providerName),
				deduplicationIds.computeIfAbsent(providerName, name -> ConcurrentHashMap.newKeySet()));
	}

	/** The messages published to that provider, oldest first. */
	public Queue<MessageRequest> queue(String providerName) {
		return queues.computeIfAbsent(providerName, name -> new ConcurrentLinkedQueue<>());
	}
}

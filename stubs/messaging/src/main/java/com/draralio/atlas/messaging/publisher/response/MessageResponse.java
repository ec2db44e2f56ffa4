package com.draralio.atlas.messaging.publisher.response;

/**
 * Stands in for the maker's messaging client (outside this program): the queue's answer to a
 * publish, 200 when it took the message.
 */
public class MessageResponse {

	private final int statusCode;

	public MessageResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}

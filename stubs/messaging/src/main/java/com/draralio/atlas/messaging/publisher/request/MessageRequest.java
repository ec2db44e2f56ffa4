package com.draralio.atlas.messaging.publisher.request;

import java.util.Map;

/**
 * Stands in for the maker's messaging client (outside this program): a message for a FIFO queue,
 * with its group and deduplication ids and attributes.
 */
public record MessageRequest(String messageBody, String messageGroupId, String messageDeduplicationId,
		Map<String, MessageAttribute> messageAttributes) {

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private String messageBody;
		private String messageGroupId;
		private String messageDeduplicationId;
		private Map<String, MessageAttribute> messageAttributes = Map.of();

		public Builder messageBody(String messageBody) {
			this.messageBody = messageBody;
			return this;
		}

		public Builder messageGroupId(String messageGroupId) {
			this.messageGroupId = messageGroupId;
			return this;
		}

		public Builder messageDeduplicationId(String messageDeduplicationId) {
			this.messageDeduplicationId = messageDeduplicationId;
			return this;
		}

		public Builder messageAttributes(Map<String, MessageAttribute> messageAttributes) {
			this.messageAttributes = messageAttributes;
			return this;
		}

		public MessageRequest build() {
			return new MessageRequest(messageBody, messageGroupId, messageDeduplicationId, messageAttributes);
		}
	}
}

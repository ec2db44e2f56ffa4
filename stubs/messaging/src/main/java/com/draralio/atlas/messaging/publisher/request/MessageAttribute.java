package com.draralio.atlas.messaging.publisher.request;

/**
 * Stands in for the maker's messaging client (outside this program): a typed attribute sent with a
 * queued message, e.g. dataType "String".
 */
public record MessageAttribute(String dataType, String value) {

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		private String dataType;
		private String value;

		public Builder dataType(String dataType) {
			this.dataType = dataType;
			return this;
		}

		public Builder value(String value) {
			this.value = value;
			return this;
		}

		public MessageAttribute build() {
			return new MessageAttribute(dataType, value);
		}
	}
}

package com.draralio.customfunc.result;

/**
 * What a custom test step method may return: its status and a message for the step result. A
 * method that returns something else, or nothing, passes unless it throws.
 */
public class TestStepResult {

	public enum Status {
		SUCCESS, FAILURE
	}

	private Status status = Status.SUCCESS;
	private String message;

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

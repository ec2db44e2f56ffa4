/*
 * Runs a supplier on another thread and waits a bounded time, turning timeouts, interruptions and
 * supplier failures into CommandInterruptedException.
 */
package com.draralio.testengine.utilities;

import com.draralio.testengine.exceptions.CommandInterruptedException;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import lombok.extern.log4j.Log4j2;

@Log4j2
public class JavaCodeExecutor {
	public static <T> T runWithTimeout(Supplier<T> supplier, Integer timeOutInSeconds,
																		 TimeUnit timeUnit) throws CommandInterruptedException {
		T result = null;
		try {
			CompletableFuture<T> completableFuture = CompletableFuture.supplyAsync(supplier);
			// The wait is timeOutInSeconds units of timeUnit, so 5 with SECONDS is five seconds; a
			// timeout, like any supplier exception, surfaces from get as ExecutionException.
			result = completableFuture.orTimeout(timeOutInSeconds, timeUnit).get();
		} catch (InterruptedException | ExecutionException e) {
			log.info("Command Interrupted as it's taking more than specified time(" + timeOutInSeconds + timeUnit.toString() + ")");
			throw new CommandInterruptedException(e.getMessage(), e);
		}
		return result;
	}
}

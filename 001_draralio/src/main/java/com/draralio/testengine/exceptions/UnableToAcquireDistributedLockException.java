package com.draralio.testengine.exceptions;

/**
 * This extends DraralioException and has no constructors of its own.
 */
public class UnableToAcquireDistributedLockException extends DraralioException {

}

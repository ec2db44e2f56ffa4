/*
 * Generic contract: fetchEntity produces a T from a T and an S, and getResult looks up an S by
 * thread id.
 */
package com.draralio.testengine.service;

import com.draralio.testengine.exceptions.TestEngineException;

public interface CommunicationService<T,S> {

	T fetchEntity(T t, S s) throws TestEngineException;

	S getResult(Long threadId) throws Exception;

}

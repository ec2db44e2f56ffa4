package com.draralio.testengine.service.nlp.mobile;

/**
 * Adds no members; the Android, iOS and mobile web element services share the base
 * ElementNLPService behaviour through this layer.
 */
public class ElementNLPService extends com.draralio.testengine.service.nlp.ElementNLPService {
}

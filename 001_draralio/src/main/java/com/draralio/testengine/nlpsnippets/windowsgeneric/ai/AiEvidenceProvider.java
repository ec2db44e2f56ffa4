package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

/**
 * Collects the screen evidence (text evidence JSON payload and/or a base64 screenshot)
 * for an AI call.
 */
public interface AiEvidenceProvider {

    /**
     * Captures the current screen evidence for an AI call.
     *
     * @param mode the resolved evidence mode.
     */
    AiEvidence collect(AiEvidenceMode mode) throws Exception;
}

package com.draralio.testengine.nlpsnippets.windowsgeneric.ai;

import com.draralio.sdk.AIRequest;
import com.draralio.testengine.service.AlphaCommunicationService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.List;

import lombok.extern.log4j.Log4j2;

/**
 * Invokes the AI service with an optional screen screenshot attached as a file.
 *
 * <p>The screenshot is supplied as a base64-encoded PNG. It is decoded to a temporary
 * {@code .png} file and passed through {@link AIRequest#setFiles(List)}.</p>
 *
 * <p>Always deletes the temporary file in a {@code finally} block.</p>
 */
@Log4j2
public final class AiInvoker {

    /** Prefix for the temporary screenshot files staged for an AI call. */
    private static final String TEMP_FILE_PREFIX = "ts-ai-evidence-";
    /** Extension of the temporary screenshot files. */
    private static final String TEMP_FILE_SUFFIX = ".png";

    private AiInvoker() {
    }

    /**
     * Sends {@code prompt} to the AI service and returns the <em>raw</em> reply string.
     *
     * @param prompt           the complete prompt, produced by {@link AiPrompts#build}.
     * @param screenshotBase64 a base64-encoded PNG of the current screen, or {@code null}/blank
     *                         for a text-only call. A non-blank value is staged as a file and
     *                         attached to the request.
     * @return the raw text of the agent reply. Parsing into a typed result is
     * {@link AiEnvelopeParser}'s job.
     * @throws AiUnavailableException with a user-facing message when the AI service cannot
     *                                be reached or returns no response.
     */
    public static String invoke(String prompt, String screenshotBase64) {
        Path imagePath = null;
        // Timing starts before the screenshot is staged, so the logged time includes decode and
        // file write.
        long startedAt = System.currentTimeMillis();
        try {
            AIRequest request = new AIRequest();
            request.setPrompt(prompt);
            if (screenshotBase64 != null && !screenshotBase64.isBlank()) {
                imagePath = writeTempPng(screenshotBase64);
                // Only the staged file is attached; the request carries no in-memory image.
                request.setFiles(List.of(imagePath.toFile()));
            } else {
                // An empty file list is set explicitly for a text-only call.
                request.setFiles(List.of());
            }

            Object response;
            try {
                response = new AlphaCommunicationService().invokeKibbutzAi(request);
            } catch (IOException e) {
                throw new AiUnavailableException(
                        "Could not reach the AI service (" + e.getMessage()
                        + "). The agent allows up to 2 minutes for this call \u2014 "
                        + "check the agent's network access and re-run the step.", e);
            }
            long elapsedMs = System.currentTimeMillis() - startedAt;
            log.info("AI call finished in {} ms", elapsedMs);

            if (response == null) {
                throw new AiUnavailableException(
                        "The AI service did not return a response. This usually means the request was "
                                + "rejected or the service is temporarily unavailable. Please re-run the step.");
            }
            // The reply object's toString is returned unparsed.
            return response.toString();
        } finally {
            // imagePath is still null when staging failed or there was no screenshot;
            // deleteQuietly skips null.
            deleteQuietly(imagePath);
        }
    }

    /**
     * Decodes the base64 screenshot and stages it as a temporary {@code .png} file, returning
     * its path. Fails with a user-facing {@link AiUnavailableException} rather than a
     * raw decode/IO exception.
     */
    private static Path writeTempPng(String screenshotBase64) {
        try {
            // Whitespace around the base64 is trimmed before decoding; invalid base64 throws
            // IllegalArgumentException, caught below.
            byte[] png = Base64.getDecoder().decode(screenshotBase64.trim());
            // A new uniquely named temp file is created per call, so concurrent calls do not
            // overwrite each other.
            Path path = Files.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
            Files.write(path, png);
            return path;
        } catch (IllegalArgumentException e) {
            throw new AiUnavailableException(
                    "The screenshot evidence could not be prepared for the AI service \u2014 "
                            + "the agent returned image data that is not valid base64.", e);
        } catch (IOException e) {
            throw new AiUnavailableException(
                    "The screenshot evidence could not be written to a temporary file ("
                            + e.getMessage() + ").", e);
        }
    }

    /** Best-effort delete; a failure here must never mask the real outcome of the AI call. */
    private static void deleteQuietly(Path path) {
        if (path == null) {
            return;
        }
        try {
            Files.deleteIfExists(path);
        } catch (IOException e) {
            // Only a warning is logged, so a cleanup failure does not replace the reply or the
            // real exception.
            log.warn("Unable to delete temporary AI evidence file {}: {}", path, e.getMessage());
        }
    }
}

/*
 * Verifies that rows a run appends while its upload fails stay in the run's spill files, both
 * through flushAll and through the step-results retry flush. Each upload callback appends one more
 * row and then throws. Each file must therefore end with the row from before the flush followed by
 * the row from during it.
 */
package com.draralio.testengine.service.analytics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A run's analytics spill files when an upload fails while the run keeps appending rows.
 */
class AnalyticsEventSpillBufferTest {

  @Test
  void keepsTheRowsAppendedDuringAFailedUpload(@TempDir Path data) throws Exception {
    String dataDir = System.getProperty("TS_DATA_DIR");
    // TS_DATA_DIR points the spill files at the temp dir. The previous value is kept so the
    // finally block can restore or clear it for other tests.
    System.setProperty("TS_DATA_DIR", data.toString());
    try {
      AnalyticsEventSpillBuffer buffer = new AnalyticsEventSpillBuffer("run1", "t1");
      buffer.appendAutoHealRows(List.of("{\"heal\":1}"));
      AnalyticsEventSpillBuffer.flushAll(() -> Map.of(AnalyticsEventSpillBuffer.TABLE_AUTO_HEAL, "http://storage/heals"), (url, file) -> {
        buffer.appendAutoHealRows(List.of("{\"heal\":2}"));
        throw new IllegalStateException("upload refused");
      });
      buffer.appendDimStepResultRows(List.of("{\"step\":1}"));
      buffer.flushDimStepResultsWithRetry("http://storage/steps", (url, file) -> {
        buffer.appendDimStepResultRows(List.of("{\"step\":2}"));
        throw new IllegalStateException("upload refused");
      }, 0);
      Path spill = data.resolve(AnalyticsEventSpillBuffer.ANALYTICS_DIR);
      // Both rows in append order show that the failed upload neither removed nor truncated the
      // file.
      assertEquals(List.of("{\"heal\":1}", "{\"heal\":2}"),
          Files.readAllLines(spill.resolve(AnalyticsEventSpillBuffer.TABLE_AUTO_HEAL + "/t1/run1.ndjson")));
      assertEquals(List.of("{\"step\":1}", "{\"step\":2}"),
          Files.readAllLines(spill.resolve(AnalyticsEventSpillBuffer.TABLE_DIM_STEP_RESULTS + "/t1/run1.ndjson")));
    } finally {
      if (dataDir == null) {
        System.clearProperty("TS_DATA_DIR");
      } else {
        System.setProperty("TS_DATA_DIR", dataDir);
      }
    }
  }
}

/*
 * Replaces a plain blocking take with one that merges every waiting upload task into a single
 * StepResultsUploadTask. It blocks for the first task, then keeps taking while the queue is
 * non-empty. For each test case result id it keeps the newest data, whose pages are merged with
 * the earlier data page by page. SUBMITTED upload status is carried over to matching step results.
 * A worker that fetches through take therefore runs one consolidated upload instead of many.
 */
package com.draralio.testengine.thread.queue;

import com.draralio.testengine.entity.StepResultUploadStatus;
import com.draralio.testengine.entity.StepResultsPage;
import com.draralio.testengine.entity.StepResultsUploadData;
import com.draralio.testengine.entity.StepResultsUploadTaskRequest;
import com.draralio.testengine.entity.TestCaseStepResult;
import com.draralio.testengine.tasks.StepResultsUploadTask;
import com.draralio.testengine.utilities.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;

import lombok.extern.log4j.Log4j2;

import org.jetbrains.annotations.NotNull;

@Log4j2
public class StepResultUploadWorkQueue extends LinkedBlockingQueue<Runnable> {

  @NotNull
  @Override
  public synchronized Runnable take()
      throws InterruptedException {
    log.debug("Fetching upload task from step result work queue");

    // Keyed by test case result id. Each newer data object absorbs the older one's pages and
    // replaces it. Being a HashMap, the returned list's order is not the arrival order.
    Map<Long, StepResultsUploadData> dataByTcrId = new HashMap<>();
    // The last upload task taken becomes the returned object. Earlier task objects are dropped
    // once their data has been merged.
    StepResultsUploadTask consolidatedTask = null;
    int taskCount = 0;
    try {
      // At least one blocking take always happens. Example: with 3 tasks queued, the loop takes 3
      // times, taskCount is 3, and one task is returned. A task added after size() reads 0 waits
      // for the next take.
      do {
        log.debug("Queue size is {}", size());
        Runnable runnable = super.take();

        ++taskCount;
        log.debug("Fetched task from work queue, taskCount={}, task={}",
            taskCount, runnable);

        // Runnables of any other type are counted but not returned, so they never run.
        if (runnable instanceof StepResultsUploadTask) {
          consolidatedTask = (StepResultsUploadTask) runnable;
          List<StepResultsUploadData> dataList = consolidatedTask.getDataList();

          for (StepResultsUploadData data : dataList) {
            Long testCaseResultId = data.getTestCaseResult().getId();
            // previous is null for the first data of an id. Example: earlier pages [1,2] and new
            // pages [2,3] give the new data [1,2,3], with page 2 holding the new step results.
            mergePages(dataByTcrId.get(testCaseResultId), data);
            dataByTcrId.put(testCaseResultId, data);
          }
        }
      } while (size() > 0);
    } catch (Throwable e) {
      // Interruption is expected when shutdownNow interrupts a worker blocked in super.take. Data
      // already taken in this call is not returned when the exception is rethrown.
      if (e instanceof InterruptedException) {
        log.debug("Unblocking and clearing queue on STEP_RESULTS_UPLOAD thread pool shutdown");
      } else {
        log.error("Unknown error in step result upload work queue", e);
      }

      throw e;
    }

    List<StepResultsUploadData> dataList = new ArrayList<>(dataByTcrId.values());
    // Null here means no taken runnable was an upload task. An empty, skip-flagged task is
    // returned because the method is annotated @NotNull.
    if (consolidatedTask == null) {
      StepResultsUploadTaskRequest request = new StepResultsUploadTaskRequest();
      consolidatedTask = new StepResultsUploadTask(request);
      consolidatedTask.setSkip(true);
    }
    consolidatedTask.setDataList(dataList);

    log.info("Consolidating {} tasks -> {}", taskCount, consolidatedTask);
    return consolidatedTask;
  }

  /**
   * Merges in place and writes the result onto newData. Pages are matched by page number: a
   * matched page keeps its object but takes the new step results, and an unmatched page is
   * appended.
   */
  private void mergePages(StepResultsUploadData currentData, StepResultsUploadData newData) {
    List<StepResultsPage> mergedPages = new ArrayList<>();

    if (currentData != null) {
      List<StepResultsPage> currentStepResultPages = currentData.getStepResultsPages();
      // The current data's own list is reused, not copied, so appended pages also appear on
      // currentData.
      mergedPages = currentStepResultPages != null ? currentStepResultPages : mergedPages;
    }

    List<StepResultsPage> newPages = new ArrayList<>();
    List<StepResultsPage> newStepResultPages = newData.getStepResultsPages();
    newPages = newStepResultPages != null ? newStepResultPages : newPages;

    for (StepResultsPage newPage : newPages) {
      int pageNum = newPage.getPageNum();
      Optional<StepResultsPage> currentPage = mergedPages.stream()
          .filter(p -> p.getPageNum() == pageNum)
          .findFirst();

      if (currentPage.isPresent()) {
        // Status must be carried over before the step results are swapped, because
        // consolidateUploadStatus reads the current page's old step results.
        consolidateUploadStatus(currentPage.get(), newPage);
        currentPage.get().setStepResults(newPage.getStepResults());
      } else {
        mergedPages.add(newPage);
      }
    }

    logPageConsolidation(currentData, newData, mergedPages);
    newData.setStepResultsPages(mergedPages);
  }

  private void logPageConsolidation(StepResultsUploadData currentData,
      StepResultsUploadData newData, List<StepResultsPage> mergedPages) {
    List<Integer> currentPageNums = getPageNumbers(currentData);
    List<Integer> newPageNums = getPageNumbers(newData);
    List<Integer> consolidatedPageNums = mergedPages.stream().map(StepResultsPage::getPageNum)
        .collect(Collectors.toList());

    log.info("Consolidating upload pages - {} union {} = {}", currentPageNums, newPageNums,
        consolidatedPageNums);
  }

  /**
   * Only SUBMITTED is propagated; no other status is changed. Example: current {a: SUBMITTED, b:
   * other} and new {a, b, c} leave a SUBMITTED, while b and c keep their own status.
   */
  private void consolidateUploadStatus(StepResultsPage currentPage, StepResultsPage newPage) {
    List<TestCaseStepResult> currentStepResults =
        currentPage != null ? currentPage.getStepResults() : List.of();
    List<TestCaseStepResult> newStepResults =
        newPage != null ? newPage.getStepResults() : List.of();

    Set<String> curSubmittedStatusStepResultUuids = currentStepResults.stream()
        .filter(
            s -> s.getUploadStatus() == StepResultUploadStatus
                .SUBMITTED)
        .map(TestCaseStepResult::getUuid)
        .collect(Collectors.toSet());
    for (TestCaseStepResult newStepResult : newStepResults) {
      if (curSubmittedStatusStepResultUuids.contains(newStepResult.getUuid())) {
        newStepResult.setUploadStatus(StepResultUploadStatus.SUBMITTED);
      }
    }
  }

  /**
   * Used only for logging. It yields an empty list for null data or data without pages.
   */
  private List<Integer> getPageNumbers(StepResultsUploadData data) {
    if (data == null) {
      return List.of();
    }

    List<StepResultsPage> stepResultsPages = data.getStepResultsPages();
    if (ListUtil.isEmpty(stepResultsPages)) {
      return List.of();
    }

    return stepResultsPages.stream().map(StepResultsPage::getPageNum)
        .collect(Collectors.toList());
  }
}

/*
 * Deep-copies screenshot upload details. map builds a new object with every property copied, and
 * the child step list is rebuilt by calling map on each child, so nesting of any depth is copied
 * level by level.
 */
package com.draralio.testengine.mapper;

import com.draralio.testengine.entity.ScreenshotUploadDetails;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotUploadDetailsMapperImpl implements ScreenshotUploadDetailsMapper {

    @Override
    public ScreenshotUploadDetails map(ScreenshotUploadDetails screenshotUploadDetails) {
        // Null input gives null, which is also what a null child inside a list becomes.
        if ( screenshotUploadDetails == null ) {
            return null;
        }

        ScreenshotUploadDetails screenshotUploadDetails1 = new ScreenshotUploadDetails();

        screenshotUploadDetails1.setLocalPath( screenshotUploadDetails.getLocalPath() );
        // Unlike the child list, the capture future is set straight from the getter with no
        // mapping call.
        screenshotUploadDetails1.setCaptureFuture( screenshotUploadDetails.getCaptureFuture() );
        screenshotUploadDetails1.setUploadUrl( screenshotUploadDetails.getUploadUrl() );
        // Children go through map recursively, so each child's own children are copied too.
        screenshotUploadDetails1.setChildStepScreenshotDetails( screenshotUploadDetailsListToScreenshotUploadDetailsList( screenshotUploadDetails.getChildStepScreenshotDetails() ) );
        screenshotUploadDetails1.setIsUploadCompleted( screenshotUploadDetails.getIsUploadCompleted() );
        screenshotUploadDetails1.setStepResultUuid( screenshotUploadDetails.getStepResultUuid() );
        screenshotUploadDetails1.setParentStepResultUuid( screenshotUploadDetails.getParentStepResultUuid() );
        screenshotUploadDetails1.setTenantId( screenshotUploadDetails.getTenantId() );
        screenshotUploadDetails1.setTestCaseResultId( screenshotUploadDetails.getTestCaseResultId() );
        screenshotUploadDetails1.setFileName( screenshotUploadDetails.getFileName() );
        screenshotUploadDetails1.setIsCurrentStepUploadOnly( screenshotUploadDetails.getIsCurrentStepUploadOnly() );
        screenshotUploadDetails1.setIsHighlightEnabled(screenshotUploadDetails.getIsHighlightEnabled());

        return screenshotUploadDetails1;
    }

    protected List<ScreenshotUploadDetails> screenshotUploadDetailsListToScreenshotUploadDetailsList(List<ScreenshotUploadDetails> list) {
        // A null child list stays null, and an empty one becomes a new empty list.
        if ( list == null ) {
            return null;
        }

        List<ScreenshotUploadDetails> list1 = new ArrayList<ScreenshotUploadDetails>( list.size() );
        for ( ScreenshotUploadDetails screenshotUploadDetails : list ) {
            list1.add( map( screenshotUploadDetails ) );
        }

        return list1;
    }
}

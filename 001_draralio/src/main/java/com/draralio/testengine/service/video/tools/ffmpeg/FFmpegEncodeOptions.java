package com.draralio.testengine.service.video.tools.ffmpeg;

public final class FFmpegEncodeOptions {
    private static final String VIDEO_CODEC = "libx264";
    // Landscape frames (width > height) are capped at 1920x1080 and portrait
    // frames at 1080x1920, so mobile recordings stay upright.
    // force_original_aspect_ratio=decrease keeps the source aspect and only
    // shrinks it, never stretches it. No lower bound is applied, smaller
    // sources are kept at their own size.
    private static final String SCALE_TO_FIT_FILTER = "scale=" +
            "w='if(gt(iw,ih),min(1920,iw),min(1080,iw))':" +
            "h='if(gt(iw,ih),min(1080,ih),min(1920,ih))':" +
            "force_original_aspect_ratio=decrease";
    // libx264 with 4:2:0 subsampling only accepts even width/height, so odd-sized
    // frames are rounded down to the nearest even pixel.
    // "trunc(iw/2)*2" halves the value, drops any remainder using integer
    // "trunc", and doubles back, guaranteeing an even result for every input.
    private static final String EVEN_DIMENSIONS_FILTER = "scale=trunc(iw/2)*2:trunc(ih/2)*2";
    private static final String PIXEL_FORMAT_FILTER = "format=yuv420p";
    /**
     * Filter order matters: fit to the size cap first, then round to even sizes, then convert
     * pixels, so the last scale cannot produce odd dimensions again.
     */
    private static final String VIDEO_FILTERS = SCALE_TO_FIT_FILTER + "," + EVEN_DIMENSIONS_FILTER + "," + PIXEL_FORMAT_FILTER;
    private static final String FAST_START = "+faststart";
    private static final String LOG_LEVEL_ERROR = "error";

    private FFmpegEncodeOptions() {
    }

    /**
     * Only errors reach the log and the periodic progress line is suppressed, which keeps long
     * captures from filling the process output.
     */
    public static FFmpegArgs quietLogging(FFmpegArgs args) {
        return args.option("-loglevel", LOG_LEVEL_ERROR).flag("-nostats");
    }

    public static FFmpegArgs encode(FFmpegArgs args) {
        return args
                .option("-c:v", VIDEO_CODEC)
                // ultrafast trades file size for low CPU use.
                .option("-preset", "ultrafast")
                .option("-crf", 23)
                .option("-vf", VIDEO_FILTERS)
                // Moves the seek index to the front of the MP4.
                .option("-movflags", FAST_START)
                .flag("-y");
    }
}

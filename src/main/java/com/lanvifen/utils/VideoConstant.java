/*
 * A fixed table of sample video addresses, with one row of nine entries.
 */
package com.lanvifen.utils;

/**
 * Sample video addresses for the home list's video rows (HomeItemDelegate2 picks row 0 by
 * position % 9).
 */
public class VideoConstant {
    /**
     * Column indices run 0 to 8, so position % 9 always fits; position 20 gives column 2, the
     * third address.
     */
    public static String[][] videoUrls = {
            {
                    "http://www.newsapp.example/video/sample1.mp4",
                    "http://www.newsapp.example/video/sample2.mp4",
                    "http://www.newsapp.example/video/sample3.mp4",
                    "http://www.newsapp.example/video/sample4.mp4",
                    "http://www.newsapp.example/video/sample5.mp4",
                    "http://www.newsapp.example/video/sample6.mp4",
                    "http://www.newsapp.example/video/sample7.mp4",
                    "http://www.newsapp.example/video/sample8.mp4",
                    "http://www.newsapp.example/video/sample9.mp4"
            }
    };
}

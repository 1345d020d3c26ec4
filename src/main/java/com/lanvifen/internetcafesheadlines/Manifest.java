/*
 * Holds the custom JPush message permission name as a string constant.
 */
package com.lanvifen.internetcafesheadlines;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.lanvifen.internetcafesheadlines.permission.JPUSH_MESSAGE";
    }
}

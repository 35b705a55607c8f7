/*
 * Declares the app's custom permission name used for push messages.
 */
package com.calrara.driver;

public final class Manifest {

    /** Permissions **/
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calrara.driver.permission.JPUSH_MESSAGE";
    }
}

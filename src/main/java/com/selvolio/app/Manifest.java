/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.selvolio.app;

public final class Manifest
{
    public static final class permission
    {
        public static final String JPUSH_MESSAGE = "com.selvolio.app.permission.JPUSH_MESSAGE";
    }
}

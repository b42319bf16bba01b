/*
 * Holds the push-messaging permission name as a string constant.
 */
package com.bririvik.sdk2.res;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.bririvik.teamguardian.google.gl.permission.C2D_MESSAGE";
    }
}

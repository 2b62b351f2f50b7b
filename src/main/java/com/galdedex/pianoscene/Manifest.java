/*
 * Holds the custom Xiaomi push receive permission string, prefixed with the app package.
 */
package com.galdedex.pianoscene;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.galdedex.pianoscene.permission.MIPUSH_RECEIVE";
    }
}

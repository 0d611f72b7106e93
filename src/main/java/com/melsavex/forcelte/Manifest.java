/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.melsavex.forcelte;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.melsavex.forcelte.permission.C2D_MESSAGE";
    }
}

package com.brarefen.common.utils;

/**
 * True in a debug build: the modules then talk to their test servers.
 */
public class DebugConfig {

    /**
     * Stays false unless something sets it.
     */
    public static boolean isDebug = false;
}

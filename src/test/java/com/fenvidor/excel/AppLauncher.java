package com.fenvidor.excel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** main() that boots the app's launcher activity under Robolectric (see LaunchApp). */
public class AppLauncher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(LaunchApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        // Exit code is 0 only when every test passed, so a calling build or script sees any
        // failure.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

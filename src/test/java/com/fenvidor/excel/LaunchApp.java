package com.fenvidor.excel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a surefire test (name does not match *Test): run by AppLauncher / `mvn exec:exec@start`.
 * Starts the stand-in server (the setting then points the app at it), then the launcher activity,
 * and leaves a screenshot of the first screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @Test public void launch() throws Exception {
        System.out.println("Stand-in server " + TestSupport.server());
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in manifest", intent);
        // The launcher class is only known from the manifest at runtime, so it is loaded by name
        // and narrowed to Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        // An always-true condition returns after exactly one idle pass, letting work posted during
        // setup run before the screenshot.
        TestSupport.waitFor(() -> true);
        File png = new File(System.getProperty("screenshot", "target/screenshots/launch.png"));
        int colours = Screenshots.save(a, png);
        System.out.println("Launched " + cls.getName() + ", screenshot " + png.getAbsolutePath() + " (" + colours + " colours)");
        // More than 10 sampled colours is taken as a drawn screen; a blank or single-colour window
        // fails here.
        assertTrue(colours > 10);
    }
}

/*
 * Boots the packaged app in Robolectric and follows it from the launcher activity to the next
 * activity that the launcher starts. Between those two steps it drives the main looper in short
 * real-time slices, so that work finishing on background threads can post its results back. The
 * `run` helper is the only thing that advances time, and `printTexts` only reads the view tree.
 * The screen is read only after the second activity has been given three seconds to settle.
 */
package com.prinelia.hogaku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app the way a device does: the application, then the manifest's launcher activity,
 * with the main looper running. It taps only the consent dialog's agree button, then prints the
 * texts the main screen shows and writes a PNG of it to target/main_screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Providers are created before any activity, so that startup code which reaches a provider
        // finds it already created.
        installProviders();
        // The launcher intent comes from the package manager, so the test follows whichever
        // activity the manifest marks as the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives the activity through create, start, resume and visible; the class is
        // loaded by the name in the intent's component.
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        Intent next = null;
        // Runs up to 600 rounds of about 50 ms each, roughly 30 seconds of wall time, and stops as
        // soon as the launcher starts another activity. If none starts, next stays null and the
        // build below throws a NullPointerException.
        for (int i = 0; i < 600 && next == null; i++) {
            run(50);
            // The check runs every round because the dialog can appear only after asynchronous
            // work finishes; a dialog that is already dismissed fails isShowing and is skipped.
            if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // seen only once.
            next = shadowOf(launcher).getNextStartedActivity();
        }
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Gives the main screen three seconds of looper and thread time so that its loads can post
        // their results before the screen is read.
        run(3000);

        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen: " + main.getClass().getName());
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw an IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // This relative path resolves against the working directory; if target does not exist,
        // FileOutputStream throws a FileNotFoundException.
        File png = new File("target/main_screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

/** Creates the content providers the manifest declares, as the device does before the app runs. */
    static void installProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Each provider is created with its manifest ProviderInfo, so its authority and attach
            // info match what the manifest declares.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Lets the main looper and the app's background threads run for about ms milliseconds. */
    private static void run(long ms) throws InterruptedException {
        // Uses wall-clock time because background threads run in real time. Idling every 10 ms
        // hands whatever they posted to the main thread.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Prints the text of each visible, non-empty TextView, depth first in child order, each
     * indented by two spaces.
     */
    private static void printTexts(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the method returns before
        // visiting children.
        if (view.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect returns false for a view with no on-screen area, so text that is
        // clipped entirely away is left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Drives the library's launcher activity through its consent dialog under Robolectric and checks
 * where each choice leads. launch() records how many dialogs were already shown, so that
 * awaitConsent waits for a newer one. The tests then click a dialog button, flush the main looper
 * and read the next started Intent. The test server answers the config request at /back/api.php,
 * and one test makes that request fail.
 */
package com.cydanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.prinelia.hogaku.AppTest;
import com.prinelia.hogaku.main.DrawerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, the consent dialog and the way on to the main screen. */
public class LaunchTest extends AppTest {

    private int dialogsBefore;

    private ShadowActivity launch() {
        // The count is taken before the launch, so a dialog left over from earlier does not
        // satisfy the wait.
        dialogsBefore = ShadowDialog.getShownDialogs().size();
        return Robolectric.buildActivity(ShadowActivity.class).setup().get();
    }

    private AlertDialog awaitConsent(ShadowActivity launcher) throws InterruptedException {
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogsBefore);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentAgreeOpensMainScreen() throws Exception {
        ShadowActivity launcher = launch();
        AlertDialog consent = awaitConsent(launcher);
        // By the time the consent dialog appears, the launcher has already requested its config.
        assertTrue(server.requests.contains("/back/api.php"));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the started activity and the finish become
        // visible.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void consentRefuseEndsTheApp() throws Exception {
        ShadowActivity launcher = launch();
        AlertDialog consent = awaitConsent(launcher);
        // The refuse path calls System.exit. A SecurityManager that throws from checkExit turns
        // the exit into an exception, so the test JVM keeps running and the exit status can be
        // read.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes, including the one for restoring
            // the previous manager in finally.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if the click did not try to exit. AssertionError is not a
            // SecurityException, so it escapes the catch.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void secondLaunchAfterAgreeingSkipsConsent() throws Exception {
        // A stored false flag means consent was already given, so the launcher should finish
        // without showing a dialog.
        launcherPrefs().edit().putBoolean("is_show_user_disclaimer", false).commit();
        ShadowActivity launcher = launch();
        waitFor(() -> launcher.isFinishing());
        // This launch added no dialog.
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size());
        assertEquals(DrawerActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineLaunchStillReachesConsent() throws Exception {
        // The config endpoint answers with status 500 and an empty body, yet consent and the way
        // on to the main screen still work.
        server.put("/back/api.php", 500, new byte[0], 0);
        ShadowActivity launcher = launch();
        awaitConsent(launcher).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawerActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentLinksOpenBundledPages() throws Exception {
        ShadowActivity launcher = launch();
        AlertDialog consent = awaitConsent(launcher);
        TextView text = findText(consent);
        Spanned spanned = (Spanned) text.getText();
        // The spans come in text order: the first link opens the protocol page and the second
        // opens the privacy page.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        links[0].onClick(text);
        assertEquals("file:///android_asset/protocol.html",
                shadowOf(launcher).getNextStartedActivity().getStringExtra("data"));
        links[1].onClick(text);
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals("file:///android_asset/privacy.html", privacy.getStringExtra("data"));

        // Starting the viewer with the privacy Intent shows that it loads the asset URL passed in
        // the "data" extra.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, privacy).setup().get();
        android.webkit.WebView webView = findWebView(page.getWindow().getDecorView());
        assertEquals("file:///android_asset/privacy.html", shadowOf(webView).getLastLoadedUrl());
    }

    private Context context() {
        return com.prinelia.hogaku.App.appContext;
    }

    private android.content.SharedPreferences launcherPrefs() {
        return context().getSharedPreferences("is_show_user_disclaimer_sp", Context.MODE_PRIVATE);
    }

    private static TextView findText(AlertDialog dialog) {
        return (TextView) find(dialog.getWindow().getDecorView(), TextView.class, "用户协议》");
    }

    private static android.webkit.WebView findWebView(android.view.View root) {
        return (android.webkit.WebView) find(root, android.webkit.WebView.class, null);
    }

    /**
     * A depth-first search that returns the first view of the given type whose text holds
     * containing. A null containing matches any view of that type. A non-null one assumes the type
     * is a TextView.
     */
    private static android.view.View find(android.view.View view, Class<?> type, String containing) {
        if (type.isInstance(view) && (containing == null
                || ((TextView) view).getText().toString().contains(containing))) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type, containing);
                if (found != null) return found;
            }
        }
        return null;
    }
}

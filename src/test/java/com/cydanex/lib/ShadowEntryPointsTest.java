/*
 * Exercises the library's Shadow singleton from a plain Activity created fresh before each test:
 * the ad banner, the consent, protocol, privacy and feedback dialogs, and how application
 * meta-data changes them. metaData() edits the package's meta-data in place, so each later call
 * reads the new value. shown() runs an entry point and returns the dialog it added, and text()
 * finds a TextView by its text. Dialog state persists across calls within a test, so the order of
 * calls matters wherever agreeing or dismissing sets a flag.
 */
package com.cydanex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinelia.hogaku.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shadow's entry points, the Feedback notice and the launcher's meta-data rules. */
public class ShadowEntryPointsTest extends AppTest {

    private Activity container;

    @Before
    public void openContainer() {
        container = Robolectric.setupActivity(Activity.class);
    }

    /**
     * This is Robolectric's own mutable package info, so changes reach later reads of the
     * application meta-data.
     */
    private Bundle metaData() {
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
    }

    /** Runs the call and returns the dialog it showed, or null when it showed none. */
    private AlertDialog shown(Runnable call) {
        int before = ShadowDialog.getShownDialogs().size();
        call.run();
        // Flushes posted work so a dialog shown asynchronously is counted. Comparing list sizes,
        // rather than just taking the latest dialog, avoids picking up one from an earlier call.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().size() == before ? null : (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView text(View view, String containing) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(containing)) {
            return (TextView) view;
        }
        // The instanceof check is part of the loop condition, so views that are not groups skip
        // the loop. The search is depth-first and returns the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = text(((ViewGroup) view).getChildAt(i), containing);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void showBannerFetchesItsDataAndOpensTheDownloadAddress() throws Exception {
        // The banner's JSON points its image at the test server and its download link at a fixed
        // address.
        server.put("/ADMApp/", "[{\"imgUrl\":\"" + server.url("/ad.png")
                + "\",\"downloadUrl\":\"http://files.example/game.apk\"}]");
        ViewGroup content = container.findViewById(android.R.id.content);
        Shadow.sharedInstance().showBanner(container);
        // The banner appears only after the fetch completes, as one child added to the content
        // view.
        waitFor(() -> content.getChildCount() == 1);
        assertTrue(server.requests.contains("/ADMApp/"));
        ImageView banner = (ImageView) content.getChildAt(0);
        banner.performClick();
        Intent open = shadowOf(container).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://files.example/game.apk", open.getDataString());

        // A second activity gets its banner at once and without a new request, so the fetched data
        // is reused.
        Activity second = Robolectric.setupActivity(Activity.class);
        int asked = server.requests.size();
        Shadow.sharedInstance().showBanner(second);
        assertEquals(1, ((ViewGroup) second.findViewById(android.R.id.content)).getChildCount());
        assertEquals(asked, server.requests.size());
    }

    @Test
    public void disclaimerProtocolPrivacyAndFeedbackNotice() {
        assertEquals("用户协议 与 隐私政策", shadowOf(shown(() -> Shadow.sharedInstance().showDisclaimer(container))).getTitle());

        // Pairs of expected activity title and asset URL, in the order protocol then privacy.
        String[][] pages = {{"用户协议", "file:///android_asset/protocol.html"}, {"隐私政策", "file:///android_asset/privacy.html"}};
        Shadow.sharedInstance().showProtocol(container);
        Intent protocol = shadowOf(container).getNextStartedActivity();
        Shadow.sharedInstance().showPrivacy(container);
        Intent[] started = {protocol, shadowOf(container).getNextStartedActivity()};
        for (int i = 0; i < 2; i++) {
            assertEquals(pages[i][1], started[i].getStringExtra("data"));
            assertEquals(pages[i][0], Robolectric.buildActivity(WebViewActivity.class, started[i]).setup().get().getTitle());
        }

        AlertDialog notice = shown(() -> Shadow.sharedInstance().showFeedback(container));
        assertEquals("用户反馈", shadowOf(notice).getTitle());
        assertNotNull(text(notice.getWindow().getDecorView(), "feedback@mail.example"));
        // The positive button closes the notice.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }

    @Test
    public void dialogTextColourIsWhiteUnlessMetaDataNamesOne() {
        // An absent value and the string "null" both leave the text white, while a colour value
        // changes it. The check covers the consent body's first character and the notice's title
        // and address.
        String[] values = {null, "null", "#333333"};
        int[] colours = {Color.WHITE, Color.WHITE, Color.BLACK};
        for (int i = 0; i < values.length; i++) {
            metaData().putString("SHADOW_DIALOG_TEXT_COLOR", values[i]);
            AlertDialog consent = shown(() -> Shadow.sharedInstance().showDisclaimer(container));
            Spanned body = (Spanned) text(consent.getWindow().getDecorView(), "《隐私政策》").getText();
            assertEquals(colours[i], body.getSpans(0, 1, ForegroundColorSpan.class)[0].getForegroundColor());
            AlertDialog notice = shown(() -> Shadow.sharedInstance().showFeedback(container));
            assertEquals(colours[i], text(notice.getWindow().getDecorView(), "用户反馈").getCurrentTextColor());
            assertEquals(colours[i], text(notice.getWindow().getDecorView(), "feedback@mail.example").getCurrentTextColor());
        }
    }

    @Test
    public void dialogsShowOverTheLatestContainer() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        shown(() -> Shadow.sharedInstance().showDisclaimer(first.get())).dismiss();
        shown(() -> Shadow.sharedInstance().showFeedback(first.get())).dismiss();
        // Destroying the first activity before making a new one checks that each dialog is built
        // on the activity passed in, not on one kept from an earlier call.
        first.destroy();
        Activity recreated = Robolectric.setupActivity(Activity.class);
        AlertDialog consent = shown(() -> Shadow.sharedInstance().showDisclaimer(recreated));
        // The dialog's context wraps the activity, so its base context is what gets compared.
        assertSame(recreated, ((ContextWrapper) consent.getContext()).getBaseContext());
        AlertDialog notice = shown(() -> Shadow.sharedInstance().showFeedback(recreated));
        assertSame(recreated, ((ContextWrapper) notice.getContext()).getBaseContext());
    }

    @Test
    public void consentShowsEveryTimeUnlessMetaDataOptsOutThenOnlyUntilAgreed() {
        // With the meta-data as the app ships it, agreeing starts the main screen and later
        // consent calls show nothing.
        AlertDialog consent = shown(() -> Shadow.sharedInstance().showDisclaimer(container));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.prinelia.hogaku.main.DrawerActivity",
                shadowOf(container).getNextStartedActivity().getComponent().getClassName());
        assertNull(shown(() -> Shadow.sharedInstance().showDisclaimer(container)));
        // The feedback notice keeps its own flag: consent does not silence it.
        AlertDialog notice = shown(() -> Shadow.sharedInstance().showFeedback(container));
        assertNotNull(notice);
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(() -> Shadow.sharedInstance().showFeedback(container)));

        // Without the opt-out key, both dialogs show again, despite the earlier agreement and the
        // dismissed notice.
        metaData().remove("SHADOW_NO_EVERY_TIME_SHOW_DISCLAIMER");
        assertNotNull(shown(() -> Shadow.sharedInstance().showDisclaimer(container)));
        assertNotNull(shown(() -> Shadow.sharedInstance().showFeedback(container)));
    }
}

/*
 * Checks DecimalTextWatcher, which rewrites an EditText's text as it is set, and LineDot's circle
 * sizes and positions, read from a ShadowCanvas after drawing at several view sizes.
 */
package com.prinelia.hogaku.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import com.prinelia.hogaku.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCanvas;

/** Rules: DecimalTextWatcher's input clean-up and LineDot's dot sizing and drawing. */
public class WidgetRulesTest extends AppTest {

    @Test
    public void decimalWatcherCutsToTwoDecimalsAndFixesLeadingZeros() {
        EditText money = new EditText(Robolectric.setupActivity(Activity.class));
        money.addTextChangedListener(new DecimalTextWatcher(money));
        // Pairs of typed text and expected text: more than two decimals are cut, a lone "." gains
        // a leading 0, and "05" becomes "0". Values that are already valid are left unchanged.
        String[][] typed = {{"1.234", "1.23"}, {".", "0."}, {"05", "0"}, {"0.5", "0.5"}, {"12.5", "12.5"}};
        for (String[] each : typed) {
            money.setText(each[0]);
            // The typed text is the failure message, so a failing case names itself.
            assertEquals(each[0], each[1], money.getText().toString());
        }
    }

    @Test
    public void lineDotRadiusFollowsTheSmallerOfHalfHeightAndWidthOver14() {
        LineDot dots = new LineDot(Robolectric.setupActivity(Activity.class));
        dots.setNum_dot(3);
        // Each row holds width, height and expected radius, with radius = min(height/2, width/14).
        // For 280x30 that is min(15, 20) = 15, for 280x10 it is 5, and for 140x30 it is min(15,
        // 10) = 10.
        float[][] sizes = {{280, 30, 15}, {280, 10, 5}, {140, 30, 10}};
        for (float[] size : sizes) {
            dots.layout(0, 0, (int) size[0], (int) size[1]);
            Canvas canvas = new Canvas(Bitmap.createBitmap((int) size[0], (int) size[1], Bitmap.Config.ARGB_8888));
            dots.draw(canvas);
            ShadowCanvas drawn = shadowOf(canvas);
            assertEquals(3, drawn.getCirclePaintHistoryCount());
            float r = size[2];
            for (int i = 0; i < 3; i++) {
                assertEquals(r, drawn.getDrawnCircle(i).radius, 0f);
                // Centres sit at r, 4r and 7r, spaced 3r apart, and are centred vertically at half
                // the height.
                assertEquals((1 + 3 * i) * r, drawn.getDrawnCircle(i).centerX, 0f);
                assertEquals(size[1] / 2, drawn.getDrawnCircle(i).centerY, 0f);
            }
        }
    }
}

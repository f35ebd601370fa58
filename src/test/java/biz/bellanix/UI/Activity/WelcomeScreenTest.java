/*
 * Builds the welcome activity and steps its slider through four slides, checking that each caption
 * is on screen and that the captions follow the walk_1 to walk_4 strings; it then clicks Start and
 * expects Login to open and this screen to finish.
 */
package biz.bellanix.UI.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.daimajia.slider.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import biz.bellanix.R;

/** The onboarding slider and its Start button. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @Test
    public void showsTheFourSlidesInOrderThenStartOpensLogin() {
        WelcomeScreen activity = Robolectric.buildActivity(WelcomeScreen.class).setup().get();
        SliderLayout slider = activity.findViewById(R.id.img_slider);

        List<String> shown = new ArrayList<>();
        // Each caption is read before moving on, so the first one recorded is the slide shown at
        // start-up.
        for (int i = 0; i < 4; i++) {
            String caption = slider.getCurrentSlider().getDescription();
            assertTrue(caption, Screens.texts(slider).contains(caption));
            shown.add(caption);
            // With false the slider steps without smooth scrolling, and idling the main looper
            // lets the change settle before the next caption is read.
            slider.moveNextPosition(false);
            Screens.idle();
        }
        assertEquals(Arrays.asList(activity.getString(R.string.walk_1), activity.getString(R.string.walk_2),
                activity.getString(R.string.walk_3), activity.getString(R.string.walk_4)), shown);

        activity.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

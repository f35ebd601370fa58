/*
 * First-run carousel. It fills a SliderLayout with four onboarding slides, each with an image and
 * a caption string, and cycles through them with an accordion transition. The start button opens
 * Login and finishes this activity, so pressing back from Login does not return to the carousel.
 */
package biz.bellanix.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import biz.bellanix.R;
import biz.bellanix.Utlity.Slider.CustomOnboarding;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WelcomeScreen extends AppCompatActivity {

    SliderLayout img_slider;
    PagerIndicator slider_indicator;
    Button btn_start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // As in Login, the no-title feature is requested before setContentView, which the
        // framework requires.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_welcome_screen);
        img_slider = (SliderLayout)findViewById(R.id.img_slider);
        slider_indicator = (PagerIndicator) findViewById(R.id.slider_indicator);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent loginIntent = new Intent(WelcomeScreen.this, Login.class);
                startActivity(loginIntent);
                // finish() runs before the transition override, so the slide animations apply to
                // the move into Login.
                finish();
                overridePendingTransition(R.anim.slide_up, R.anim.slide_bottom);
            }
        });
        setupBannerSlider();
    }
    private void setupBannerSlider() {
        // Caption strings are the keys, so two equal captions would collapse into one slide.
        // LinkedHashMap keeps insertion order, so slides appear in walk_1..walk_4 order.
        HashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();
        file_maps.put(getString(R.string.walk_1), R.drawable.onboarding_1);
        file_maps.put(getString(R.string.walk_2), R.drawable.onboarding_2);
        file_maps.put(getString(R.string.walk_3), R.drawable.onboarding_3);
        file_maps.put(getString(R.string.walk_4), R.drawable.onboarding_4);

        for (String name : file_maps.keySet()) {
            // Each slide gets its caption as the description and a drawable resource id as the
            // image, scaled with Fit.
            CustomOnboarding textSliderView = new CustomOnboarding(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            // attach the description as an extra
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);
            img_slider.addSlider(textSliderView);
        }
        img_slider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        // The indicator view from this layout replaces the slider's built-in one.
        img_slider.setCustomIndicator(slider_indicator);
        img_slider.setCustomAnimation(new DescriptionAnimation());
        // 4000 is passed as the slider's cycling duration between automatic page changes.
        img_slider.setDuration(4000);
    }
}

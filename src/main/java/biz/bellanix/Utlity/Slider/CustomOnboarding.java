/*
 * Builds a slider page by inflating render_type_onboarding and writing the slide's description
 * into its caption, then leaves the image and events to BaseSliderView.
 */
package biz.bellanix.Utlity.Slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import biz.bellanix.R;

/**
 * Onboarding slide: full image with its caption at the bottom (layout render_type_onboarding).
 */
public class CustomOnboarding extends BaseSliderView {

    public CustomOnboarding(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.render_type_onboarding, null);
        ImageView image = v.findViewById(R.id.onboarding_image);
        TextView caption = v.findViewById(R.id.description_layout);
        // The caption is set before bindEventAndShow, so it is already in place when the view is
        // handed over.
        caption.setText(getDescription());
        bindEventAndShow(v, image);
        return v;
    }
}

/*
 * Shows one QR image full-screen: Glide loads the address from the "qrImg" argument into the
 * single ImageView, and the back arrow dismisses the page. The fragment keeps no state beyond its
 * views, so the caller must set the arguments before the page is shown.
 */
package biz.bellanix.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.R;

import com.bumptech.glide.Glide;

/**
 * Full-screen page with the retailer's UPI QR image from the "qrImg" argument (the settings'
 * upi_qr). An empty URL, before the settings load, shows the placeholder.
 */
public class MyQRcode_Dialog extends DialogFragment {

    View rootView;
    ImageView img_qr;

    public static DialogFragment newInstance() {
        return new MyQRcode_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.qrcode_dialog, container, false);
        img_qr = rootView.findViewById(R.id.img_qr);
        // getArguments() returns the Bundle the caller attached; if no Bundle was set, this line
        // throws before anything is drawn.
        String QR_Img = getArguments().getString("qrImg");

        if (QR_Img == null || QR_Img.isEmpty()) {
            img_qr.setImageResource(R.drawable.ic_qr);
        } else {
            // The bundled icon shows while the download runs and takes the image's place if the
            // load fails, so the view is never left blank.
            Glide.with(this).load(QR_Img).placeholder(R.drawable.ic_qr).error(R.drawable.ic_qr).into(img_qr);
        }

        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }
}

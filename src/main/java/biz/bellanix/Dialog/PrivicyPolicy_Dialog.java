/*
 * Shows one titled block of text in a full-screen page, taking the heading from the "title"
 * argument and the body from the "content" argument, so the same layout serves any static text the
 * caller passes. It holds no state besides its root view and makes no network call; the back arrow
 * only dismisses it.
 */
package biz.bellanix.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import biz.bellanix.R;

/**
 * Full-screen privacy policy page (TermsCondition_Dialog shows terms and "About Us" through it): the
 * "title" and "content" arguments (content may be null until the settings load).
 */
public class PrivicyPolicy_Dialog extends DialogFragment {

    View rootView;

    public static DialogFragment newInstance() {
        return new PrivicyPolicy_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // content_dialog supplies the title, body and back-arrow views that are looked up below.
        rootView = inflater.inflate(R.layout.content_dialog, container, false);

        ((TextView) rootView.findViewById(R.id.txt_title)).setText(getArguments().getString("title"));
        ((TextView) rootView.findViewById(R.id.txt_content)).setText(getArguments().getString("content"));

        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }
}

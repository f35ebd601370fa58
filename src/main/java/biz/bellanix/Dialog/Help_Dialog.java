/*
 * Fills a full-screen help page from its argument bundle: title, support email, support number,
 * help text and certificate. Each value passes through Value before it is shown, and the back icon
 * dismisses the page.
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
 * Full-screen help page with the support contacts from the settings. Values not loaded yet
 * (null) show as "-".
 */
public class Help_Dialog extends DialogFragment {

    View rootView;

    public static DialogFragment newInstance() {
        return new Help_Dialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullscreendialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.help_dialog, container, false);
        // The caller must set the arguments, since newInstance creates the dialog without any.
        Bundle args = getArguments();

        ((TextView) rootView.findViewById(R.id.txt_title)).setText(Value(args.getString("title")));
        ((TextView) rootView.findViewById(R.id.txt_email)).setText(Value(args.getString("support_email")));
        ((TextView) rootView.findViewById(R.id.txt_phone)).setText(Value(args.getString("support_no")));
        ((TextView) rootView.findViewById(R.id.txt_help)).setText(Value(args.getString("help")));
        ((TextView) rootView.findViewById(R.id.txt_certificate)).setText(Value(args.getString("certificate")));

        rootView.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return rootView;
    }

    private String Value(String value) {
        // An empty string is treated like null and also shows "-"; any other text, even spaces
        // only, shows as given.
        return value == null || value.isEmpty() ? "-" : value;
    }
}

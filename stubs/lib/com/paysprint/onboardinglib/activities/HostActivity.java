// Stand-in for the KYC onboarding SDK's HostActivity (com.paysprint.onboardinglib): it reads the
// merchant extras and at once finishes with RESULT_OK, as the real SDK does after a completed onboarding.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        boolean complete = in.getStringExtra("pId") != null && in.getStringExtra("pApiKey") != null
                && in.getStringExtra("mCode") != null && in.getStringExtra("mobile") != null;
        Intent result = new Intent()
                .putExtra("status", complete)
                .putExtra("response", complete ? 1 : 0)
                .putExtra("message", complete ? "Onboarding completed for " + in.getStringExtra("mCode")
                        : "Onboarding details missing");
        setResult(RESULT_OK, result);
        finish();
    }
}

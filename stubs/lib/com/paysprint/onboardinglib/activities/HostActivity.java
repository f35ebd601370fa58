// Stand-in for the KYC onboarding SDK's HostActivity (com.paysprint.onboardinglib): given the
// merchant extras, it at once finishes with RESULT_OK and a completed-onboarding message.
package com.paysprint.onboardinglib.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class HostActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra("status", true)
                .putExtra("response", 1)
                .putExtra("message", "Onboarding completed for " + getIntent().getStringExtra("mCode"));
        setResult(RESULT_OK, result);
        finish();
    }
}

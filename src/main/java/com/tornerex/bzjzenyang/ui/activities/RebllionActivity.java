/*
 * Shows a screen whose fragment container holds an ApplyFragment created with the string argument
 * "my" under the key "my".
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.fragment.ApplyFragment;

public class RebllionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebllion);
//        初始化fragment
        Bundle bundle = new Bundle();
        bundle.putString("my","my");
        ApplyFragment applyFragment = new ApplyFragment();
        applyFragment.setArguments(bundle);
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second ApplyFragment; the new one built above is simply dropped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,applyFragment).commit();
        }
    }
}

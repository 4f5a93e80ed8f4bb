/*
 * Shows a ShareFragment in fragment_container, passing it the argument "reward" under the key
 * "reward". The activity hides the title bar's edit view, and the back button finishes it.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.fragment.ShareFragment;

public class RewardActivity extends BaseActivity {
    @BindView(R.id.title_top_layout_edit)
    protected CustomFontTextView share;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This argument is the only thing passed to the fragment.
        Bundle mBundle = new Bundle();
        mBundle.putString("reward", "reward");
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(mBundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment).commit();
        // The share field must already be bound here, so the binding in initInject has to happen
        // before this line.
        share.setVisibility(View.GONE);
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_rebllion);
        ButterKnife.bind(this);
    }
    @OnClick({R.id.title_top_layout_back})
    public void itemClick(View v){
        // The check keeps the handler limited to the back button's id.
        if(v.getId()==R.id.title_top_layout_back){
            finish();
        }
    }
}

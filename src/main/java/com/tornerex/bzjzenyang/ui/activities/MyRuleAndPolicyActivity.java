/*
 * Offers two links, one to the user agreement and one to the privacy policy, with the screen title
 * taken from a string resource. Both open UserAgreementActivity, which receives rule_type 0 for
 * the agreement and 1 for the policy.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;

/**
 * 我的 -- 用户协议及隐私策略界面
 */

public class MyRuleAndPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle(getResources().getString(R.string.user_agreement_and_policy));
    }

    @Override
    protected void initInject() {
        // initInject sets the layout and binds it, so the clickable rows exist before any tap
        // arrives.
        setContentView(R.layout.activity_my_rule_policy);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.mine_user_agreement, R.id.mine_privacy_policy})
    protected void OnClick(View view) {
        Intent intent;
        if (view.getId() == R.id.mine_user_agreement) {
            intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 0);
            startActivity(intent);
        } else if (view.getId() == R.id.mine_privacy_policy) {
            intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("rule_type", 1);
            startActivity(intent);
        }
    }
}

/*
 * Settings screen for the secret space that shows whether a password and a security question are
 * stored, lets the user create or change them, and toggles whether the space is hidden. onResume
 * refreshes the labels and the switch from preferences. Changing the question first requires an
 * unlock in PasswordActivity, whose OK result returns to onActivityResult under request code 48
 * before SecretSecurityActivity opens.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.bean.CloseSecretEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class SecretSettingActivity extends BaseActivity {

    @BindView(R.id.switchSecret)
    public Switch switchSecret;
    @BindView(R.id.tvPassword)
    public TextView tvPassword;
    @BindView(R.id.tvPasswordQuestion)
    public TextView tvPasswordQuestion;

    public SPUtils preferences = SPUtils.getInstance();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_secret_setting;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // This runs on every return to the screen, so the labels switch to their "modify" wording
        // once a password or question has been saved on another page. An empty string (the
        // default) keeps the layout's own text.
        super.onResume();

        String password = SPUtils.getInstance().getString("number_secret_panel", "");
        String securityJson = preferences.getString("secret_security", "");

        if (!TextUtils.isEmpty(password)) {
            tvPassword.setText(R.string.modify_password);
        }

        if (!TextUtils.isEmpty(securityJson)) {
            tvPasswordQuestion.setText(R.string.modify_password_question);
        }
        // CompoundButton only notifies its listener when the state changes, so this call runs
        // onCheckChange only when the stored flag differs from the switch's current state.
        switchSecret.setChecked(preferences.getBoolean("hide_secret_space", false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed unlock stops here, so the question page opens only after
        // PasswordActivity reports RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // This is the same code that the lnPasswordQuestion branch of onClick passes.
            case 48:
                // password verified, continue to the security question page
                final Intent question = new Intent(SecretSettingActivity.this, SecretSecurityActivity.class);
                question.putExtra("pageValue", "setting");
                startActivity(question);
                break;
        }
    }

    @OnCheckedChanged(R.id.switchSecret)
    public void onCheckChange(boolean isChecked) {
        preferences.put("hide_secret_space", isChecked);
        // Unless show_guide is already true, the toggle restarts MainActivity with CLEAR_TOP, asks
        // it to show the guide, and closes this screen. The event below is posted in both cases.
        if (!SPUtils.getInstance().getBoolean("show_guide", false)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("show_guide", true);
            startActivity(intent);
            finish();
        }
        EventBus.getDefault().post(new CloseSecretEvent(true));
    }

    @OnClick({R.id.ivPageBack, R.id.ivQuestion, R.id.lnPassword, R.id.lnPasswordQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.ivQuestion:
                // Skips opening a second copy when the activity reported by ActivityUtils.getTopActivity() is already this
                // page.
                if (ActivityUtils.getTopActivity() instanceof SecretTipActivity) return;
                startActivity(new Intent(this, SecretTipActivity.class));
                break;
            case R.id.lnPassword:
                if (ActivityUtils.getTopActivity() instanceof PasswordActivity) return;
                String password = preferences.getString("number_secret_panel", "");
                Intent secretIntent = new Intent(this, PasswordActivity.class);
                // With a stored password both extras are true, so the old password is unlocked and
                // then modified. With none both are false, so a new password is created.
                secretIntent.putExtra("isUnlock", !TextUtils.isEmpty(password));
                secretIntent.putExtra("isModify", !TextUtils.isEmpty(password));
                startActivity(secretIntent);
                break;
            case R.id.lnPasswordQuestion:
                if (ActivityUtils.getTopActivity() instanceof PasswordActivity) return;
                String secretPanel = preferences.getString("number_secret_panel", "");
                // The question needs an existing password, so without one a toast is shown and
                // nothing opens.
                if (TextUtils.isEmpty(secretPanel)) {
                    ToastUtils.showShort(R.string.toast_set_password_first);
                    return;
                }
                Intent intent = new Intent(this, PasswordActivity.class);
                intent.putExtra("isUnlock", true);
                startActivityForResult(intent, 48);
                break;
        }
    }
}

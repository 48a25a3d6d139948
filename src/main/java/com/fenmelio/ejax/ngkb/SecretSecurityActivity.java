/*
 * Lets the user set a security question and answer, and in forgetPassword mode checks that answer
 * before allowing a password reset. The pair is stored as SecretSecurityBean JSON under
 * "secret_security" in SPUtils. initViews reads it back to prefill the form, and the save button
 * either verifies the answer or writes a new pair. presetQuestion tracks whether the question
 * comes from the secret_question array shown through SecretEntityPopup or from free text in
 * etQuestion; onItemSelected switches it. Leaving without a stored pair clears
 * "number_secret_panel" in onDestroy.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.fenmelio.ejax.ngkb.bean.PasswordEvent;
import com.fenmelio.ejax.ngkb.bean.SecretSecurityBean;

import app.popup.SecretEntityPopup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecretSecurityActivity extends BaseActivity implements SecretEntityPopup.OnItemSelectListener {

    @BindArray(R.array.secret_question)
    public String[] secret_question;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.tvQuestion)
    public TextView tvQuestion;
    @BindView(R.id.etAnswer)
    public EditText etAnswer;
    @BindView(R.id.flQuestion)
    public FrameLayout flQuestion;
    @BindView(R.id.etQuestion)
    public EditText etQuestion;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;

    public SPUtils preferences;
    public SecretEntityPopup questionPopup;
    /**
     * Mode from the "pageValue" extra, normalised to an empty string so later equals calls never
     * see null: "forgetPassword" verifies, "setting" saves without posting PasswordEvent, and
     * anything else saves and posts it.
     */
    public String pageValue;
    /**
     * True while the question comes from the preset list; false once the last list entry or a
     * saved custom question switches the form to free text.
     */
    public boolean presetQuestion = true;
    /**
     * Index into secret_question for the preset question; it starts at 0, and after loading a
     * saved bean it is -1 if the saved question no longer appears in the array.
     */
    public int selectedQuestionIndex;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_secret_security;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        pageValue = getIntent().getStringExtra("pageValue");
        if (TextUtils.isEmpty(pageValue)) {
            pageValue = "";
        }
        List<String> secretQuestions = Arrays.asList(secret_question);
        questionPopup = SecretEntityPopup.create(flQuestion);
        questionPopup.setOnItemSelectListener(this);
        // The first array entry is shown until a saved pair or a popup choice replaces it.
        tvQuestion.setText(secret_question[selectedQuestionIndex]);
        preferences = SPUtils.getInstance();
        String secretSecurityString = preferences.getString("secret_security", "");
        if (!TextUtils.isEmpty(secretSecurityString)) {
            SecretSecurityBean bean = new Gson().fromJson(secretSecurityString, SecretSecurityBean.class);
            // Restores the form in the mode it was saved in; only the preset mode recovers an
            // index, through indexOf.
            if (bean.isPresetQuestion) {
                etQuestion.setVisibility(View.GONE);
                flQuestion.setVisibility(View.VISIBLE);
                tvQuestion.setText(bean.secretQuestion);
                selectedQuestionIndex = secretQuestions.indexOf(bean.secretQuestion);
            } else {
                presetQuestion = false;
                etQuestion.setVisibility(View.VISIBLE);
                flQuestion.setVisibility(View.GONE);
                etQuestion.setText(bean.secretQuestion);
                // setSelection with the text length puts the cursor at the end of the prefilled
                // text.
                etQuestion.setSelection(bean.secretQuestion.length());
            }
            if (!TextUtils.isEmpty(pageValue)) {
                // In forgetPassword mode the saved question is shown in etQuestion whichever mode
                // it was saved in, and the answer stays empty for the user to type; in every other
                // mode the saved answer is prefilled for editing.
                if (pageValue.equals("forgetPassword")) {
                    tvSave.setText(R.string.sure_1);
                    tvPageTitle.setText(R.string.secret_security_question);
                    etQuestion.setVisibility(View.VISIBLE);
                    flQuestion.setVisibility(View.GONE);
                    etQuestion.setText(bean.secretQuestion);
                    etQuestion.setSelection(bean.secretQuestion.length());
                } else {
                    etAnswer.setText(bean.secretAnswer);
                    etAnswer.setSelection(bean.secretAnswer.length());
                }
            } else {
                etAnswer.setText(bean.secretAnswer);
                etAnswer.setSelection(bean.secretAnswer.length());
            }
        }
    }


    @Override
    public void onItemSelected(SecretEntityPopup popup, int position) {
        // The last array entry switches to a custom question: with five entries, position 4 hides
        // the dropdown and focuses etQuestion. The answer is cleared on every change because it
        // belonged to the previous question.
        if (position == secret_question.length - 1) {
            presetQuestion = false;
            flQuestion.setVisibility(View.GONE);
            etQuestion.setVisibility(View.VISIBLE);
            etQuestion.requestFocus();
            etAnswer.setText("");
        } else {
            presetQuestion = true;
            // A preset choice is applied only when the popup is anchored to flQuestion, the anchor
            // given in initViews.
            if (popup.getAnchorView().getId() == R.id.flQuestion) {
                selectedQuestionIndex = position;
                tvQuestion.setText(secret_question[position]);
                etAnswer.setText("");
            }
        }
    }

    @OnClick({R.id.ivPageBack, R.id.flQuestion, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack: {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                finish();
                break;
            }
            case R.id.flQuestion: {
                // Items are reset on every open, always to the full secret_question array.
                questionPopup.setItems(Arrays.asList(secret_question));
                questionPopup.showAsDropDown(view);
                break;
            }
            case R.id.tvSave: {
                String answer = etAnswer.getText().toString().trim();
                // Verification mode compares the trimmed answer exactly, case included, with the
                // stored one. On a match it clears "number_secret_panel" and opens
                // PasswordActivity; otherwise it shows an error and stays.
                if (!TextUtils.isEmpty(pageValue) && pageValue.equals("forgetPassword")) {
                    if (TextUtils.isEmpty(answer)) {
                        ToastUtils.showShort(R.string.hint_security_answer);
                        return;
                    }
                    String secretSecurityString = preferences.getString("secret_security", "");
                    SecretSecurityBean bean = new Gson().fromJson(secretSecurityString, SecretSecurityBean.class);
                    // Gson returns null for an empty stored string, so with nothing saved the
                    // click ends here without a message.
                    if (bean == null) return;
                    if (answer.equals(bean.secretAnswer)) {
                        if (KeyboardUtils.isSoftInputVisible(this)) {
                            KeyboardUtils.hideSoftInput(this);
                        }
                        preferences.put("number_secret_panel", "");
                        ToastUtils.showShort(R.string.toast_reset_password);
                        startActivity(new Intent(this, PasswordActivity.class));
                        finish();
                    } else {
                        ToastUtils.showShort(R.string.toast_secret_password_error);
                    }
                    return;
                }
                SecretSecurityBean bean = new SecretSecurityBean();
                String question = etQuestion.getText().toString().trim();
                // Preset mode needs only an answer and takes the question text from tvQuestion.
                // Custom mode checks the question first, then the answer, and the first empty one
                // decides the toast.
                if (presetQuestion) {
                    if (TextUtils.isEmpty(answer)) {
                        ToastUtils.showShort(R.string.hint_security_answer);
                        return;
                    }
                    bean.secretQuestion = tvQuestion.getText().toString();
                } else {
                    if (TextUtils.isEmpty(question)) {
                        ToastUtils.showShort(R.string.hint_security_question);
                        return;
                    }
                    if (TextUtils.isEmpty(answer)) {
                        ToastUtils.showShort(R.string.hint_security_answer);
                        return;
                    }
                    bean.secretQuestion = question;
                }
                bean.isPresetQuestion = presetQuestion;
                bean.secretAnswer = answer;
                // The whole pair is replaced as JSON; a later initViews restores presetQuestion,
                // the question and the answer from it.
                preferences.put("secret_security", new Gson().toJson(bean));
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this);
                }
                ToastUtils.showShort(R.string.toast_set_success);
                // Callers other than pageValue "setting" are told through PasswordEvent that the
                // pair now exists.
                if (!pageValue.equals("setting")) {
                    EventBus.getDefault().post(new PasswordEvent(true));
                }
                finish();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every exit: if no pair was ever saved, "number_secret_panel" is cleared too, the
        // same key the verification path clears before a reset.
        String secretSecurityString = preferences.getString("secret_security", "");
        if (TextUtils.isEmpty(secretSecurityString)) {
            preferences.put("number_secret_panel", "");
        }
    }
}

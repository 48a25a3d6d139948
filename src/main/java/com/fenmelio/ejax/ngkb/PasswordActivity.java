/*
 * Runs a four-digit number lock that creates, changes or checks a code. NumberLockPanel reports
 * each key to onNumberInput and each delete to onDeleteDigit. Digits collect in tempList, and the
 * four indicator views show how many have been entered. Once four are in, unlock mode compares
 * them with the value saved under "number_secret_panel"; otherwise a two-entry create flow saves
 * the code when both entries match. isEnterState blocks keys while a finished entry is handled,
 * until a delayed reset clears it.
 */
package com.fenmelio.ejax.ngkb;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fenmelio.ejax.ngkb.view.NumberLockPanel;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码锁（设置/修改/验证）
 */
public class PasswordActivity extends BaseActivity implements NumberLockPanel.OnNumberListener {


    @BindView(R.id.viewPasswordOne)
    public View viewPasswordOne;
    @BindView(R.id.viewPasswordTwo)
    public View viewPasswordTwo;
    @BindView(R.id.viewPasswordThree)
    public View viewPasswordThree;
    @BindView(R.id.viewPasswordFour)
    public View viewPasswordFour;

    @BindView(R.id.tvPasswordState)
    public TextView tvPasswordState;
    @BindView(R.id.numberLockPanel)
    public NumberLockPanel numberLockPanel;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.tvPageBack)
    public TextView tvPageBack;
    @BindView(R.id.lnIndicator)
    public LinearLayout lnIndicator;
    @BindView(R.id.tvForgetPassword)
    public TextView tvForgetPassword;

    //记录输入的数字集合
    public List<String> tempList = new ArrayList<>();
    /**
     * Default SPUtils store. The code is saved as the digit keys joined in order, and an empty
     * string means no code is set.
     */
    public SPUtils kvStore = SPUtils.getInstance();
    //进入密码锁的方式  true:是直接打开密码输入框页面，false：打开密码锁创建方式
    public boolean isUnlockMode;
    //是否是修改密码
    public boolean isModify;
    //密码校验顺序：0 第一次密码 ，1，第二次验证密码
    public int enterCount;
    //第一次输入的密码
    public String firstEnterPassword;
    //密码锁输入状态，为true时忽略新的输入
    public boolean isEnterState;

    //更新指示器
    public final void setEnterIndicator() {
        // The list size decides how many dots are filled. Size 0, for example after deleting the
        // only digit, falls to default and resets every dot.
        switch (tempList.size()) {
            case 1: //输入第一个数字
                viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                break;
            case 2: //输入第二个数字
                viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                break;
            case 3: //输入第三个数字
                viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
                break;
            case 4: //输入第四个数字
                viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_puple_ring);
                break;
            default:
                //复位密码框状态
                resetPasswordEnterView();
                break;
        }
    }

    //错误的密码，复位密码框状态
    public final void validateFailureHandler() {
        // Clearing the list first means a delete during the wait finds it empty, and the next
        // entry starts from zero. isEnterState stays true through the 1 s delay, so keys are
        // ignored until the red dots are reset.
        tempList.clear();
        viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_red_ring);
        viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_red_ring);
        viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_red_ring);
        viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_red_ring);
        VibrateUtils.vibrate(200);
        //执行晃动动画
        actionShakesAnimation();
        //延时1秒恢复初始化状态
        lnIndicator.postDelayed(() -> {
            isEnterState = false;
            resetPasswordEnterView();
        }, 1000);

    }

    //复位密码框状态
    public final void resetPasswordEnterView() {
        viewPasswordOne.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
        viewPasswordTwo.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
        viewPasswordThree.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
        viewPasswordFour.setBackgroundResource(R.drawable.shape_bg_gray_border_ring);
    }

    //晃动动画
    public final void actionShakesAnimation() {
        // Swings lnIndicator between -7 and 7 degrees around its centre. Each pass takes 100 ms;
        // REVERSE with two repeats gives three passes, about 300 ms, inside the 1 s reset window.
        Animation shakesAnim = new RotateAnimation(
                -7.f, 7.f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shakesAnim.setDuration(100);
        shakesAnim.setRepeatMode(Animation.REVERSE);
        shakesAnim.setRepeatCount(2);
        lnIndicator.startAnimation(shakesAnim);
    }


    @OnClick({R.id.ivPageBack, R.id.tvPageBack})
    public void onClick() {
        finish();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        isUnlockMode = getIntent().getBooleanExtra("isUnlock", false);
        isModify = getIntent().getBooleanExtra("isModify", false);
        //是否已经设置过密码锁，若设置过密码不是新建而是验证密码
        String password = kvStore.getString("number_secret_panel", "");
        //若没有设置密码就强制新建密码，不管直接以什么方式打开密码锁
        if (TextUtils.isEmpty(password)) {
            // With nothing stored, the create flow is forced whatever the extras say.
            isUnlockMode = false;
            tvPageTitle.setVisibility(View.VISIBLE);
            tvForgetPassword.setVisibility(View.VISIBLE);
        } else {
            //这是直接打开密码验证框，或者是密码开关
            if (isUnlockMode || !isModify) {
                // A stored code with isUnlock true, or with isModify false, hides the title and
                // the forget link. If isUnlock and isModify are both false, the mode stays create,
                // so a new code is set without checking the old one.
                tvPageTitle.setVisibility(View.GONE);
                tvForgetPassword.setVisibility(View.GONE);
            } else {
                //直接打开密码开关修改密码，该方法不打开密码开关，只修改密码
                tvPageTitle.setVisibility(View.VISIBLE);
                // A stored code with isModify true and isUnlock false starts the create flow right
                // away.
                tvForgetPassword.setVisibility(View.VISIBLE);
            }
        }
        if (isUnlockMode) {
            // In unlock mode the text back button replaces the icon. INVISIBLE keeps the icon's
            // space in the layout.
            tvPageBack.setVisibility(View.VISIBLE);
            ivPageBack.setVisibility(View.INVISIBLE);
        }
        //设置密码数字监听
        numberLockPanel.setOnNumberPressListener(this);
        //忘记密码：通过密保问题找回
        tvForgetPassword.setOnClickListener(v -> {
            // Opens SecretSecurityActivity with pageValue "forgetPassword" and closes this screen
            // without setting a result.
            startActivity(new Intent(this, SecretSecurityActivity.class).putExtra("pageValue", "forgetPassword"));
            finish();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_password;
    }

    //输入的数字
    @Override
    public void onNumberInput(String numberKey) {
        //正在处理一组完整输入时忽略按键
        if (isEnterState) {
            return;
        }
        tempList.add(numberKey);
        //更新密码指示器状态(颜色)
        setEnterIndicator();
        //输入密码（可能是新密码，确认密码，旧密码）
        if (tempList.size() >= 4) {
            //记录已经输入密码
            isEnterState = true;
            //缓存密码
            String cachePassword = kvStore.getString("number_secret_panel", "");
            // The saved code is read again for each complete entry. The keys are joined in order,
            // so 1, 2, 3, 4 give "1234".
            StringBuilder builder = new StringBuilder();
            for (String item : tempList) {
                builder.append(item);
            }
            // A match with isModify switches this screen to the create flow; a match without it
            // returns RESULT_OK; a mismatch runs validateFailureHandler. The return keeps an
            // unlock attempt from also counting as a create entry.
            if (isUnlockMode) {
                if (builder.toString().equals(cachePassword)) {//验证成功
                    //如果是修改密码，验证成功后转为输入新密码，否则回到上个页面
                    if (isModify) {
                        // From now on the next four digits go to the create flow, with enterCount
                        // still 0. Keys stay blocked for 500 ms.
                        isUnlockMode = false;
                        tvPageTitle.setVisibility(View.VISIBLE);
                        tvForgetPassword.setVisibility(View.GONE);
                        tvPasswordState.setText(R.string.input_new_password);
                        tempList.clear();
                        numberLockPanel.postDelayed(() -> {
                            isEnterState = false;
                            resetPasswordEnterView();
                            tvPasswordState.setText(R.string.input_new_password);
                        }, 500);
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                } else {//验证失败
                    validateFailureHandler();
                }
                return;
            }
            //设置新密码
            enterCount++;
            // Counts completed entries in the create flow: the first stores the code, the second
            // compares. For example, 1234 then 1243 do not match, so enterCount returns to 0 and
            // the next entry starts over as a first entry.
            switch (enterCount) {
                case 1://第一个密码
                    firstEnterPassword = builder.toString();
                    tempList.clear();
                    numberLockPanel.postDelayed(() -> {
                        isEnterState = false;
                        resetPasswordEnterView();
                        tvPasswordState.setText(isModify ? R.string.input_new_password_again : R.string.input_password_again);//提示输入第二次密码
                    }, 500);
                    break;
                default: //第二次密码  通过与第一次密码
                    enterCount = 0;
                    if (!firstEnterPassword.equals(builder.toString())) {
                        //两次输入密码不匹配，更新提示状态
                        firstEnterPassword = "";
                        // The error text shows for 500 ms before the first-entry prompt returns.
                        // Keys stay blocked until the 1 s reset in validateFailureHandler.
                        tvPasswordState.setText(R.string.error_input_password);
                        validateFailureHandler();
                        numberLockPanel.postDelayed(() -> tvPasswordState.setText(isModify? R.string.input_new_password : R.string.input_password), 500);
                        return;
                    }
                    // The code is saved only after two matching entries. Change mode shows a toast
                    // and finishes without a result; create mode returns RESULT_OK.
                    kvStore.put("number_secret_panel", builder.toString());
                    if (isModify) {
                        ToastUtils.showShort(R.string.toast_modify_success);
                        finish();
                    } else {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDeleteDigit() {
        // isEnterState does not block deletes. An empty list, such as after a full entry has been
        // cleared, makes this a no-op.
        if (tempList.size() == 0) return;
        // Removes the last digit and refreshes the dots, so three entered digits become two filled
        // dots.
        tempList.remove((tempList.size() - 1));
        setEnterIndicator();
    }
}

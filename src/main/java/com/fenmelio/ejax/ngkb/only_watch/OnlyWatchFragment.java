/*
 * Builds the watch home screen: five function cards that each open a detail activity, plus two
 * text links, one opening the about screen and one restarting at SplashActivity. Cards lead to one
 * of two viewers: an image-and-text page fed a drawable and two resolved strings, or a long-image
 * page fed a width, a height and a drawable id. The generated binding injects views before
 * initViews runs; initViews picks the header by the application's onlyWatch flag and passes each
 * card to setupFunctionLayout.
 */
package com.fenmelio.ejax.ngkb.only_watch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmelio.ejax.ngkb.EveryDayImageContentActivity;
import com.fenmelio.ejax.ngkb.EveryDayLongActivity;
import com.fenmelio.ejax.ngkb.R;
import com.fenmelio.ejax.ngkb.SplashActivity;
import com.fenmelio.ejax.ngkb.app.MyApplication;

import app.base.BaseFragment;

@SuppressLint("NonConstantResourceId")
public class OnlyWatchFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.cl_function_one)
    public ConstraintLayout cl_function_one;
    @BindView(R.id.cl_function_two)
    public ConstraintLayout cl_function_two;
    @BindView(R.id.cl_function_three)
    public ConstraintLayout cl_function_three;
    @BindView(R.id.cl_function_four)
    public ConstraintLayout cl_function_four;
    @BindView(R.id.cl_function_five)
    public ConstraintLayout cl_function_five;

    @OnClick({R.id.tv_base, R.id.tv_connect,
            R.id.cl_function_one, R.id.cl_function_two, R.id.cl_function_three, R.id.cl_function_four
            , R.id.cl_function_five})
    public void onViewClicked(View view) {
        // A tap within isFastDoubleClick's window is dropped before any branch runs.
        if (isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.tv_connect: {
                startActivity(new Intent(requireContext(), SplashActivity.class));
                // Finishing the host activity after starting the splash leaves neither it nor this
                // fragment to return to.
                requireActivity().finish();
                return;
            }
            case R.id.tv_base: {
                // Unlike tv_connect, this leaves the host alive, so backing out of the about
                // screen returns here.
                startActivity(new Intent(requireContext(), OnlyAboutActivity.class));
                return;
            }

            case R.id.cl_function_one:
                openContentActivity(R.mipmap.ic_sportsmanship_title, R.string.sportsmanship_title, R.string.sportsmanship_content);
                break;
            case R.id.cl_function_two:
                // The two numbers pass unchanged into the width and height extras, e.g. 750 and
                // 8242 here, beside the drawable id.
                openLongActivity(750, 8242, R.mipmap.ic_eight_miracles_content);
                break;
            case R.id.cl_function_three:
                openLongActivity(1125, 11598, R.mipmap.ic_kinship_content);
                break;
            case R.id.cl_function_four:
                openContentActivity(R.mipmap.ic_vaccines_title, R.string.vaccines_title, R.string.vaccines_content);
                break;
            case R.id.cl_function_five:
                openContentActivity(R.mipmap.ic_k_line_title, R.string.k_line_title, R.string.k_line_content);
                break;
        }

    }

    /**
     * Packs three int extras under the keys width, height and src; requireContext throws
     * IllegalStateException when the fragment is not attached.
     */
    public final void openLongActivity(int w, int h, int src) {
        Intent intent = new Intent(requireContext(), EveryDayLongActivity.class);
        intent.putExtra("width", w);
        intent.putExtra("height", h);
        intent.putExtra("src", src);
        startActivity(intent);
    }

    /**
     * The strings are resolved to text here with getString, so the receiver gets title and text as
     * String extras while src stays a drawable resource id.
     */
    public final void openContentActivity(@DrawableRes int drawable, @StringRes int title, @StringRes int content) {
        Intent intent = new Intent(requireContext(), EveryDayImageContentActivity.class);
        intent.putExtra("src", drawable);
        intent.putExtra("title", getString(title));
        intent.putExtra("text", getString(content));
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_watch;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupScreenImage(iv_screen);
        // With onlyWatch set, the top bar shows and the title is INVISIBLE, which keeps its space;
        // otherwise the title shows and cl_top is GONE, which takes no space.
        if (MyApplication.getApplicationInstance().onlyWatch) {
            cl_top.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            cl_top.setVisibility(View.GONE);
        }
        setupFunctionLayout(cl_function_one);
        setupFunctionLayout(cl_function_two);
        setupFunctionLayout(cl_function_three);
        setupFunctionLayout(cl_function_four);
        setupFunctionLayout(cl_function_five);
    }
}

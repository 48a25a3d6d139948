// Stand-in for AnyLayer 2.x (per.goweii.anylayer.AnimHelper): the bottom slide and zoom animators of a layer's content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {

    private static final long DURATION = 250L;

    public static Animator createBottomInAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, height(target), 0f);
        animator.setDuration(DURATION);
        return animator;
    }

    public static Animator createBottomOutAnim(View target) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, target.getTranslationY(), height(target));
        animator.setDuration(DURATION);
        return animator;
    }

    public static Animator createZoomAlphaInAnim(View target) {
        return zoomAlpha(target, 0f, 1f);
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        return zoomAlpha(target, 1f, 0f);
    }

    private static Animator zoomAlpha(View target, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, from, to),
                ObjectAnimator.ofFloat(target, View.ALPHA, from, to));
        set.setDuration(DURATION);
        return set;
    }

    // Before the first layout the view has no height yet: the screen height moves it out of sight.
    private static float height(View target) {
        int height = target.getHeight();
        return height > 0 ? height : target.getResources().getDisplayMetrics().heightPixels;
    }
}

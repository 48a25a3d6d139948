/*
 * A BasePopupWindow subclass; the library calls these three hooks to obtain its content view and
 * its show and dismiss animations.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenmelio.ejax.ngkb.R;

/**
 * onCreateShowAnimation supplies the scale animation, onCreateContentView inflates view_popup_normal
 * through createPopupById, and onCreateDismissAnimation returns null.
 */
public class CategoryPopupWindow extends razerdp.basepopup.BasePopupWindow {
    public CategoryPopupWindow(Context context) {
        super(context);
    }

    @Override
    public Animation onCreateShowAnimation() {
        // The animation is loaded again on each call, from the popup's context.
        return AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.view_popup_normal);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        // A null result means no dismiss animation is supplied.
        return null;
    }
}

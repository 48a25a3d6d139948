package app.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenmelio.ejax.ngkb.R;

/**
 * R supplies the scale animation, a inflates view_popup_normal through w, and P returns null.
 */
public class CategoryPopupWindow extends p.a.c_2 {
    public CategoryPopupWindow(Context context) {
        super(context);
    }

    @Override
    public Animation R() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
    }

    @Override
    public View a() {
        return w(R.layout.view_popup_normal);
    }

    @Override
    public Animation P() {
        return null;
    }
}

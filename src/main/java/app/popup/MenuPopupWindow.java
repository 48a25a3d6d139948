package app.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenmelio.ejax.ngkb.R;

/**
 * Identical to CategoryPopupWindow except that a inflates view_secret_menu_popup.
 */
public class MenuPopupWindow extends p.a.c_2 {

    public MenuPopupWindow(Context context) {
        super(context);
    }

    @Override
    public Animation R() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
    }

    @Override
    public View a() {
        return w(R.layout.view_secret_menu_popup);
    }

    @Override
    public Animation P() {
        return null;
    }
}

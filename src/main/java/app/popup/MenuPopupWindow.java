/*
 * Feeds BasePopupWindow the menu layout as its content and a scale animation for showing it; the
 * dismiss hook supplies no animation.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenmelio.ejax.ngkb.R;

/**
 * Identical to CategoryPopupWindow except that onCreateContentView inflates view_secret_menu_popup.
 */
public class MenuPopupWindow extends razerdp.basepopup.BasePopupWindow {

    public MenuPopupWindow(Context context) {
        super(context);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.scale_anim);
    }

    @Override
    public View onCreateContentView() {
        // createPopupById inflates the layout that the popup then uses as its content.
        return createPopupById(R.layout.view_secret_menu_popup);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return null;
    }
}

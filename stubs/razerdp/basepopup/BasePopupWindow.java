// Stand-in for BasePopup (razerdp.basepopup.BasePopupWindow): a PopupWindow that shows the content its subclass creates under an anchor view.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    private final Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        View content = onCreateContentView();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        setWidth(params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(content);
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent, so nothing dims the screen behind the popup, unlike the library, whose
        // default background is a dark translucent mask.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** The view the popup shows; subclasses usually return createPopupById(layout). */
    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) getContentView().findViewById(id);
    }

    public BasePopupWindow setBackgroundColor(int color) {
        // Colours only the popup's own window, whereas the library's setBackgroundColor sets that
        // full-screen mask.
        setBackgroundDrawable(new ColorDrawable(color));
        return this;
    }

    public void showPopupWindow(View anchorView) {
        showAsDropDown(anchorView);
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            getContentView().startAnimation(animation);
        }
    }

    @Override
    public void dismiss() {
        Animation animation = onCreateDismissAnimation();
        if (animation == null || !isShowing()) {
            super.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                BasePopupWindow.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        getContentView().startAnimation(animation);
    }
}

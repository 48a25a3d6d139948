// Stand-in for AnyLayer 2.x (per.goweii.anylayer.AnyLayer): a dialog layer laid over the activity's decor view.
package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class AnyLayer {

    private final Context context;
    private final SparseArray<LayerManager.OnLayerClickListener> clickListeners = new SparseArray<>();
    private int contentLayoutId;
    private View contentView;
    private FrameLayout layerView;
    private Integer backgroundColor;
    private int backgroundResource;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int gravity = Gravity.NO_GRAVITY;
    private LayerManager.IAnim contentAnim;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnVisibleChangeListener onVisibleChangeListener;
    private boolean shown;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public AnyLayer backgroundColorInt(int colorInt) {
        this.backgroundColor = colorInt;
        return this;
    }

    public AnyLayer backgroundColorRes(int colorRes) {
        return backgroundColorInt(ContextCompat.getColor(context, colorRes));
    }

    public AnyLayer backgroundResource(int resId) {
        this.backgroundResource = resId;
        this.backgroundColor = null;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.contentAnim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        this.onVisibleChangeListener = listener;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clickListeners.put(viewId, listener);
        if (contentView != null) {
            bindClick(viewId, listener);
        }
        return this;
    }

    public AnyLayer onClickToDismiss(int viewId, final LayerManager.OnLayerClickListener listener) {
        return onClick(viewId, (layer, v) -> {
            if (listener != null) {
                listener.onClick(layer, v);
            }
            layer.dismiss();
        });
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int viewId : viewIds) {
            onClickToDismiss(viewId, null);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View content = ensureContentView();
        return content == null ? null : (V) content.findViewById(viewId);
    }

    public boolean isShow() {
        return shown;
    }

    public void show() {
        if (shown) {
            return;
        }
        Activity activity = findActivity(context);
        View content = ensureContentView();
        if (activity == null || content == null) {
            return;
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        layerView = new FrameLayout(activity);
        View backgroundView = new View(activity);
        if (backgroundColor != null) {
            backgroundView.setBackgroundColor(backgroundColor);
        } else if (backgroundResource != 0) {
            backgroundView.setBackgroundResource(backgroundResource);
        }
        backgroundView.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        layerView.addView(backgroundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = content.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) content.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (gravity != Gravity.NO_GRAVITY) {
            params.gravity = gravity;
        } else if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
            params.gravity = Gravity.CENTER;
        }
        // Taps on the content must not reach the background, which closes the layer.
        content.setClickable(true);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        layerView.addView(content, params);
        layerView.setFocusableInTouchMode(true);
        layerView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                dismiss();
            }
            return true;
        });
        decorView.addView(layerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layerView.requestFocus();
        shown = true;
        for (int i = 0; i < clickListeners.size(); i++) {
            bindClick(clickListeners.keyAt(i), clickListeners.valueAt(i));
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (contentAnim != null) {
            Animator animator = contentAnim.inAnim(content);
            if (animator != null) {
                animator.start();
            }
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onShow(this);
        }
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        final FrameLayout layer = layerView;
        layerView = null;
        Animator animator = contentAnim == null ? null : contentAnim.outAnim(contentView);
        if (animator == null) {
            removeLayer(layer);
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeLayer(layer);
            }
        });
        animator.start();
    }

    private void removeLayer(FrameLayout layer) {
        layer.removeView(contentView);
        if (layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        if (onVisibleChangeListener != null) {
            onVisibleChangeListener.onDismiss(this);
        }
    }

    private void bindClick(int viewId, final LayerManager.OnLayerClickListener listener) {
        View view = contentView.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(v -> listener.onClick(AnyLayer.this, v));
        }
    }

    private View ensureContentView() {
        if (contentView == null && contentLayoutId != 0) {
            FrameLayout parent = new FrameLayout(context);
            contentView = LayoutInflater.from(context).inflate(contentLayoutId, parent, false);
        }
        return contentView;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

/*
 * A dropdown list of strings laid over an anchor view. The constructor inflates a ListView and
 * makes the window focusable, closable by an outside touch and transparent. setItems fills the
 * list through an ArrayAdapter, and a tap dismisses the popup before reporting the position to the
 * listener. showAsDropDown sizes and places the window from the anchor and remembers that anchor
 * for getAnchorView.
 */
package app.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.fenmelio.ejax.ngkb.R;

import java.util.List;

public class SecretEntityPopup extends PopupWindow implements AdapterView.OnItemClickListener {

    /**
     * Screen density, read once and shared by all instances; 0 means it has not been read yet. It
     * converts the dp offsets to pixels.
     */
    private static float density;
    private ListView listView;
    private OnItemSelectListener listener;
    private ViewGroup parent;
    private View anchorView;

    public SecretEntityPopup(@NonNull ViewGroup parent) {
        super(parent.getContext());
        this.parent = parent;

        if (density == 0f) {
            density = this.parent.getResources().getDisplayMetrics().density;
        }

        // Inflated with the parent for layout params but not attached to it, since the popup
        // window hosts the view.
        View root = LayoutInflater.from(this.parent.getContext()).inflate(R.layout.popup_secret_entity, this.parent, false);
        listView = root.findViewById(R.id.lvNamedEntities);
        listView.setOnItemClickListener(this);

        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(root);
    }

    public static SecretEntityPopup create(@NonNull ViewGroup parent) {
        return new SecretEntityPopup(parent);
    }

    public View getAnchorView() {
        return this.anchorView;
    }

    public void setItems(List<String> items) {
        // A null list keeps the current adapter, while an empty list installs one that shows no
        // rows.
        if (items == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter(parent.getContext(), R.layout.item_popup_entity, items));
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Dismissed first, so the popup is already closed when the listener sees the selection.
        dismiss();
        if (listener != null) {
            listener.onItemSelected(this, position);
        }
    }

    /**
     * Shows the popup over the anchor, 16dp wider than it and shifted 8dp left and up.
     *
     * @param anchor the view on which to pin the popup window
     */
    @Override
    public void showAsDropDown(@NonNull View anchor) {
        setWidth((int) (anchor.getWidth() + density * 16));
        this.anchorView = anchor;
        // Example: with density 2 and a 100×40 anchor, the width is 132, the x offset is -16 and
        // the y offset is -16 - 40 = -56. That moves the popup from below the anchor to 16px above
        // its top.
        super.showAsDropDown(anchor, (int) (-8 * density), (int) (-8 * density) - anchor.getHeight());
    }

    public interface OnItemSelectListener {
        void onItemSelected(SecretEntityPopup popup, int position);
    }
}

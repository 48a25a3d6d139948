/*
 * Tells the listener which SquarePhoto preview was tapped, along with an array of resource ids.
 */
package app.common.core.base.listener;

import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

public interface OnPreviewItemClickListener {
    void onPreviewItemClick(SquarePhoto photo, int[] resourceIds);
}

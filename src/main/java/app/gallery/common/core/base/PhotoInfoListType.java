/*
 * Gson TypeToken for List<PhotoInfo>; passing getType() to Gson turns a JSON array into PhotoInfo
 * objects instead of maps.
 */
package app.gallery.common.core.base;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.bean.PhotoInfo;
import com.fenmelio.ejax.ngkb.fragment.PhotoFragment;

import java.util.List;

public class PhotoInfoListType extends TypeToken<List<PhotoInfo>> {

    public PhotoInfoListType(PhotoFragment fragment) {

    }
}

/*
 * Gson type token for a List<String>; the constructor ignores its activity argument.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.AdProgressActivity;

import java.util.List;

public class RemoveAlbumListType extends TypeToken<List<String>> {

    public RemoveAlbumListType(AdProgressActivity activity) {

    }
}

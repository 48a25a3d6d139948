/*
 * Gson type token for a List<String>; the constructor ignores its activity argument.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.AdProgressActivity;

import java.util.List;

public class AddAlbumListType extends TypeToken<List<String>> {

    public AddAlbumListType(AdProgressActivity activity) {

    }
}

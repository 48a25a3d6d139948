/*
 * Subclassing TypeToken keeps the List<String> type argument at run time, so Gson can parse lists
 * of strings.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;

import java.util.List;

public class PersonalAlbumRemoveListType extends TypeToken<List<String>> {

    public PersonalAlbumRemoveListType(PersonalAlbumActivity activity) {

    }
}

/*
 * Gives Gson the generic type List<String> through getType(), so a JSON array parses into strings.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;

import java.util.List;

public class PersonalAlbumRenameListType extends TypeToken<List<String>> {

    public PersonalAlbumRenameListType(PersonalAlbumActivity activity) {

    }
}

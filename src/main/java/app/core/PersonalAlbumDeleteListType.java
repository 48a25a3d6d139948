/*
 * Gson TypeToken whose getType() yields List<String>, for reading or writing a JSON list of
 * strings.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;

import java.util.List;

public class PersonalAlbumDeleteListType extends TypeToken<List<String>> {

    public PersonalAlbumDeleteListType(PersonalAlbumActivity activity) {

    }
}

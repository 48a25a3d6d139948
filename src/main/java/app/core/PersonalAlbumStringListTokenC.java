package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;

import java.util.List;

public class PersonalAlbumStringListTokenC extends TypeToken<List<String>> {

    public PersonalAlbumStringListTokenC(PersonalAlbumActivity activity) {

    }
}

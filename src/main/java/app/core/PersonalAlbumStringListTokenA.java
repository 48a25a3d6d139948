package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.PersonalAlbumActivity;

import java.util.List;

public class PersonalAlbumStringListTokenA extends TypeToken<List<String>> {

    public PersonalAlbumStringListTokenA(PersonalAlbumActivity activity) {

    }
}

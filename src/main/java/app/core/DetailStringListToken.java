/*
 * Gson type token for a List<String>; the constructor ignores its activity argument.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.fenmelio.ejax.ngkb.DetailActivity;

import java.util.List;

public class DetailStringListToken extends  TypeToken<List<String>> {

    public DetailStringListToken(DetailActivity activity) {

    }
}

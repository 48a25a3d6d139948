// Stand-in for Realm Java (io.realm.annotations.RealmModule): marks a class as a module listing its model classes.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface RealmModule {
    /**
     * Realm's annotation also declares library and allClasses.
     */
    Class<?>[] classes() default {};
}

/*
 * Smoke tests that launch every activity in the package manifest, inflate every layout in R.layout
 * and bind every ButterKnife _ViewBinding target found among the compiled classes. Activities
 * receive the extras extrasFor gives for their simple name. Fragments are added to MainActivity's
 * flContent. View holders are bound against a row inflated from the layout HOLDER_LAYOUTS names,
 * or item_photo. A target that throws during binding is reported by its class name.
 */
package com.fenmelio.ejax.ngkb;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.fenmelio.ejax.ngkb.bean.SquarePhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/** Issue 9: every manifest activity starts, every layout inflates and every ButterKnife binding binds. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** The row layout each holder is inflated from (the adapters' onCreateViewHolder; the unused holders: the layout with their ids); others: item_photo. */
    private static final String HOLDER_LAYOUTS = "AlbumAdapter$ViewHolder=item_album AlbumAdapter$HeaderViewHolder=item_create_header "
            + "AlbumSpinnerAdapter$ViewHolder=item_album MapPugAdapter$ViewHolder=item_personal_album PersonalAlbumAdapter$ViewHolder=item_personal_album "
            + "PersonalAlbumAdapter$HeaderViewHolder=view_header_create PopupCategoryAdapter$ViewHolder=item_view_popup "
            + "SquareAdapter$ViewHolder=item_square SquareAdapter$HeaderViewHolder=item_square_ad SquarePhotoDetailAdapter$ViewHolder=item_square_photo_detail "
            + "SquarePreviewAdapter$ViewHolder=item_square_preview TimeMonthAdapter$ViewHolder=item_time_album_month TimeYearAlbumAdapter$ViewHolder=item_time_album";

    @Before
    public void device() {
        AppRunner.installDevice();
    }

    /** The extras the app's own callers put, for the screens whose code reads some. */
    private static Bundle extrasFor(String activity) {
        // A fresh Bundle on every call; screens without a case get it empty.
        Bundle b = new Bundle();
        int[] resource = {R.mipmap.ic_tab_album_s, R.mipmap.ic_tab_photo_s};
        SquarePhoto photo = new SquarePhoto();
        photo.realmSet$title("title");
        photo.realmSet$type("image");
        photo.realmSet$followAvatar("a,b");
        // Keyed by simple class name, since the caller strips the package before calling.
        switch (activity) {
            case "AdProgressActivity": b.putInt("page_value", 7); break;
            case "LocationPhotoActivity": b.putString("address", "unKnow"); break;
            case "PersonalAlbumActivity": b.putBoolean("isCreate", true); break;
            case "SquarePhotoDetail": b.putParcelable("squarePhoto", photo); b.putIntArray("resource", resource); break;
            case "SquarePreviewActivity": b.putParcelable("squarePhoto", photo); b.putIntArray("resource", resource); b.putString("pageValue", "image"); break;
            case "EveryDayImageContentActivity": case "EveryDayLongActivity": b.putInt("src", R.mipmap.ic_tab_album_s); break;
            case "NetWebActivity": b.putInt("pageValue", 3); break;
            case "SecretSecurityActivity": b.putString("pageValue", "setting"); break;
            case "PlayerActivity": b.putString("filePath", "/sdcard/DCIM/a.mp4"); break;
            case "CreateAlbumActivity": b.putString("filePath", "[]"); break;
            case "WebActivity": b.putString("url", "https://privacy.example/"); break;
            default:
        }
        return b;
    }

    /**
     * Asks the package manager for the app's own activity entries, whose names are fully
     * qualified.
     */
    private static List<String> manifestActivities(Activity context) throws Exception {
        List<String> names = new ArrayList<>();
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            names.add(info.name);
        }
        return names;
    }

    @Test
    public void everyManifestActivityStartsWithItsContentView() throws Exception {
        Activity context = AppRunner.launch(MainActivity.class);
        List<String> activities = manifestActivities(context);
        // Requiring more than 30 keeps an empty or misread activity list from passing the loop
        // without testing anything.
        assertTrue(activities.size() > 30);
        for (String name : activities) {
            Intent intent = new Intent().setClassName(context, name);
            Activity activity = AppRunner.launch(intent.putExtras(extrasFor(name.substring(name.lastIndexOf('.') + 1))));
            // The splash ad page closes by its code when the ad has no fill; WeChat's result entry has no screen.
            assertTrue(name + " finished at once", !activity.isFinishing() || name.endsWith(".SplashAdActivity"));
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(name, content.getChildCount() > 0 || name.endsWith(".WXPayEntryActivity"));
            // Lets work the screen posted run before the next launch.
            AppRunner.idle(500);
        }
    }

    @Test
    public void everyLayoutInflatesAndEveryBindingBinds() throws Exception {
        MainActivity main = AppRunner.launch(MainActivity.class);
        LayoutInflater inflater = LayoutInflater.from(main);
        // Reflecting over R.layout's fields covers every layout id without listing them by hand.
        for (Field field : R.layout.class.getFields()) {
            assertNotNull(field.getName(), inflater.inflate(field.getInt(null), new FrameLayout(main), true));
        }
        Map<String, String> layouts = new HashMap<>();
        // Splits the string into "Holder=layout" pairs on spaces, then each pair on "=".
        for (String pair : HOLDER_LAYOUTS.split(" ")) {
            layouts.put(pair.split("=")[0], pair.split("=")[1]);
        }
        List<String> bindings;
        // A relative path, so the test must run from the module directory, where compiled classes
        // sit under target/classes.
        try (Stream<Path> files = Files.walk(Paths.get("target/classes/com/fenmelio/ejax/ngkb"))) {
            // Each path is made relative to target/classes and turned into a binary class name.
            // For example,
            // com/fenmelio/ejax/ngkb/adapter/AlbumAdapter$ViewHolder_ViewBinding.class becomes
            // com.fenmelio.ejax.ngkb.adapter.AlbumAdapter$ViewHolder, which is the form
            // Class.forName accepts.
            bindings = files.map(p -> Paths.get("target/classes").relativize(p).toString())
                    .filter(p -> p.endsWith("_ViewBinding.class"))
                    .map(p -> p.replace('/', '.').replace("_ViewBinding.class", "")).collect(Collectors.toList());
        }
        // Over 50 bindings shows the walk actually found the generated classes.
        assertTrue(bindings.size() > 50);
        List<String> activities = manifestActivities(main);
        for (String name : bindings) {
            try {
                bind(main, Class.forName(name), activities, layouts);
            } catch (RuntimeException e) {
                // Wrapping the error in an AssertionError puts the failing target's name in the
                // report.
                throw new AssertionError(name, e);
            }
        }
    }

    private static void bind(MainActivity main, Class<?> target, List<String> activities, Map<String, String> layouts) throws Exception {
        String name = target.getName();
        // Activities are not bound here; they only need to appear in the manifest, since the
        // launch test binds them.
        if (Activity.class.isAssignableFrom(target)) {
            assertTrue(name, activities.contains(name)); // bound when it starts (the test above)
        } else if (Fragment.class.isAssignableFrom(target)) {
            // Requires a public no-argument constructor; commitNow adds the fragment
            // synchronously, so after the idle its view must exist.
            Fragment fragment = (Fragment) target.getConstructor().newInstance();
            main.getSupportFragmentManager().beginTransaction().add(R.id.flContent, fragment).commitNow();
            AppRunner.idle(500);
            assertNotNull(name, fragment.getView());
        } else {
            String simple = name.substring(name.lastIndexOf('.') + 1);
            // The simple name keeps the $ of nested holders, such as AlbumAdapter$ViewHolder, to
            // match HOLDER_LAYOUTS keys; unlisted holders get item_photo.
            int layout = R.layout.class.getField(layouts.getOrDefault(simple, "item_photo")).getInt(null);
            // Allocated without its constructor: the unused holders' constructors call super(null), which throws.
            Object holder = allocate(target);
            View row = LayoutInflater.from(main).inflate(layout, new FrameLayout(main), false);
            // ButterKnife.bind returns Unbinder.EMPTY when it finds no generated binding for the
            // class, so any other Unbinder shows the binding ran against the row's views.
            assertNotEquals(name, Unbinder.EMPTY, ButterKnife.bind(holder, row));
        }
    }

    private static Object allocate(Class<?> type) throws Exception {
        // Reaches the JDK's internal Unsafe singleton through reflection; its allocateInstance
        // creates the object without running any constructor, leaving every field at its default
        // value.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object u = unsafe.get(null);
        return u.getClass().getMethod("allocateInstance", Class.class).invoke(u, type);
    }
}

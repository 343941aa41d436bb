/*
 * Loads this skin package's resources through the package manager by package name, then prints its
 * label, display name, author and preview size. After that it resolves each whitespace-separated
 * "type/name" from the lookup system property and prints that entry's value. Every value is found
 * by name with getIdentifier, so an id of 0 means the skin has no such entry.
 */
package com.velrodex.sms.skin.halloween1;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: stands in for the host SMS app, which finds this skin on the phone and reads it by name.
 * Run it with {@code mvn -q test -Dtest=SkinHostExample -Dlookup="type/name ..."}; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHostExample {
    private static final String PACKAGE = "com.velrodex.sms.skin.halloween1";

    @Test
    public void readSkinAsTheHostDoes() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Yields the Resources of another installed package, so every later read goes through this
        // package's own resource table.
        Resources skin = packageManager.getResourcesForApplication(PACKAGE);
        Drawable preview = skin.getDrawable(skin.getIdentifier("preview", "drawable", PACKAGE), null);
        System.out.printf("%s: %s by %s, preview %dx%d%n",
                packageManager.getApplicationLabel(packageManager.getApplicationInfo(PACKAGE, 0)),
                skin.getString(skin.getIdentifier("skin_display_name", "string", PACKAGE)),
                skin.getString(skin.getIdentifier("author_name", "string", PACKAGE)),
                preview.getIntrinsicWidth(), preview.getIntrinsicHeight());
        // Trimming then splitting on whitespace turns an unset or blank property into a single
        // empty string, which the next check skips.
        for (String lookup : System.getProperty("lookup", "").trim().split("\\s+")) {
            if (lookup.isEmpty()) {
                continue;
            }
            String[] typeAndName = lookup.split("/", 2);
            // The limit of 2 keeps any further slashes inside the name, so "color/transparent"
            // gives type "color" and name "transparent". A lookup with no slash gets id 0 without
            // calling getIdentifier.
            int id = typeAndName.length == 2 ? skin.getIdentifier(typeAndName[1], typeAndName[0], PACKAGE) : 0;
            if (id == 0) {
                System.out.println(lookup + ": not in this skin, the host keeps its own default");
            } else if (typeAndName[0].equals("color")) {
                // %08X prints the ARGB int as eight hex digits with alpha first, so an opaque
                // colour starts with FF.
                System.out.printf("%s: #%08X%n", lookup, skin.getColor(id, null));
            } else if (typeAndName[0].equals("string")) {
                System.out.println(lookup + ": " + skin.getString(id));
            } else {
                Drawable drawable = skin.getDrawable(id, null);
                System.out.printf("%s: %s %dx%d%n", lookup, drawable.getClass().getSimpleName(),
                        drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
    }
}

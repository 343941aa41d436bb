/*
 * Checks this skin's resources as the package manager exposes them: the label, display name,
 * author, icon and preview; every colour, drawable and string listed in the generated R class; and
 * a few fixed conversation settings. findSkin runs before each test and sets the Resources that
 * all tests and both resolve helpers share. The Field overload of resolve also asserts that the id
 * found by name equals the compiled R constant, so a resource that exists under a different id
 * fails.
 */
package com.velrodex.sms.skin.halloween1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reads the APK that aapt built the way the host does: through the package manager, by name. */
@RunWith(RobolectricTestRunner.class)
public class SkinResourcesTest {
    private static final String PACKAGE = "com.velrodex.sms.skin.halloween1";

    private PackageManager packageManager;
    private Resources skin;

    @Before
    public void findSkin() throws Exception {
        packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        skin = packageManager.getResourcesForApplication(PACKAGE);
    }

    @Test
    public void hostListsSkinWithLabelNameAuthorIconAndPreview() throws Exception {
        ApplicationInfo info = packageManager.getApplicationInfo(PACKAGE, 0);
        // The application label must equal the app_name string, so the label is tied to that
        // resource.
        assertEquals(skin.getString(resolve("string", "app_name")),
                packageManager.getApplicationLabel(info).toString());
        assertEquals("Halloween1", skin.getString(resolve("string", "skin_display_name")));
        assertEquals("Velrodex", skin.getString(resolve("string", "author_name")));
        // The manifest icon must be this package's compiled icon id, not merely some loadable
        // drawable.
        assertEquals(R.drawable.icon, info.icon);
        assertNotNull(skin.getDrawable(info.icon, null));
        assertNotNull(skin.getDrawable(resolve("drawable", "preview"), null));
    }

    @Test
    public void everyColourResolvesByNameAndOnlyTransparentIsSeeThrough() throws Exception {
        // Reflecting over the public fields of R.color lists every colour the build generated, so
        // a new colour is checked without editing this test.
        for (Field field : R.color.class.getFields()) {
            int alpha = Color.alpha(skin.getColor(resolve("color", field), null));
            // Color.alpha takes the top byte: transparent must be 0 and every other colour 255, so
            // 0x80FFFFFF (alpha 128) would fail. The field name is the failure message.
            assertEquals(field.getName(), field.getName().equals("transparent") ? 0 : 255, alpha);
        }
    }

    @Test
    public void everyDrawableResolvesByNameAndLoads() throws Exception {
        for (Field field : R.drawable.class.getFields()) {
            assertNotNull(field.getName(), skin.getDrawable(resolve("drawable", field), null));
        }
    }

    @Test
    public void conversationSettingsArePlainWordsAndGravityIsAGravityConstant() throws Exception {
        for (Field field : R.string.class.getFields()) {
            assertFalse(field.getName(), skin.getString(resolve("string", field)).isEmpty());
        }
        assertEquals("bubble", skin.getString(resolve("string", "conversation_style")));
        assertEquals("stretch", skin.getString(resolve("string", "conversation_item_background_mode")));
        String gravity = skin.getString(resolve("string", "conversation_head_gravity"));
        // The upper-cased value must name a public Gravity field, so "center_horizontal" becomes
        // CENTER_HORIZONTAL. getField throws NoSuchFieldException for an unknown name, which fails
        // the test.
        assertNotNull(Gravity.class.getField(gravity.toUpperCase()));
    }

    private int resolve(String type, Field field) throws IllegalAccessException {
        int id = resolve(type, field.getName());
        // getInt(null) reads the static R constant; the message names the failing type/name pair.
        assertEquals(type + "/" + field.getName(), field.getInt(null), id);
        return id;
    }

    private int resolve(String type, String name) {
        int id = skin.getIdentifier(name, type, PACKAGE);
        // getIdentifier returns 0 when the package has no resource of that type and name.
        assertFalse(type + "/" + name + " is not in the skin", id == 0);
        return id;
    }
}

package jp.zalleno.android.rakkadecoin;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix: Robolectric lists an asset folder's nested files ("1/a.csv"), where Android lists the
 * folder's own entries ("1"). This shadow folds each listed path to its first segment.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ListingAssetManagerShadow extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] listed = ShadowArscAssetManager14.nativeList(ptr, path);
        if (listed == null) {
            return null;
        }
        Set<String> entries = new LinkedHashSet<String>();
        for (String name : listed) {
            int slash = name.indexOf('/');
            entries.add(slash < 0 ? name : name.substring(0, slash));
        }
        return entries.toArray(new String[0]);
    }
}

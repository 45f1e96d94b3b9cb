// Stand-in for the push service's manager, written for this build: it only keeps the tags it is
// given.
package com.tencent.android.tpush;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the push tags set for each app (by package name) in a static map.
 */
public class XGPushManager {

    private static final Map<String, Set<String>> TAGS = new HashMap<String, Set<String>>();

    public static synchronized void setTag(Context context, String tag) {
        Set<String> tags = TAGS.get(context.getPackageName());
        if (tags == null) {
            tags = new LinkedHashSet<String>();
            TAGS.put(context.getPackageName(), tags);
        }
        // Held in memory here; the real manager uploads it.
        tags.add(tag);
    }

    public static synchronized void deleteTag(Context context, String tag) {
        Set<String> tags = TAGS.get(context.getPackageName());
        if (tags != null) {
            tags.remove(tag);
        }
    }
}

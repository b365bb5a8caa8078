// Stand-in for the promo SDK's com.ads.plugin.Plugin: gives the device's uid, a random UUID kept in
// the app's preferences.
package com.ads.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class Plugin {
  private final String uid;

  private Plugin(String uid) {
    this.uid = uid;
  }

  public static Plugin create(Context context, String userAgent) {
    SharedPreferences prefs = context.getSharedPreferences("ads_plugin", Context.MODE_PRIVATE);
    String uid = prefs.getString("uid", null);
    if (uid == null) {
      uid = UUID.randomUUID().toString();
      prefs.edit().putString("uid", uid).commit();
    }
    return new Plugin(uid);
  }

  public String getUid() {
    return uid;
  }
}

// Stand-in for the icon-ad SDK's loader jp.maru.mrd.f (obfuscated SDK): keeps the registered slots and,
// when loading starts, gives each slot's listener an icon ad (a title and a solid 72x72 bitmap, the size of
// the bundled recommended-game icon) on the main thread; records the slots opened. No server is asked.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class f {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Map<Object, e> slots = new LinkedHashMap<>();
  /** Tags of the slots opened, in order. */
  public final List<Integer> opened = new ArrayList<>();

  public f(String mediaCode, Context context) {
  }

  /** Registers a slot. */
  public void a(Object tag, e listener) {
    slots.put(tag, listener);
  }

  /** Starts loading: each registered slot gets an icon ad. */
  public void a() {
    for (Map.Entry<Object, e> slot : slots.entrySet()) {
      handler.post(() -> {
        d ad = new d();
        ad.a("Ad " + slot.getKey());
        Bitmap bitmap = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3080ff);
        ad.a(bitmap);
        slot.getValue().a(slot.getKey(), ad);
      });
    }
  }

  /** Opens the ad of the slot. */
  public void b(int tag) {
    Log.i("mrd", "open icon ad " + tag);
    opened.add(tag);
  }

  /** Stops: nothing more is delivered. */
  public void b() {
    handler.removeCallbacksAndMessages(null);
    slots.clear();
  }
}

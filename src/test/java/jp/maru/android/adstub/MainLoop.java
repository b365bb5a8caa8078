package jp.maru.android.adstub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Runs the main looper while the libraries' own threads work, and shows view trees. */
public final class MainLoop {
  private MainLoop() {
  }

  /** Runs the main looper until the condition holds (at most 10 s of real time). */
  public static boolean until(BooleanSupplier condition) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      ShadowLooper.idleMainLooper();
      if (condition.getAsBoolean()) return true;
    }
    return false;
  }

  /** The view tree as class names, with the text of text views. */
  public static String tree(View v) {
    String s = v.getClass().getSimpleName();
    if (v instanceof TextView) s += " \"" + ((TextView) v).getText().toString().replace("\n", "\\n") + "\"";
    if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
      StringBuilder b = new StringBuilder(s).append(" [");
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(i > 0 ? ", " : "").append(tree(((ViewGroup) v).getChildAt(i)));
      s = b.append("]").toString();
    }
    return s;
  }
}

// Stand-in for the score-center SDK's jp.maru.scorecenter.a (obfuscated SDK): records and logs the
// scores submitted and the boards shown. No server is asked.
package jp.maru.scorecenter;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class a {
  private static final a instance = new a();
  /** Submitted scores, each {board, score}. */
  public final List<String[]> scores = new ArrayList<>();
  /** Boards shown, in order. */
  public final List<String> boards = new ArrayList<>();

  public static a c() {
    return instance;
  }

  /** Submits a score to a board. */
  public void a(String board, String score) {
    Log.i("scorecenter", "submit " + score + " to " + board);
    scores.add(new String[] {board, score});
  }

  /** Shows a board. */
  public void b(String board) {
    Log.i("scorecenter", "show " + board);
    boards.add(board);
  }
}

package jp.zalleno.android.rakkadecoin;

/**
 * A scene that MainActivity pauses and resumes with the activity.
 */
public interface PausableScene {
    void pause();

    void resume();
}

/*
 * Action that PauseLayer.hide queues after a CCMoveTo; a() calls resume on each listener added
 * through addResumeListener, and does nothing if none were added.
 */
package jp.zalleno.android.rakkadecoin.game.layer;

final class ResumeNotifyAction implements org.cocos2d.actions.a {
    final PauseLayer owner;

    ResumeNotifyAction(PauseLayer owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        if (owner.resumeListeners != null) {
            for (int i = 0, size = owner.resumeListeners.size(); i < size; i++) {
                ((Resumable) owner.resumeListeners.get(i)).resume();
            }
        }
    }
}

/*
 * Obstacle with a groupId, which ObstacleManager.addToGroup sets and uses to key groupsById.
 */
package jp.zalleno.android.rakkadecoin.game.obstacle.sprites;

public abstract class GroupedObstacle extends Obstacle {
	
	public long groupId;
	
	public GroupedObstacle(String imageName, boolean active) {
		super(imageName, active);
	}
}

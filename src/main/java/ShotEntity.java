/**
 * The player's straight shot: a DShotEntity with no drift
 */
public class ShotEntity extends DShotEntity {
	/**
	 * Create a new straight shot from the player
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public ShotEntity(Game game,String sprite,int x,int y) {
		super(game,sprite,x,y);
		
		// This must come after super, so that it replaces any drift set there and the shot flies
		// straight up.
		dx = 0;
	}
}

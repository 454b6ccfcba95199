/**
 * The fighter shot returned from fighters
 */
public class FighterShotEntity extends Entity {
	/** The speed at which shot from fighters */
	private double fighterMoveSpeed = 600;
	/** The game in which the fighter shot exists */
	private Game game; 
	/** True if this shot has been "used", i.e. hit the ship */
	private boolean used = false;

	/**
	 * Create a new shot from any kind of fighters
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public FighterShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		// Falls straight down at 600.
		dy = fighterMoveSpeed;
	}

	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		// proceed with normal move
		super.move(delta);
		// Removed once past y 600, the bottom edge of the canvas.
		if ((y > 600)) {
			game.removeEntity(this);
			
		}
	}

	/**
	 * Notification that this shot has collided with another
	 * entity
	 * 
	 * @param other The other entity with which we've collided
	 */
	public void collidedWith(Entity other) {
		// prevents double kills, if we've already hit something,
		// don't collide
		if (used) {
			return;
		}
		
		// if we've hit the ship, kill it!
		if ((other instanceof ShipEntity)) {
			// While dodgePressed is on, from Ctrl or the post-respawn window, the shot passes
			// through the ship without being spent or removed.
			if (game.getDodgePressed()) {
				return;
			} 
			// remove affected entities
			game.removeEntity(this);
			// notifyDeath may clear every entity or respawn the ship immediately.
			game.removeEntity(other);	
			
			// notify the game that the player is dead
			game.notifyDeath();
			used = true;
		}
	}
}

/**
 * A shot entity that travels diagonally down the screen
 */
public class BShotEntity extends Entity {
	/** The speed at which the shot moves downward */
	private double moveSpeed = 200;
	/** The speed of the shot moves horizontally */
	private double hMoveSpeed = -150;
	/** The game in which the shot exists */
	private Game game; 
	/** True if this shot has been "used", i.e. its hit something */
	private boolean used = false;
	
	/**
	 * Create a new shot
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public BShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;

		// Starts moving down and to the left. setHSpeed mirrors the drift to the right.
		dy = moveSpeed;
		dx = hMoveSpeed;
		
	}
	/**
	 * Reverse the horizontal direction of the shot
	 */
	public void setHSpeed() {
		dx = -(dx);
	}
	
	/**
	 * Request that this shot moved based on time elapsed
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		// proceed with normal move
		super.move(delta);
		// Removal is only queued, and the game purges it at the end of the current loop. y 650 is
		// below the 600-pixel-high canvas.
		if ((y > 650)) {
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
		
		// used is set only on a fighter hit, so hitting a power item or the boss does not block
		// further collisions in the same loop.
		if (other instanceof PowerShipEntity) {
			// remove affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			// Each power item shortens the player's fire interval by 25 ms and adds 40 points.
			game.doFireSpeed();
		}
		
		// The shot just disappears here. The boss counts only ShotEntity and DShotEntity hits, so
		// this shot adds nothing toward its 100.
		if (other instanceof BossEntity) {
			game.removeEntity(this);
		}
		if (other instanceof TripleFireEntity) {
			// remove affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.doTripleFire();
		}
		if (other instanceof FighterEntity) {
			// remove affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.notifyFighterKilled();
			used = true;
		}
	}
}

/**
 * The shot entity that travel diagonally
 */
public class DShotEntity extends Entity {
	/** The vertical speed at which the player's shot moves */
	private double moveSpeed = -700;
	/**The horizontal speed at which the player's shot moves */
	private double hMoveSpeed = -50;
	/** The game in which the shot exists */
	private Game game; 
	/** True if this shot has been "used", i.e. its hit something */
	private boolean used = false;
	
	/**
	 * Create a new shot from the player
	 * 
	 * @param game The game in which the shot has been created
	 * @param sprite The sprite representing the shot
	 * @param x The initial x location of the shot
	 * @param y The initial y location of the shot
	 */
	public DShotEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;

		// Moves up at 700 and drifts left at 50. setHSpeed flips the drift, and triple fire uses
		// that for the right-hand shot.
		dy = moveSpeed;
		dx = hMoveSpeed;
		
	}
	/**
	 * Method for changing the horizontal speed of dshot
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
		// Removal is queued until the end of the loop. The shot is kept until it is 100 pixels
		// above the top edge.
		if (y < -100) {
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
		// other collisions in the same loop.
		if (other instanceof PowerShipEntity) {
			// remove affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.doFireSpeed();
		}
		// The shot is spent here, and BossEntity.collidedWith counts the hit on its side.
		if (other instanceof BossEntity) {
			
			game.removeEntity(this);
			
		}
		if (other instanceof TripleFireEntity) {
			// remove affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			game.doTripleFire();
		}
		// if we've hit a fighter, kill it!
		if ((other instanceof FighterEntity)) {
			// remove the affected entities
			game.removeEntity(this);
			game.removeEntity(other);
			
			// notify the game that the fighter has been killed
			game.notifyFighterKilled();
			// Set after the kill so a second overlapping fighter in the same loop is not also
			// killed.
			used = true;
		}
	}
}

/**
 * The entity that represents the player's ship
 */
public class ShipEntity extends Entity {
	/** The game in which the ship exists */
	private Game game;

	/**
	 * Create a new entity to represent the player's ship
	 * 
	 * @param game The game in which the ship is being created
	 * @param sprite The reference to the sprite to show for the ship
	 * @param x The initial x location of the player's ship
	 * @param y The initial y location of the player's ship
	 */
	public ShipEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
	}

	/**
	 * Request that the ship move itself based on an elapsed amount of
	 * time, staying inside the playfield (x 240 to 560, y 0 to 600)
	 * 
	 * @param delta The time that has elapsed since last move (ms)
	 */
	public void move(long delta) {
		super.move(delta);
		// Clamping after the move keeps the whole sprite inside x 240 to 560. For a 32 px wide
		// sprite, x stays in 240 to 528. Because max is applied last, 240 wins if the sprite is
		// wider than 320.
		x = Math.max(240,Math.min(x,560-image.getWidth(null)));
		// For a 32 px tall sprite, y stays in 0 to 568.
		y = Math.max(0,Math.min(y,600-image.getHeight(null)));
	}

	/**
	 * Notification that the player's ship has collided with something
	 * 
	 * @param other The entity with which the ship has collided
	 */
	public void collidedWith(Entity other) {
		// collisions with the ship are handled in the fighter shot class. We
		// don't do anything here
	}
}

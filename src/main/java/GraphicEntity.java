/**
 * The scrolling background of the playfield
 */
public class GraphicEntity extends Entity {
	/** The speed at which the background scrolls down (pixels/sec) */
	private double scrollSpeed = 100;
	/** The game in which the background exists */
	private Game game;

	/**
	 * Create a new background
	 * 
	 * @param game The game in which the background is being created
	 * @param sprite The reference to the sprite to show for the background
	 * @param x The initial x location of the background
	 * @param y The initial y location of the background
	 */
	public GraphicEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		// The background scrolls down from the moment it is built, before any move call.
		dy = scrollSpeed;
	}

	/**
	 * Request that the background scroll down based on time elapsed. It stops
	 * once its top reaches y 0, so the playfield never runs out of it.
	 * 
	 * @param delta The time that has elapsed since last move
	 */
	public void move(long delta) {
		super.move(delta);
		// The clamp comes after the move, so the background starts above the playfield (y below 0)
		// and settles at 0. For example, y -1 moved by 2 becomes 1, then 0. A start y above 0
		// snaps to 0 on the first move.
		y = Math.min(y,0);
	}

	/**
	 * Notification that the background has collided with another entity
	 * 
	 * @param other The other entity
	 */
	public void collidedWith(Entity other) {
		// the background takes no part in collisions
	}
}

/**
 * An enemy item that gives the player triple fire when shot
 */
public class TripleFireEntity extends Entity {
	/** The game in which the item exists */
	private Game game;
	/** The time at which the item last fired a shot */
	private long lastFired;

	/**
	 * Create a new item, flying as a fighter does
	 * 
	 * @param game The game in which the item is being created
	 * @param sprite The reference to the sprite to show for the item
	 * @param x The initial x location of the item
	 * @param y The initial y location of the item
	 * @param type The spawn type, which selects the horizontal speed
	 */
	public TripleFireEntity(Game game,String sprite,int x,int y,int type) {
		super(sprite,x,y);
		
		this.game = game;
		// type picks the heading as for fighters: 1–3 straight down, 4–6 right at 75, 7–9 left at 125
		if (type == 1||type==2||type==3) {
			// A type outside 1 to 9 matches no branch, so dx keeps its default of 0, the same as
			// types 1 to 3.
			dx = 0;
		}
		if (type == 4||type==5||type==6) {
			// Types 4 to 6 drift right.
			dx = 75;
		}
		if (type == 7||type==8||type==9) {
			// Types 7 to 9 drift left, and faster than types 4 to 6 drift right.
			dx = -125;
		}
		// a random vertical speed from 50 to 249
		dy = 50+(int) (Math.random()*200);
		// backdated 300 ms, as for fighters
		lastFired = System.currentTimeMillis() - 300;
	}

	/**
	 * Request that the item moved based on time elapse
	 * 
	 * @param delta The time that has elpased since last move
	 */
	public void move(long delta) {
		// remove the item once it has left the bottom of the screen
		if ((y > 650)) {
			// The check uses the position from before this move. The item still moves once more in
			// the frame it is removed.
			game.removeEntity(this);
		}
		
		// This runs even after removeEntity has been called above.
		super.move(delta);
	}

	/**
	 * Set the time at which the item last fired
	 * 
	 * @param lastFired The time of the last shot
	 */
	public void setLastFired(long lastFired) {
		// Whoever fires for this item owns this timestamp; the item never changes it itself.
		this.lastFired = lastFired;
	}

	/**
	 * Get the time at which the item last fired
	 * 
	 * @return The time of the last shot
	 */
	public long getLastFired() {
		return lastFired;
	}

	/**
	 * Notification that the item has collided with another entity
	 * 
	 * @param other The other entity
	 */
	public void collidedWith(Entity other) {
		// collisions with items are handled in the shot classes. We
		// don't do anything here
	}
}

public class BossEntity extends Entity {
	/** The horizontal speed with which a boss moves */
	private double moveSpeedX = 50;
	/** The game in which the boss exists */
	private Game game;
	private long lastFired;
	/**
	 * Counts player shot hits. The game switches the boss to four-shot fire at 80, and the boss
	 * dies at 100.
	 */
	private int hitCount = 0;

	/**
	 * Create a new boss moving from left to right
	 * 
	 * @param game The game in which the boss is being created
	 * @param sprite The reference to the sprite to show for the boss
	 * @param x The initial x location of the boss
	 * @param y The initial y location of the boss
	 */
	public BossEntity(Game game,String sprite,int x,int y) {
		super(sprite,x,y);
		
		this.game = game;
		
		dx = moveSpeedX;
		// Backdated 300 ms so the first shot can come as soon as the shortest 300 ms boss interval
		// allows.
		lastFired = System.currentTimeMillis() - 300;
	}
	
	/**
	 * Request that the boss moved based on time elapse
	 * 
	 * @param delta The time that has elpased since last move
	 */
	public void move(long delta) {
		// if we have reached the left hand side of the screen and
		// are moving left then request a logic update 
		if ((dx < 0) && (x < 220)) {
			// This makes the game call doLogic on every entity after this loop, which turns the
			// boss and drops it 20 pixels.
			game.updateLogic();
		}
		// These checks use the position from before this loop's move.
		if ((y > 650)) {
			game.removeEntity(this);
		}
		// and vice vesa, if we reached the right hand side of the
		// screen and are moving right, request a logic update
		if ((dx > 0) && (x > 380)) {
			game.updateLogic();
		}
		
		// proceed with normal move
		super.move(delta);
	}

	public void setLastFired(long lastFired) {
		this.lastFired = lastFired;
	}
	public long getLastFired() {
		return lastFired;
	}
	public int getHitCount() {
		return hitCount;
	}
	/**
	 * Update the game logic related to the boss
	 */
	public void doLogic() {
		// swap over horizontal movement and move down the
		// screen a bit
		dx = -dx;
		// Each turn lowers the boss 20 pixels, so it eventually passes y 650 and is removed.
		y += 20;
	}

	/**
	 * Notification that the boss has collided with another
	 * entity
	 * 
	 * @param other The other entity
	 */
	public void collidedWith(Entity other) {
		// count hits from player shots; the boss dies after 100 of them
		if ((other instanceof ShotEntity) || (other instanceof DShotEntity)) {
			hitCount++;
			// Testing for equality makes removal and the win fire exactly once, even if more hits
			// land in the same loop.
			if (hitCount == 100) {
				game.removeEntity(this);
				game.notifyWin();
			}
		}
	}
}

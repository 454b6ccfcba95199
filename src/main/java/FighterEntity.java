/**
 * An entity to represent alien enemy fighters
 */
public class FighterEntity extends Entity {
	/** The horizontal speed with which fighters moves */
	private double moveSpeedX = 50+(int) (Math.random()*200);
	/** The vertical speed with which fighters moves */
	 private double moveSpeedY = 50+(int) (Math.random()*200);
	/** The game in which the figher exists */
	private Game game;
	private long lastFired; 
	/**
	 * Create a new fighter
	 * 
	 * @param game The game in which the fighter is being created
	 * @param sprite The reference to the sprite to show for the fighter
	 * @param x The initial x location of the fighter
	 * @param y The initial y location of the fighter
	 * @param type The spawn type, which selects the horizontal speed
	 */
	public FighterEntity(Game game,String sprite,int x,int y,int type) {
		super(sprite,x,y);
		
		this.game = game;
		// type picks the heading: 1–3 straight down, 4–6 right at 75, 7–9 left at 125. The game
		// passes 1–8, and any other value leaves dx untouched.
		if (type == 1||type==2||type==3) {
			dx = 0;
		}
		if (type == 4||type==5||type==6) {
			dx = 75;
		}
		if (type == 7||type==8||type==9) {
			dx = -125;
		}
		// Each fighter gets a random vertical speed from 50 to 249.
		dy = moveSpeedY;
		// Backdated 300 ms. Fighter intervals are at least 1000 ms, so this only shortens the
		// first wait.
		lastFired = System.currentTimeMillis() - 300;
	}
	
	/**
	 * Request that the fighter moved based on time elapse
	 * 
	 * @param delta The time that has elpased since last move
	 */
	public void move(long delta) {
		// remove the fighter once it has left the bottom of the screen
		if ((y > 650)) {
			// Checked before moving, so the test uses last loop's position.
			game.removeEntity(this);
			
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

	/**
	 * Notification that the fighter has collided with another
	 * entity
	 * 
	 * @param other The other entity
	 */
	public void collidedWith(Entity other) {
		// collisions with fighters are handled in the shot class. We
		// don't do anything here
	}
}

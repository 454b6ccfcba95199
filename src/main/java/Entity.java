import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * The base of every element in the game: a sprite at a location, moving
 * with a horizontal and a vertical speed in pixels a second.
 */
public abstract class Entity {
	/** The images already loaded, by their reference, so each is loaded once */
	private static HashMap images = new HashMap();
	/** The current x location of this entity */
	protected double x;
	/** The current y location of this entity */
	protected double y;
	/** The horizontal speed of this entity (pixels/sec) */
	protected double dx;
	/** The vertical speed of this entity (pixels/sec) */
	protected double dy;
	/** The image that represents this entity */
	protected Image image;

	/**
	 * Construct an entity based on a sprite image and a location.
	 * 
	 * @param ref The classpath reference to the image for this entity
	 * @param x The initial x location of this entity
	 * @param y The initial y location of this entity
	 */
	public Entity(String ref,int x,int y) {
		// Images are cached by their classpath reference and shared by every entity that uses the
		// same one, so a sprite is read from disk only once per run.
		image = (Image) images.get(ref);
		if (image == null) {
			try {
				// A reference not on the classpath makes getResource return null, and ImageIO then
				// throws IllegalArgumentException rather than the wrapped RuntimeException below.
				image = ImageIO.read(Entity.class.getClassLoader().getResource(ref));
			} catch (IOException e) {
				throw new RuntimeException("Can't load image: "+ref,e);
			}
			// Only a successful load is cached, so a reference that failed is tried again by the
			// next entity.
			images.put(ref,image);
		}
		this.x = x;
		this.y = y;
	}

	/**
	 * Request that this entity move itself based on a certain amount
	 * of time passing.
	 * 
	 * @param delta The amount of time that has passed in milliseconds
	 */
	public void move(long delta) {
		// Speeds are per second and delta is in milliseconds; for example, 20 ms at dx 100 moves x
		// by 2.0. The fraction is kept in the double, so slow speeds still add up over frames.
		x += (delta * dx) / 1000;
		y += (delta * dy) / 1000;
	}

	/**
	 * Set the horizontal speed of this entity
	 * 
	 * @param dx The horizontal speed of this entity (pixels/sec)
	 */
	public void setHorizontalMovement(double dx) {
		this.dx = dx;
	}

	/**
	 * Set the vertical speed of this entity
	 * 
	 * @param dy The vertical speed of this entity (pixels/sec)
	 */
	public void setVerticalMovement(double dy) {
		this.dy = dy;
	}

	/**
	 * Draw this entity to the graphics context provided
	 * 
	 * @param g The graphics context on which to draw
	 */
	public void draw(Graphics g) {
		// The position is cut to whole pixels only for drawing; x and y keep their fractions.
		g.drawImage(image,(int) x,(int) y,null);
	}

	/**
	 * Do the logic associated with this entity. Nothing by default.
	 */
	public void doLogic() {
	}

	/**
	 * Get the x location of this entity
	 * 
	 * @return The x location of this entity
	 */
	public int getX() {
		// The cast truncates toward zero, so -0.5 reads as 0.
		return (int) x;
	}

	/**
	 * Get the y location of this entity
	 * 
	 * @return The y location of this entity
	 */
	public int getY() {
		return (int) y;
	}

	/**
	 * Check if this entity collides with another, that is whether
	 * their images' rectangles meet.
	 * 
	 * @param other The other entity to check collision against
	 * @return True if the entities collide with each other
	 */
	public boolean collidesWith(Entity other) {
		// The box is the image's size at the truncated position. Rectangles that only share an
		// edge do not intersect.
		Rectangle me = new Rectangle((int) x,(int) y,image.getWidth(null),image.getHeight(null));
		Rectangle him = new Rectangle((int) other.x,(int) other.y,other.image.getWidth(null),other.image.getHeight(null));
		return me.intersects(him);
	}

	/**
	 * Notification that this entity collided with another.
	 * 
	 * @param other The entity with which this entity collided
	 */
	public abstract void collidedWith(Entity other);
}

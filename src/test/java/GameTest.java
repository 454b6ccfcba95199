import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Plays the real game as Game.main starts it, with key events sent to its canvas
 * as a player's keyboard would, and reads what the game holds by reflection.
 */
public class GameTest {
	/** The game under test */
	private Game game;
	/** The thread running the game loop */
	private Thread loop;

	/**
	 * Start the program on a daemon thread and find its canvas in the open frame.
	 */
	@BeforeEach
	public void start() {
		// Game.main runs the game loop on this thread, leaving the test thread free to poll. The
		// thread is a daemon, so a loop that never ends cannot keep the JVM alive.
		loop = new Thread(() -> Game.main(new String[0]));
		loop.setDaemon(true);
		loop.start();
		// The window appears asynchronously, so the canvas is polled for. The assignment inside
		// the lambda stores it in the field.
		waitFor(() -> (game = find(Frame.getFrames())) != null);
		// The ship is set after the canvas is visible, so it is waited for separately.
		waitFor(() -> get("ship") != null);
	}

	/**
	 * Stop the game loop and close the window.
	 */
	@AfterEach
	public void stop() throws InterruptedException {
		set("gameRunning",false);
		// The join times out after 5 s, and the test goes on even if the loop is still running.
		loop.join(5000);
		// A disposed frame is no longer visible, so find in the next test skips it.
		javax.swing.SwingUtilities.getWindowAncestor(game).dispose();
	}

	/**
	 * The window opens at 800x600 with the ship and the first wave, waiting for a key.
	 */
	@Test
	public void startsAndWaitsForAKey() {
		assertEquals(800,game.getWidth());
		assertEquals(600,game.getHeight());
		assertEquals(true,get("waitingForKeyPress"));
		assertEquals(1,count(ShipEntity.class));
		assertTrue(count(FighterEntity.class) >= 3);
		assertEquals(380,ship().getX());
	}

	/**
	 * A typed key begins play; the background scrolls down and stops with its top at y 0.
	 * The key leaves the entity list to the loop thread, which walks it.
	 */
	@Test
	public void typedKeyBeginsPlayWithScrollingBackground() {
		paused(() -> {
			type();
			// The key alone adds no background; the loop thread builds one only once it is running
			// again.
			assertEquals(0,count(GraphicEntity.class));
		});
		waitFor(() -> get("waitingForKeyPress").equals(false) && count(GraphicEntity.class) == 1);
		assertEquals(1,count(ShipEntity.class));
		assertEquals(3,count(FighterEntity.class));
		Entity background = first(GraphicEntity.class);
		int top = background.getY();
		waitFor(() -> background.getY() > top);
		// The loop also writes y, so it is set only while the loop is stopped. The next move then
		// clamps it from -2 to 0.
		paused(() -> background.y = -2);
		waitFor(() -> background.getY() == 0);
		// The pause shows the background stays at 0 rather than just passing it.
		sleep(100);
		assertEquals(0,background.getY());
	}

	/**
	 * Two held arrow keys fly the ship diagonally, and it stops at the playfield's edges.
	 */
	@Test
	public void arrowKeysFlyTheShipInsideThePlayfield() {
		begin(false);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_RIGHT);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_UP);
		// 528 is 560 minus the 32 px ship width, and 0 is the top edge.
		waitFor(() -> ship().getX() == 528 && ship().getY() == 0);
		sleep(100);
		assertEquals(528,ship().getX());
		assertEquals(0,ship().getY());
		key(KeyEvent.KEY_RELEASED,KeyEvent.VK_RIGHT);
		key(KeyEvent.KEY_RELEASED,KeyEvent.VK_UP);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_LEFT);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_DOWN);
		// 568 is 600 minus the 32 px ship height.
		waitFor(() -> ship().getX() == 240 && ship().getY() == 568);
		sleep(100);
		assertEquals(240,ship().getX());
		assertEquals(568,ship().getY());
	}

	/**
	 * Held Space fires two straight shots, then two more 375 ms later.
	 */
	@Test
	public void spaceFiresTwoStraightShotsEvery375ms() {
		begin(false);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_SPACE);
		waitFor(() -> count(ShotEntity.class) == 2);
		// 250 ms is shorter than the 375 ms interval, so no second pair can have appeared yet.
		sleep(250);
		assertEquals(2,count(ShotEntity.class));
		waitFor(() -> count(ShotEntity.class) == 4);
		Entity shot = first(ShotEntity.class);
		assertEquals(0.0,shot.dx);
		assertTrue(shot.dy < 0);
	}

	/**
	 * A second wave comes in, and items leave below the screen.
	 */
	@Test
	public void wavesOfThreeComeInAndLeaveBelow() {
		begin(true);
		invincible();
		waitFor(() -> count(FighterEntity.class) >= 6);
		// Starting at y 640, just above the 650 removal line, the items leave within a few frames.
		// Types 5 and 8 give dx 75 and -125.
		Entity power = new PowerShipEntity(game,"sprites/fighter1.gif",300,640,5);
		Entity triple = new TripleFireEntity(game,"sprites/fighter2.gif",300,640,8);
		paused(() -> {
			entities().add(power);
			entities().add(triple);
		});
		waitFor(() -> !entities().contains(power) && !entities().contains(triple));
	}

	/**
	 * Shots kill a fighter, take a power item and a triple-fire item, then fire three.
	 */
	@Test
	public void shotsKillFightersAndTakeItems() {
		begin(false);
		invincible();
		paused(() -> entities().add(new FighterEntity(game,"sprites/fighter.gif",350,300,1)));
		// The asserted totals are 10 for the fighter, then 50 after the power item and 90 after
		// the triple-fire item.
		fireUntil(() -> (int) get("point") == 10);
		assertEquals(0,count(FighterEntity.class));
		paused(() -> entities().add(new PowerShipEntity(game,"sprites/fighter1.gif",350,300,1)));
		fireUntil(() -> (int) get("point") == 50);
		assertEquals(350L,get("firingInterval"));
		paused(() -> entities().add(new TripleFireEntity(game,"sprites/fighter2.gif",350,300,1)));
		fireUntil(() -> (int) get("point") == 90);
		assertEquals(400L,get("firingInterval"));
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_SPACE);
		// Counts use the exact class. ShotEntity extends DShotEntity, so the straight shot is
		// counted only as a ShotEntity.
		waitFor(() -> count(DShotEntity.class) == 2 && count(ShotEntity.class) == 1);
		Object[] drifts = Arrays.stream(entities().toArray()).filter(e -> e != null && e.getClass() == DShotEntity.class)
				.map(e -> ((Entity) e).dx).sorted().toArray();
		assertEquals("[-50.0, 50.0]",Arrays.toString(drifts));
	}

	/**
	 * Enemy shots cost lives, respawn the ship invincible without power-ups, and end the game.
	 */
	@Test
	public void enemyShotsCostLivesUntilGameOver() {
		begin(false);
		// These are set while the loop is stopped, to show that a respawn resets them.
		paused(() -> {
			set("tripleFire",true);
			set("firingInterval",425L);
			set("point",30);
		});
		hitShip();
		waitFor(() -> (int) get("playerLife") == 2);
		waitFor(() -> get("dodgePressed").equals(true));
		assertEquals(false,get("tripleFire"));
		assertEquals(375L,get("firingInterval"));
		hitShip();
		// This hit comes inside the respawn window, so after 300 ms no life has been lost.
		sleep(300);
		assertEquals(2,(int) get("playerLife"));
		set("spawnTime",0L);
		hitShip();
		waitFor(() -> (int) get("playerLife") == 1);
		set("spawnTime",0L);
		hitShip();
		waitFor(() -> get("waitingForKeyPress").equals(true));
		assertEquals("Ouch. Game over. Try again?",get("message"));
		assertEquals("Points: 30",get("message2"));
		assertEquals(0,(int) get("point"));
		assertEquals(3,(int) get("playerLife"));
		// The first key after game over does not begin play; only the second does.
		type();
		sleep(100);
		assertEquals(true,get("waitingForKeyPress"));
		type();
		waitFor(() -> get("waitingForKeyPress").equals(false));
	}

	/**
	 * The boss comes after 45 s, sways down, fires four shots after 80 hits and falls at 100.
	 */
	@Test
	public void bossComesAfter45sAndIsBeatenByHundredHits() {
		begin(false);
		invincible();
		paused(() -> set("lastFighterSpawn",0L));
		set("bossTime",System.currentTimeMillis() - 45000);
		set("bossPending",true);
		waitFor(() -> count(BossEntity.class) == 1);
		BossEntity boss = (BossEntity) first(BossEntity.class);
		waitFor(() -> boss.getY() > -40 && boss.getX() < 380);
		waitFor(() -> volley() == 2);
		set("firingInterval",100L);
		fireUntil(() -> boss.getHitCount() >= 80);
		waitFor(() -> get("madBoss").equals(true));
		waitFor(() -> volley() == 4);
		fireUntil(() -> get("waitingForKeyPress").equals(true));
		assertEquals("Wow, you actually won. Good job.",get("message"));
		assertEquals("Points: 1000",get("message2"));
	}

	/**
	 * R restarts the game with 0 points; after the boss, waves and a calm boss come again.
	 */
	@Test
	public void rRestartsWithZeroPoints() {
		begin(false);
		set("point",70);
		set("bossTime",System.currentTimeMillis() - 45000);
		set("bossPending",true);
		waitFor(() -> count(BossEntity.class) == 1);
		set("madBoss",true);
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_R);
		waitFor(() -> (int) get("point") == 0 && get("restartGame").equals(false));
		assertEquals(1,count(ShipEntity.class));
		assertEquals(1,count(GraphicEntity.class));
		assertEquals(0,count(BossEntity.class));
		assertTrue(count(FighterEntity.class) >= 3);
		assertEquals(false,get("madBoss"));
	}

	/**
	 * Type a key to begin play, then keep or clear the fighter waves.
	 */
	private void begin(boolean waves) {
		type();
		waitFor(() -> get("waitingForKeyPress").equals(false) && count(GraphicEntity.class) == 1);
		if (!waves) {
			paused(() -> {
				set("bossPending",false);
				// Only the ship and background remain, and no boss is pending, so each test adds
				// exactly the enemies it needs.
				entities().retainAll(Arrays.asList(ship(),first(GraphicEntity.class)));
			});
		}
	}

	/**
	 * Keep the ship invincible, as in the window after a respawn.
	 */
	private void invincible() {
		set("spawnTime",Long.MAX_VALUE / 2);
		set("god",true);
	}

	/**
	 * Drop an enemy shot onto the ship.
	 */
	private void hitShip() {
		// The shot is placed just above the ship so that it falls onto it.
		paused(() -> entities().add(new FighterShotEntity(game,"sprites/shot1.gif",ship().getX()+10,ship().getY()-40)));
	}

	/**
	 * Hold Space until the condition holds, then let go and wait for the shots to leave.
	 */
	private void fireUntil(BooleanSupplier condition) {
		key(KeyEvent.KEY_PRESSED,KeyEvent.VK_SPACE);
		waitFor(condition);
		key(KeyEvent.KEY_RELEASED,KeyEvent.VK_SPACE);
		// Waiting until both kinds of shot are gone lets the next step start with no stray hits.
		waitFor(() -> count(ShotEntity.class) + count(DShotEntity.class) == 0);
	}

	/**
	 * The most enemy shots in one volley, i.e. at one height.
	 */
	private long volley() {
		// Shots of one volley share a y value, so the largest group is the volley size. An empty
		// list gives 0.
		return Arrays.stream(entities().toArray()).filter(e -> e instanceof FighterShotEntity)
				.collect(java.util.stream.Collectors.groupingBy(e -> ((Entity) e).y,java.util.stream.Collectors.counting()))
				.values().stream().max(Long::compare).orElse(0L);
	}

	/**
	 * Stop the loop, make a change while nothing else touches the game, and start the loop again.
	 */
	private void paused(Runnable change) {
		set("gameRunning",false);
		try {
			loop.join(5000);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// No loop thread is running here, so the change cannot race the game.
		change.run();
		// gameLoop sets bossTime as it starts, which shows that it runs
		set("bossTime",0L);
		set("gameRunning",true);
		// Only gameLoop is restarted, not main, so no second window is created.
		loop = new Thread(game::gameLoop);
		loop.setDaemon(true);
		loop.start();
		waitFor(() -> (long) get("bossTime") != 0);
	}

	/**
	 * Send a key press or release to the canvas.
	 */
	private void key(int id,int code) {
		// dispatchEvent delivers the event to the canvas' listeners on the calling thread.
		game.dispatchEvent(new KeyEvent(game,id,System.currentTimeMillis(),0,code,KeyEvent.CHAR_UNDEFINED));
	}

	/**
	 * Type a key on the canvas.
	 */
	private void type() {
		// A KEY_TYPED event must carry VK_UNDEFINED and a real character, or the KeyEvent
		// constructor throws.
		game.dispatchEvent(new KeyEvent(game,KeyEvent.KEY_TYPED,System.currentTimeMillis(),0,KeyEvent.VK_UNDEFINED,'a'));
	}

	/**
	 * The game's entity list.
	 */
	private java.util.ArrayList entities() {
		return (java.util.ArrayList) get("entities");
	}

	/**
	 * The number of entities of exactly this class.
	 */
	private long count(Class type) {
		// The copy taken with toArray may hold nulls if the loop changes the list meanwhile, so
		// nulls are skipped. The exact class match keeps subclasses out.
		return Arrays.stream(entities().toArray()).filter(e -> e != null && e.getClass() == type).count();
	}

	/**
	 * The first entity of exactly this class.
	 */
	private Entity first(Class type) {
		return (Entity) Arrays.stream(entities().toArray()).filter(e -> e != null && e.getClass() == type).findFirst().orElse(null);
	}

	/**
	 * The player's ship.
	 */
	private Entity ship() {
		return (Entity) get("ship");
	}

	/**
	 * The Game canvas among these components and inside the visible ones.
	 */
	private static Game find(Component[] components) {
		for (Component c : components) {
			Game found = c instanceof Game ? (Game) c
					: c instanceof Container && c.isVisible() ? find(((Container) c).getComponents()) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Read a field of the game.
	 */
	private Object get(String name) {
		try {
			// Only fields declared in Game itself are found, not inherited ones.
			Field field = Game.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(game);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Set a field of the game.
	 */
	private void set(String name,Object value) {
		try {
			Field field = Game.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(game,value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Wait up to 10 s for a condition to hold.
	 */
	private static void waitFor(BooleanSupplier condition) {
		// The test fails after 10 s. The condition is checked every 10 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end,"timed out");
			sleep(10);
		}
	}

	/**
	 * Sleep without a checked exception.
	 */
	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
  * The main hook of the game. This class with both act as a manager
  * for the display and central mediator for the game logic. 
  */
public class Game extends Canvas {
	/** The stratgey that allows us to use accelerate page flipping */
	private BufferStrategy strategy;
	/** True if the game is currently "running" */
	private boolean gameRunning = true;
	
	/** The list of all the entities that exist in our game */
	private ArrayList entities = new ArrayList();
	/** The list of entities that need to be removed from the game the next time */
	private ArrayList removeEntities = new ArrayList();
	/** The entity representing the player */
	private Entity ship;
	
	/** The speed at which the player's ship should move (pixels/sec) */
	private double moveSpeed = 375;
	/**
	 * Boolean identifier to indicate that the game should start after the app runs for the first time
	 */
	private boolean waitingForKeyPress = true;
	/** True if logic should be run in the next game loop iteration */
	private boolean logicRequiredThisLoop = false;
	/** The message to display which waiting for a key press */
	private String message = "";
	/**
	 * Second line of the end screen, holding the final points.
	 */
	private String message2 = "";
	/** True if left cursor currently pressed */
	private boolean leftPressed = false;
	/** True if right cursor currently pressed */
	private boolean rightPressed = false;
	/** True if up cursor currently pressed */
	private boolean upPressed = false;
	/** True if down cursor currently pressed */
	private boolean downPressed = false;
	/** True if we are firing */
	private boolean firePressed = false;
	/** True if invincible */
	private boolean dodgePressed = false;
	
	/**
	 * Set while R is held, or by the typed key that starts a game. The loop then calls startGame,
	 * which clears it.
	 */
	private boolean restartGame = false;
	/** True if we are triple fire*/
	private boolean tripleFire = false;
	
	/**
	 * True for the 3000 ms after a respawn, during which dodgePressed is forced on.
	 */
	private boolean god = false;
	
	/**
	 * True until the boss spawns. While false, initFighter adds no waves. Game over and win set it
	 * back.
	 */
	private boolean bossPending = true;
	
	/**
	 * Set once the boss has taken 80 hits, and switches bossFire from two to four shots.
	 */
	private boolean madBoss = false;
	/**The number of lives remained */
	private int playerLife = 3;
	/**The point players currently got*/
	private int point = 0;
	
	/**
	 * Random 0–29 per row: 1 spawns a TripleFireEntity (only without triple fire already), 2–4 a
	 * PowerShipEntity. That gives chances of 1/30 and 3/30.
	 */
	private int powerUp = 0;
	private int shotSpeed  = 50;
	/** the horizontal location the item spawn */
	private int newX = 0;
	/** the vertical location the item spawn */
	private int newY = 0;
	/** The time point for ship spawn */
	private long spawnTime = 0;
	
	/**
	 * Start of the 45-second boss timer, reset by startGame.
	 */
	private long bossTime = 0;
	/** The time at which last fired a shot */
	private long lastFired = 0;
	
	/**
     * The interval between our players shot, which will change after certain events;
     * Default = 375ms;
     * Tripple fire = +50ms;
     * Fire speed = -25ms;
     */
    private long firingInterval = 375;
	
	/**
	 * Redrawn on every fire call, so no value carries over between entities.
	 */
	private long fighterFireInterval = 600;
	/** The number of game loop iterations since the last fighter wave spawned */
    private long lastFighterSpawn = 0;
    /** The number of game loop iterations between fighter wave spawns */
    private long fighterSpawnInterval = 150;
    /** The number of fighters left in the game */
	private int fighterCount;
	
	/**
	 * Construct our game and set it running.
	 */
	public Game() {
		// create a frame to contain our game
		JFrame container = new JFrame("Commodore64 - 1943!");
		
		// get hold the content of the frame and set up the resolution of the game
		JPanel panel = (JPanel) container.getContentPane();
		// The canvas is 800x600, but play happens between x 240 and 560. The gray bars drawn each
		// loop cover the rest.
		panel.setPreferredSize(new Dimension(800,600));
		panel.setLayout(null);
		
		// setup our canvas size and put it into the content of the frame
		setBounds(0,0,800,600);
		panel.add(this);
		
		// Tell AWT not to bother repainting our canvas since we're
		// going to do that our self in accelerated mode
		setIgnoreRepaint(true);
		
		// finally make the window visible 
		container.pack();
		container.setResizable(false);
		container.setVisible(true);
		
		// add a listener to respond to the user closing the window. If they
		// do we'd like to exit the game
		container.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		
		// add a key input system (defined below) to our canvas
		// so we can respond to key pressed
		addKeyListener(new KeyInputHandler());
		
		// request the focus so key events come to us
		requestFocus();

		// create the buffering strategy which will allow AWT
		// to manage our accelerated graphics
		createBufferStrategy(2);
		// Created after pack and setVisible, because AWT requires the canvas to be displayable
		// first.
		strategy = getBufferStrategy();
		
		// initialise the entities in our game so there's something
		// to see at startup
		initShip();
		initFighter();
		// Runs the loop inside the constructor and does not return. Exit happens only through
		// System.exit on window close or Escape.
		gameLoop();
	}
	
	/**
	 * Initialise the player ship and add it to the overall list of
	 * entities in the game.
	 */
	private void initShip() {
		// create the player ship and place it near the bottom center of the screen
		ship = new ShipEntity(this,"sprites/ship.gif",380,550);
		entities.add(ship);
	}

	private void initFighter() {
		if (bossPending==false) {
			return;
		}
		fighterCount = 0; 
		// create a block of fighters
		for (int row=0;row<3;row++) {
			// work out where the fighter on the left hand side will be
			newX = 0;
			newY = 0;
			// Gives 1–8, so the 7–9 branch only ever sees 7 or 8.
			int type =1+(int)(Math.random()*8);
			if (type ==1|| type ==2||type ==3) {
				// Rows sit 50 apart from this base. For example, type 4 gives x 220, 270 and 320.
				// y -40 starts them above the top edge.
				newX = 360;
				newY = -40;
			}
			if (type ==4|| type ==5||type ==6) {
				newX = 220;
				newY = -40;
			}
			if (type ==7|| type ==8||type ==9) {
				newX = 530;
				newY = -40;
			}
			
			// spawn a fighter or power item at this location
			powerUp = (int)(Math.random()*30);
			if (powerUp==2||powerUp ==3||powerUp ==4) {			
				PowerShipEntity fighter = new PowerShipEntity(this,"sprites/fighter1.gif", newX+(row*50),newY,type);
				entities.add(fighter);
				fighterCount--;
			} 
			if (tripleFire==false&&powerUp ==1) {			
				TripleFireEntity fighter = new TripleFireEntity(this,"sprites/fighter2.gif", newX+(row*50),newY,type);
				entities.add(fighter);
				fighterCount--;
			} 
			
			// A fighter is always spawned, on top of any power item at the same spot.
			FighterEntity fighter = new FighterEntity(this,"sprites/fighter.gif",newX+(row*50),newY,type);
			entities.add(fighter);
			// update the fighter count
			fighterCount--;
		
		}
	}
	
	/**
	 * Notification from a game entity that the logic of the game
	 * should be run at the next opportunity (normally as a result of some
	 * game event)
	 */
	public void updateLogic() {
		logicRequiredThisLoop = true;
	}
	
	public boolean getDodgePressed() {
		return dodgePressed;
	}
	
	public void bossSpawn() {
	// Uses newX/newY left by the last row of the last wave, so the boss starts at x 360, 220 or
	// 530 and y -40.
	BossEntity boss = new BossEntity(this,"sprites/boss.gif",newX,newY);
	entities.add(boss);
	}
	
	public void doFireSpeed() {
		// No lower bound is applied here. For example, 375 becomes 350, then 325.
		firingInterval -=25;
		point+=40;
	}
	public void doTripleFire() {
		tripleFire = true;
		// Triple fire slows firing by 50 ms, so 375 becomes 425.
		firingInterval+=50;
		point+=40;
	}
	/**
	 * Remove an entity from the game. The entity removed will
	 * no longer move or be drawn.
	 * 
	 * @param entity The entity that should be removed
	 */
	public void removeEntity(Entity entity) {
		// Deferred to the end of the loop so the lists are not changed while being iterated. A
		// duplicate entry is harmless because removeAll drops every match.
		removeEntities.add(entity);
	}

	
	/**
	 * Notification that the player has died. 
	 */
	public void notifyDeath() {
		if (playerLife==1) {
			playerLife=3;
			// The loops in gameLoop re-read size(), so clearing mid-collision simply ends them.
			entities.clear();
			message = "Ouch. Game over. Try again?"; 
			message2 = "Points: "+point;
			waitingForKeyPress = true;
			// Reset after message2 is built, so the end screen still shows the score.
			point = 0;
			firingInterval = 375;
			tripleFire = false;
			bossPending = true;
			madBoss = false;
			god=false;
		}
		else {
		respawn();
		}
		
	}
	
	/**
	 * Notification that the player has won
	 */
	public void notifyWin() {
		// The bonus is added before message2 is built, and point is reset after it.
		point+=1000;
		entities.clear();
		message = "Wow, you actually won. Good job."; 
		message2 = "Points: "+point;
		bossPending = true;
		waitingForKeyPress = true;
		playerLife=3;
		point = 0;
		tripleFire = false;
		firingInterval= 375;
		madBoss = false;
		god = false;
		
	}
	
	/**
	 * Notification that a fighter has been killed
	 */
	public void notifyFighterKilled() {
		// reduce the count of fighters and check if they've
		// all been shot (to win the game ;))
		fighterCount--;
		point+=10;
		if (fighterCount == 0) {
			notifyWin();
		}
	}
	
	/**
	 * Attempt to fire a shot from the player. Its called "try"
	 * since we must first check that the player can fire at this 
	 * point, i.e. has he/she waited long enough between shots
	 */
	public void tryToFire() {
		if (System.currentTimeMillis() - lastFired < firingInterval) {
			return;
		}
		if (tripleFire) {
			if (System.currentTimeMillis() - lastFired < firingInterval) {
				return;
			}
		lastFired = System.currentTimeMillis();
		// Triple fire spreads three shots 30 above the ship: left drift at x, straight at x+13,
		// right drift at x+26.
		DShotEntity shot = new DShotEntity(this,"sprites/shot.gif",ship.getX(),ship.getY()-30);
		ShotEntity shot1 = new ShotEntity(this,"sprites/shot.gif",ship.getX()+13,ship.getY()-30);
		DShotEntity shot2 = new DShotEntity(this,"sprites/shot.gif",ship.getX()+26,ship.getY()-30);
		shot2.setHSpeed();
	
		// add the shot to the entity list
		entities.add(shot);
		entities.add(shot1);
		entities.add(shot2);
		return;
		}
		// if we waited long enough, create the shot entity, and record the time.
		lastFired = System.currentTimeMillis();
		// Normal fire sends two straight shots at x and x+26.
		ShotEntity shot = new ShotEntity(this,"sprites/shot.gif",ship.getX(),ship.getY()-30);
		ShotEntity shot2 = new ShotEntity(this,"sprites/shot.gif",ship.getX()+26,ship.getY()-30);
		
	
		// add the shot to the entity list
		entities.add(shot);
		entities.add(shot2);
	}
	/**
	 * Generate a fire from fighter at a random time 
	 * 
	 * @param entity The entity that need to fire a shot
	 */
	public void fighterFire (Entity entity) {
		if (waitingForKeyPress) {
		return;
		}
				
		// Redrawn in 1000–1599 ms on every call, so a fighter fires on the first loop whose draw
		// falls below its elapsed time. This biases waits toward 1000.
		fighterFireInterval = (int)(Math.random()*600)+1000;
		
		// The cast relies on the caller's instanceof check in gameLoop.
		if (System.currentTimeMillis()-((FighterEntity) entity).getLastFired() < fighterFireInterval) {
		return;	
		}
		((FighterEntity) entity).setLastFired(System.currentTimeMillis());
		FighterShotEntity shot = new FighterShotEntity(this,"sprites/shot1.gif",entity.getX()+10,entity.getY()+40);		
		entities.add(shot);
			
	}
	public void tripleFighterFire (Entity entity) {
		if (waitingForKeyPress) {
		return;
		}
				
		fighterFireInterval = (int)(Math.random()*600)+1000;
		
		if (System.currentTimeMillis()-((TripleFireEntity) entity).getLastFired() < fighterFireInterval) {
		return;	
		}
		((TripleFireEntity) entity).setLastFired(System.currentTimeMillis());
		FighterShotEntity shot = new FighterShotEntity(this,"sprites/shot1.gif",entity.getX()+10,entity.getY()+40);		
		entities.add(shot);
			
	}
	public void powerShipFire (Entity entity) {
		if (waitingForKeyPress) {
		return;
		}
				
		fighterFireInterval = (int)(Math.random()*600)+1000;
		
		if (System.currentTimeMillis()-((PowerShipEntity) entity).getLastFired() < fighterFireInterval) {
		return;	
		}
		((PowerShipEntity) entity).setLastFired(System.currentTimeMillis());
		FighterShotEntity shot = new FighterShotEntity(this,"sprites/shot1.gif",entity.getX()+10,entity.getY()+40);		
		entities.add(shot);
			
	}
	public void bossFire(Entity entity) {
		if (waitingForKeyPress) {
		return;
		}
				
		// The boss fires faster, after 300–899 ms.
		fighterFireInterval = (int)(Math.random()*600)+300;
		if (System.currentTimeMillis()-((BossEntity) entity).getLastFired() < fighterFireInterval) {
		return;	
		}
		if (madBoss) {
		((BossEntity) entity).setLastFired(System.currentTimeMillis());
		// Mad boss sends four shots at x+40, +56, +124 and +140, all 100 below the boss.
		FighterShotEntity shot1 = new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+40,entity.getY()+100);		
		FighterShotEntity shot2 = new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+56,entity.getY()+100);		
		FighterShotEntity shot3 = new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+124,entity.getY()+100);		
		FighterShotEntity shot4 = new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+140,entity.getY()+100);		
		entities.add(shot1);
		entities.add(shot2);
		entities.add(shot3);
		entities.add(shot4);
		}
		else {
		((BossEntity) entity).setLastFired(System.currentTimeMillis());
		FighterShotEntity shot1 = new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+50,entity.getY()+100);		
		FighterShotEntity shot2= new FighterShotEntity(this,"sprites/shot2.gif",entity.getX()+130,entity.getY()+100);		
			
		entities.add(shot1);
		entities.add(shot2);
		}		
	}
	public void addScroll() {
		// Added first by startGame, so the background is drawn beneath everything else. x 240 is
		// the left edge of the playfield.
		GraphicEntity scroll = new GraphicEntity(this,"sprites/islandfinal.gif",240,-11400);
		entities.add(scroll);
	}
	/**
	 * The main game loop. This loop is running during all game
	 * play as is responsible for the following activities:
	 * <p>
	 * - Working out the speed of the game loop to update moves
	 * - Moving the game entities
	 * - Drawing the screen contents (entities, text)
	 * - Updating game events
	 * - Checking Input
	 * <p>
	 */
	public void gameLoop() {
		long lastLoopTime = System.currentTimeMillis();
		bossTime = System.currentTimeMillis();
		// keep loop running until game ends
		while (gameRunning) {
			// work out how long its been since the last update, this
			// will be used to calculate how far the entities should
			// move this loop
			long delta = System.currentTimeMillis() - lastLoopTime;
			lastLoopTime = System.currentTimeMillis();

			// Get hold of a graphics context for the accelerated 
			// surface and blank it out
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			g.setColor(Color.black);
			g.fillRect(0,0,800,600);
			
			// cycle round asking each entity to move itself
			if (!waitingForKeyPress) {
				// Movement stops while waiting for a key, but entities are still drawn.
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					
					entity.move(delta);
				
				}
			}
			// cycle round drawing all the entities we have in the game
			for (int i=0;i<entities.size();i++) {
				Entity entity = (Entity) entities.get(i);
				
				entity.draw(g);
				
			}
			// draw the border
			g.setColor(Color.gray);
			// Drawn after the entities so they hide anything outside x 240–560.
			g.fillRect(0,0,239,600);
			g.setColor(Color.gray);
			g.fillRect(561,0,800,600);
			//spawning
			if (lastFighterSpawn>=fighterSpawnInterval) {
				initFighter();
				lastFighterSpawn = 0;
				fighterCount--;
			}
			// spawn the boss once 45 seconds of play have passed
			if (!waitingForKeyPress&&System.currentTimeMillis()-bossTime>=45000&&bossPending) {
				bossSpawn();
				bossPending = false;
			}	
			if (!bossPending) {
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					if (entity instanceof BossEntity) {
						if (((BossEntity) entity).getHitCount() >= 80) {
							madBoss = true;
						}
					}
				
				}
			
			}
			// Outside the 3000 ms window this clears dodgePressed on every loop, including one set
			// by Ctrl.
			if (((System.currentTimeMillis()-spawnTime)<= 3000)&&god) {
				dodgePressed = true;
			} else {
				dodgePressed = false;
				god = false;
				
			}
			
			lastFighterSpawn = lastFighterSpawn+1;
			g.setColor(Color.blue);
			g.drawLine(240,0,240,600);
			g.setColor(Color.blue);
			g.drawLine(560,0,560,600);
			g.setColor(Color.white);
			// Right-aligned so the text ends at x 700.
			g.drawString("Points: "+point,800-g.getFontMetrics().stringWidth("Points: "+point)-100,100);
			if (dodgePressed==true) {
				g.setColor(Color.white);
				g.drawString("Invincibility on",800-g.getFontMetrics().stringWidth("Invincibility on")-100,500);
				
			}
			g.setColor(Color.white);
			g.drawString("Lives left: "+(playerLife),800-g.getFontMetrics().stringWidth("Lives left: "+(playerLife))-100,150);
			// brute force collisions, compare every entity 
			// against every other entity. If any of them collide notify 
			// both entities that the collision has occured
			for (int i=0;i<entities.size();i++) {
				// Each pair is tested once, with j > i, and both sides are notified so each
				// applies its own rule.
				for (int j=i+1;j<entities.size();j++) {
					Entity me = (Entity) entities.get(i);
					Entity him = (Entity) entities.get(j);
					
					if (me.collidesWith(him)) {
						me.collidedWith(him);
						him.collidedWith(me);
					}
				}
				
			}
			
			//fire after collision detection
			for (int i=0;i<entities.size();i++) {
				Entity me = (Entity) entities.get(i);
				if (me instanceof FighterEntity) {
					fighterFire(me);
				}
			}
			for (int i=0;i<entities.size();i++) {
				Entity me = (Entity) entities.get(i);
				if (me instanceof TripleFireEntity) {
					tripleFighterFire(me);
				}
			}
			for (int i=0;i<entities.size();i++) {
				Entity me = (Entity) entities.get(i);
				if (me instanceof PowerShipEntity) {
					powerShipFire(me);
				}
			}
			for (int i=0;i<entities.size();i++) {
				Entity me = (Entity) entities.get(i);
				if (me instanceof BossEntity) {
					bossFire(me);
				}
			}		
		
			// remove any entity that has been marked for clear up
			entities.removeAll(removeEntities);
			removeEntities.clear();

			// if a game event has indicated that game logic should
			// be resolved, cycle round every entity requesting that
			// their personal logic should be considered.
			if (logicRequiredThisLoop) {
				// Runs after the purge, so removed entities get no doLogic.
				for (int i=0;i<entities.size();i++) {
					Entity entity = (Entity) entities.get(i);
					entity.doLogic();
				}
				
				logicRequiredThisLoop = false;
			}
			
			// if we're waiting for an "any key" press then draw the 
			// current message 
			if (waitingForKeyPress) {
				g.setColor(Color.white);
				g.drawString(message,(800-g.getFontMetrics().stringWidth(message))/2,250);
				// Offset from the first message's width, not its own.
				g.drawString(message2,(800-g.getFontMetrics().stringWidth(message))/2+50,275);
				g.drawString("Press Any Key",(800-g.getFontMetrics().stringWidth("Press Any Key"))/2,200);
			}
			
			// finally, we've completed drawing so clear up the graphics
			// and flip the buffer over
			g.dispose();
			strategy.show();
			
			// resolve the movement of the ship. First assume the ship 
			// isn't moving. If either cursor key is pressed then
			// update the movement appropraitely
			ship.setHorizontalMovement(0);
			ship.setVerticalMovement(0);
			// startGame clears the flag, so one press restarts once. Lives, fire interval and triple
			// fire are kept.
			if (restartGame) {
				point = 0;
				startGame();
			}
			// Diagonals are tested first so combined keys win. Left and right held together with
			// no vertical key give no motion.
			if (rightPressed&&upPressed) {
				ship.setHorizontalMovement(moveSpeed); 
				ship.setVerticalMovement(-moveSpeed); 
			} else if (leftPressed&&upPressed) {
				ship.setHorizontalMovement(-moveSpeed); 
				ship.setVerticalMovement(-moveSpeed); 
			} else if (rightPressed&&downPressed) {
				ship.setHorizontalMovement(moveSpeed); 
				ship.setVerticalMovement(moveSpeed); 
			} else if (leftPressed&&downPressed) {
				ship.setHorizontalMovement(-moveSpeed); 
				ship.setVerticalMovement(moveSpeed); 
			} else if (leftPressed&&!rightPressed) {
				ship.setHorizontalMovement(-moveSpeed);
			} else if (rightPressed&&!leftPressed) {
				ship.setHorizontalMovement(moveSpeed);
			} else if(upPressed && !downPressed){
				ship.setVerticalMovement(-moveSpeed);
			} else if(downPressed && !upPressed){
				ship.setVerticalMovement(moveSpeed);
			}
	
			// if we're pressing fire, attempt to fire
			if (firePressed) {
				tryToFire();
			}			
			
			// finally pause for a bit
			try { Thread.sleep(10); } catch (Exception e) {}
		}
	}
	/**
	 * Clears everything except the boss and the background. The old ship is removed at the end of
	 * the loop while the new one is added now.
	 */
	private void respawn() {
		for (int i=0;i<entities.size();i++) {
			Entity entity =(Entity) entities.get(i);
			if (entity instanceof PowerShipEntity||
					entity instanceof TripleFireEntity||
					entity instanceof DShotEntity||
					entity instanceof ShotEntity||
					entity instanceof FighterShotEntity||
					entity instanceof FighterEntity||
					entity instanceof ShipEntity) {
				removeEntity(entity);
			}
		}
		initShip();
		spawnTime = System.currentTimeMillis();
		god =true;
		// Adds nothing while the boss is out.
		initFighter();
		// restart the key press state
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;
		firePressed = false;
		dodgePressed = false;
		restartGame = false;
		playerLife--;
		// Power-ups are lost on each death.
		firingInterval = 375;
		tripleFire = false;
	}
	/**
	 * Start a fresh game, this should clear out any old data and
	 * create a new set.
	 */
	private void startGame() {
		// clear out any existing entities and intialise a new set
		bossTime = System.currentTimeMillis();
		bossPending = true;
		madBoss = false;
		// Cleared before addScroll so the background is first in draw order.
		entities.clear();
		addScroll();
		initShip();
		initFighter();
		
		// restart the key press state
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;
		firePressed = false;
		dodgePressed = false;
		restartGame = false;
		waitingForKeyPress = false;
	}
	
	/**
	 * A class to handle keyboard input from the user. The class
	 * handles both dynamic input during game play, i.e. left/right 
	 * and shoot, and more static type input (i.e. press any key to
	 * continue)
	 * 
	 */
	private class KeyInputHandler extends KeyAdapter {
		/** The number of key presses we've had while waiting for an "any key" press */
		private int pressCount = 1;
		
		/**
		 * Notification from AWT that a key has been pressed.  Note that
		 * a key being pressed is equal to being pushed down but isn't
		 * until a key has been pressed and released.
		 */
		public void keyPressed(KeyEvent e) {
			// if we're waiting for an "any key" typed then we don't 
			// want to do anything with just a "press"
			if (waitingForKeyPress) {
				// Press and release are ignored while waiting, and start is handled in keyTyped.
				return;
			}
			
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				downPressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				firePressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
				// Held Ctrl makes fighter shots pass through the ship, until the next loop resets
				// it outside the respawn window.
				dodgePressed = true;
			}
			if (e.getKeyCode() == KeyEvent.VK_R) {
				restartGame = true;
			}
		}
		
		/**
		 * Notification from AWT that a key has been released.
		 */
		public void keyReleased(KeyEvent e) {
			// if we're waiting for an "any key" typed then we don't 
			// want to do anything with just a "released"
			if (waitingForKeyPress) {
				return;
			}
			
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				leftPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				rightPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_UP) {
				upPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {
				downPressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				firePressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_CONTROL) {
				dodgePressed = false;
			}
			if (e.getKeyCode() == KeyEvent.VK_R) {
				restartGame = false;
			}
		}

		/**
		 * Notification from AWT that a key has been typed. Note that
		 * typing a key means to both press and then release it.
		 */
		public void keyTyped(KeyEvent e) {
			if (waitingForKeyPress) {
				// pressCount starts at 1, so the first typed key starts the first game. After that
				// it is 0, so later waits need two typed keys.
				if (pressCount == 1) {
					// since we're waiting and the key has been pressed
					// once then the loop stops waiting and starts the
					// game on its own thread, which walks the entities
					restartGame = true;
					pressCount = 0;
				} else {
					pressCount++;
				}
			}
			
			// if we hit escape, then quit the game
			if (e.getKeyChar() == KeyEvent.VK_ESCAPE) {
				System.exit(0);
			}
		}
	}
	
	/**
	 * The entry point into the game. We'll simply create an
	 * instance of class which will start the display and game
	 * loop.
	 * 
	 * @param argv The arguments that are passed into our game
	 */
	public static void main(String argv[]) {
		new Game();
	}
}

/*
 * Animates an object that moves one grid tile at a time along a queue of destination tiles.
 * addToPath queues a tile and starts motion, and each tick grows a pixel offset toward the head
 * tile. Once the offset passes a full cell, tick commits the tile coordinate and endMoveTile drops
 * the head, re-aims and calls the subclass hook onMoveTile. Direction and animation frame form the
 * sprite name, and the offset is added to the screen position.
 */
package com.minenex.canvasproj;

import java.util.ArrayList;

public abstract class GameMovingObject extends GameGroundObject{
	
	public static String UP = "up";
	public static String DOWN = "down";
	public static String LEFT = "left";
	public static String RIGHT = "right";
	
	private String direction = DOWN;
	private boolean animate = true;
	private boolean moving = false;
	private int animate_frames = 3;
	private int animate_num = 0;
	private int animate_rate = 200;
	private int ID = -1;
	
	private int x_offset = 0;
	private int y_offset = 0;
	
	private int moveSpeed;
	private ArrayList<GameGroundObject> path = new ArrayList<GameGroundObject>();

	GameMovingObject(GameThread game, int _x, int _y) {
		super(game, _x, _y);
		
		setObjectName("l_Mushroom");
		setTile_domain("orange");
		setTilename("mushroom");
		
		// Pixels per second, half a cell, so a tile takes just over two seconds; a 64-pixel grid
		// gives 32.
		moveSpeed = game.getScreen_gridsize()/2;
	}

	@Override
	public void tick(int deltatime) {
		super.tick(deltatime);
		
		if (isAnimate()){
			// Cycles frames 1 to animate_frames-1 and keeps 0 for standing still; at 450 ms,
			// 450/200 = 2 and 2 % 2 = 0, giving frame 1.
			setAnimate_num((int) (((System.currentTimeMillis()/animate_rate)%(animate_frames-1))+1));
		} else {
			setAnimate_num(0);
		}
		
		if (isMoving()){
			if (direction == RIGHT){
				// Integer arithmetic: with moveSpeed 32 and a 100 ms tick, 32*100/1000 = 3 pixels.
				x_offset += moveSpeed*deltatime/1000;
			} else if (direction == LEFT){
				x_offset -= moveSpeed*deltatime/1000;
			} else if (direction == DOWN){
				y_offset += moveSpeed*deltatime/1000;
			} else if (direction == UP){
				y_offset-= moveSpeed*deltatime/1000;
			}
			
			// The comparison is strict, so the offset must pass a full cell before the tile
			// coordinate steps and the offset returns to zero.
			if (x_offset < -game.getScreen_gridsize()){
				x_offset = 0;
				setX(getX()-1);
				endMoveTile();
			} else if (x_offset > game.getScreen_gridsize()){
				x_offset = 0;
				setX(getX()+1);
				endMoveTile();
			} 
			if (y_offset < -game.getScreen_gridsize()){
				y_offset = 0;
				setY(getY()-1);
				endMoveTile();
			} else if (y_offset > game.getScreen_gridsize()){
				y_offset = 0;
				setY(getY()+1);
				endMoveTile();
			}
		}
	}
	
	private void endMoveTile(){
		// Expects a non-empty path, as set up by addToPath. Moving is cleared before onMoveTile
		// runs, so a subclass that queues another tile switches it back on.
		path.remove(0);
		if (path.size() == 0){
			setMoving(false);
			setAnimate(false);
		}
		updateDirection();
		onMoveTile();
	}
	
	public void updateDirection(){
		if (path.size() > 0){
			// Horizontal difference is checked first, so a diagonal target is approached along x
			// before y; a target on the same tile leaves the direction unchanged.
			if (getX() < path.get(0).getX()){
				setDirection(RIGHT);
			} else if (getX() > path.get(0).getX()){
				setDirection(LEFT);
			} else if (getY() < path.get(0).getY()){
				setDirection(DOWN);
			} else if (getY() > path.get(0).getY()){
				setDirection(UP);
			}
		}
	}
	
	public void addToPath(GameGroundObject obj){
		if (obj != null){
			path.add(obj);
			updateDirection();
			setMoving(true);
			setAnimate(true);
		}
	}
	
	protected abstract void onMoveTile();
	
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}
	
	@Override
	public void updateTile_fullname() {
		// Builds domain_name_direction_frame as the key for the current sprite.
		tile_fullname = tile_domain+"_"+tilename+"_"+direction+"_"+animate_num;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(boolean animate) {
		this.animate = animate;
	}

	public int getAnimate_num() {
		return animate_num;
	}

	public void setAnimate_num(int animate_num) {
		this.animate_num = animate_num;
		// Refreshing here rebuilds the sprite name on every tick, so a change made by setDirection
		// shows on the next tick.
		updateTile_fullname();
	}
	
	@Override
	public int getScreenX(){
		// Adds the pixel offset of the move in progress, so drawing slides between tiles instead
		// of jumping.
		return super.getScreenX()+x_offset;
	}
	
	@Override
	public int getScreenY(){
		return super.getScreenY()+y_offset;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setMoving(boolean moving) {
		this.moving = moving;
	}
}

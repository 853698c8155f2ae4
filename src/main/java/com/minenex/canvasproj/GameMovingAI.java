/*
 * Wanders a moving object around the ground grid. The constructor moves it to a random non-solid
 * tile and queues one step, and each time the base class finishes a tile it queues another random
 * step to a neighbouring tile.
 */
package com.minenex.canvasproj;

public class GameMovingAI extends GameMovingObject{
	public GameMovingAI(GameThread game, int _x,int _y) {
		super(game,_x, _y);
		// Pick random tiles until a free one is found
		while (!canMoveTo(game.getGround(_x, _y))){
			_x = game.getRand().nextInt(game.world.getWidth());
			_y = game.getRand().nextInt(game.world.getHeight());
		}
		setX(_x);
		setY(_y);
		randomMove();
	}

	@Override
	protected void onMoveTile() {
		randomMove();
	}
	
	private void randomMove(){
		boolean hasmove = false;
		int times = 0;
		while (!hasmove){
			// 0, 1, 2 and 3 pick east, west, south and north; a blocked choice leaves hasmove
			// false, so the loop draws again.
			int xy = game.getRand().nextInt(4);
			if (xy == 0){
				GameGroundObject dest = game.getGround(x+1, y);
				if (canMoveTo(dest)){
					addToPath(dest);
					hasmove = true;
				}
			} else if (xy == 1){
				GameGroundObject dest = game.getGround(x-1, y);
				if (canMoveTo(dest)){
					addToPath(dest);
					hasmove = true;
				}
			} else if (xy == 2){
				GameGroundObject dest = game.getGround(x, y+1);
				if (canMoveTo(dest)){
					addToPath(dest);
					hasmove = true;
				}
			} else {
				GameGroundObject dest = game.getGround(x, y-1);
				if (canMoveTo(dest)){
					addToPath(dest);
					hasmove = true;
				}
			}
			times++;
			
			// After eleven failed draws the object is placed on a random tile and the count
			// restarts, so an enclosed tile does not hold the loop.
			if (times > 10){
				// Stuck
				setX(game.getRand().nextInt(game.world.getWidth()));
				setY(game.getRand().nextInt(game.world.getHeight()));
				times = 0;
			}
		}
	}
	
	private boolean canMoveTo(GameGroundObject obj){
		return (obj != null && !obj.isSolid());
	}
}

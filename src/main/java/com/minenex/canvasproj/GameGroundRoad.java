/*
 * Solid road ground that joins its tiles as a path; a road tile with no road on any side retires
 * and becomes a monument.
 */
package com.minenex.canvasproj;

public class GameGroundRoad extends GameGroundPathBlob {

	GameGroundRoad(GameThread game, int x, int y) {
		super(game, x, y);
		solid = true;
		setObjectName("Road");
		setTile_subdomain("road");
	}
	
	public void tick(int time){
    	super.tick(time);
    }
	public void transit(){
		super.transit();
		
		//switch from a road to a monument
		GameGroundObject obj = new GameGroundMonument(game,x,y);
		game.world.substituteGround(obj);
	}

}

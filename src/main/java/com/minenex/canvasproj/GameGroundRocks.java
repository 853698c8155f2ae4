/*
 * Solid rock ground shaped as a diamond blob with two special pictures; a retired tile is replaced
 * by a single rock.
 */
package com.minenex.canvasproj;

public class GameGroundRocks extends GameGroundDiamondBlob {

	GameGroundRocks(GameThread game, int x, int y) {
		super(game, x, y);
		setSolid(true);
		setObjectName("Rocks");
		setTile_subdomain("rock");	
		MIDDLE_SPECIALS = 2;
	}
	
	public void tick(int time){
    	super.tick(time);
    }
	public void transit(){
		super.transit();
		
		GameGroundObject obj = new GameGroundRock(game,x,y);
		game.world.substituteGround(obj);
	}

}

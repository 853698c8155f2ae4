/*
 * Ground that picks its tile from all eight neighbours, so a patch of same-named ground draws with
 * edges, outer corners and inner corners. A tick runs updateTile while the update flag is set.
 * calcTile clears the flag and returns the position. A patch only one tile thick in either
 * direction gets no position, so transit retires the tile and re-evaluates its four side
 * neighbours.
 */
package com.minenex.canvasproj;

public class GameGroundSquareBlob extends GameGroundObject{
	
	public static int P_TOP_LEFT=1, P_TOP_MIDDLE=2, P_TOP_RIGHT=3,
			 P_LEFT=4, P_MIDDLE=5, P_RIGHT=6,
			 P_BOTTOM_LEFT=7, P_BOTTOM_MIDDLE=8, P_BOTTOM_RIGHT=9,
			 P_TOP_LEFT_B=10 ,P_TOP_RIGHT_B=11, P_BOTTOM_LEFT_B=12, P_BOTTOM_RIGHT_B=13,
			 
			 P_INVALID=0;



    public GameGroundSquareBlob(GameThread game, int x, int y) {
        super(game, x, y);
    }



    public void tick(int time){
    	super.tick(time);
    	if(isUpdateTile()){
			updateTile();
		}
    }



	public void updateTile(){
		
		
		//get the best tile for the terrain
		int orient = calcTile();
		
		if(orient == P_INVALID){ transit();} //automatically marks this one as dead
		
		setTilename(tile_subdomain+"_"+orient);
	}
	
	/**
	 * A null neighbour counts as the same ground. Side differences outrank diagonal ones. If only
	 * the tile above differs, the result is P_BOTTOM_MIDDLE, which gives "water_8" for subdomain
	 * "water". Different tiles above and to the left give P_TOP_LEFT_B. If only the top-left
	 * diagonal differs, the result is P_BOTTOM_RIGHT. If nothing differs, the result is P_MIDDLE.
	 */
	protected int calcTile(){
		
		setUpdateTile(false);
		
		
		
		GameGroundObject TLo = game.world.getGround(x-1,y-1);
		GameGroundObject TMo = game.world.getGround(x,y-1);
		GameGroundObject TRo = game.world.getGround(x+1,y-1);
		GameGroundObject MLo = game.world.getGround(x-1,y);
		GameGroundObject MRo = game.world.getGround(x+1,y);
		GameGroundObject BLo = game.world.getGround(x-1,y+1);
		GameGroundObject BMo = game.world.getGround(x,y+1);
		GameGroundObject BRo = game.world.getGround(x+1,y+1);
		
		
		
		boolean TL = (TLo != null)?(TLo.getObjectName() != this.getObjectName()):false;
		boolean TM = (TMo != null)?(TMo.getObjectName() != this.getObjectName()):false;
		boolean TR = (TRo != null)?(TRo.getObjectName() != this.getObjectName()):false;
		boolean ML = (MLo != null)?(MLo.getObjectName() != this.getObjectName()):false;
		boolean MR = (MRo != null)?(MRo.getObjectName() != this.getObjectName()):false;
		boolean BL = (BLo != null)?(BLo.getObjectName() != this.getObjectName()):false;
		boolean BM = (BMo != null)?(BMo.getObjectName() != this.getObjectName()):false;
		boolean BR = (BRo != null)?(BRo.getObjectName() != this.getObjectName()):false;
		
		return (TM && BM) || (ML&&MR)?P_INVALID:
			   TM?(ML?P_TOP_LEFT_B:(MR?P_TOP_RIGHT_B:P_BOTTOM_MIDDLE)):
			   BM?(ML?P_BOTTOM_LEFT_B:(MR?P_BOTTOM_RIGHT_B:P_TOP_MIDDLE)):
			   ML?P_RIGHT:MR?P_LEFT:
			   TL?P_BOTTOM_RIGHT:TR?P_BOTTOM_LEFT:
			   BL?P_TOP_RIGHT:BR?P_TOP_LEFT:P_MIDDLE;
	}
	
	

	
	/* Changes the ground object during runtime. 
	 * Calls update=true on surrounding ground so that they can check for 
	 * the existance of this ground.
	 */
	public void transit(){
		// Clearing alive first stops a second run if a neighbour's update leads back here; each
		// neighbour is updated at once and flagged again for its next tick.
		if (alive){
			alive=false;
		
			GameGroundObject T = game.world.getGround(x,y-1);
			GameGroundObject L = game.world.getGround(x-1,y);
			GameGroundObject R = game.world.getGround(x+1,y);
			GameGroundObject B = game.world.getGround(x,y+1);
			
			if( T != null){ T.updateTile(); T.setUpdateTile(true);}	
			if( L != null){ L.updateTile(); L.setUpdateTile(true);}	
			if( R != null){ R.updateTile(); R.setUpdateTile(true);}	
			if( B != null){ B.updateTile(); B.setUpdateTile(true);}	
		}
	}
	

	public String getTile_subdomain() {
		return tile_subdomain;
	}

	public void setTile_subdomain(String tile_subdomain) {
		this.tile_subdomain = tile_subdomain;
	}

	private String tile_subdomain;

}

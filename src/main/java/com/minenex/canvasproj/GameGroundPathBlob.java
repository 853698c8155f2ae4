package com.minenex.canvasproj;

/********************************************************************  
 * 
 * Pathing blob automatically choses it's tile to make a nice edge
 * 
 ********************************************************************/
public class GameGroundPathBlob extends GameGroundObject{
	
	/**
	 * Tile number comes from which of the four orthogonal neighbours share this tile's name.
	 */
	public static int P_HORIZONTAL=1, P_VERTICAL=2, P_UP_LEFT=3,
				 P_UP_RIGHT=4, P_DOWN_LEFT=5, P_DOWN_RIGHT=6,
				 P_HORIZONTAL_DOWN=7, P_HORIZONTAL_UP=8, 
				 P_VERTICAL_LEFT=9, P_VERTICAL_RIGHT=10, 
				 P_CROSS=11,
				 P_INVALID=0;
	
	

    public GameGroundPathBlob(GameThread game, int x, int y) {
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
		
		// P_INVALID means no path neighbour at all. The tile name is still set after transit.
		if(orient == P_INVALID){ transit();} //automatically marks this one as dead
		
		setTilename(tile_subdomain+"_"+orient);
	}
	
	protected int calcTile(){
		
		setUpdateTile(false);
		
		
		GameGroundObject To = game.world.getGround(x,y-1);
		GameGroundObject Lo = game.world.getGround(x-1,y);
		GameGroundObject Ro = game.world.getGround(x+1,y);
		GameGroundObject Bo = game.world.getGround(x,y+1);
		
		
		
		// Missing neighbours count as not path, and names are compared by reference.
		boolean T = (To != null)?(To.getObjectName() == this.getObjectName()):false;
		boolean L = (Lo != null)?(Lo.getObjectName() == this.getObjectName()):false;
		boolean R = (Ro != null)?(Ro.getObjectName() == this.getObjectName()):false;
		boolean B = (Bo != null)?(Bo.getObjectName() == this.getObjectName()):false;
		
		// Every pair, triple and all four neighbours are listed explicitly. The last line handles
		// a single neighbour: above or below gives vertical, left or right gives horizontal, none
		// gives invalid. Example: only a road to the left gives P_HORIZONTAL, tile road_1.
		return (T && B && L && R)?P_CROSS:
		       (!T && B && L && R)?P_HORIZONTAL_DOWN:
		       (T && !B && L && R)?P_HORIZONTAL_UP:
		       (T && B && !L && R)?P_VERTICAL_RIGHT:
		       (T && B && L && !R)?P_VERTICAL_LEFT:
		       (T && B && !L && !R)?P_VERTICAL:
		       (!T && !B && L && R)?P_HORIZONTAL:
		       (!T && B && !L && R)?P_DOWN_RIGHT:
		       (!T && B && L && !R)?P_DOWN_LEFT:
		       (T && !B && L && !R)?P_UP_LEFT:
		       (T && !B && !L && R)?P_UP_RIGHT:
		       (!T && !B)?(!L && !R)?P_INVALID:P_HORIZONTAL:P_VERTICAL;
	}
	
	

	
	/* Changes the ground object during runtime. 
	 * Calls update=true on surrounding ground so that they can check for 
	 * the existance of this ground.
	 */
	public void transit(){
		if (alive){
			alive=false;
		
			GameGroundObject T = game.world.getGround(x,y-1);
			GameGroundObject L = game.world.getGround(x-1,y);
			GameGroundObject R = game.world.getGround(x+1,y);
			GameGroundObject B = game.world.getGround(x,y+1);
			
			// Neighbours re-check now while this tile still stands, then are flagged to re-check
			// again after the subclass replaces it.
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

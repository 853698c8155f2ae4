/*
 * Holds the map as columns keyed by x, each a map of tiles keyed by y, plus moving objects keyed
 * by ID.
 */
package com.minenex.canvasproj;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class GameWorld {
	
	protected Map<Integer,Map<Integer, GameGroundObject>> world_ground = new HashMap<Integer, Map<Integer, GameGroundObject>>();
	protected Map<Integer,GameMovingObject> world_moving = new HashMap<Integer, GameMovingObject>();
	
	public int getWidth() {
		return world_ground.size();
	}

	public int getHeight() {
		// Uses the size of column 0, so that column must exist.
		return world_ground.get(0).size();
	}
	
	public GameGroundObject getGround(int x, int y){
		if (x >= 0 && getWidth() >= x && y >= 0 && getHeight() >= y){
			try {
				 // A missing column makes get(x) return null and throws, which is caught; a
				 // missing y returns null directly.
				 return world_ground.get(x).get(y);
			} catch (NullPointerException e){
			}
		}
		return null;
	}
	
	public void addGround(GameGroundObject obj) {
		if (obj != null) {
			// Creates the column the first time its x is used; a tile added at an occupied
			// position replaces the old one.
			if (world_ground.size() == 0 || world_ground.get(obj.getX()) == null) {
				world_ground.put(obj.getX(), new Hashtable<Integer, GameGroundObject>());
			}
			world_ground.get(obj.getX()).put(obj.getY(), obj);
		}
	}
	
	public void substituteGround(GameGroundObject obj) {
		world_ground.get(obj.getX()).put(obj.getY(), obj);
	}
	
	public String getGroundName(int x, int y){
		GameGroundObject obj = getGround(x,y);
		return (obj == null)? null: world_ground.get(x).get(y).getObjectName();
	}
	
	public void addMoving(GameMovingObject obj){
		int id = obj.getID();
		if (id == -1){
			// An ID of -1 means unassigned and becomes the current count, so IDs 0, 1 and 2 give
			// the next object 3; an object that already has an ID replaces any entry stored under
			// it.
			id = world_moving.size();
		}
		obj.setID(id);
		world_moving.put(id, obj);
	}
	
	public GameMovingObject getMoving(int id){
		return world_moving.get(id);
	}
	
	public void clear(){
		world_ground.clear();
		world_moving.clear();
	}
	
}

package com.minenex.canvasproj;

/**
 * Holds the position and size of a viewable rectangle; no behaviour is defined here.
 */
public class Camera
{
    private int x;
    private int y;
    private int width;
    private int height;

	/********************************************************************  
	 * Simple rectangle camera to change the bounds of what is viewable
	 ********************************************************************/
}

package com.cytenor.helpman.application.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Utility class for Swing application.
 */
public class CSwingUtil
{

	/**
	 * Returns full screen size rectangle. Full screen means screen size in 1:1 scale
	 * with resolution set by system.
	 * @return full size.
	 */
	public static Rectangle getFullScreenRectangle()
	{
		Dimension dScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
	
		return new Rectangle(0, 0, dScreenSize.width, dScreenSize.height) ;
	}
	
	/**
	 * Gets newXRatio to yRatio relative screen rectangle.
	 * @param nRatio ratio of dimmension relative to screen size.
	 * @return newXRatio to yRatio screen relative rectangle
	 */
	public static Rectangle getScreenRelativeRectangle(int nRatio)
	{
		// Uses the same percentage for width and height.
		return getScreenRelativeRectangle(nRatio, nRatio);
	}
	
	/**
	 * Gets newXRatio to yRatio relative screen rectangle.
	 * @param nXRatio ratio of width relative to screen width.
	 * @param nYRatio ratio of height relative to screen height.
	 * @return newXRatio to yRatio screen relative rectangle
	 */
	public static Rectangle getScreenRelativeRectangle(int nXRatio, int nYRatio)
	{
		Dimension dScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dSize = getRelativeDimension(dScreenSize, nXRatio, nYRatio);
		
		// Centres the rectangle on the screen. Example: on a 1280x1024 screen at 50%, the size is
		// 640x512 and the offset is 320,256.
		int nLeftOffset = (int)Math.round((dScreenSize.width - dSize.width) * 0.5);
		int nTopOffset = (int)Math.round((dScreenSize.height - dSize.height) * 0.5);

		return new Rectangle(nLeftOffset, nTopOffset, dSize.width, dSize.height);
	}
	
	/**
	 * Gets newXRatio to yRatio relative dimension for original dimension.
	 * @param dOriginal original dimension.
	 * @param nRatio ratio of dimmension.
	 * @return newXRatio to yRatio dimension
	 */
	public static Dimension getRelativeDimension(Dimension dOriginal, int nRatio)
	{
		return getRelativeDimension(dOriginal, nRatio, nRatio);
	}
	
	/**
	 * Gets newXRatio to yRatio relative dimension for original dimension.
	 * @param dOriginal original dimension.
	 * @param nXRatio ratio of width.
	 * @param nYRatio ratio of height.
	 * @return newXRatio to yRatio dimension
	 */
	public static Dimension getRelativeDimension(Dimension dOriginal, int nXRatio, int nYRatio)
	{
		// The ratios are percentages, rounded to whole pixels. Example: 33% of 1000 gives 330.
		return new Dimension(
			(int)Math.round(nXRatio * dOriginal.width * 0.01),
			(int)Math.round(nYRatio * dOriginal.height * 0.01)
		);

	}

	/**
	 * Gets a dhildRectangle for parent at center of parent.
	 * @param objParent the parent retangle.
	 * @param nWidth the width of child.
	 * @param nHeight the height of child.
	 * @return child rectangle
	 */
	public static Rectangle getRelativeRectangle(Rectangle objParent, int nWidth, int nHeight)
	{
		return getRelativeRectangle(objParent, new Dimension(nWidth, nHeight));
	}

	/**
	 * Gets a dhildRectangle for parent at center of parent.
	 * @param objParent the parent retangle.
	 * @param objDimension the dimension of child.
	 * @return child rectangle
	 */
	public static Rectangle getRelativeRectangle(Rectangle objParent, Dimension objDimension)
	{
		// computes dialog location
		int nX;
		
		// Example: a parent of width 800 at x=100 and a child of width 300 give x=350. A child of
		// width 1000 gives x=0, so the child sticks out 100 pixels on each side.
		if(objParent.getWidth() > objDimension.getWidth()){
			nX = (int)(objParent.getWidth()-objDimension.getWidth())/2;
			nX += objParent.getX();
		}
		else {
			nX = (int)(objDimension.getWidth()-objParent.getWidth())/2;
			// A child wider than the parent starts left of the parent, so the result can be
			// negative.
			nX = (int)(objParent.getX()-nX);
		}
			
		int nY;
		
		if( objParent.getHeight() > objDimension.getHeight() ) {
			nY = (int)(objParent.getHeight()-objDimension.getHeight())/2;
			nY+= objParent.getY();
		}
		else {
			nY = (int)(objDimension.getHeight()-objParent.getHeight())/2;
			// A child taller than the parent starts above the parent, so the result can be
			// negative.
			nY = (int)(objParent.getY()-nY);
		}

		return new Rectangle( new Point(nX, nY), objDimension );
	}

	/**
	 * Gets nearest Frame down the tree of parents.
	 * @param objComponent component to search
	 * @return frame component 
	 */
	public static Frame getFirstParentFrame(Component objComponent)
	{
		// Starts from the parent, so the component itself is never returned even if it is a Frame.
		Container objParentContainer = objComponent.getParent();
		if ( objParentContainer instanceof Frame ) {
			return (Frame)objParentContainer;
		}
		
		if ( objParentContainer instanceof Component ) {
			return getFirstParentFrame((Component)objParentContainer);
		}

		// Gives null at the top of the tree when no Frame is found.
		return null;
	}

	/**
	 * Gets nearest Dialog down the tree of parents.
	 * @param objComponent component to search
	 * @return dialog component 
	 */
	public static Dialog getFirstParentDialog(Component objComponent)
	{
		// Starts from the parent, so the component itself is never returned even if it is a
		// Dialog.
		Container objParentContainer = objComponent.getParent();
		if ( objParentContainer instanceof Dialog ) {
			return (Dialog)objParentContainer;
		}
		
		if ( objParentContainer instanceof Component ) {
			return getFirstParentDialog((Component)objParentContainer);
		}

		return null;
	}

	/**
	 * Gets nearest Window down the tree of parents.
	 * @param objComponent component to search
	 * @return window component 
	 */
	public static Window getFirstParentWindow(Component objComponent)
	{
		// Starts from the parent. Gives null if no Window is found up the tree.
		Container objParentContainer = objComponent.getParent();
		if ( objParentContainer instanceof Window ) {
			return (Window)objParentContainer;
		}
		
		if ( objParentContainer instanceof Component ) {
			return getFirstParentWindow((Component)objParentContainer);
		}

		return null;
	}

}

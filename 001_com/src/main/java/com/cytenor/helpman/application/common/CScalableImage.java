package com.cytenor.helpman.application.common;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Image view that enables scalling of its content.
 */
public class CScalableImage extends JLabel
{

	/**
	 * Keeps the original image, so each rescale starts from the source and not from an earlier
	 * scaled copy.
	 */
	private Image m_objImage;
	private Dimension m_objSize;
	private double m_nScale;
	private Image m_objDisplayImage;

	/**
	 * Sets the state of the image.
	 * @param objImage an image to set
	 * @param objSize size of the original image
	 */
	public CScalableImage(Image objImage, Dimension objSize)
	{
		super();
		
		m_objImage = objImage;
		m_objSize = objSize;
		
		setOpaque(true);
		
		// Sets up the first icon at full size.
		setScale(1.0);
	}
	
	/**
	 * Gets the scale value of the scaler.
	 * 
	 * @return the Scale value (>0) with 1.0 as unchanged size
	 */
	public double getScale()
	{
		return m_nScale;
	}

	/**
	 * Sets the current scale value of the scaler.
	 * 
	 * @param scale scale value to set
	 */
	public void setScale(double scale)
	{
		m_nScale = scale;
		updateState();
	}
	
	protected void updateState()
	{
		double nScale = getScale();
		// Sizes are cut down to whole pixels. Example: 201x100 at scale 0.5 gives 100x50.
		int nWidth = (int)( m_objSize.getWidth() * nScale );
		int nHeight = (int)( m_objSize.getHeight() * nScale );
		Dimension objNewSize = new Dimension(nWidth, nHeight);
		setPreferredSize(objNewSize);
		setSize(objNewSize);
		
		// Only the width is checked. When it is unchanged, the original image is reused and no
		// scaling is done.
		if ( nWidth == m_objSize.getWidth() ) {
			m_objDisplayImage = m_objImage;
		} else {
			m_objDisplayImage = m_objImage.getScaledInstance(
					nWidth,
					nHeight,
					java.awt.Image.SCALE_SMOOTH
				);
		}
		
		setIcon(new ImageIcon(m_objDisplayImage));
	}

}

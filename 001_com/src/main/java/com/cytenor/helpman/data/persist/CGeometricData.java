package com.cytenor.helpman.data.persist;

/**
 * Surface values for one product, all computed once in the constructor from the product, its type
 * and its fin type.
 */
public class CGeometricData
{
   protected double m_nTube_tot;       // total length except fin of all tubes   
   protected double m_nAi;             // Inner Surface 
   protected double m_nAl;             // Surface of all fins
   protected double m_nAp;             // Outer surface of tube
   protected double m_nAt;             // Total surface
   protected double m_nAnett;          // Net fin surface
   protected CProduct m_objProduct;    // Product

   public CGeometricData(CProduct objProduct)
   {
      m_objProduct = objProduct;
      // Values are fixed at construction, so later changes to the product are not reflected.
      initialize();
   }

   private void initialize()
   {
      // m_nTube_tot = horiz. tubes x vert. tubes x tube length x number of Blocks
      m_nTube_tot =
         m_objProduct.getHorizTubeCount()
            * m_objProduct.getVertTubeCount()
            * m_objProduct.getTubeLength()
            * m_objProduct.getBlockCount();

      //  m_nAi=Pi*Internal Diam inside tube * m_nTube_tot * Ripple factor
      double nIntDiam = m_objProduct.getProductType().getFinType().getIntDiam();
      double nRippleFact = m_objProduct.getProductType().getFinType().getRippleFactor();
      m_nAi = Math.PI * nIntDiam * m_nTube_tot * nRippleFact;

      // m_nAp=Pi * Ext Diam *  m_nTube_tot * (1-Fin Thickness/Fin spacing)
      double nExtDiam = m_objProduct.getProductType().getFinType().getExtDiam();
      double nFinThickness = m_objProduct.getProductType().getFinType().getFinthickness();
      // Fin spacing is divided by 1000 to bring it to the unit of the fin thickness. Example:
      // thickness 0.0002, spacing 2 gives 0.002, so the factor is 1 - 0.1 = 0.9. A fin spacing of
      // zero gives a non-finite result.
      m_nAp =
         Math.PI
            * nExtDiam
            * m_nTube_tot
            * (1.0 - nFinThickness / (m_objProduct.getFinSpacing() / 1000.0));

      // m_nAnett=(H.Tube Space - Ext Diam) * (Fin Spacing - Fin Thickness) 
      // x Vert Tube x #Blocks x tube length / Fin Spacing
      double nHorizTubeDist = m_objProduct.getProductType().getFinType().getHorizTubeDist();
      // Uses the same spacing / 1000 conversion. The last factor, tube length / spacing, is the
      // number of fin gaps along a tube.
      m_nAnett = (nHorizTubeDist - nExtDiam) *
          (m_objProduct.getFinSpacing() / 1000.0 - nFinThickness) *
          m_objProduct.getVertTubeCount() *
          m_objProduct.getBlockCount() *
          (m_objProduct.getTubeLength() / (m_objProduct.getFinSpacing() / 1000.0));
   }

   public double getAi()
   {
      return m_nAi;
   }
   /**
    * Total fin surface is the per-tube fin surface passed in times the total tube length.
    */
   public double getAl(double nAl1)
   {
      double nAl = nAl1 * getTube_tot();
      return nAl;
   }
   public double getAnett()
   {
      return m_nAnett;
   }
   public double getAp()
   {
      return m_nAp;
   }
   /**
    * Total surface is fin surface plus outer tube surface, with the fin surface per tube supplied
    * by the caller.
    */
   public double getAt(double nAl1)
   {
      double nAt = getAl(nAl1) + getAp();
      return nAt;
   }
   public double getTube_tot()
   {
      return m_nTube_tot;
   }
   public CProduct getProduct()
   {
      return m_objProduct;
   }
}

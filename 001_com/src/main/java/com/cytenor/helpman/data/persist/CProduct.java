/*
 * Holds one product record as a persistent data object: scalar product values plus references to
 * its product type, air direction, air velocity and two fans. Its identity is the combination of
 * type, model, model extension, air direction ID, fin spacing and pressure drop, which
 * getPrimaryKey packs into a CProductID. Geometric data is built from this product on first
 * request and then cached until setGeometricData replaces it. fillMap flattens the scalar values,
 * the derived geometric values and values read from the referenced objects into one string-keyed
 * map, so those references must be set before it is called.
 */
package com.cytenor.helpman.data.persist;

import com.cytenor.common.Debug;

import java.text.NumberFormat;
import java.util.Map;

/**
 * CProduct.java
 * Produkt Klasse - realisiert Data-Objekte Data-Access-Object-Muster
 *
 */

public class CProduct implements IPersistentObject {

    private static Debug debug = Debug.getDebug(CProduct.class);
    /**
     * Set to true by cloneSelf on the copy it returns; the original keeps its own value, and
     * setClone can change the flag directly.
     */
    protected boolean m_bClone = false;

    /**
     * Backs both getType/setType and getTypeID/setTypeID, so the two pairs read and write the same
     * value; it is also the first part of the primary key.
     */
    protected String m_strTypeID;//Gerät-Code
    protected String m_strModel;//Modell
    /**
     * May stay null until getModelExt is called, which replaces null with an empty string in
     * place.
     */
    protected String m_strModelExt;//Erweiterung
    protected double m_nFinSpacing;//Rippenabstand
    protected double m_nCapacity;//Leistung
    /**
     * Kept as a plain ID beside the m_objAirDirection reference; the ID, not the object, goes into
     * the primary key, and no code here keeps the two in step.
     */
    protected int m_nAirDirectionID;//GerätIDLuftrichtung
    protected double m_nAirVolume;//Luftvolumenstrom
    protected int m_nAirValocityID;//Geschwindigkeit beim Eitritt
    protected double m_nAirThrow;//Wurfweite
    protected double m_nSurface;//Oberfläche
    protected int m_nSoundPower;//Schallleistung
    protected double m_nWeight;//Gewicht
    protected double m_nLength;//L
    protected double m_nHeight;//H
    protected double m_nDepth;//D
    protected double m_nInternalVolume;
    protected double m_nTransportVolume;//Transportvolumen
    protected double m_nPressureDrop;//Druckverlust
    protected int m_nFanCount;//Lüfteranzahl
    protected String m_strFanCode_230ID;//Lüfterserienummer
    protected String m_strFanCode_400ID;//400V Lüfterserienummer
    protected int m_nBlockCount;//Blockanzahl
    protected int m_nHorizTubeCount;//Anzahl Rohre horizontal
    protected int m_nVertTubeCount;//Anzahl Rohre vertikal
    protected double m_nTubeLength;//Rohrlänge
    protected int m_nTubeCircuitCount;//Gesamtkreisanzahl
    protected String m_strDrawingCad;//Kad Zeichnungspfad
    protected String m_strDrawingSketch;//Skizzenpfad
    /**
     * Held as an int, so fillMap formats it through the long overload and it carries no fraction
     * digits.
     */
    protected int m_nPrice;//aktueller preis
    protected String m_strUnitCode;
    protected String m_strApplication;//Geräte einsetzbar Applications
    protected String m_strConnInSize;// Anschlussgröße Eintritt
    protected String m_strConnOutSize;// Anschlussgröße Austritt
    protected int m_nCircFix;//mindest kreis

    protected int m_nCircMax;//Maximale Kreisanzahl

    /**
     * fillMap dereferences this reference and its fin type without a null check.
     */
    protected CProductType m_objProductType;//Produkt-Typ-Klasse
    protected CAirDirection m_objAirDirection;//Luftrichtung
    protected CAirVelocity m_objAirVelocity;

    protected CFan m_objCFan_230;//230V
    protected CFan m_objCFan_400;//400V

    /**
     * Null until the first getGeometricData call or a setGeometricData call.
     */
    protected CGeometricData m_objGeometricData = null; //Geomet Daten

    /**
     * Builds a new CProductID on each call, so two calls give keys that are equal by equals but
     * not identical. The extension comes through getModelExt, so a null extension becomes "" both
     * in the key and, as a side effect, in this product. Example: type "THOR-B", model "123 345",
     * no extension, air direction 1, fin spacing 2.25 and pressure drop 80 give a key whose
     * toString is "THOR-B_123 345_NaN_1_2.25_80.0".
     */
    public Object getPrimaryKey () {
        return new CProductID(m_strTypeID, m_strModel, getModelExt(),
                              m_nAirDirectionID, m_nFinSpacing, m_nPressureDrop);
    }

    public CFan getCFan_400(){
      return  m_objCFan_400;
    }

    public CProductType getProductType() {
        return m_objProductType;
    }

    public CAirDirection getAirDirection() {
        return m_objAirDirection;
    }

    public CAirVelocity getAirVelocity() {
        return m_objAirVelocity;
    }

    public CFan getCFan_230() {
        return m_objCFan_230;
    }

    public double getCapacity () {
        return m_nCapacity;
    }

    public void setCapacity (double capacity) {
        m_nCapacity = capacity;
    }

    public double getTubeLength () {
        return m_nTubeLength;
    }

    public void setTubeLength (double tubeLength) {
        m_nTubeLength = tubeLength;
    }

    /**
     * Anzahl Rohre horizontal
     * @return
     */
    public int getHorizTubeCount(){
      return m_nHorizTubeCount;
    }

    /**
     * Anzahl Rohre horizontal
     * @param nHorizTubeCount
     */
    public void setHorizTubeCount(int nHorizTubeCount){
      m_nHorizTubeCount = nHorizTubeCount;
    }

    /**
     * Anzahl Rohre vertikal
     * @return m_nVertTubeCount
     */
    public int getVertTubeCount(){
      return m_nVertTubeCount;
    }

    /**
     * Anzahl Rohre vertikal
     * @param nVertTubeCount
     */
    public void setVertTubeCount(int nVertTubeCount){
      m_nVertTubeCount = nVertTubeCount;
    }

    public int getTubeCircuitCount () {
        return m_nTubeCircuitCount;
    }

    public void setTubeCircuitCount (int tubeCircuitCount) {
        m_nTubeCircuitCount = tubeCircuitCount;
    }

    /**
     * Reads the same field as getTypeID.
     */
    public String getType () {
        return m_strTypeID;
    }

    public void setType (String type) {
        m_strTypeID = type;
    }

    public int getBlockCount () {
        return m_nBlockCount;
    }

    public void setBlockCount (int blockCount) {
        m_nBlockCount = blockCount;
    }

    public int getSoundPower () {
        return m_nSoundPower;
    }

    public void setSoundPower (int soundPower) {
        m_nSoundPower = soundPower;
    }

    public String getTypeID () {
        return m_strTypeID;
    }

    public void setTypeID (String typeID) {
        m_strTypeID = typeID;
    }

    public String getModel () {
        return m_strModel;
    }

    public void setModel (String model) {
        m_strModel = model;
    }

    public double getSurface () {
        return m_nSurface;
    }

    public void setSurface (double surface) {
        m_nSurface = surface;
    }

    public int getPrice () {
        return m_nPrice;
    }

    public void setPrice (int price) {
        m_nPrice = price;
    }

    public int getFanCount () {
        return m_nFanCount;
    }

    public void setFanCount (int fanCount) {
        m_nFanCount = fanCount;
    }

    public double getAirThrow () {
        return m_nAirThrow;
    }

    public void setAirThrow (double airThrow) {
        m_nAirThrow = airThrow;
    }

    public double getFinSpacing () {
        return m_nFinSpacing;
    }

    public void setFinSpacing (double finSpacing) {
        m_nFinSpacing = finSpacing;
    }

    /**
     * Geometrische Daten beziehen
     * Wenn noch nicht geschehen, werden sie jetzt erzeugt
     *
     * @return CGeometricData
     */
    public CGeometricData getGeometricData () {
        // Creates the geometric data from this product only when none is cached; later calls
        // return the same object.
        if (m_objGeometricData == null) {
            m_objGeometricData = new CGeometricData(this);
        }
        return m_objGeometricData;
    }

    public double getAirVolume () {
        return m_nAirVolume;
    }

    public void setAirVolume (double airVolume) {
        m_nAirVolume = airVolume;
    }

    public int getAirDirectionID () {
        return m_nAirDirectionID;
    }

    public void setAirDirectionID (int airDirectionID) {
        m_nAirDirectionID = airDirectionID;
    }

    public int getAirValocityID () {
        return m_nAirValocityID;
    }

    public void setAirValocityID (int airValocityID) {
        m_nAirValocityID = airValocityID;
    }

    public double getWeight () {
        return m_nWeight;
    }

    public void setWeight (double weight) {
        m_nWeight = weight;
    }

    public double getLength () {
        return m_nLength;
    }

    public void setLength (double length) {
        m_nLength = length;
    }

    public double getHeight () {
        return m_nHeight;
    }

    public void setHeight (double height) {
        m_nHeight = height;
    }

    public double getDepth () {
        return m_nDepth;
    }

    public void setDepth (double depth) {
        m_nDepth = depth;
    }

    public double getInternalVolume () {
        return m_nInternalVolume;
    }

    public void setInternalVolume (double internalVolume) {
        m_nInternalVolume = internalVolume;
    }

    public double getTransportVolume () {
        return m_nTransportVolume;
    }

    public void setTransportVolume (double transportValume) {
        m_nTransportVolume = transportValume;
    }

    public double getPressureDrop () {
        return m_nPressureDrop;
    }

    public void setPressureDrop (double pressureDrop) {
        m_nPressureDrop = pressureDrop;
    }

    public String getFanCode_230ID () {
        return m_strFanCode_230ID;
    }

    public void setFanCode_230ID (String fanCode_230ID) {
        m_strFanCode_230ID = fanCode_230ID;
    }

    public String getFanCode_400ID () {
        return m_strFanCode_400ID;
    }

    public void setFanCode_400ID (String fanCode_400ID) {
        m_strFanCode_400ID = fanCode_400ID;
    }

    public String getDrawingCad () {
        return m_strDrawingCad;
    }

    public void setDrawingCad (String drawingCad) {
        m_strDrawingCad = drawingCad;
    }

    public String getDrawingSketch () {
        return m_strDrawingSketch;
    }

    public void setDrawingSketch (String drawingSketch) {
        m_strDrawingSketch = drawingSketch;
    }

    public void setProductType (CProductType productType) {
        m_objProductType = productType;
    }

    public void setAirDirection (CAirDirection airDirection) {
        m_objAirDirection = airDirection;
    }

    public void setAirVelocity (CAirVelocity airVelocity) {
        m_objAirVelocity = airVelocity;
    }

    public void setCFan_230 (CFan cFan_230) {
        m_objCFan_230 = cFan_230;
    }

    public void setCFan_400 (CFan cFan_400) {
        m_objCFan_400 = cFan_400;
    }

    /**
     * Replaces the cached geometric data; passing null makes the next getGeometricData call build
     * a new one from this product.
     */
    public void setGeometricData (CGeometricData geometricData) {
        m_objGeometricData = geometricData;
    }

    public String getConnInSize () {
        return m_strConnInSize;
    }

    public void setConnInSize (String connInSize) {
        m_strConnInSize = connInSize;
    }

    public String getConnOutSize () {
        return m_strConnOutSize;
    }

    public void setConnOutSize (String connOutSize) {
        m_strConnOutSize = connOutSize;
    }

    public int getCircFix () {
        return m_nCircFix;
    }

    public void setCircFix (int circFix) {
        m_nCircFix = circFix;
    }

    public int getCircMax () {
        return m_nCircMax;
    }

    public void setCircMax (int circMax) {
        m_nCircMax = circMax;
    }

    public String getModelExt () {
        // Normalizes a null extension to "" and stores it, so after the first call this getter
        // returns null again only if setModelExt(null) is called.
        if (m_strModelExt == null) {
            m_strModelExt = "";
        }
        return m_strModelExt;
    }

    public void setModelExt (String modelExt) {
        m_strModelExt = modelExt;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the product type, air direction, air
     * velocity, fans and any geometric data already cached; only the clone flag is then set on the
     * copy.
     */
    public CProduct cloneSelf() throws CloneNotSupportedException {
        CProduct objClone = (CProduct) super.clone();
        objClone.setClone (true);
        return objClone;
    }

    public boolean isClone() {
        return m_bClone;
    }

    public void setClone (boolean blnClone) {
        m_bClone = blnClone;
    }

    /**
     * Returns the type ID alone, not the full primary key.
     */
    public String unparse() {
        return getType();
    }

    public String getUnitCode() {
        return m_strUnitCode;
    }

    public void setUnitCode (String unitCode) {
        m_strUnitCode = unitCode;
    }

    public String getApplication() {
        return m_strApplication;
    }

    public void setApplication (String application) {
        m_strApplication = application;
    }

    /**
     * Schreibt alle Produktwerte, Zahlen mit objFormat formatiert, in die Map
     *
     * @param mapValues
     * @param objFormat
     */
    public void fillMap (Map mapValues, NumberFormat objFormat) {
        // Each put overwrites an existing entry under the same key. String fields are stored as
        // they are and may be null; ModelExt reads the field directly, so it is null rather than
        // "" unless getModelExt ran earlier.
        mapValues.put("TypeID", m_strTypeID);
        mapValues.put("Model", m_strModel);
        mapValues.put("ModelExt", m_strModelExt);
        // Numbers go through the caller's NumberFormat: int fields widen to long and double fields
        // format as doubles, so a German-locale number format would write a fin spacing of 2.25 as
        // "2,25".
        mapValues.put("FinSpacing", objFormat.format(m_nFinSpacing));
        mapValues.put("Capacity", objFormat.format(m_nCapacity));
        mapValues.put("AirDirectionID", objFormat.format(m_nAirDirectionID));
        mapValues.put("AirVolume", objFormat.format(m_nAirVolume));
        mapValues.put("AirValocityID", objFormat.format(m_nAirValocityID));
        mapValues.put("AirThrow", objFormat.format(m_nAirThrow));
        mapValues.put("Surface", objFormat.format(m_nSurface));
        mapValues.put("SoundPower", objFormat.format(m_nSoundPower));
        mapValues.put("Weight", objFormat.format(m_nWeight));
        mapValues.put("Length", objFormat.format(m_nLength));
        mapValues.put("Height", objFormat.format(m_nHeight));
        mapValues.put("Depth", objFormat.format(m_nDepth));
        mapValues.put("InternalVolume", objFormat.format(m_nInternalVolume));
        mapValues.put("TransportVolume", objFormat.format(m_nTransportVolume));
        // The product's pressure drop is stored under "ProductPressureDrop", not "PressureDrop",
        // so readers of the map must use that key.
        mapValues.put("ProductPressureDrop", objFormat.format(m_nPressureDrop));
        mapValues.put("FanCount", objFormat.format(m_nFanCount));
        mapValues.put("FanCode_230ID", m_strFanCode_230ID);
        mapValues.put("FanCode_400ID", m_strFanCode_400ID);
        mapValues.put("BlockCount", objFormat.format(m_nBlockCount));
        mapValues.put("HorizTubeCount", objFormat.format(m_nHorizTubeCount));
        mapValues.put("VertTubeCount", objFormat.format(m_nVertTubeCount));
        mapValues.put("TubeLength", objFormat.format(m_nTubeLength));
        mapValues.put("TubeCircuitCount", objFormat.format(m_nTubeCircuitCount));
        mapValues.put("DrawingCad", m_strDrawingCad);
        mapValues.put("DrawingSketch", m_strDrawingSketch);
        mapValues.put("Price", objFormat.format(m_nPrice));
        mapValues.put("UnitCode", m_strUnitCode);
        mapValues.put("ConnInSize", m_strConnInSize);
        mapValues.put("ConnOutSize", m_strConnOutSize);
        mapValues.put("CircFix", objFormat.format(m_nCircFix));
        mapValues.put("CircMax", objFormat.format(m_nCircMax));
        // Each of these four lines calls getGeometricData, which creates and caches the geometric
        // data if it does not exist yet, so filling the map can allocate it.
        mapValues.put("Ai", objFormat.format(getGeometricData().getAi()));
        mapValues.put("Anett", objFormat.format(getGeometricData().getAnett()));
        mapValues.put("Ap", objFormat.format(getGeometricData().getAp()));
        mapValues.put("Tube_tot", objFormat.format(getGeometricData().getTube_tot()));
        // From here on the values come from the referenced product type and its fin type; if
        // either is null a NullPointerException ends the method midway, leaving the entries
        // already written in the map.
        mapValues.put("MaxOpTemp", objFormat.format(m_objProductType.getMaxOpTemp()));
        mapValues.put("MaxTempDiff", objFormat.format(m_objProductType.getMaxTempDiff()));
        mapValues.put("MinOpTemp", objFormat.format(m_objProductType.getMinOpTemp()));
        mapValues.put("MinTempDiff", objFormat.format(m_objProductType.getMinTempDiff()));
        mapValues.put("DefaultVoltage", objFormat.format(m_objProductType.getDefaultVoltage()));
        mapValues.put("SoundDistance", objFormat.format(m_objProductType.getSoundDistance()));
        mapValues.put("ProductType", m_objProductType.getType());
        mapValues.put("ExtDiam", objFormat.format(m_objProductType.getFinType().getExtDiam()));
        mapValues.put("Finthickness", objFormat.format(m_objProductType.getFinType().getFinthickness()));
        mapValues.put("HorizTubeDist", objFormat.format(m_objProductType.getFinType().getHorizTubeDist()));
        mapValues.put("IntDiam", objFormat.format(m_objProductType.getFinType().getIntDiam()));
        mapValues.put("RippleFactor", objFormat.format(m_objProductType.getFinType().getRippleFactor()));
        mapValues.put("RippleRatio", objFormat.format(m_objProductType.getFinType().getRippleRatio()));
        mapValues.put("RippleRough", objFormat.format(m_objProductType.getFinType().getRippleRough()));
        mapValues.put("VertTubeDist", objFormat.format(m_objProductType.getFinType().getVertTubeDist()));
        // Air direction and air velocity are written as their descriptions; their IDs were stored
        // above under AirDirectionID and AirValocityID. Both objects must be set.
        mapValues.put("AirDirection", m_objAirDirection.getDescription());
        mapValues.put("AirVelocity", m_objAirVelocity.getDescription());
    }


}

package beldetia.struc;

import beldetia.struc.sgroup.SuperatomSgroup;

/**
 * An atom of a molecule.
 */
public class MolAtom {

    private String symbol;
    private int charge = 0;
    private int atomMap = 0; // 0: not mapped
    private DPoint3 location = new DPoint3();
    private SuperatomSgroup attachParentSgroup = null;

    /**
     * Constructs an atom of the given element symbol.
     */
    public MolAtom(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the element symbol.
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * Returns the charge.
     */
    public int getCharge() {
        return charge;
    }

    /**
     * Sets the charge.
     */
    public void setCharge(int charge) {
        this.charge = charge;
    }

    /**
     * Returns the atom map number, 0 if the atom is not mapped.
     */
    public int getAtomMap() {
        return atomMap;
    }

    /**
     * Sets the atom map number.
     */
    public void setAtomMap(int atomMap) {
        this.atomMap = atomMap;
    }

    /**
     * Returns the location itself, so changing it moves the atom.
     */
    public DPoint3 getLocation() {
        return location;
    }

    /**
     * Moves the atom to the given location.
     */
    public void setLocation(DPoint3 p) {
        location.x = p.x;
        location.y = p.y;
        location.z = p.z;
    }

    /**
     * Returns the x coordinate.
     */
    public double getX() {
        return location.x;
    }

    /**
     * Returns the y coordinate.
     */
    public double getY() {
        return location.y;
    }

    /**
     * Returns the superatom sgroup whose attachment atom this is, or null.
     */
    public SuperatomSgroup getAttachParentSgroup() {
        return attachParentSgroup;
    }

    /**
     * Sets the superatom sgroup whose attachment atom this is.
     */
    public void setAttachParentSgroup(SuperatomSgroup sgroup) {
        attachParentSgroup = sgroup;
    }
}

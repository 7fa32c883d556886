package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;

/**
 * An atom of a superatom sgroup where a bond crosses the group border.
 */
public class AttachmentPoint {

    private MolAtom atom;
    private int order;
    private MolBond bond = null;

    AttachmentPoint(MolAtom atom, int order) {
        this.atom = atom;
        this.order = order;
    }

    /**
     * Returns the attachment atom.
     */
    public MolAtom getAtom() {
        return atom;
    }

    /**
     * Returns the order of the attachment point.
     */
    public int getOrder() {
        return order;
    }

    /**
     * Returns the bond crossing the group border here, or null.
     */
    public MolBond getBond() {
        return bond;
    }

    /**
     * Sets the bond crossing the group border here.
     */
    public void setBond(MolBond bond) {
        this.bond = bond;
    }
}

package beldetia.struc;

/**
 * A bond between two atoms.
 */
public class MolBond {

    private MolAtom atom1;
    private MolAtom atom2;
    private int type; // 1, 2, 3, or 4: aromatic

    /**
     * Constructs a bond of the given type: 1, 2, 3, or 4 for aromatic.
     */
    public MolBond(MolAtom atom1, MolAtom atom2, int type) {
        this.atom1 = atom1;
        this.atom2 = atom2;
        this.type = type;
    }

    /**
     * Returns the first atom.
     */
    public MolAtom getAtom1() {
        return atom1;
    }

    /**
     * Returns the second atom.
     */
    public MolAtom getAtom2() {
        return atom2;
    }

    /**
     * Returns the type: 1, 2, 3, or 4 for aromatic.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the other end of the bond, or null if the atom is no end of it.
     */
    public MolAtom getOtherAtom(MolAtom a) {
        if (a == atom1) {
            return atom2;
        } else if (a == atom2) {
            return atom1;
        }
        return null;
    }

    /**
     * Returns the distance of the two atoms.
     */
    public double getLength() {
        return atom1.getLocation().distance(atom2.getLocation());
    }

    /**
     * Moves the end that is oldAtom to newAtom; nothing changes if oldAtom is no end.
     */
    public void replaceAtom(MolAtom oldAtom, MolAtom newAtom) {
        if (atom1 == oldAtom) {
            atom1 = newAtom;
        } else if (atom2 == oldAtom) {
            atom2 = newAtom;
        }
    }
}

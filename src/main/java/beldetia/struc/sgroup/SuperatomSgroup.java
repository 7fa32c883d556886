package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A group of atoms that can be shown contracted to one superatom, such as an amino acid.
 */
public class SuperatomSgroup {

    private SgroupAtom superAtom;
    private List<MolAtom> atoms = new ArrayList<MolAtom>();
    // attachment points by order
    private TreeMap<Integer, AttachmentPoint> attachmentPoints =
            new TreeMap<Integer, AttachmentPoint>();
    private boolean contracted = false;

    /**
     * Constructs a group whose superatom has the given name as symbol.
     */
    public SuperatomSgroup(String name) {
        superAtom = new SgroupAtom(name, this);
    }

    /**
     * Adds an atom to the group.
     */
    public void add(MolAtom atom) {
        atoms.add(atom);
    }

    /**
     * Makes the atom an attachment point of the given order.
     */
    public void addAttachmentPoint(MolAtom atom, int order) {
        attachmentPoints.put(order, new AttachmentPoint(atom, order));
        atom.setAttachParentSgroup(this);
    }

    /**
     * Returns true if the group is contracted to its superatom.
     */
    public boolean isContracted() {
        return contracted;
    }

    /**
     * Contracts or expands the group: moves the bond of every attachment point from its atom to
     * the superatom, or back.
     */
    public void setContracted(boolean contracted) {
        for (AttachmentPoint ap : attachmentPoints.values()) {
            MolBond b = ap.getBond();
            if (b != null) {
                if (contracted) {
                    b.replaceAtom(ap.getAtom(), superAtom);
                } else {
                    b.replaceAtom(superAtom, ap.getAtom());
                }
            }
        }
        this.contracted = contracted;
    }

    /**
     * Returns the superatom.
     */
    public SgroupAtom getSuperAtom() {
        return superAtom;
    }

    /**
     * Returns the atoms of the group.
     */
    public MolAtom[] getAtomArray() {
        return atoms.toArray(new MolAtom[0]);
    }

    /**
     * Returns the orders of the attachment points, ascending.
     */
    public List<Integer> getAttachmentPointOrders() {
        return new ArrayList<Integer>(attachmentPoints.keySet());
    }

    /**
     * Returns the attachment point of the given order, or null.
     */
    public AttachmentPoint getAttachmentPoint(int order) {
        return attachmentPoints.get(order);
    }
}

/*
 * Collects the superatom groups of a peptide chain by walking attachment-point bonds out from a
 * start atom. For each newly reached group it records the bond it was entered by. Meeting an
 * already recorded bond marks the chain cyclic and stops that branch. getFragments then builds one
 * SelectionMolecule from all the groups, or two for a cyclic chain, split at the longest recorded
 * bond.
 */
package beldetia.core.calculations;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.SelectionMolecule;
import beldetia.struc.sgroup.AttachmentPoint;
import beldetia.struc.sgroup.LeavingGroupAtom;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;
import beldetia.struc.sgroup.SuperatomSgroupUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments a supergroup-based, linear aminoacid sequence into one or two
 * molecular fragments.
 *
 * Cyclic peptides are separated into two linear fragments.
 */
public class SequenceFragmenter {

    /**
     * The bonds between the superatom sgroups in the sequence.
     */
    private List<MolBond> chainBonds = new ArrayList<MolBond>();
    /**
     * The superatom sgroups in the sequence.
     */
    private List<SuperatomSgroup> chainGroups = new ArrayList<SuperatomSgroup>();
    /**
     * Shows if the structure is cyclic, i.e. a bond of the chain is reached
     * again.
     */
    private boolean isCyclic = false;
    /**
     * The starting atom.
     */
    private MolAtom destinationAtom;

    /**
     * Constructor. Creates a SequenceFragmenter object by determining if the
     * aminoacid structure is cyclic (cyclic peptide).
     */
    public SequenceFragmenter(MolAtom atom, MolBond b) {
        // The whole search runs here, so the getters only read its results.
        this.destinationAtom = atom;
        findFragment(atom, b);
    }

    /**
     * Returns the separated molecule fragment(s).
     */
    public List<SelectionMolecule> getFragments() {
        List<SelectionMolecule> fragments = new ArrayList<SelectionMolecule>();
        if (isCyclic) {
            // split to two, one linear each
            MolBond b = getCyclicBond();
            // The last recorded group is removed from both halves. Example: groups A, B, C, D
            // entered by bonds b0 to b3, with b2 the longest. lastIndex is 2, so groups1 is A, B
            // and groups2 is C.
            SuperatomSgroup lastGroup = chainGroups.get(chainGroups.size() - 1);
            int lastIndex = chainBonds.indexOf(b);
            List<SuperatomSgroup> groups1 = new ArrayList<SuperatomSgroup>(
                    chainGroups.subList(0, lastIndex));
            groups1.remove(lastGroup);
            List<SuperatomSgroup> groups2 = new ArrayList<SuperatomSgroup>(
                    chainGroups.subList(lastIndex, chainGroups.size()));
            groups2.remove(lastGroup);
            fragments.add(createMolecule(groups1));
            fragments.add(createMolecule(groups2));
        } else {
            fragments.add(createMolecule(chainGroups));
        }
        return fragments;
    }

    /**
     * Adds each group's superatom when the group is contracted, otherwise its atoms, plus its
     * leaving-group atoms. A leaving-group start atom is added too, because findFragment records
     * no group for it.
     */
    private SelectionMolecule createMolecule(List<SuperatomSgroup> groups) {
        SelectionMolecule fragment = new SelectionMolecule();
        for (SuperatomSgroup g : groups) {
            if (g.isContracted()) {
                fragment.add(g.getSuperAtom());
            } else {
                MolAtom[] atoms = g.getAtomArray();
                for (MolAtom a : atoms) {
                    fragment.add(a);
                }
            }
            List<LeavingGroupAtom> leavingAtoms = SuperatomSgroupUtil.getLeavingAtoms(g);
            for (LeavingGroupAtom a : leavingAtoms) {
                fragment.add(a);
            }
        }
        
        if (destinationAtom instanceof LeavingGroupAtom) {
            fragment.add(destinationAtom);
        }
        return fragment;
    }

    /**
     * Depth-first walk: each call stores the group of atom a together with bond b, then follows
     * the bond of attachment point 1 and then of point 2. It skips b so the walk does not turn
     * back. Recursion depth grows with the chain length.
     */
    private void findFragment(MolAtom a, MolBond b) {
        // A leaving-group atom ends this branch and adds no group.
        if (a instanceof LeavingGroupAtom) {
            // no need to go back to sgroup
            return;
        }
        SuperatomSgroup sg = null;
        if (a instanceof SgroupAtom) {
            sg = ((SgroupAtom) a).getSgroup();
        } else {
            sg = a.getAttachParentSgroup();
        }

        if (sg != null) {
            storeElement(sg, b);
            // A revisited bond closes the ring, so nothing beyond it is followed.
            if (isCyclic) {
                return;
            }

            // for b1 first
            if (sg.getAttachmentPointOrders().contains(1)) {
                AttachmentPoint ap1 = sg.getAttachmentPoint(1);
                MolBond b1 = ap1.getBond();
                if (b1 != null && b1 != b) {
                    // The next atom is looked up from the superatom side first, then from the
                    // attachment atom side. If neither is an end of b1, the call returns without
                    // trying point 2.
                    if (b1.getOtherAtom(sg.getSuperAtom()) != null) {
                        findFragment(b1.getOtherAtom(sg.getSuperAtom()), b1);
                    } else if (b1.getOtherAtom(ap1.getAtom()) != null) {
                        findFragment(b1.getOtherAtom(ap1.getAtom()), b1);
                    } else {
                        return;
                    }
                }
            }

            // now for b2
            if (sg.getAttachmentPointOrders().contains(2)) {
                AttachmentPoint ap2 = sg.getAttachmentPoint(2);
                MolBond b2 = ap2.getBond();
                if (b2 != null && b2 != b) {
                    if (b2.getOtherAtom(sg.getSuperAtom()) != null) {
                        findFragment(b2.getOtherAtom(sg.getSuperAtom()), b2);
                    } else if (b2.getOtherAtom(ap2.getAtom()) != null) {
                        findFragment(b2.getOtherAtom(ap2.getAtom()), b2);
                    } else {
                        return;
                    }
                }
            }
        }

    }

    /**
     * Bonds and groups are appended in pairs, so index i in one list matches index i in the other;
     * a repeated bond only sets the cyclic flag.
     */
    private void storeElement(SuperatomSgroup sg, MolBond b) {
        if (chainBonds.contains(b)) {
            isCyclic = true;
        } else {
            this.chainBonds.add(b);
            this.chainGroups.add(sg);
        }
    }

    /**
     * Calculates the longest bond and returns it.
     */
    public MolBond getCyclicBond() {
        double maxLength = 0.0;
        MolBond result = null;
        for (MolBond b : chainBonds) {
            if (b.getLength() > maxLength) {
                maxLength = b.getLength();
                result = b;
            }
        }
        // result stays null only when no bond length exceeds 0; then the first recorded bond is
        // used, which needs a non-empty list.
        if (maxLength < 0.01 && result == null) {
            result = chainBonds.get(0);
        }
        return result;
    }

    public boolean isCyclic() {
        return isCyclic;
    }

}

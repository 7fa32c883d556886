package beldetia.core.calculations;

import beldetia.struc.CTransform3D;
import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.SelectionMolecule;
import beldetia.struc.sgroup.AttachmentPoint;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places the atoms of a superatom sgroup and of its surroundings when the group is contracted or
 * expanded. Subclasses decide how the attached parts move.
 */
public abstract class SuperatomSgroupCoords {

    /**
     * The attachment point bonds of the group, in order.
     */
    protected MolBond[] sgroupBonds;
    /**
     * The lengths of the sgroup bonds before the last contract, null until then.
     */
    protected List<Double> sgroupBondLength = null;
    /**
     * The atoms of the group.
     */
    protected SelectionMolecule sgroupGraph;

    /**
     * Contracts the group of the superatom, which is put on the bound attachment point center.
     */
    public void contract(SgroupAtom sgroupAtom) {
        SuperatomSgroup sg = sgroupAtom.getSgroup();
        init(sg);
        sgroupBondLength = new ArrayList<Double>();
        for (MolBond b : sgroupBonds) {
            sgroupBondLength.add(b.getLength());
        }
        sgroupAtom.setLocation(getBoundAttachmentPointCenter(sg));
        sg.setContracted(true);
        translateAndSkipAtomsContract(sgroupAtom);
    }

    /**
     * Expands the group of the superatom, whose bound attachment point center is put on the
     * superatom.
     */
    public void expand(SgroupAtom sgroupAtom) {
        SuperatomSgroup sg = sgroupAtom.getSgroup();
        init(sg);
        sg.setContracted(false);
        DPoint3 center = getBoundAttachmentPointCenter(sg);
        DPoint3 p = sgroupAtom.getLocation();
        CTransform3D t = new CTransform3D();
        t.setTranslation(p.x - center.x, p.y - center.y, p.z - center.z);
        sgroupGraph.transform(t);
        rotateGroup(sgroupAtom, new CTransform3D());
        translateAndSkipAtomExpand(sgroupAtom);
    }

    // fills sgroupBonds and sgroupGraph
    private void init(SuperatomSgroup sg) {
        List<MolBond> bonds = new ArrayList<MolBond>();
        for (AttachmentPoint ap : getBoundAttachmentPoints(sg)) {
            bonds.add(ap.getBond());
        }
        sgroupBonds = bonds.toArray(new MolBond[0]);
        sgroupGraph = new SelectionMolecule();
        for (MolAtom a : sg.getAtomArray()) {
            sgroupGraph.add(a);
        }
    }

    private List<AttachmentPoint> getBoundAttachmentPoints(SuperatomSgroup sg) {
        List<AttachmentPoint> aps = new ArrayList<AttachmentPoint>();
        for (int order : sg.getAttachmentPointOrders()) {
            AttachmentPoint ap = sg.getAttachmentPoint(order);
            if (ap.getBond() != null) {
                aps.add(ap);
            }
        }
        return aps;
    }

    /**
     * Moves the parts attached to the group after it is contracted.
     */
    protected abstract void translateAndSkipAtomsContract(SgroupAtom sgroupAtom);

    /**
     * Moves the parts attached to the group after it is expanded.
     */
    protected abstract void translateAndSkipAtomExpand(SgroupAtom sgroupAtom);

    /**
     * Turns the expanded group about the superatom.
     */
    protected abstract void rotateGroup(SgroupAtom pivotAtom, CTransform3D transform);

    /**
     * Returns the center of the given attachment points.
     */
    protected abstract DPoint3 calculateLocationCenter(List<AttachmentPoint> aps);

    /**
     * Returns the center of the attachment points that have a bond.
     */
    protected DPoint3 getBoundAttachmentPointCenter(SuperatomSgroup sg) {
        return calculateLocationCenter(getBoundAttachmentPoints(sg));
    }

    /**
     * Returns the end of the bond that is the superatom or an atom of the group.
     */
    protected MolAtom getAtomInSgroup(MolBond b, SgroupAtom sgroupAtom) {
        MolAtom a = b.getAtom1();
        if (a == sgroupAtom || sgroupGraph.indexOf(a) >= 0) {
            return a;
        }
        return b.getAtom2();
    }

    /**
     * Turns the group in the xy plane about the pivot so that the direction between the group ends
     * of the first two sgroup bonds takes the direction between their outer ends.
     */
    protected void rotate(SgroupAtom pivotAtom, CTransform3D t) {
        MolAtom in1 = getAtomInSgroup(sgroupBonds[0], pivotAtom);
        MolAtom in2 = getAtomInSgroup(sgroupBonds[1], pivotAtom);
        MolAtom out1 = sgroupBonds[0].getOtherAtom(in1);
        MolAtom out2 = sgroupBonds[1].getOtherAtom(in2);
        double theta = out1.getLocation().angle2D(out2.getX(), out2.getY())
                - in1.getLocation().angle2D(in2.getX(), in2.getY());
        t.setRotation(0, 0, 1, theta);
        t.setRotationCenter(pivotAtom.getLocation());
        sgroupGraph.transform(t);
    }

    /**
     * Returns the sgroup bonds whose chain leads back to the group.
     */
    protected List<MolBond> findBondsToSameFragment(SgroupAtom sgroupAtom) {
        List<MolBond> bonds = new ArrayList<MolBond>();
        for (MolBond b : sgroupBonds) {
            MolAtom outer = b.getOtherAtom(getAtomInSgroup(b, sgroupAtom));
            if (new SequenceFragmenter(outer, b).isCyclic()) {
                bonds.add(b);
            }
        }
        return bonds;
    }
}

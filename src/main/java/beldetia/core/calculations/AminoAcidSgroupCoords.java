/*
 * Repositions the chain parts bonded to an amino-acid superatom group when it is contracted or
 * expanded. Both hooks call translateUnconnectedParts. For at most the first two sgroup bonds, it
 * walks the chain beyond the bond with SequenceFragmenter and shifts that fragment so the bond
 * gets its stored or default length. A cyclic chain is handled once for both ends: the group may
 * first be rotated and re-centred, then both fragments are shifted.
 */
package beldetia.core.calculations;

import beldetia.struc.CTransform3D;
import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.SelectionMolecule;
import beldetia.struc.sgroup.AttachmentPoint;
import beldetia.struc.sgroup.SgroupAtom;

import java.util.List;

public class AminoAcidSgroupCoords extends SuperatomSgroupCoords {

    @Override
    protected void translateAndSkipAtomsContract(SgroupAtom sgroupAtom) {
        translateUnconnectedParts(sgroupAtom);
    }

    @Override
    protected void translateAndSkipAtomExpand(SgroupAtom sgroupAtom) {
        translateUnconnectedParts(sgroupAtom);
    }

    /**
     * Rotation is applied only when the group has two or more sgroup bonds; with fewer the group
     * keeps its orientation.
     */
    @Override
    protected void rotateGroup(SgroupAtom pivotAtom, CTransform3D transform) {
        if (sgroupBonds.length >= 2) {
            rotate(pivotAtom, transform);
        }
    }

    /**
     * The bonds from findBondsToSameFragment are collected before any fragment moves and are
     * returned as they are. Only sgroup bonds 0 and 1 are processed, and each search starts from
     * the atom on the far side of that bond.
     */
    protected List<MolBond> translateUnconnectedParts(SgroupAtom sgroupAtom) {
        List<MolBond> knownRemainingBonds =
                findBondsToSameFragment(sgroupAtom);
        CTransform3D t = new CTransform3D();
        for (int i = 0; i < sgroupBonds.length; i++) {
            MolBond sgroupBond = sgroupBonds[i];
            if (i > 1) {
                break;
            }
            MolAtom startAtom = getAtomInSgroup(sgroupBond, sgroupAtom);
            startAtom = sgroupBond.getOtherAtom(startAtom);
            SequenceFragmenter f = new SequenceFragmenter(startAtom,
                    sgroupBond);
            // A cyclic chain reaches both sgroup bonds, so both ends are handled in one call and
            // the loop stops rather than moving the same chain twice.
            if (f.isCyclic()) {
                translateCyclicSequence(f, t, sgroupAtom);
                break;
            }
            translate(sgroupBond, f.getFragments().get(0),
                    t, sgroupAtom);
        }
        return knownRemainingBonds;
    }

    /**
     * Moves the fragment so its outer atom ends at the inner pivot plus the target length, along
     * the direction from the sgroup atom location. Example: sgroup atom at the origin, pivot at x
     * 0.5, outer atom at x 3, no stored lengths. Then coeff is 1.54/3 - 1, about -0.487, the x
     * shift is about -0.96, and the outer atom lands at 2.04, which is 0.5 + 1.54.
     */
    private void translate(MolBond sgroupBond, SelectionMolecule fragment,
            CTransform3D t, SgroupAtom sgroupAtom) {
        DPoint3 strandPoint = sgroupAtom.getLocation();
        MolAtom pivotSgroup = getAtomInSgroup(sgroupBond, sgroupAtom);
        MolAtom otherPivot = sgroupBond.getOtherAtom(pivotSgroup);

        DPoint3 p1 = pivotSgroup.getLocation();
        DPoint3 p2 = otherPivot.getLocation();
        double dx = p2.x - strandPoint.x;
        double dy = p2.y - strandPoint.y;
        double dz = p2.z - strandPoint.z;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double avgLength = 1.54;
        // The move is skipped when the outer atom sits on the sgroup atom location, because length
        // is used as a divisor.
        if (length > avgLength * avgLength * 1E-6) {
            // Any bond other than the first one uses entry 1 of the stored lengths.
            int sgbindex = (sgroupBonds[0] == sgroupBond) ? 0 : 1;
            double coeff;
            if (sgroupBondLength != null) {
                coeff = sgroupBondLength.get(sgbindex) / length - 1.0;
            } else {
                coeff = avgLength / length - 1.0;
            }
            double tx = p1.x - strandPoint.x;
            double ty = p1.y - strandPoint.y;
            double tz = p1.z - strandPoint.z;
            double x = dx * coeff + tx;
            double y = dy * coeff + ty;
            double z = dz * coeff + tz;
            t.setTranslation(x, y, z);
            fragment.transform(t);
        }
    }

    private void translateCyclicSequence(SequenceFragmenter f, CTransform3D t,
            SgroupAtom sgroupAtom) {
        // translate or rotate & translate the unconnected parts to new position
        MolBond sgroupBond1 = sgroupBonds[0];
        MolBond sgroupBond2 = sgroupBonds[1];

        SelectionMolecule f1 = f.getFragments().get(0);
        SelectionMolecule f2 = f.getFragments().get(1);

        // Needs at least two sgroup bonds. If the longest chain bond is one of them, rotateEnd
        // turns and re-centres the group before both fragments are shifted.
        MolBond cyclicbond = f.getCyclicBond();
        if (sgroupBond1 == cyclicbond) {
            rotateEnd(sgroupAtom, 1);
        } else if (sgroupBond2 == cyclicbond) {
            rotateEnd(sgroupAtom, 2);
        }

        translate(sgroupBond1, f1, t, sgroupAtom);
        translate(sgroupBond2, f2, t, sgroupAtom);
    }

    /**
     * Rotates the whole sgroup graph about the z axis, around its center. The angle is the
     * difference between the 2D angle of the outer atom pair and that of the inner pair, with one
     * of them replaced by PI minus itself depending on which end holds the cyclic bond. The graph
     * is then moved so the bound attachment point center returns to the sgroup atom location.
     */
    private void rotateEnd(SgroupAtom sgroupAtom, int sgbindex) {
        CTransform3D t = new CTransform3D();

        MolAtom pair1 = getAtomInSgroup(sgroupBonds[0], sgroupAtom);
        MolAtom pair2 = getAtomInSgroup(sgroupBonds[1], sgroupAtom);
        MolAtom otherPair1 = sgroupBonds[0].getOtherAtom(pair1);
        MolAtom otherPair2 = sgroupBonds[1].getOtherAtom(pair2);

        DPoint3 p = pair1.getLocation();
        double angle1 = otherPair1.getLocation().angle2D(otherPair2.getX(),
                otherPair2.getY());
        double angle2 = p.angle2D(pair2.getX(), pair2.getY());

        if (sgbindex == 1) {
            angle1 = Math.PI - angle1;
        } else {
            angle2 = Math.PI - angle2;
        }
        double theta = angle1 - angle2;

        t.setRotation(0, 0, 1, theta);
        t.setRotationCenter(sgroupGraph.calcCenter());
        sgroupGraph.transform(t);

        DPoint3 last = getBoundAttachmentPointCenter(sgroupAtom.getSgroup());
        DPoint3 strandPoint = sgroupAtom.getLocation();

        double dx = strandPoint.x - last.x;
        double dy = strandPoint.y - last.y;
        double dz = strandPoint.z - last.z;

        // Reset so the rotation is not applied a second time with the translation.
        t.setIdentity();
        t.setTranslation(dx, dy, dz);
        sgroupGraph.transform(t);
    }

    @Override
    protected DPoint3 calculateLocationCenter(List<AttachmentPoint> aps) {
        // Averages the locations of attachment atoms whose order is below 3. If none qualify,
        // count stays 0 and every coordinate becomes NaN.
        DPoint3 center = new DPoint3();
        int count = 0;

        for (AttachmentPoint ap : aps) {
                if (ap.getOrder() < 3) {
                    center.add(ap.getAtom().getLocation());
                    count++;
                }
        }
        center.x /= count;
        center.y /= count;
        center.z /= count;
        return center;
    }
}

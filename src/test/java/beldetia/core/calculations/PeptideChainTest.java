package beldetia.core.calculations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.SelectionMolecule;
import beldetia.struc.sgroup.AttachmentPoint;
import beldetia.struc.sgroup.LeavingGroupAtom;
import beldetia.struc.sgroup.SgroupAtom;
import beldetia.struc.sgroup.SuperatomSgroup;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Chains of amino acid groups N-CA-C, N at attachment point 1 and C at 2.
 */
class PeptideChainTest {

    // a linear chain along x with 2.0 between the groups, and a ring of four whose bond from group
    // 2 to group 3 is the longest; each group given as N x, N y, C x, C y
    private static final double[] LINEAR = {0, 0, 2, 0, 4, 0, 6, 0, 8, 0, 10, 0};
    private static final double[] CYCLIC = {0, 0, 2, 0, 3, 1, 3, 3, 2, 4, 0, 4, -2, 3.5, -1, 1};

    private static MolAtom atom(MolAtom a, double x, double y) {
        a.setLocation(new DPoint3(x, y, 0));
        return a;
    }

    private static MolAtom ap(SuperatomSgroup g, int order) {
        return g.getAttachmentPoint(order).getAtom();
    }

    private static double distance(MolAtom a1, MolAtom a2) {
        return a1.getLocation().distance(a2.getLocation());
    }

    // a linear chain gets a leaving H and O at its ends, a cyclic one a bond from last to first
    private static SuperatomSgroup[] chain(double[] xy, boolean cyclic) {
        SuperatomSgroup[] g = new SuperatomSgroup[xy.length / 4];
        for (int i = 0; i < g.length; i++) {
            g[i] = new SuperatomSgroup("Gly");
            MolAtom n = atom(new MolAtom("N"), xy[4 * i], xy[4 * i + 1]);
            MolAtom c = atom(new MolAtom("C"), xy[4 * i + 2], xy[4 * i + 3]);
            g[i].add(n);
            g[i].add(atom(new MolAtom("C"), n.getX() + 1, n.getY() + 0.5));
            g[i].add(c);
            g[i].addAttachmentPoint(n, 1);
            g[i].addAttachmentPoint(c, 2);
        }
        for (int i = 0; i < g.length; i++) {
            MolAtom next = cyclic || i < g.length - 1 ? ap(g[(i + 1) % g.length], 1)
                    : atom(new LeavingGroupAtom("O"), xy[4 * i + 2] + 1, 0);
            MolBond b = new MolBond(ap(g[i], 2), next, 1);
            g[i].getAttachmentPoint(2).setBond(b);
            if (next.getAttachParentSgroup() != null) {
                next.getAttachParentSgroup().getAttachmentPoint(1).setBond(b);
            }
        }
        if (!cyclic) {
            g[0].getAttachmentPoint(1).setBond(new MolBond(ap(g[0], 1), new LeavingGroupAtom("H"), 1));
        }
        return g;
    }

    @Test
    void linearChainIsOneFragmentWithItsLeavingAtoms() {
        AttachmentPoint start = chain(LINEAR, false)[0].getAttachmentPoint(1);
        SequenceFragmenter f = new SequenceFragmenter(start.getAtom(), start.getBond());
        assertFalse(f.isCyclic());
        List<SelectionMolecule> fragments = f.getFragments();
        assertEquals(1, fragments.size());
        // three groups of three, H and O
        assertEquals(11, fragments.get(0).getAtomCount());
        assertTrue(fragments.get(0).indexOf(start.getBond().getAtom2()) >= 0);
    }

    @Test
    void cyclicChainIsCutAtItsLongestBond() {
        SuperatomSgroup[] g = chain(CYCLIC, true);
        AttachmentPoint start = g[1].getAttachmentPoint(1);
        SequenceFragmenter f = new SequenceFragmenter(start.getAtom(), start.getBond());
        assertTrue(f.isCyclic());
        assertSame(g[3].getAttachmentPoint(1).getBond(), f.getCyclicBond());
        // groups 1 and 2 before the cut, group 3 after it; group 0, where the walk closed, in none
        List<SelectionMolecule> fragments = f.getFragments();
        assertEquals(6, fragments.get(0).getAtomCount());
        assertEquals(3, fragments.get(1).getAtomCount());
        assertTrue(fragments.get(1).indexOf(ap(g[3], 1)) >= 0);
    }

    @Test
    void contractAndExpandKeepTheBondsAcrossTheGroupBorder() {
        SuperatomSgroup[] g = chain(LINEAR, false);
        SgroupAtom sa = g[1].getSuperAtom();
        AminoAcidSgroupCoords coords = new AminoAcidSgroupCoords();
        coords.contract(sa);
        assertTrue(g[1].isContracted());
        // the center of N and C, with the neighbours at the measured 2.0 from it
        assertEquals(5, sa.getX(), 1e-9);
        assertEquals(0, sa.getY(), 1e-9);
        assertEquals(2, distance(sa, ap(g[0], 2)), 1e-9);
        assertEquals(2, distance(sa, ap(g[2], 1)), 1e-9);

        // the hidden group turned round: expand must turn it back
        ap(g[1], 1).setLocation(new DPoint3(6, 0, 0));
        ap(g[1], 2).setLocation(new DPoint3(4, 0, 0));
        coords.expand(sa);
        assertFalse(g[1].isContracted());
        assertEquals(2, distance(ap(g[1], 1), ap(g[0], 2)), 1e-9);
        assertEquals(2, distance(ap(g[1], 2), ap(g[2], 1)), 1e-9);
        assertTrue(distance(ap(g[1], 2), ap(g[0], 2)) > 2);
    }

    @Test
    void expandInACyclicChain() {
        SuperatomSgroup[] g = chain(CYCLIC, true);
        AminoAcidSgroupCoords coords = new AminoAcidSgroupCoords();
        coords.contract(g[0].getSuperAtom());
        coords.expand(g[0].getSuperAtom());
        // both border bonds at their measured length, with N and C each facing its neighbour
        MolAtom c3 = ap(g[3], 2);
        MolAtom n1 = ap(g[1], 1);
        assertEquals(Math.sqrt(2), distance(ap(g[0], 1), c3), 1e-9);
        assertEquals(Math.sqrt(2), distance(ap(g[0], 2), n1), 1e-9);
        assertTrue(distance(ap(g[0], 2), c3) > Math.sqrt(2));
        assertTrue(distance(ap(g[0], 1), n1) > Math.sqrt(2));
    }
}

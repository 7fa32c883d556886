/*
 * Builds molecules with MolImporter and checks what BondClassifier reports on them. One case has
 * two rings joined through one chain atom. Another has two disconnected parts and checks each
 * atom's index and DFS root. The last has the same instance classify a larger molecule.
 */
package beldetia.core.calculations;

import static org.junit.jupiter.api.Assertions.assertEquals;

import beldetia.formats.MolImporter;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import org.junit.jupiter.api.Test;

class BondClassifierTest {

    @Test
    void findsRingAtomsAndRingBonds() throws Exception {
        // a three ring, a two bond chain (atom 3 between), a six ring
        Molecule mol = MolImporter.importMol("C1CC1CC2CCCCC2");
        BondClassifier bc = new BondClassifier();
        bc.classify(mol);
        assertEquals(10, bc.getAtomCount());
        for (int i = 0; i < 10; i++) {
            // Atoms 0 to 2 form the three ring (closure bond 2-0), atoms 4 to 9 the six ring
            // (closure 9-4), and atom 3 joins them by bonds 2-3 and 3-4.
            assertEquals(i != 3, bc.isRingAtom(i), "atom " + i);
        }
        for (int i = 0; i < mol.getBondCount(); i++) {
            MolBond b = mol.getBond(i);
            int a1 = mol.indexOf(b.getAtom1());
            int a2 = mol.indexOf(b.getAtom2());
            assertEquals(a1 != 3 && a2 != 3, bc.isRingBond(a1, a2), "bond " + a1 + "-" + a2);
        }
    }

    @Test
    void rootsEachPartAndIsReusedOnLargerMolecules() throws Exception {
        BondClassifier bc = new BondClassifier();
        bc.classify(MolImporter.importMol("CC.C1CC1"));
        // Each atom's expected root is the first atom of its dot-separated part: 0 for the chain
        // CC, 2 for the ring.
        int[] roots = {0, 0, 2, 2, 2};
        for (int i = 0; i < 5; i++) {
            assertEquals(i, bc.getAtomIndex(i));
            assertEquals(roots[i], bc.getRootDFS(i));
            assertEquals(i >= 2, bc.isRingAtom(i));
        }
        // 67 chain atoms, then a four ring: the arrays grow past 64 and the old marks are gone
        bc.classify(MolImporter.importMol("C".repeat(67) + "C1CCC1"));
        assertEquals(71, bc.getAtomCount());
        for (int i = 0; i < 71; i++) {
            assertEquals(i >= 67, bc.isRingAtom(i), "atom " + i);
        }
        // MolImporter stores this closure bond with its ends as 67 then 70, so asking for 70-67
        // expects an answer independent of end order.
        assertEquals(true, bc.isRingBond(70, 67));
        assertEquals(false, bc.isRingBond(66, 67));
    }
}

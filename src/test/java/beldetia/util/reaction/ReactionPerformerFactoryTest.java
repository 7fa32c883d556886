/*
 * Builds performers from reaction strings and checks the products they make from ethanol, each
 * compared as a text description of its atoms and bonds. It also checks that a string without a
 * reaction yields no performer, and that a malformed one throws.
 */
package beldetia.util.reaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import beldetia.Example;
import beldetia.formats.MolFormatException;
import beldetia.formats.MolImporter;
import beldetia.struc.Molecule;
import org.junit.jupiter.api.Test;

class ReactionPerformerFactoryTest {

    private static Molecule perform(String rxn, String source) throws Exception {
        return ReactionPerformerFactory.createTransformer(rxn)
                .performReaction(MolImporter.importMol(source));
    }

    @Test
    void replacesMappedAtomsDropsAndAddsUnmappedOnes() throws Exception {
        assertEquals("C C Cl, bonds 0-1 1-2",
                Example.describe(perform("[C:1][OH:2]>>[C:1][Cl:2]", "CCO")));
        // The unmapped O is dropped and an unmapped N is added, bonded to the carbon that keeps
        // map 1.
        assertEquals("C C N, bonds 0-1 1-2", Example.describe(perform("[C:1]O>>[C:1]N", "CCO")));
        // Ethanol has no carbon bonded to nitrogen, so the reactant side matches nothing and the
        // result is null.
        assertNull(perform("[C:1]N>>[C:1]O", "CCO"));
    }

    @Test
    void rejectsWhatIsNoReaction() throws Exception {
        assertNull(ReactionPerformerFactory.createTransformer("CCO"));
        assertThrows(MolFormatException.class,
                () -> ReactionPerformerFactory.createTransformer("C(C>>CC"));
    }
}

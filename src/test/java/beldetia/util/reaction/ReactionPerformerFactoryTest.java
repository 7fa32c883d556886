package beldetia.util.reaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolImporter;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import org.junit.jupiter.api.Test;

class ReactionPerformerFactoryTest {

    // atom symbols, then each bond as its two symbols
    private static String describe(Molecule m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getAtomCount(); i++) {
            sb.append(m.getAtom(i).getSymbol());
        }
        for (int i = 0; i < m.getBondCount(); i++) {
            MolBond b = m.getBond(i);
            sb.append(" ").append(b.getAtom1().getSymbol()).append(b.getAtom2().getSymbol());
        }
        return sb.toString();
    }

    private static Molecule perform(String rxn, String source) throws Exception {
        return ReactionPerformerFactory.createTransformer(rxn)
                .performReaction(MolImporter.importMol(source));
    }

    @Test
    void replacesMappedAtomsDropsAndAddsUnmappedOnes() throws Exception {
        assertEquals("CCCl CC CCl", describe(perform("[C:1][OH:2]>>[C:1][Cl:2]", "CCO")));
        assertEquals("CCN CC CN", describe(perform("[C:1]O>>[C:1]N", "CCO")));
        assertNull(perform("[C:1]N>>[C:1]O", "CCO"));
    }

    @Test
    void rejectsWhatIsNoReaction() throws Exception {
        assertNull(ReactionPerformerFactory.createTransformer("CCO"));
        assertThrows(MolFormatException.class,
                () -> ReactionPerformerFactory.createTransformer("C(C>>CC"));
    }
}

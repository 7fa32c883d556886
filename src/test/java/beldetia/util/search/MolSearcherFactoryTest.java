/*
 * Runs one searcher through several query and target pairs, checking the match arrays it returns
 * in order and the null that ends each run.
 */
package beldetia.util.search;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import beldetia.formats.MolImporter;
import org.junit.jupiter.api.Test;

class MolSearcherFactoryTest {

    @Test
    void findsEachMatchThenNull() throws Exception {
        MolSearcher s = MolSearcherFactory.createStandardizedMolSearch();
        s.setQuery(MolImporter.importMol("CO"));
        s.setTarget(MolImporter.importMol("OCCO"));
        // Each array gives target indices in query atom order: in OCCO, the C of CO maps to 1 and
        // its O to 0, then the other end gives 2 and 3.
        assertArrayEquals(new int[] {1, 0}, s.findNext());
        assertArrayEquals(new int[] {2, 3}, s.findNext());
        assertNull(s.findNext());

        s.setQuery(MolImporter.importMol("C=O"));
        // The target has only single bonds, so the C=O query finds nothing.
        assertNull(s.findNext());

        s.setQuery(MolImporter.importMol("c1ccccc1"));
        s.setTarget(MolImporter.importMol("Cc1ccccc1"));
        assertNotNull(s.findNext());
        s.setTarget(MolImporter.importMol("CC1CCCCC1"));
        assertNull(s.findNext());
    }
}

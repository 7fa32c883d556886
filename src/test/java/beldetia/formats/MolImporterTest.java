/*
 * Checks that importing a string whose ring label is never closed, or whose bracketed element is
 * unknown, throws MolFormatException.
 */
package beldetia.formats;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MolImporterTest {

    @Test
    void rejectsUnclosedRingsAndUnknownElements() {
        assertThrows(MolFormatException.class, () -> MolImporter.importMol("C1CC"));
        assertThrows(MolFormatException.class, () -> MolImporter.importMol("C[Xx]C"));
    }
}

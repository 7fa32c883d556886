package beldetia.core.calculations;

import beldetia.struc.MoleculeGraph;

/**
 * Finds the ring atoms and ring bonds of a molecule graph.
 */
public interface RingClassifier {

    /**
     * Classifies the atoms and bonds of the graph.
     *
     * @param mol the molecule graph
     */
    void classify(MoleculeGraph mol);

    /**
     * Returns true if the atom of the given index is a ring atom.
     */
    boolean isRingAtom(int atom);

    /**
     * Returns true if the bond between the atoms of the given indices is a ring bond.
     */
    boolean isRingBond(int fromAtom, int toAtom);
}

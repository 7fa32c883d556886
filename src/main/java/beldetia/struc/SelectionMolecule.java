package beldetia.struc;

/**
 * A selection of atoms that belong to another molecule.
 */
public class SelectionMolecule extends MoleculeGraph {
}

package beldetia.struc;

/**
 * A molecule.
 */
public class Molecule extends MoleculeGraph {
}

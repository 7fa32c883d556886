package beldetia.struc;

/**
 * A reaction: its reactant and product sides.
 */
public class RxnMolecule extends Molecule {

    private Molecule reactants;
    private Molecule products;

    /**
     * Constructs a reaction of the given sides.
     */
    public RxnMolecule(Molecule reactants, Molecule products) {
        this.reactants = reactants;
        this.products = products;
    }

    /**
     * Returns the reactant side.
     */
    public Molecule getReactants() {
        return reactants;
    }

    /**
     * Returns the product side.
     */
    public Molecule getProducts() {
        return products;
    }
}

// Stand-in for the optional search module, which can't be had: it converts the molecules to CDK
// atom containers and hands the substructure matching to CDK.
package beldetia.sss.search;

import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.util.search.MolSearcher;

import java.util.Iterator;

import org.openscience.cdk.config.Elements;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.isomorphism.Pattern;
import org.openscience.cdk.silent.AtomContainer;

/**
 * Substructure search; each find maps the query atom indices to target atom indices.
 */
public class StandardizedMolSearch implements MolSearcher {

    private static final IBond.Order[] ORDERS =
            {IBond.Order.SINGLE, IBond.Order.DOUBLE, IBond.Order.TRIPLE, IBond.Order.UNSET};

    private Pattern query;
    private Molecule target;
    private Iterator<int[]> matches = null; // of the current query and target

    @Override
    public void setQuery(Molecule query) {
        this.query = Pattern.findSubstructure(toContainer(query));
        matches = null;
    }

    @Override
    public void setTarget(Molecule target) {
        this.target = target;
        matches = null;
    }

    @Override
    public int[] findNext() {
        if (matches == null) {
            matches = query.matchAll(toContainer(target)).iterator();
        }
        return matches.hasNext() ? matches.next() : null;
    }

    // elements, bond orders, and aromatic bonds with their atoms
    private static IAtomContainer toContainer(Molecule mol) {
        IAtomContainer c = new AtomContainer();
        for (int i = 0; i < mol.getAtomCount(); i++) {
            c.newAtom(Elements.ofString(mol.getAtom(i).getSymbol()).number());
        }
        for (int i = 0; i < mol.getBondCount(); i++) {
            MolBond b = mol.getBond(i);
            IAtom a1 = c.getAtom(mol.indexOf(b.getAtom1()));
            IAtom a2 = c.getAtom(mol.indexOf(b.getAtom2()));
            IBond bond = c.newBond(a1, a2, ORDERS[b.getType() - 1]);
            if (b.getType() == 4) {
                bond.setIsAromatic(true);
                a1.setIsAromatic(true);
                a2.setIsAromatic(true);
            }
        }
        return c;
    }
}

// Stand-in for the optional reaction module, which can't be had: it finds the reactant side with
// the search stand-in and builds the product from the mapped atoms.
package beldetia.reaction;

import beldetia.sss.search.StandardizedMolSearch;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.RxnMolecule;
import beldetia.util.reaction.ReactionPerformer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Performs a reaction given as an RxnMolecule with atom maps on the first match of its reactants.
 */
public class Transformer implements ReactionPerformer {

    private RxnMolecule reaction;

    @Override
    public boolean setReaction(Molecule source) {
        if (!(source instanceof RxnMolecule)) {
            return false;
        }
        reaction = (RxnMolecule) source;
        return true;
    }

    @Override
    public Molecule performReaction(Molecule source) {
        Molecule reactants = reaction.getReactants();
        Molecule products = reaction.getProducts();
        StandardizedMolSearch search = new StandardizedMolSearch();
        search.setQuery(reactants);
        search.setTarget(source);
        int[] match = search.findNext();
        if (match == null) {
            return null;
        }
        // each matched source atom turns into the product atom of its map, or into nothing
        Map<MolAtom, MolAtom> matched = new HashMap<MolAtom, MolAtom>();
        for (int i = 0; i < match.length; i++) {
            MolAtom p = null;
            for (int j = 0; j < products.getAtomCount(); j++) {
                int map = products.getAtom(j).getAtomMap();
                if (map != 0 && map == reactants.getAtom(i).getAtomMap()) {
                    p = products.getAtom(j);
                }
            }
            matched.put(source.getAtom(match[i]), p);
        }
        // the source bonds that match reactant bonds, as pairs of atoms both ways
        Set<List<MolAtom>> replaced = new HashSet<List<MolAtom>>();
        for (int i = 0; i < reactants.getBondCount(); i++) {
            MolBond b = reactants.getBond(i);
            MolAtom a1 = source.getAtom(match[reactants.indexOf(b.getAtom1())]);
            MolAtom a2 = source.getAtom(match[reactants.indexOf(b.getAtom2())]);
            replaced.add(Arrays.asList(a1, a2));
            replaced.add(Arrays.asList(a2, a1));
        }
        // the new atoms by the source and product atoms they come from
        Map<MolAtom, MolAtom> copies = new HashMap<MolAtom, MolAtom>();
        Molecule product = new Molecule();
        for (int i = 0; i < source.getAtomCount(); i++) {
            MolAtom a = source.getAtom(i);
            MolAtom from = matched.containsKey(a) ? matched.get(a) : a;
            if (from != null) {
                copies.put(a, copy(from, product));
                copies.put(from, copies.get(a));
            }
        }
        for (int i = 0; i < products.getAtomCount(); i++) {
            if (!copies.containsKey(products.getAtom(i))) {
                copies.put(products.getAtom(i), copy(products.getAtom(i), product));
            }
        }
        for (int i = 0; i < source.getBondCount(); i++) {
            MolBond b = source.getBond(i);
            if (copies.containsKey(b.getAtom1()) && copies.containsKey(b.getAtom2())
                    && !replaced.contains(Arrays.asList(b.getAtom1(), b.getAtom2()))) {
                copyBond(b, copies, product);
            }
        }
        for (int i = 0; i < products.getBondCount(); i++) {
            copyBond(products.getBond(i), copies, product);
        }
        return product;
    }

    private static MolAtom copy(MolAtom a, Molecule product) {
        MolAtom c = new MolAtom(a.getSymbol());
        c.setCharge(a.getCharge());
        product.add(c);
        return c;
    }

    private static void copyBond(MolBond b, Map<MolAtom, MolAtom> copies, Molecule product) {
        product.add(new MolBond(copies.get(b.getAtom1()), copies.get(b.getAtom2()), b.getType()));
    }
}

/*
 * Command-line demo that reads the first argument as a SMILES target and prints each atom's symbol
 * with a ring mark from BondClassifier. With a second argument it uses that as the search query
 * and prints every mapping findNext returns until null. With a third it builds a reaction
 * performer from that text and prints the described product. Read errors from MolImporter are
 * printed as messages; other exceptions leave main.
 */
package beldetia;

import beldetia.core.calculations.BondClassifier;
import beldetia.formats.MolFormatException;
import beldetia.formats.MolImporter;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.util.reaction.ReactionPerformer;
import beldetia.util.reaction.ReactionPerformerFactory;
import beldetia.util.search.MolSearcher;
import beldetia.util.search.MolSearcherFactory;

import java.util.Arrays;

/**
 * Prints the atoms and ring atoms of TARGET, the mappings of QUERY in it and the product of
 * REACTION on it. Arguments: TARGET [QUERY [REACTION]], all SMILES.
 */
public class Example {

    /**
     * Without any argument, args[0] throws ArrayIndexOutOfBoundsException, which main does not
     * catch.
     */
    public static void main(String[] args) throws Exception {
        try {
            Molecule target = MolImporter.importMol(args[0]);
            BondClassifier bc = new BondClassifier();
            bc.classify(target);
            for (int i = 0; i < target.getAtomCount(); i++) {
                System.out.println("atom " + i + " " + target.getAtom(i).getSymbol()
                        + (bc.isRingAtom(i) ? " ring" : ""));
            }
            if (args.length > 1) {
                MolSearcher search = MolSearcherFactory.createStandardizedMolSearch();
                search.setQuery(MolImporter.importMol(args[1]));
                search.setTarget(target);
                for (int[] m = search.findNext(); m != null; m = search.findNext()) {
                    System.out.println("match " + Arrays.toString(m));
                }
            }
            if (args.length > 2) {
                ReactionPerformer rp = ReactionPerformerFactory.createTransformer(args[2]);
                // A null performer and a null product both print the same message.
                Molecule product = rp == null ? null : rp.performReaction(target);
                System.out.println(product == null ? "the reaction does not apply"
                        : "product " + describe(product));
            }
        } catch (MolFormatException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Returns the atom symbols and the bonds by atom index and type, as "C C Cl, bonds 0-1 1-2".
     */
    public static String describe(Molecule m) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < m.getAtomCount(); i++) {
            // Each symbol is followed by a space, except the last, which opens the bond list; a
            // molecule without atoms gives an empty string.
            sb.append(m.getAtom(i).getSymbol()).append(i + 1 < m.getAtomCount() ? " " : ", bonds");
        }
        for (int i = 0; i < m.getBondCount(); i++) {
            MolBond b = m.getBond(i);
            // Bond types 1 to 4 index "-=#:", so a double bond between atoms 0 and 1 reads " 0=1";
            // atoms are numbered by their index in m.
            sb.append(" ").append(m.indexOf(b.getAtom1())).append("-=#:".charAt(b.getType() - 1))
                    .append(m.indexOf(b.getAtom2()));
        }
        return sb.toString();
    }
}

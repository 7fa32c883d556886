/*
 * Builds a Molecule, or an RxnMolecule when the text holds ">>", from a SMILES string in one
 * left-to-right scan. At each position importMol tries an atom token first, then a ring number,
 * then one single character for a bond, branch or part; any other text fails with its position.
 * The scan carries the previous atom, a pending bond type, a stack of branch points and the open
 * ring numbers. bondType turns the pending type into the type of each new bond.
 */
package beldetia.formats;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.Molecule;
import beldetia.struc.RxnMolecule;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads molecules from SMILES strings.
 */
public class MolImporter {

    // an organic subset atom, or a bracket atom: symbol, H count, charge, atom map
    private static final Pattern ATOM = Pattern.compile("(Cl|Br|[BCNOPSFI]|[bcnops])"
            + "|\\[([A-Z][a-z]?|[bcnops])(H\\d*)?([+-]\\d+|\\++|-+)?(?::(\\d+))?\\]");
    /**
     * Two digits after % make one ring number, as %12; otherwise each digit is its own number, so
     * "C12" opens rings 1 and 2.
     */
    private static final Pattern RING = Pattern.compile("%(\\d\\d)|(\\d)");
    private static final String BOND_SYMBOLS = "-=#:"; // bond types 1 to 4
    private static final List<String> ELEMENTS = Arrays.asList(("H He Li Be B C N O F Ne Na Mg"
            + " Al Si P S Cl Ar K Ca Sc Ti V Cr Mn Fe Co Ni Cu Zn Ga Ge As Se Br Kr Rb Sr Y Zr Nb"
            + " Mo Tc Ru Rh Pd Ag Cd In Sn Sb Te I Xe Cs Ba La Ce Pr Nd Pm Sm Eu Gd Tb Dy Ho Er"
            + " Tm Yb Lu Hf Ta W Re Os Ir Pt Au Hg Tl Pb Bi Po At Rn").split(" "));

    /**
     * Reads a molecule from a SMILES string, or a reaction from "reactants>>products". The atoms
     * get no coordinates.
     *
     * @param s the SMILES string
     * @return the molecule
     * @exception MolFormatException if the string cannot be read
     */
    public static Molecule importMol(String s) throws MolFormatException {
        // The split is at the first ">>", so the product side may itself hold ">>" and become a
        // nested reaction; errors on either side give positions within that side's own text.
        int arrow = s.indexOf(">>");
        if (arrow >= 0) {
            return new RxnMolecule(importMol(s.substring(0, arrow)),
                    importMol(s.substring(arrow + 2)));
        }
        Molecule mol = new Molecule();
        Set<MolAtom> aromatic = new HashSet<MolAtom>();
        Deque<MolAtom> branches = new ArrayDeque<MolAtom>();
        // open ring closures by number: their atoms and the bond types given there
        Map<Integer, MolAtom> ringAtoms = new HashMap<Integer, MolAtom>();
        Map<Integer, Integer> ringTypes = new HashMap<Integer, Integer>();
        MolAtom prev = null;
        int type = 0; // the bond type given before the next atom, 0 if none
        Matcher atom = ATOM.matcher(s);
        Matcher ring = RING.matcher(s);
        int i = 0;
        // An empty string skips the loop and yields an empty molecule.
        while (i < s.length()) {
            char c = s.charAt(i);
            // region and lookingAt anchor the match at i; "Cl" and "Br" come before the one-letter
            // symbols in the pattern, so "Cl" is not read as C followed by l.
            if (atom.region(i, s.length()).lookingAt()) {
                String symbol = atom.group(1) != null ? atom.group(1) : atom.group(2);
                // Only the first letter is raised, so aromatic "c" becomes "C" and a bracket "Na"
                // stays "Na".
                String element = symbol.substring(0, 1).toUpperCase() + symbol.substring(1);
                if (!ELEMENTS.contains(element)) {
                    throw error("Unknown element " + symbol, s, i);
                }
                MolAtom a = new MolAtom(element);
                if (atom.group(4) != null) {
                    a.setCharge(parseCharge(atom.group(4)));
                }
                if (atom.group(5) != null) {
                    a.setAtomMap(Integer.parseInt(atom.group(5)));
                }
                // A lower-case symbol, plain or in brackets as "[nH]", marks the atom aromatic for
                // bondType.
                if (Character.isLowerCase(symbol.charAt(0))) {
                    aromatic.add(a);
                }
                mol.add(a);
                if (prev != null) {
                    mol.add(new MolBond(prev, a, bondType(type, prev, a, aromatic)));
                }
                prev = a;
                // The pending type is used up by this bond, so the next atom starts with none.
                type = 0;
                i = atom.end();
            } else if (prev != null && ring.region(i, s.length()).lookingAt()) {
                int n = Integer.parseInt(ring.group(1) != null ? ring.group(1) : ring.group(2));
                // The first use of a number opens the ring at the previous atom with the type
                // given there; the second closes it and frees the number. The closing type wins,
                // else the opening one: in "C=1CC1" the ring opens at atom 0 with type 2, so the
                // close at atom 2 gives a double bond 0-2.
                MolAtom open = ringAtoms.remove(n);
                if (open == null) {
                    ringAtoms.put(n, prev);
                    ringTypes.put(n, type);
                } else {
                    int t = ringTypes.remove(n);
                    mol.add(new MolBond(open, prev, bondType(type != 0 ? type : t, open, prev,
                            aromatic)));
                }
                type = 0;
                i = ring.end();
            } else {
                // Each case needs no pending type, so "C==C", "C=(C)" and "C=." fail; a bond
                // symbol also needs a previous atom.
                if (prev != null && type == 0 && BOND_SYMBOLS.indexOf(c) >= 0) {
                    type = BOND_SYMBOLS.indexOf(c) + 1;
                } else if (prev != null && type == 0 && c == '(') {
                    // prev stays the branch point, so the first branch atom bonds to it; in
                    // "CC(O)N" both O and N bond to atom 1.
                    branches.push(prev);
                } else if (!branches.isEmpty() && type == 0 && c == ')') {
                    prev = branches.pop();
                } else if (prev != null && type == 0 && branches.isEmpty() && c == '.') {
                    prev = null;
                } else {
                    throw error("Unexpected character '" + c + "'", s, i);
                }
                i++;
            }
        }
        // Here i equals the string length, so end-of-input errors give that position.
        if (!ringAtoms.isEmpty()) {
            throw error("Unclosed ring " + ringAtoms.keySet(), s, i);
        }
        // A branch left open, as in "C(C", or a trailing bond symbol, as in "CC=", is an error.
        if (!branches.isEmpty() || type != 0) {
            throw error("Unexpected end", s, i);
        }
        return mol;
    }

    // the given type, else aromatic between two aromatic atoms and single otherwise
    private static int bondType(int type, MolAtom a1, MolAtom a2, Set<MolAtom> aromatic) {
        if (type != 0) {
            return type;
        }
        // Without a given type "c1ccccc1" gets aromatic bonds throughout, its ring closure
        // included, while "cC" gets a single bond.
        return aromatic.contains(a1) && aromatic.contains(a2) ? 4 : 1;
    }

    // "+", "++", "+2", "-" and so on
    private static int parseCharge(String charge) {
        // The pattern allows one sign before digits, or a run of signs: "+2" gives 2, "-" gives -1
        // and "---" gives -3.
        int sign = charge.charAt(0) == '+' ? 1 : -1;
        if (Character.isDigit(charge.charAt(charge.length() - 1))) {
            return sign * Integer.parseInt(charge.substring(1));
        }
        return sign * charge.length();
    }

    private static MolFormatException error(String message, String s, int position) {
        return new MolFormatException(message + " at position " + position + " in " + s);
    }
}

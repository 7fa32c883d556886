package beldetia.struc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Atoms and the bonds between them, in order.
 */
public class MoleculeGraph {

    private List<MolAtom> atoms = new ArrayList<MolAtom>();
    private List<MolBond> bonds = new ArrayList<MolBond>();

    /**
     * Adds an atom.
     */
    public void add(MolAtom atom) {
        atoms.add(atom);
    }

    /**
     * Adds a bond.
     */
    public void add(MolBond bond) {
        bonds.add(bond);
    }

    /**
     * Returns the number of atoms.
     */
    public int getAtomCount() {
        return atoms.size();
    }

    /**
     * Returns the atom of the given index.
     */
    public MolAtom getAtom(int i) {
        return atoms.get(i);
    }

    /**
     * Returns the number of bonds.
     */
    public int getBondCount() {
        return bonds.size();
    }

    /**
     * Returns the bond of the given index.
     */
    public MolBond getBond(int i) {
        return bonds.get(i);
    }

    /**
     * Returns the index of the atom, or -1 if it is not in the graph.
     */
    public int indexOf(MolAtom atom) {
        return atoms.indexOf(atom);
    }

    /**
     * Returns the connection table: for each atom index, the indices of its neighbours.
     */
    public int[][] getCtab() {
        List<List<Integer>> neighbours = new ArrayList<List<Integer>>();
        Map<MolAtom, Integer> index = new HashMap<MolAtom, Integer>();
        for (int i = 0; i < atoms.size(); i++) {
            neighbours.add(new ArrayList<Integer>());
            index.put(atoms.get(i), i);
        }
        for (MolBond b : bonds) {
            int i1 = index.get(b.getAtom1());
            int i2 = index.get(b.getAtom2());
            neighbours.get(i1).add(i2);
            neighbours.get(i2).add(i1);
        }
        int[][] ctab = new int[atoms.size()][];
        for (int i = 0; i < ctab.length; i++) {
            ctab[i] = neighbours.get(i).stream().mapToInt(Integer::intValue).toArray();
        }
        return ctab;
    }

    /**
     * Moves every atom by the transformation.
     */
    public void transform(CTransform3D t) {
        for (MolAtom a : atoms) {
            t.transform(a.getLocation());
        }
    }

    /**
     * Returns the mean of the atom locations.
     */
    public DPoint3 calcCenter() {
        DPoint3 center = new DPoint3();
        for (MolAtom a : atoms) {
            center.add(a.getLocation());
        }
        center.x /= atoms.size();
        center.y /= atoms.size();
        center.z /= atoms.size();
        return center;
    }
}

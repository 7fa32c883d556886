package beldetia.core.calculations;

import beldetia.struc.MoleculeGraph;

import java.util.Arrays;
import java.util.HashSet;

/**
 * This class classify bonds within a molecule graph. Its algorithm is a simple
 * depth-first search.
 */
public class BondClassifier implements RingClassifier {

    protected int[][] ctab = null; // connection table
    private int[] path = null; // path of DFS search
    private int[] visited = null; // visit state of atoms (0: new, 1: on path, 2: done)
    private boolean[] ringatom = null; // ring atoms
    private HashSet<Long> ringbonds = null; // ring bonds
    private int[] dfs = null; // list of atoms in DFS order
    private int[] root = null; // DFS root index
    private int dfsindex = 0;
    private int dfsroot = 0;
    private int pathlen = 0;

    /**
     * Constructs new insance.
     */
    public BondClassifier() {
        // Starts with 64 slots; classify grows them when needed.
        alloc(64);
    }

    /**
     * Returns the number of atoms visited by the search.
     */
    public int getAtomCount() {
        return dfsindex;
    }

    /**
     * Returns true if the specified atom is members of a ring.
     *
     * @param atom the ring atom index
     * @return true if the specified atom is members of a ring.
     */
    @Override
    public boolean isRingAtom(int atom) {
        return ringatom[atom];
    }

    /**
     * Returns true if the specific bond connected by fromAtom and toAtom is a
     * ring bond.
     *
     * @param fromAtom a molecule atom index
     * @param toAtom a molecule atom index
     */
    @Override
    public boolean isRingBond(int fromAtom, int toAtom) {
        return ringbonds.contains(getBondIndex(fromAtom, toAtom));

    }

    /**
     * Returns the atom index in DFS order.
     *
     * @param dfsIndex the position in DFS order
     * @return the atom index
     */
    public int getAtomIndex(int dfsIndex) {
        return dfs[dfsIndex];
    }

    /**
     * Returns the root DFS index of a tree.
     *
     * @param atom the index of an atom.
     * @return the root DFS index
     */
    public int getRootDFS(int atom) {
        return root[atom];
    }

    /**
     * Classifies all the bonds of the graph.
     *
     * @param mol specified molecule.
     */
    @Override
    public void classify(MoleculeGraph mol) {
        this.ctab = mol.getCtab();
        // Resets visit state, ring marks and counters so one instance can be reused.
        alloc(ctab.length);
        for (int i = 0; i < ctab.length; i++) {
            if (visited[i] == 0) {
                // All atoms of one connected component share the DFS index of its first atom as
                // root.
                dfsroot = dfsindex;
                traverse(i);
            }
        }
    }

    private void traverse(int atom) {

        // A finished atom was reached through a back edge already handled from the other end, so
        // no ring is marked twice.
        if (visited[atom] == 2) { // done
            return;
        }
        if (visited[atom] == 1) { // a ring is detected
            setRing(atom);
            return;
        }

        visited[atom] = 1;
        root[atom] = dfsroot;
        dfs[dfsindex++] = atom;
        path[pathlen++] = atom;

        int atom0 = -1;
        if (pathlen >= 2) {
            atom0 = path[pathlen - 2];
        }

        int natoms = ctab[atom].length;
        for (int i = 0; i < natoms; ++i) {
            int b = ctab[atom][i];
            // Only the edge back to the parent is skipped; reaching any other atom on the path
            // closes a ring.
            if (atom0 != b) {
                traverse(b);
            }
        }

        visited[atom] = 2; // done
        pathlen--;
    }

    // marks the atoms and bonds of the path back to atom1 as ring members
    private void setRing(int atom1) {
        int atom0 = atom1;
        // Walks the path from the newest atom back to atom1, marking each bond of the cycle. The
        // loop ends because atom1 is on the path.
        for (int i = pathlen - 1; path[i] != atom1; i--) {
            ringbonds.add(getBondIndex(atom0, path[i]));
            ringatom[path[i]] = true;
            atom0 = path[i];
        }
        ringatom[atom1] = true;
        ringbonds.add(getBondIndex(atom0, atom1));
    }

    /**
     * Order-independent key for an atom pair: the larger index picks a triangular row. Example:
     * (3, 1) and (1, 3) both give 3*2/2 + 1 = 4. The long arithmetic keeps the product from
     * overflowing. The two atoms must differ.
     */
    private long getBondIndex(long atom0, long atom1) {
        assert(atom0 != atom1);
        if (atom0 > atom1) {
            return (atom0 * (atom0 - 1) / 2 + atom1);
        } else {
            return (atom1 * (atom1 - 1) / 2 + atom0);
        }
    }

    // allocates arrays for the next power of two exceeds the given size.
    private void alloc(int size) {
        // Capacity doubles until it reaches size, e.g. 64 becomes 128 for 100 atoms. Arrays never
        // shrink, but their state is cleared on every call.
        int cs = (visited != null ? visited.length : 1);
        while (cs < size) {
            cs *= 2;
        }
        // allocate only if the new size is bigger than the current size
        if (visited == null || cs > visited.length) {
            visited = new int[cs];
            path = new int[cs];
            dfs = new int[cs];
            root = new int[cs];
            ringatom = new boolean[cs];
            ringbonds = new HashSet<Long>(cs);
        }
        Arrays.fill(visited, 0);
        Arrays.fill(ringatom, false);
        ringbonds.clear();
        dfsindex = 0;
        pathlen = 0;
    }

}

package beldetia.util.search;

import beldetia.struc.Molecule;

/**
 *
 * This interface should be implemented by every class that can serve as substructure searcher.
 */
@Deprecated
public interface MolSearcher {
    /**
     * Sets the query molecule, in a ready-to-search form.
     * An intermediate data structure, optimized for the search algorithm used internally, may be created here. Therefore,
     * it is recommended to use the same query for searches in several targets. Changing the target molecule does not
     * modify this structure. The target may be set by calling the <tt>setTarget()</tt> method.
     * @param query the query molecule.
     */
    void setQuery(Molecule query);
    
    /**
     * Sets the target molecule.
     * An intermediate data structure, optimized for the search algorithm used internally, may be created here. Therefore,
     * it is recommended to use the same target for searches with different queries. Changing the query molecule does not
     * modify this structure. The query may be set by calling the <tt>setQuery()</tt> method.
     * @param target the target molecule.
     */
    void setTarget(Molecule target);
    
    /**
     * Attempts to find the next match.
     * @return an atom-map of the target, or null if no find was made.
     * @exception Exception if an error occurred during the find attempt.
     */
    int[] findNext() throws Exception;
}

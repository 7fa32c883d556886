package beldetia.util.search;

import beldetia.util.ModuleNotAvailableException;

/**
 * Factory for instantiating classes that implement the MolSearcher interface.
 */
@Deprecated
public class MolSearcherFactory {
    /**
     * Resolved by name on each call, so a missing module shows up only when the factory is used.
     */
    private final static String STANDARDIZED_MOLSEARCH_CLASS_NAME = "beldetia.sss.search.StandardizedMolSearch";
    
    /**
     * Creates a <tt>beldetia.sss.search.StandardizedMolSearch</tt> instance.
     * @exception ModuleNotAvailableException if the StandardizedMolSearch class cannot be loaded or instantiated.
     * @return a MolSearcher instance.
     */
    public static MolSearcher createStandardizedMolSearch() 
    throws ModuleNotAvailableException {
        Class standardizedMolSearchClass;
        MolSearcher searcher = null;
        try {
            standardizedMolSearchClass = Class.forName(STANDARDIZED_MOLSEARCH_CLASS_NAME);
            // A class that loads but does not implement MolSearcher fails with ClassCastException,
            // which escapes unwrapped.
            searcher = (MolSearcher)standardizedMolSearchClass.newInstance();
        }
        catch (InstantiationException e) {
            throw new ModuleNotAvailableException("JChem module is not available.", e);
        }
        catch (IllegalAccessException e) {
            throw new ModuleNotAvailableException("JChem module is not available.", e);
        }
        catch (ClassNotFoundException e) {
            throw new ModuleNotAvailableException("JChem module is not available.", e);
        }
        // Never null here: every failure above throws.
        return searcher;
    }
}

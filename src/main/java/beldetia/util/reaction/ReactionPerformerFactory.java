package beldetia.util.reaction;

import beldetia.formats.MolFormatException;
import beldetia.formats.MolImporter;
import beldetia.struc.Molecule;
import beldetia.util.ModuleNotAvailableException;

/**
 * Factory for instantiating classes that implement the ReactionPerformer interface.
 */
@Deprecated
public class ReactionPerformerFactory {
    /**
     * Loaded by name at run time, so this package needs no compile-time link to the module; the
     * class needs a public no-argument constructor.
     */
    private final static String TRANSFORMER_CLASS_NAME = "beldetia.reaction.Transformer";
    
   /**
     * Creates a <tt>beldetia.reaction.Transformer</tt> instance.
     * @param rxn the chemical transformation.
     * @exception ModuleNotAvailableException if transformer is not available.
     * @return a ReactionPerformer instance, or null if the reaction could not be set.
     */
    public static ReactionPerformer createTransformer(Molecule rxn) 
    throws ModuleNotAvailableException {
        Class transformerClass;
        ReactionPerformer performer;
        try {
            transformerClass = Class.forName(TRANSFORMER_CLASS_NAME);
            // A loaded class that does not implement ReactionPerformer throws ClassCastException,
            // which is not mapped to ModuleNotAvailableException.
            performer = (ReactionPerformer)transformerClass.newInstance();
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
        
        // A rejected reaction gives null, not an exception.
        if (! performer.setReaction(rxn))
            return null;
        return performer;
    }

    /**
     * Creates a <tt>beldetia.reaction.Transformer</tt> instance.
     * @param rxnStr the chemical transformation in its molecular string notation.
     * @exception ModuleNotAvailableException if transformer is not available.
     * @exception MolFormatException if the reaction molecule cannot be constructed from the string.
     * @return a ReactionPerformer instance.
     */
    public static ReactionPerformer createTransformer(String rxnStr) 
    throws ModuleNotAvailableException, MolFormatException {
        // Parsing happens first, so a malformed string fails with MolFormatException even if the
        // module is missing.
        return createTransformer(MolImporter.importMol(rxnStr));
    }
}

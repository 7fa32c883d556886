package beldetia.util.reaction;

import beldetia.struc.Molecule;

/**
 * This interface should be implemented by every class that can perform chemical
 * reactions.
 */
@Deprecated
public interface ReactionPerformer {
    /**
     * Sets the chemical transformation and if necessary prepares it for
     * actual transformation tasks.
     * @param source the molecule to be transformed.
     * @return <code>true</code> if the reaction will be performed, <code>false</code>
     *  otherwise.
     */
    boolean setReaction(Molecule source);
    
    /**
     * Performs a transformation on a molecule.
     * @param source the molecule to be transformed.
     * @return the transformed product molecule.
     */
    Molecule performReaction(Molecule source);
}

package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;

/**
 * An atom bonded at a free attachment point, such as the H of an amino end or the O of an acid
 * end.
 */
public class LeavingGroupAtom extends MolAtom {

    /**
     * Constructs a leaving group atom of the given element symbol.
     */
    public LeavingGroupAtom(String symbol) {
        super(symbol);
    }
}

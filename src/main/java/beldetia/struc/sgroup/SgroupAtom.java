package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;

/**
 * The superatom of a superatom sgroup.
 */
public class SgroupAtom extends MolAtom {

    private SuperatomSgroup sgroup;

    SgroupAtom(String name, SuperatomSgroup sgroup) {
        super(name);
        this.sgroup = sgroup;
    }

    /**
     * Returns the superatom sgroup of this atom.
     */
    public SuperatomSgroup getSgroup() {
        return sgroup;
    }
}

package beldetia.struc.sgroup;

import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for superatom sgroups.
 */
public class SuperatomSgroupUtil {

    /**
     * Returns the leaving group atoms at the far ends of the group's attachment point bonds.
     */
    public static List<LeavingGroupAtom> getLeavingAtoms(SuperatomSgroup sg) {
        List<LeavingGroupAtom> leavingAtoms = new ArrayList<LeavingGroupAtom>();
        for (int order : sg.getAttachmentPointOrders()) {
            AttachmentPoint ap = sg.getAttachmentPoint(order);
            MolBond b = ap.getBond();
            if (b != null) {
                // the bond ends at the superatom while the group is contracted
                MolAtom a = b.getOtherAtom(ap.getAtom());
                if (a == null) {
                    a = b.getOtherAtom(sg.getSuperAtom());
                }
                if (a instanceof LeavingGroupAtom leavingAtom) {
                    leavingAtoms.add(leavingAtom);
                }
            }
        }
        return leavingAtoms;
    }
}

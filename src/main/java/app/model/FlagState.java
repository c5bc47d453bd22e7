/*
 * Reports one Boolean flag for an id. Each static factory sets the id and exactly one of flagC,
 * flagB or flagD, and leaves the other two null to show which flag the object carries.
 */
package app.model;

public class FlagState {
    public long id;
    public Boolean flagC, flagB, flagD;

    private FlagState(long id) {
        this.id = id;
    }

    public static final FlagState ofFlagC(long id, Boolean flagC) {
        FlagState flags = new FlagState(id);
        flags.flagC = flagC;
        return flags;
    }

    public static final FlagState ofFlagB(long id, Boolean flagB) {
        FlagState flags = new FlagState(id);
        flags.flagB = flagB;
        return flags;
    }

    public static final FlagState ofFlagD(long id, Boolean flagD) {
        FlagState flags = new FlagState(id);
        flags.flagD = flagD;
        return flags;
    }

}

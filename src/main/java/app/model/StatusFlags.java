/*
 * Carries an id with two nullable flags and a nullable count. The private constructor sets only
 * the id, so each factory fills just its own fields and leaves the rest null, which keeps "unset"
 * apart from false or zero. ofAll sets all three fields.
 */
package app.model;

public class StatusFlags {
    public long id;
    public Boolean flagC, flagB;
    public Integer count;

    private StatusFlags(long id) {
        this.id = id;
    }

    public static final StatusFlags ofCount(long id, Integer count) {
        StatusFlags flags = new StatusFlags(id);
        flags.count = count;
        return flags;
    }

    public static final StatusFlags ofAll(long id, Boolean flagB, Integer count, Boolean flagC) {
        StatusFlags flags = new StatusFlags(id);
        flags.flagB = flagB;
        flags.count = count;
        flags.flagC = flagC;
        return flags;
    }

    public static final StatusFlags ofFlagC(long id, Boolean flagC) {
        StatusFlags flags = new StatusFlags(id);
        flags.flagC = flagC;
        return flags;
    }

}

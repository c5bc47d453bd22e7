package countries;

/** A row of the country list: a country or a section header, ordered by its sort key. */
public interface CountryItem {
    String getSortKey();
}

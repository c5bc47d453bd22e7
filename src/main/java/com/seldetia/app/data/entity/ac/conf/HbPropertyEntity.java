/*
 * Pairs a display label with the name of a data-object property.
 */
package com.seldetia.app.data.entity.ac.conf;

public class HbPropertyEntity {
    public String name;
    public String property;
}

/*
 * Holds two lists of sample strings, one for the host and one for visitors.
 */
package com.seldetia.app.data.entity.ac;

import java.util.List;

public class AcGratitudeSampleEntity {
    public List<String> toHost;
    public List<String> toVisitor;
}

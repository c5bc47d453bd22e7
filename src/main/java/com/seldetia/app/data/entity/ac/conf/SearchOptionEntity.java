package com.seldetia.app.data.entity.ac.conf;

import java.util.Objects;

/**
 * One option of a search or filter drop-down: the name shown and the value sent. Two options are
 * equal when both name and value match.
 */
public class SearchOptionEntity {
    public String name;
    public String value;

    public SearchOptionEntity(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchOptionEntity)) return false;
        SearchOptionEntity that = (SearchOptionEntity) o;
        return Objects.equals(name, that.name) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}

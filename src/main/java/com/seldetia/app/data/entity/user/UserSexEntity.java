/*
 * Sex choices as name-value pairs, with lookups by value or by name. Whenever nothing matches, the
 * lookups fall back to a fresh secret choice with value -1.
 */
package com.seldetia.app.data.entity.user;

import com.seldetia.app.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;
import stream.OptionalResult;

public class UserSexEntity {

    public static final int MALE = 1;
    public static final int FEMALE = 0;
    public static final int SECRET = -1;

    public String name;
    public int value;

    public UserSexEntity(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Builds a new list on each call, in the order male, female, secret, so a caller may modify it
     * without affecting other callers.
     */
    public static List<UserSexEntity> getAllChoices() {
        List<UserSexEntity> all = new ArrayList<>();
        all.add(new UserSexEntity("男", MALE));
        all.add(new UserSexEntity("女", FEMALE));
        all.add(new UserSexEntity("保密", SECRET));
        return all;
    }

    /**
     * Returns the first choice whose value equals choiceValue. A null list or no match gives
     * getDefaultEntity; for example, value 5 yields the secret choice with value -1.
     */
    public static UserSexEntity findChoiceByValue(List<UserSexEntity> choices, int choiceValue) {
        if (choices != null) {
            OptionalResult<UserSexEntity> result = ListStream.of(choices)
                    .filter(item -> item.value == choiceValue)
                    .findFirst();
            if (result.isPresent()) {
                return result.get();
            }
            return getDefaultEntity();
        }
        return getDefaultEntity();
    }

    /**
     * Names are compared with equals, so they must match exactly. A null or empty name returns the
     * default without searching, and an entry with a null name would throw.
     */
    public static UserSexEntity findChoiceByName(List<UserSexEntity> choices, String choiceName) {
        if (choices != null && StringUtils.isNotEmpty(choiceName)) {
            OptionalResult<UserSexEntity> result = ListStream.of(choices)
                    .filter(item -> item.name.equals(choiceName))
                    .findFirst();
            if (result.isPresent()) {
                return result.get();
            }
            return getDefaultEntity();
        }
        return getDefaultEntity();
    }

    // 默认为保密
    private static UserSexEntity getDefaultEntity() {
        return new UserSexEntity("保密", SECRET);
    }
}

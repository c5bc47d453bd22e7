package com.seldetia.app.expression.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Expression items in the sticker panel: which picture an item shows. */
public class ExInfoEntityTest {

    @Test
    public void coverWinsOverTheResourceAndAQuotedJsonIsUnwrapped() {
        ExInfoEntity withCover = ExInfoEntity.instOfUser(1, 9, "{\"coverUrl\":\"https://c/a.png\",\"resourceUrl\":\"https://r/a.gif\"}");
        assertEquals("https://c/a.png", withCover.getPicUrl());

        // The server may hand the resource over as a JSON string holding the JSON object.
        ExInfoEntity quoted = ExInfoEntity.instOfGroup(2, 9, "\"{\\\"resourceUrl\\\":\\\"https://r/b.gif\\\"}\"");
        assertEquals("https://r/b.gif", quoted.getPicUrl());
    }

    @Test
    public void missingOrBrokenResourcesShowNothing() {
        assertEquals("", ExInfoEntity.instOfAdd().getPicUrl());
        ExInfoEntity broken = ExInfoEntity.instOfUser(3, 9, "{not json");
        assertEquals("", broken.getPicUrl());
        assertNull(broken.getResInfo());
    }
}

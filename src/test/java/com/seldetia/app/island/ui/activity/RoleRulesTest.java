package com.seldetia.app.island.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;

import java.util.Map;

import org.junit.Test;

/** A role's save parameters and the count of permissions a role grants. */
public class RoleRulesTest {

    @Test
    public void templateWinsOverRoleAndMissingDescriptionIsSentEmpty() {
        DoRoleTemplateEntity template = new DoRoleTemplateEntity();
        template.templateId = 7;
        template.title = "Moderator";
        template.permission = "43";
        DoRoleEntity role = new DoRoleEntity(3, "Old", "#FF0000");
        role.permission = "1";

        Map<String, String> params = RoleMapBuilder.INSTANCE.buildRoleParams(template, role);
        assertEquals("Moderator", params.get("title"));
        assertEquals("43", params.get("permission"));
        assertEquals("7", params.get("templateId"));
        assertEquals("", params.get("description"));

        Map<String, String> fromRole = RoleMapBuilder.INSTANCE.buildRoleParams(null, role);
        assertEquals("Old", fromRole.get("title"));
        assertFalse(fromRole.containsKey("templateId"));
    }

    @Test
    public void sectionTitlesAreNeverCounted() {
        PermissionCounter counter = new PermissionCounter();
        // 0x43 = manage channels (1) + edit channel (2) + view channel (0x40).
        assertEquals(3, counter.countPermissions("43"));
        // Section titles carry flag 0, which every mask "has"; they must not count.
        assertEquals(0, counter.countPermissions("0"));
        assertEquals(0, counter.countPermissions(null));
    }
}

/*
 * Checks that PermissionCodec.toPermissionString turns a list of permission options into a hex
 * string, and that a null list gives an empty string.
 */
package permission;

import static org.junit.Assert.assertEquals;

import com.seldetia.app.data.entity.bot.QueryPermissionEntity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class PermissionCodecTest {
    @Test
    public void combinesCheckedOptionsAsHex() {
        QueryPermissionEntity read = new QueryPermissionEntity(0x40L, "read", true);
        QueryPermissionEntity write = new QueryPermissionEntity(0x400L, "write", true);
        QueryPermissionEntity admin = new QueryPermissionEntity(0x1L, "admin", false);
        // 0x40 OR 0x400 is 0x440, written as "440" with no prefix; admin is not checked, so its
        // 0x1 bit does not appear.
        assertEquals("440", PermissionCodec.INSTANCE.toPermissionString(Arrays.asList(read, write, admin)));
        assertEquals("100000", PermissionCodec.INSTANCE.toPermissionString(Collections.singletonList(admin)));
        assertEquals("", PermissionCodec.INSTANCE.toPermissionString(null));
    }
}

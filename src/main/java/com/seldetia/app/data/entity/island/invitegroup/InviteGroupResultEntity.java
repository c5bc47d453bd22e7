/*
 * Declares no fields or methods; it is only a Serializable marker type.
 */
package com.seldetia.app.data.entity.island.invitegroup;

import java.io.Serializable;

public class InviteGroupResultEntity implements Serializable {

}

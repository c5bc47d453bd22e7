/*
 * Response wrapper that holds one AddressEntity under addressInfo.
 */
package com.seldetia.app.data.entity.user;

public class AddressResultEntity {
    public AddressEntity addressInfo;
}

/*
 * Province, city and district names of an address. toString prints all three.
 */
package com.seldetia.app.data.entity.user;

/**地址实体*/
public class AddressEntity {
    public String province;/*所在省：所在省名称*/
    public String city;/*所在市：所在市名称*/
    public String district;/*所在区：所在区名称*/

    @Override
    public String toString() {
        return "AddressEntity{" +
                "province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", district='" + district + '\'' +
                '}';
    }
}

/*
 * Wrapper that carries the list of dispatch-order records in one response.
 */
package com.seldetia.app.data.entity.live;

import java.util.List;

public class DispatchOrderListEntity {

    public List<DispatchOrderEntity> list;
}

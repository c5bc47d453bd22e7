/*
 * Exposes one dimension resource id from R as a constant.
 */
package app.resource;

import com.seldetia.app.R;

public final class ResIdsB {

	public final static int dimenId = R.dimen.res_ids_b_dimen;

}

/*
 * Exposes four color resource ids from the generated R class as static int constants.
 */
package app.resource;

import com.seldetia.app.R;

public final class ResIdsA {

	public final static int layoutIdFirst = R.color.res_ids_a_first;

	public final static int layoutIdSecond = R.color.res_ids_a_second;

	public final static int layoutIdThird = R.color.res_ids_a_third;

	public final static int layoutIdFourth = R.color.res_ids_a_fourth;

}

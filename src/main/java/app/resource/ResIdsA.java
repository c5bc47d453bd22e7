package app.resource;

public final class ResIdsA {

	/**
	 * The four ids run consecutively, each one greater than the last.
	 */
	public final static int layoutIdFirst = 2131100545;

	public final static int layoutIdSecond = 2131100546;

	public final static int layoutIdThird = 2131100547;

	public final static int layoutIdFourth = 2131100548;

}

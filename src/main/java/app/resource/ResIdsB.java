package app.resource;

public final class ResIdsB {

	/**
	 * A compile-time constant: referencing classes inline this value, so changing it requires
	 * recompiling them.
	 */
	public final static int dimenId = 2131165296;

}

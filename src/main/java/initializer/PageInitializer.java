package initializer;

/**
 * Set-up a page runs when it is created (MessageFragment's constructor). The pages of this app
 * need nothing prepared before their views, so there is no work to do.
 */
public final class PageInitializer {

    private PageInitializer() {
    }

    public static void init() {
    }
}
